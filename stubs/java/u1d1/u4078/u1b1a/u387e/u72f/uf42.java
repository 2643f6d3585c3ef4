// Stand-in for the image loader (a Glide-like library, not usable here) that app/util/AppUtils
// calls under obfuscated names; the names are kept exactly as called. It shows the placeholder,
// then the bitmap read from the URL (background thread) or resource, set on the main thread.
// uf42 here: the cache choice of a request; with ឞ set, a loaded image is kept in the loader's
// memory cache and later requests for the same source are served from it.
package u1d1.u4078.u1b1a.u387e.u72f;

public class uf42 {

    public static final uf42 ឞ = new uf42(true);

    public final boolean keepInMemory;

    public uf42(boolean keepInMemory) {
        this.keepInMemory = keepInMemory;
    }
}
