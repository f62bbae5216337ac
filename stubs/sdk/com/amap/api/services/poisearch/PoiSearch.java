/*
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves:
 * the keyword search for places. It searches the local places file (see
 * com.amap.api.services.core.LocalPlaces) instead of AMap's servers and answers through the
 * listener on the main looper, as the real search does: code 1000 with the requested page (page
 * numbers count from 0), or CODE_DATA_UNREADABLE with no result when the file cannot be read.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        PoiResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            List<PoiItem> all = LocalPlaces.read().search(query.keyword, query.type, query.city, query.cityLimit);
            int from = Math.min(all.size(), query.pageNum * query.pageSize);
            int to = Math.min(all.size(), from + query.pageSize);
            result = new PoiResult(query, new ArrayList<>(all.subList(from, to)));
        } catch (IOException e) {
            code = AMapException.CODE_DATA_UNREADABLE;
        }
        mainHandler.post(new Answer(listener, result, code));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /** What to search: a keyword, a type (may be empty) and the city to prefer or keep to (may be empty). */
    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;
        int pageNum;
        boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }

        /** Only places in the city (when one is given), none elsewhere. */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    private static class Answer implements Runnable {
        private final OnPoiSearchListener listener;
        private final PoiResult result;
        private final int code;

        Answer(OnPoiSearchListener listener, PoiResult result, int code) {
            this.listener = listener;
            this.result = result;
            this.code = code;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onPoiSearched(result, code);
            }
        }
    }
}
