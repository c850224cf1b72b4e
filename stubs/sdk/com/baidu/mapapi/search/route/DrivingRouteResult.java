/* Stand-in for the Baidu search SDK's DrivingRouteResult: the routes found (one straight line in the stand-in). */
package com.baidu.mapapi.search.route;

import java.util.List;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {

    List<RouteLine> routeLines;

    public List<RouteLine> getRouteLines() {
        return routeLines;
    }
}
