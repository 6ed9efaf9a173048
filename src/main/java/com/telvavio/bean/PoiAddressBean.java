/*
 * A value set once through the constructor and read through getters, since the class has no
 * setters. Coordinates are kept as strings, not numbers, so callers must parse them before doing
 * any arithmetic.
 */
package com.telvavio.bean;

// One place row of a map or keyword search result.
public class PoiAddressBean {
    private String longitude;
    private String latitude;
    private String detailAddress;
    private String text;
    private String province;
    private String city;
    private String district;
    private String tel;

    /**
     * Takes eight strings in a fixed order, with longitude before latitude. Because every argument
     * shares one type, swapped arguments still compile.
     */
    public PoiAddressBean(String longitude, String latitude, String detailAddress, String text,
                          String province, String city, String district, String tel) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.detailAddress = detailAddress;
        this.text = text;
        this.province = province;
        this.city = city;
        this.district = district;
        this.tel = tel;
    }

    public String getLongitude() { return longitude; }
    public String getLatitude() { return latitude; }
    public String getDetailAddress() { return detailAddress; }
    public String getText() { return text; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getTel() { return tel; }
}
