// Stand-in for the drama content SDK (not served by any registry): a widget the app places on
// screen through its fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    /** Switches the drama widget to episode index (it may be blocked by the listener). */
    void setCurrentDramaIndex(int index);

    void destroy();
}
