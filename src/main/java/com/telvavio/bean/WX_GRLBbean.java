/*
 * Holds a list of entries with image, name, wx_no, industry, city and ewm strings and sex as an
 * int. Field names double as reply keys, so wx_no keeps its underscore. A missing sex reads as 0,
 * and missing strings read as null.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of wx/wxuser_list and wx/wxqun_list.
public class WX_GRLBbean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String image;
        private String name;
        private String wx_no;
        private String industry;
        private int sex;
        private String city;
        private String ewm;

        public String getImage() { return image; }
        public String getName() { return name; }
        public String getWx_no() { return wx_no; }
        public String getIndustry() { return industry; }
        public int getSex() { return sex; }
        public String getCity() { return city; }
        public String getEwm() { return ewm; }
    }
}
