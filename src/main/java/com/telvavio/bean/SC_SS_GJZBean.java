/*
 * Holds a single object with one int, text_id, which reads as 0 when the reply omits it.
 */
package com.telvavio.bean;

// Reply of system/keyword_bymap.
public class SC_SS_GJZBean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int text_id;

        public int getText_id() { return text_id; }
    }
}
