// Stand-in for the image loader (a Glide-like library, not usable here) that app/util/AppUtils
// calls under obfuscated names; the names are kept exactly as called. It shows the placeholder,
// then the bitmap read from the URL (background thread) or resource, set on the main thread.
// u36ca here: a bitmap transformation handed to a request.
package u1d1.u4078.u1b1a.u387e.u3f12.u1742;

public class u36ca extends BitmapTransform {
}
