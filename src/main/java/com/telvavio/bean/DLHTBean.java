/*
 * Holds a list of user rows with username, name, image and vip strings and two long timestamps. A
 * timestamp missing from the reply reads as 0 rather than null, and the field names must match the
 * keys as the reply spells them.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of home/son_vip_list.
public class DLHTBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String username;
        private String name;
        private String image;
        private String vip;
        private long over_time;
        private long create_time;

        public String getUsername() { return username; }
        public String getName() { return name; }
        public String getImage() { return image; }
        public String getVip() { return vip; }
        public long getOver_time() { return over_time; }
        public long getCreate_time() { return create_time; }
    }
}
