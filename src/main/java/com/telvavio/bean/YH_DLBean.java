/*
 * Holds one object with a token string, an open int and a content string. open reads as 0 and
 * token as null when the reply omits them.
 */
package com.telvavio.bean;

// Reply of home/login_bycode and home/user_login.
public class YH_DLBean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;
        private int open;
        private String content;

        public String getToken() { return token; }
        public int getOpen() { return open; }
        public String getContent() { return content; }
    }
}
