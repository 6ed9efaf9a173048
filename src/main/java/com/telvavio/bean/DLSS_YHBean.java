/*
 * Holds a single user object, not a list, with username, name, image and vip strings and over_time
 * as a long. getData returns null when the reply has no data key, so it needs a check before the
 * user is read.
 */
package com.telvavio.bean;

// Reply of home/search_user.
public class DLSS_YHBean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String username;
        private String name;
        private String image;
        private String vip;
        private long over_time;

        public String getUsername() { return username; }
        public String getName() { return name; }
        public String getImage() { return image; }
        public String getVip() { return vip; }
        public long getOver_time() { return over_time; }
    }
}
