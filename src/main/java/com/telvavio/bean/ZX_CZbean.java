/*
 * Holds one object with an order_no string, money as a float and status as an int. Numbers the
 * reply omits read as 0.
 */
package com.telvavio.bean;

// Reply of order/create_order.
public class ZX_CZbean {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String order_no;
        private float money;
        private int status;

        public String getOrder_no() { return order_no; }
        public float getMoney() { return money; }
        public int getStatus() { return status; }
    }
}
