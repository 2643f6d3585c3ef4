// Stand-in for the image loader (a Glide-like library, not usable here) that app/util/AppUtils
// calls under obfuscated names; the names are kept exactly as called. It shows the placeholder,
// then the bitmap read from the URL (background thread) or resource, set on the main thread.
// u36ca: the request manager of one context; ག(class) starts a request for that result type.
package u1d1.u4078.u1b1a;

import android.content.Context;

public class u36ca {

    public final Context context;

    public u36ca(Context context) {
        this.context = context;
    }

    public <T> u1558_2<T> ག(Class<T> resultType) {
        return new u1558_2<>(this, resultType);
    }
}
