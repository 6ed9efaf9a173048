/*
 * Wraps a single count. record_count reads as 0 when the key is absent, but it cannot be reached
 * at all when data itself is null.
 */
package com.telvavio.bean;

// Reply of system/record_count.
public class HQ_SUOYOUCAIJIBBean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int record_count;

        public int getRecord_count() { return record_count; }
    }
}
