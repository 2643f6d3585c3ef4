// Stand-in for the image loader (a Glide-like library, not usable here) that app/util/AppUtils
// calls under obfuscated names; the names are kept exactly as called. It shows the placeholder,
// then the bitmap read from the URL (background thread) or resource, set on the main thread.
// DownsampleStrategy: how much a decoded image is sampled down for its target size; the app
// reads only the three fields.
package com.bumptech.glide.load.resource.bitmap;

public class DownsampleStrategy {

    public static final DownsampleStrategy ឞ = new DownsampleStrategy();
    public static final DownsampleStrategy ᝂ = new DownsampleStrategy();
    public static final DownsampleStrategy ᬚ = new DownsampleStrategy();

    /**
     * The BitmapFactory inSampleSize for a source of srcW x srcH shown at reqW x reqH: the
     * largest power of two that keeps both sides at least the requested size (1 when the target
     * size is unknown).
     */
    public int sampleSize(int srcW, int srcH, int reqW, int reqH) {
        int sample = 1;
        if (reqW <= 0 || reqH <= 0) {
            return sample;
        }
        while (srcW / (sample * 2) >= reqW && srcH / (sample * 2) >= reqH) {
            sample *= 2;
        }
        return sample;
    }
}
