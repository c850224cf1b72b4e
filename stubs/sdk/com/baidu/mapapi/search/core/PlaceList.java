/*
 * Part of the Baidu search stand-in: the small place list that the stand-in POI and suggestion
 * searches match keywords against (uid, name, address, city, bd09ll latitude and longitude).
 */
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.baidu.mapapi.model.LatLng;

public final class PlaceList {

    private static final String[][] PLACES = {
        { "bj01", "天安门广场", "北京市东城区东长安街", "北京市", "39.9150", "116.4040" },
        { "bj02", "故宫博物院", "北京市东城区景山前街4号", "北京市", "39.9242", "116.4035" },
        { "bj03", "北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "39.9088", "116.4336" },
        { "bj04", "国家体育场(鸟巢)", "北京市朝阳区国家体育场南路1号", "北京市", "39.9990", "116.4034" },
        { "bj05", "国家游泳中心(水立方)", "北京市朝阳区天辰东路11号", "北京市", "39.9989", "116.3939" },
        { "bj06", "北京工人体育场", "北京市朝阳区工人体育场北路", "北京市", "39.9357", "116.4537" },
        { "bj07", "朝阳公园", "北京市朝阳区朝阳公园南路1号", "北京市", "39.9396", "116.4851" },
        { "bj08", "奥林匹克森林公园", "北京市朝阳区科荟路33号", "北京市", "40.0230", "116.3960" },
        { "bj09", "首都体育馆", "北京市海淀区中关村南大街56号", "北京市", "39.9480", "116.3390" },
        { "bj10", "五棵松体育馆", "北京市海淀区复兴路69号", "北京市", "39.9130", "116.2800" },
        { "bj11", "北京体育大学", "北京市海淀区信息路48号", "北京市", "40.0356", "116.3275" },
        { "bj12", "颐和园", "北京市海淀区新建宫门路19号", "北京市", "40.0060", "116.2820" },
        { "sh01", "上海体育场", "上海市徐汇区天钥桥路666号", "上海市", "31.1887", "121.4442" },
        { "sh02", "上海东方体育中心", "上海市浦东新区泳耀路300号", "上海市", "31.1603", "121.4818" },
    };

    private PlaceList() {
    }

    /**
     * The places whose name or address holds keyword (case-insensitive), in city (any city when
     * city is empty; "北京" and "北京市" are one city). An empty keyword matches nothing.
     */
    public static List<PoiInfo> find(String keyword, String city) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        if (keyword == null || keyword.trim().length() == 0)
            return found;
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        for (String[] place : PLACES) {
            boolean inCity = city == null || city.length() == 0 || cityName(city).equals(cityName(place[3]));
            if (inCity && (place[1].toLowerCase(Locale.ROOT).contains(key)
                    || place[2].toLowerCase(Locale.ROOT).contains(key)))
                found.add(info(place));
        }
        return found;
    }

    /** The place with this uid, or null. */
    public static PoiInfo byUid(String uid) {
        for (String[] place : PLACES) {
            if (place[0].equals(uid))
                return info(place);
        }
        return null;
    }

    private static String cityName(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static PoiInfo info(String[] place) {
        PoiInfo info = new PoiInfo();
        info.uid = place[0];
        info.name = place[1];
        info.address = place[2];
        info.city = place[3];
        info.location = new LatLng(Double.parseDouble(place[4]), Double.parseDouble(place[5]));
        return info;
    }
}
