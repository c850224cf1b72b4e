/*
 * Stand-in for the Baidu search SDK's PoiSearch: matches the keyword against the stand-in's
 * PlaceList and answers through the listener on the main thread. Matches in the city give
 * NO_ERROR; matches only in other cities give AMBIGUOUS_KEYWORD with those cities; none (or a
 * page past the end) gives RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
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
     * Searches only the fixed in-memory PlaceList, not the SDK's online POI service; the answer is
     * built before returning, reaches the listener later through the main-thread handler, and true
     * is returned whatever is found.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        List<PoiInfo> found = PlaceList.find(option.keyword, option.city);
        int from = option.pageNum * PoiCitySearchOption.PAGE_CAPACITY;
        if (from < found.size()) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.allPoi = new ArrayList<PoiInfo>(found.subList(from,
                    Math.min(found.size(), from + PoiCitySearchOption.PAGE_CAPACITY)));
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            if (found.isEmpty())
                result.suggestCityList = otherCities(PlaceList.find(option.keyword, null));
            if (result.suggestCityList != null)
                result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /**
     * Looks the uid up in the same PlaceList, not the online service, so any uid outside that list
     * gives RESULT_NOT_FOUND.
     */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        result.place = PlaceList.byUid(option.uid);
        result.error = result.place != null ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** The cities of places, with their counts; null when there are none. */
    private static List<CityInfo> otherCities(List<PoiInfo> places) {
        if (places.isEmpty())
            return null;
        Map<String, CityInfo> cities = new LinkedHashMap<String, CityInfo>();
        for (PoiInfo place : places) {
            CityInfo city = cities.get(place.city);
            if (city == null) {
                city = new CityInfo();
                city.city = place.city;
                cities.put(place.city, city);
            }
            city.num++;
        }
        return new ArrayList<CityInfo>(cities.values());
    }
}
