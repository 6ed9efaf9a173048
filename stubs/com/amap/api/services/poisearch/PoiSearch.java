// Stands in for the AMap search SDK's POI keyword search (a vendor server): it searches stubs/poi.json through poi.PoiData.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import poi.PoiData;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Searches on a worker thread and hands the query's page (pages count from 0) to the listener on the main thread. */
    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PoiData> found = PoiData.search(query.keyword, query.city);
                final List<PoiItem> page = new ArrayList<>();
                for (int i = query.pageNum * query.pageSize; i >= 0 && i < found.size() && page.size() < query.pageSize; i++) {
                    PoiData p = found.get(i);
                    page.add(new PoiItem(p.name, p.address, new LatLonPoint(p.lat, p.lng), p.province, p.city, p.district, p.tel));
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onPoiSearched(new PoiResult(query, page), AMapException.CODE_AMAP_SUCCESS);
                    }
                });
            }
        }).start();
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /** keyword: the text to find; ctgr: a POI category ("" for any, not narrowed here); city: the area ("" for all). */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
