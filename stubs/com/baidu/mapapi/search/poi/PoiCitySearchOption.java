// Stand-in for the Baidu search SDK (not served): a keyword search inside a city, one page of it.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city = "";
    String keyword = "";
    int pageCapacity = 10;
    int pageNum;
    int scope = 1;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /** 1: basic fields, 2: with details; the stand-in's places carry the same fields either way. */
    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }
}
