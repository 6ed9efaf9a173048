/*
 * Holds a list of posts: id, title, phone, content, the ints type and type_id, an images list and
 * create_time as a long. Numbers missing from the reply read as 0. images stays null rather than
 * empty when absent, so it needs a check before it is iterated.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of supply/supply_list, supply/my_supplys, supply/hot_supply.
public class GX_LBABean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private String phone;
        private String content;
        private int type;
        private int type_id;
        private List<String> images;
        private long create_time;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getPhone() { return phone; }
        public String getContent() { return content; }
        public int getType() { return type; }
        public int getType_id() { return type_id; }
        public List<String> getImages() { return images; }
        public long getCreate_time() { return create_time; }
    }
}
