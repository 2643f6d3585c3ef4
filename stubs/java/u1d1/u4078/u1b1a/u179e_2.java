// Stand-in for the image loader (a Glide-like library, not usable here) that app/util/AppUtils
// calls under obfuscated names; the names are kept exactly as called. It shows the placeholder,
// then the bitmap read from the URL (background thread) or resource, set on the main thread.
// u179e_2: the entry point, Ǒ(context) gives the request manager; it also holds the loader's
// worker threads, its memory cache and the latest request of each ImageView.
package u1d1.u4078.u1b1a;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class u179e_2 {

    static final ExecutorService workers = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The latest request of each view: an older one that finishes later is dropped. */
    static final Map<ImageView, u1558_2<?>> latest = new WeakHashMap<>();

    private u179e_2() {
    }

    public static u36ca Ǒ(Context context) {
        return new u36ca(context);
    }
}
