/* Stand-in for the Baidu search SDK's PoiCitySearchOption: keyword, city and page (10 places a page). */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    static final int PAGE_CAPACITY = 10;

    String city;
    String keyword;
    int pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
