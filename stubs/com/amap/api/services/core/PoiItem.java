// Stands in for the AMap search SDK's PoiItem (vendor SDK, not served): one place of a POI search.
package com.amap.api.services.core;

public class PoiItem {
    private final String title, snippet, provinceName, cityName, adName, tel;
    private final LatLonPoint latLonPoint;

    /** snippet is the address; tel holds the numbers separated by ";" ("" when none). */
    public PoiItem(String title, String snippet, LatLonPoint latLonPoint, String provinceName, String cityName, String adName, String tel) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.tel = tel;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getTel() {
        return tel;
    }
}
