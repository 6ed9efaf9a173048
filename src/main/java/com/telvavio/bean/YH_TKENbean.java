/*
 * Holds one object carrying only a token string. getData is null when the reply has no data.
 */
package com.telvavio.bean;

// Reply of home/token_bymodel.
public class YH_TKENbean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;

        public String getToken() { return token; }
    }
}
