/* Stand-in for the Baidu search SDK's CityInfo: another city where a keyword has matches, and how many. */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
    public int num;
}
