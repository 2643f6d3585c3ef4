// Stand-in for the drama content SDK (not served by any registry): the factory DPSdk.factory()
// returns. Lists come from the data file (DPDramaCatalog), the history from DPDramaHistory; the
// player is DPDramaDetailWidget. Answers are delivered at once, on the calling thread; every call
// fails with code -1 while the SDK is not started.
package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DPWidgetFactoryImpl implements IDPWidgetFactory {

    static final int ERROR_NOT_STARTED = -1;
    static final String MSG_NOT_STARTED = "DPSdk not started";

    @Override
    public void requestAllDrama(int page, int count, DramaCallback callback) {
        if (!DPSdk.isStartSuccess()) {
            callback.onError(ERROR_NOT_STARTED, MSG_NOT_STARTED);
            return;
        }
        deliver(DPDramaCatalog.all(), page, count, callback);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, DramaCallback callback) {
        if (!DPSdk.isStartSuccess()) {
            callback.onError(ERROR_NOT_STARTED, MSG_NOT_STARTED);
            return;
        }
        List<DPDrama> matching = new ArrayList<>();
        for (DPDrama d : DPDramaCatalog.all()) {
            if (d.type != null && d.type.equals(category)) matching.add(d);
        }
        deliver(matching, page, count, callback);
    }

    @Override
    public void requestDramaCategoryList(DramaCategoryCallback callback) {
        if (!DPSdk.isStartSuccess()) {
            callback.onError(ERROR_NOT_STARTED, MSG_NOT_STARTED);
            return;
        }
        callback.onSuccess(DPDramaCatalog.categories());
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        if (!DPSdk.isStartSuccess()) {
            callback.onError(ERROR_NOT_STARTED, MSG_NOT_STARTED);
            return;
        }
        List<DPDrama> result = new ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                DPDrama d = id == null ? null : DPDramaCatalog.byId(id);
                if (d != null) result.add(d);
            }
        }
        callback.onSuccess(result, extra(result.size(), false));
    }

    @Override
    public void getDramaHistory(int page, int count, DramaCallback callback) {
        if (!DPSdk.isStartSuccess()) {
            callback.onError(ERROR_NOT_STARTED, MSG_NOT_STARTED);
            return;
        }
        List<DPDrama> all = DPDramaHistory.list();
        List<DPDrama> result = new ArrayList<>();
        int from = Math.max(0, (page - 1) * count);
        for (int i = from; i < all.size() && i < from + count; i++) result.add(all.get(i));
        callback.onSuccess(result, extra(all.size(), from + count < all.size()));
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DPDramaDetailWidget(params);
    }

    private static void deliver(List<DPDrama> source, int page, int count, DramaCallback callback) {
        List<DPDrama> result = DPDramaCatalog.page(source, page, count);
        int from = Math.max(0, (page - 1) * count);
        callback.onSuccess(result, extra(source.size(), from + count < source.size()));
    }

    private static Map<String, Object> extra(int total, boolean hasMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("total", total);
        map.put("has_more", hasMore);
        return map;
    }
}
