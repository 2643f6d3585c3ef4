// Stand-in for the image loader (a Glide-like library, not usable here) that app/util/AppUtils
// calls under obfuscated names; the names are kept exactly as called. It shows the placeholder,
// then the bitmap read from the URL (background thread) or resource, set on the main thread.
// u1b1a_2: the options every request and option set has (sampling, transformation, placeholder,
// cache choice). ᝂ() locks a shared option set; a locked set cannot be changed.
package u1d1.u4078.u1b1a.u56d;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import u1d1.u4078.u1b1a.u387e.u3f12.u1742.BitmapTransform;
import u1d1.u4078.u1b1a.u387e.u72f.uf42;

public abstract class u1b1a_2<T extends u1b1a_2<T>> {

    public DownsampleStrategy downsample;
    public BitmapTransform transform;
    public int placeholderId;
    public uf42 cache;
    /** Set by the app after it sets a transformation; kept and copied with the options. */
    public boolean 㬼;
    public boolean locked;

    @SuppressWarnings("unchecked")
    protected final T self() {
        return (T) this;
    }

    protected final void checkUnlocked() {
        if (locked) {
            throw new IllegalStateException("options are locked");
        }
    }

    /** Sampling and transformation. */
    public T ـ(DownsampleStrategy strategy, BitmapTransform transformation) {
        checkUnlocked();
        downsample = strategy;
        transform = transformation;
        return self();
    }

    /** The drawable resource shown until the image is there. */
    public T ག(int placeholder) {
        checkUnlocked();
        placeholderId = placeholder;
        return self();
    }

    /** The cache choice. */
    public T 䁸(uf42 strategy) {
        checkUnlocked();
        cache = strategy;
        return self();
    }

    /** Locks these options, so one set can be shared. */
    public T ᝂ() {
        locked = true;
        return self();
    }

    /** Takes over every option the other set has set. */
    protected void copyFrom(u1b1a_2<?> other) {
        if (other.downsample != null) {
            downsample = other.downsample;
        }
        if (other.transform != null) {
            transform = other.transform;
        }
        if (other.placeholderId != 0) {
            placeholderId = other.placeholderId;
        }
        if (other.cache != null) {
            cache = other.cache;
        }
        㬼 |= other.㬼;
    }
}
