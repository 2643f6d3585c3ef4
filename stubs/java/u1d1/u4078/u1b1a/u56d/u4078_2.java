// Stand-in for the image loader (a Glide-like library, not usable here) that app/util/AppUtils
// calls under obfuscated names; the names are kept exactly as called. It shows the placeholder,
// then the bitmap read from the URL (background thread) or resource, set on the main thread.
// u4078_2: a reusable option set; the app keeps one, locked, in ԣ.
package u1d1.u4078.u1b1a.u56d;

public class u4078_2 extends u1b1a_2<u4078_2> {

    public static u4078_2 ԣ;
}
