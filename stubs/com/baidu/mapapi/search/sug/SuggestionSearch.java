// Stand-in for the Baidu search SDK's input suggestions (a vendor server): each request is answered on the main
// thread, found or not by stubs/poi.json's places (poi.PoiData).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import poi.PoiData;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SuggestionResult result = new SuggestionResult();
            if (PoiData.search(option.keyword, option.city).isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            main.post(() -> {
                if (listener != null) listener.onGetSuggestionResult(result);
            });
        }).start();
        return true;
    }

    /** Releases the searcher: replies still on their way are dropped. */
    public void destroy() {
        listener = null;
    }
}
