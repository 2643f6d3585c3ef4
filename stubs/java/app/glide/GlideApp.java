// Stand-in for the image loader's generated API (GlideApp; a Glide-like library, not usable
// here): with(context).asGif().load(res).placeholder(res).into(view) runs through the same
// loader that app/util/AppUtils calls under its obfuscated names (u1d1.u4078.u1b1a.*).
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import u1d1.u4078.u1b1a.u1558_2;
import u1d1.u4078.u1b1a.u179e_2;
import u1d1.u4078.u1b1a.u36ca;

public final class GlideApp {

    private GlideApp() {
    }

    public static Requests with(Context context) {
        return new Requests(u179e_2.Ǒ(context));
    }

    public static final class Requests {
        public final u36ca manager;

        Requests(u36ca manager) {
            this.manager = manager;
        }

        /** An animated image: shown as a Drawable, which animates itself. */
        public Request asGif() {
            return new Request(manager.ག(Drawable.class));
        }
    }

    public static final class Request {
        public final u1558_2<Drawable> request;

        Request(u1558_2<Drawable> request) {
            this.request = request;
        }

        public Request load(Integer resourceId) {
            request.ፏ(resourceId);
            return this;
        }

        public Request placeholder(int resourceId) {
            request.ག(resourceId);
            return this;
        }

        public void into(ImageView view) {
            request.㺧(view);
        }
    }
}
