// Stand-in for the image loader (a Glide-like library, not usable here) that app/util/AppUtils
// calls under obfuscated names; the names are kept exactly as called. It shows the placeholder,
// then the bitmap read from the URL (background thread) or resource, set on the main thread.
// u1558_2: one request. ᄭ is its source (a URL or file path; an Integer is a drawable resource),
// ゾ says the source is set, ፏ(resId) sets a resource, ᬚ(options) takes over an option set, and
// 㺧(view) shows the placeholder and starts the load into the view.
package u1d1.u4078.u1b1a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import u1d1.u4078.u1b1a.u56d.u1b1a_2;

public class u1558_2<TranscodeType> extends u1b1a_2<u1558_2<TranscodeType>> {

    public final u36ca manager;
    public final Class<TranscodeType> resultType;
    /** The source. */
    public Object ᄭ;
    /** Whether the source has been set. */
    public boolean ゾ;

    public u1558_2(u36ca manager, Class<TranscodeType> resultType) {
        this.manager = manager;
        this.resultType = resultType;
    }

    /** Loads a drawable resource. */
    public u1558_2<TranscodeType> ፏ(Integer resourceId) {
        ᄭ = resourceId;
        ゾ = true;
        return this;
    }

    /** Takes over the options the set has set. */
    public u1558_2<TranscodeType> ᬚ(u1b1a_2<?> options) {
        copyFrom(options);
        return this;
    }

    /** Shows the placeholder in the view, then loads the source into it. Call on the main thread. */
    public void 㺧(ImageView view) {
        synchronized (u179e_2.latest) {
            u179e_2.latest.put(view, this);
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        if (!ゾ || ᄭ == null) {
            return;
        }
        String key = ᄭ + "@" + view.getWidth() + "x" + view.getHeight();
        Bitmap cached = cache != null && cache.keepInMemory ? u179e_2.memoryCache.get(key) : null;
        if (cached != null) {
            show(view, cached);
            return;
        }
        final int w = view.getWidth();
        final int h = view.getHeight();
        final Resources res = manager.context.getResources();
        u179e_2.workers.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(res, w, h);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                if (ᄭ instanceof Integer) {
                    // not a bitmap (e.g. a shape): the view draws the resource itself
                    u179e_2.post(() -> {
                        if (isLatest(view)) {
                            view.setImageResource((Integer) ᄭ);
                        }
                    });
                }
                return;
            }
            if (transform != null) {
                bitmap = transform.transform(bitmap, w, h);
            }
            if (cache != null && cache.keepInMemory) {
                u179e_2.memoryCache.put(key, bitmap);
            }
            final Bitmap result = bitmap;
            u179e_2.post(() -> show(view, result));
        });
    }

    private boolean isLatest(ImageView view) {
        synchronized (u179e_2.latest) {
            return u179e_2.latest.get(view) == this;
        }
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            u179e_2.post(() -> show(view, bitmap));
            return;
        }
        if (!isLatest(view)) {
            return;
        }
        if (Drawable.class.isAssignableFrom(resultType)) {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    private Bitmap decode(Resources res, int w, int h) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (ᄭ instanceof Integer) {
            int id = (Integer) ᄭ;
            BitmapFactory.decodeResource(res, id, bounds);
            opts.inSampleSize = sample(bounds, w, h);
            return BitmapFactory.decodeResource(res, id, opts);
        }
        String source = ᄭ.toString();
        byte[] data;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            data = download(source);
        } else {
            return BitmapFactory.decodeFile(source);
        }
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        opts.inSampleSize = sample(bounds, w, h);
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

    private int sample(BitmapFactory.Options bounds, int w, int h) {
        return downsample == null ? 1 : downsample.sampleSize(bounds.outWidth, bounds.outHeight, w, h);
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }
}
