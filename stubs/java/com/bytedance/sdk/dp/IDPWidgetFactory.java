// Stand-in for the drama content SDK (not served by any registry): the factory behind
// DPSdk.factory(): drama lists, dramas by id, the detail (player) widget and the play history.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extraInfo);
    }

    interface DramaCategoryCallback {
        void onError(int code, String msg);

        void onSuccess(List<String> categories);
    }

    /** All dramas, page by page (page starts at 1). */
    void requestAllDrama(int page, int count, DramaCallback callback);

    /** The dramas whose type is the given category, page by page (page starts at 1). */
    void requestDramaByCategory(String category, int page, int count, DramaCallback callback);

    /** The categories (drama types) in catalogue order. */
    void requestDramaCategoryList(DramaCategoryCallback callback);

    /** The dramas with the given ids, in that order; unknown ids are left out. */
    void requestDrama(List<Long> ids, DramaCallback callback);

    /** The watched dramas, most recent first, each with its last episode and watch time. */
    void getDramaHistory(int page, int count, DramaCallback callback);

    /** The player for one drama; its fragment plays the episodes. */
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);
}
