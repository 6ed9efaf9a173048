// Stand-in for the Baidu search SDK's place search (a vendor server): it searches stubs/poi.json through poi.PoiData.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

import poi.PoiData;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Searches on a worker thread and hands the option's page (pages count from 0) to the listener on the main
     * thread: RESULT_NOT_FOUND when nothing matches, an empty page past the last match.
     */
    public boolean searchInCity(final PoiCitySearchOption option) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<PoiData> found = PoiData.search(option.keyword, option.city);
            PoiResult result = new PoiResult();
            if (found.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            for (int i = option.pageNum * option.pageCapacity; i >= 0 && i < found.size() && result.pois.size() < option.pageCapacity; i++) {
                result.pois.add(new PoiInfo(found.get(i)));
            }
            main.post(() -> {
                if (listener != null) listener.onGetPoiResult(result);
            });
        }).start();
        return true;
    }

    /** Releases the searcher: replies still on their way are dropped. */
    public void destroy() {
        listener = null;
    }
}
