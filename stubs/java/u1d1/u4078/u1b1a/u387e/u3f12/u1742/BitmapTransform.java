// Stand-in for the image loader (a Glide-like library, not usable here) that app/util/AppUtils
// calls under obfuscated names; the names are kept exactly as called. It shows the placeholder,
// then the bitmap read from the URL (background thread) or resource, set on the main thread.
// BitmapTransform: the common type of the transformations uf42, u36ca, u56d of this package.
package u1d1.u4078.u1b1a.u387e.u3f12.u1742;

import android.graphics.Bitmap;

public abstract class BitmapTransform {

    /** Scales the bitmap down to fit within w x h, keeping its aspect (unchanged if it fits). */
    public Bitmap transform(Bitmap src, int w, int h) {
        if (w <= 0 || h <= 0 || (src.getWidth() <= w && src.getHeight() <= h)) {
            return src;
        }
        float scale = Math.min((float) w / src.getWidth(), (float) h / src.getHeight());
        int dw = Math.max(1, Math.round(src.getWidth() * scale));
        int dh = Math.max(1, Math.round(src.getHeight() * scale));
        return Bitmap.createScaledBitmap(src, dw, dh, true);
    }
}
