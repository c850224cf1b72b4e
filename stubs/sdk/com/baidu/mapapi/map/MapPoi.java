/* Stand-in for the Baidu map SDK's MapPoi: a place label tapped on the map; the stand-in map has none to tap, and callers read nothing from it. */
package com.baidu.mapapi.map;

public class MapPoi {

    MapPoi() {
    }
}
