/*
 * Holds a list of modules with m_id, name and url. m_id keeps its underscore because the field
 * name is the JSON key it is read from.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of system/module_list.
public class HQ_QWCJLBBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int m_id;
        private String name;
        private String url;

        public int getM_id() { return m_id; }
        public String getName() { return name; }
        public String getUrl() { return url; }
    }
}
