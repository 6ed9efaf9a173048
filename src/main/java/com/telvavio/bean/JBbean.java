/*
 * Holds one object with a tel string and typeList, a list of strings. Either one is null when the
 * reply leaves it out.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of home/report_type.
public class JBbean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String tel;
        private List<String> typeList;

        public String getTel() { return tel; }
        public List<String> getTypeList() { return typeList; }
    }
}
