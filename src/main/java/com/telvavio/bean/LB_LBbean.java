/*
 * Holds a list of entries, each with an image string and a type int. type reads as 0 when the
 * reply omits it.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of home/banner_list.
public class LB_LBbean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String image;
        private int type;

        public String getImage() { return image; }
        public int getType() { return type; }
    }
}
