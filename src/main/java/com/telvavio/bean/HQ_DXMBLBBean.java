/*
 * Holds a list of templates, each an id, a sign and a content string. The fields are reachable
 * only through getters, since nothing here sets them after parsing.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of user/template_list.
public class HQ_DXMBLBBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String sign;
        private String content;

        public int getId() { return id; }
        public String getSign() { return sign; }
        public String getContent() { return content; }
    }
}
