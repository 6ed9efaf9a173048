/*
 * Holds one object with version and url strings kept exactly as sent. This class neither parses
 * nor compares the version.
 */
package com.telvavio.bean;

// Reply of home/app_update.
public class GXBean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String version;
        private String url;

        public String getVersion() { return version; }
        public String getUrl() { return url; }
    }
}
