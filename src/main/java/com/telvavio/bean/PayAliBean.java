/*
 * Holds only state and msg; the reply carries no other parsed field.
 */
package com.telvavio.bean;

// Reply of order/create_order (alipay).
public class PayAliBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
