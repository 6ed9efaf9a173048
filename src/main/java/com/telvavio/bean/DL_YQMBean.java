/*
 * Holds a list of code and name pairs. An absent data key leaves getData null rather than
 * returning an empty list.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of order/share_code_list.
public class DL_YQMBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String code;
        private String name;

        public String getCode() { return code; }
        public String getName() { return name; }
    }
}
