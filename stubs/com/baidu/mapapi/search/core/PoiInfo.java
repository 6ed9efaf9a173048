// Stand-in for the Baidu search SDK (not served): one place found (phone numbers separated by ",").
package com.baidu.mapapi.search.core;

import poi.PoiData;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public String phoneNum;

    public PoiInfo(PoiData place) {
        name = place.name;
        address = place.address;
        city = place.city;
        phoneNum = place.tel.replace(';', ',');
    }
}
