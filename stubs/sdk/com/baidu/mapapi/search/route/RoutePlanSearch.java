/*
 * Stand-in for the Baidu search SDK's RoutePlanSearch: no road network, so every route is one
 * straight line from the start node to the end node, answered through the listener on the main
 * thread; RESULT_NOT_FOUND when a node or its location is missing.
 */
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        result.routeLines = plan(result, option.from, option.to);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        result.routeLines = plan(result, option.from, option.to);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetTransitRouteResult(result);
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        result.routeLines = plan(result, option.from, option.to);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** Sets result's error and gives the route list (null when not found). */
    private static List<RouteLine> plan(SearchResult result, PlanNode from, PlanNode to) {
        if (from == null || to == null || from.location == null || to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return null;
        }
        result.error = SearchResult.ERRORNO.NO_ERROR;
        return Collections.singletonList(new RouteLine(from.location, to.location));
    }
}
