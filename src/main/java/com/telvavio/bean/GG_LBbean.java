/*
 * Holds a list of entries that carry only a title. getData returns the raw list, which is null
 * when the reply has none.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of home/affiche_list.
public class GG_LBbean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;

        public String getTitle() { return title; }
    }
}
