/*
 * Holds one profile object. vip, father_code, my_code, name, image and username are strings, money
 * is a float, service, service_count and sms_count are ints, and over_time is a long. Fields are
 * matched to reply keys by name, so renaming one such as sms_count leaves it unfilled. Missing
 * numbers read as 0 and missing strings as null.
 */
package com.telvavio.bean;

// Reply of user/user_info.
public class HQ_YHXXBean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String vip;
        private String father_code;
        private float money;
        private String my_code;
        private int service;
        private String name;
        private String image;
        private String username;
        private int service_count;
        private int sms_count;
        private long over_time;

        public String getVip() { return vip; }
        public String getFather_code() { return father_code; }
        public float getMoney() { return money; }
        public String getMy_code() { return my_code; }
        public int getService() { return service; }
        public String getName() { return name; }
        public String getImage() { return image; }
        public String getUsername() { return username; }
        public int getService_count() { return service_count; }
        public int getSms_count() { return sms_count; }
        public long getOver_time() { return over_time; }
    }
}
