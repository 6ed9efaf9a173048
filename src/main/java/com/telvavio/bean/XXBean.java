/*
 * One row shape shared by several list replies, so each row holds the union of their fields. These
 * are id, title, content, money as a float, type, status, order_no, pay_type, alipay_no,
 * alipay_name and create_time as a long. Any key a reply does not send stays 0 for numbers or null
 * for strings, so each caller should read only the fields its reply fills.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of user/msg_list, user/deal_record, user/take_list, order/order_list.
public class XXBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private float money;
        private int type;
        private int status;
        private String order_no;
        private int pay_type;
        private String alipay_no;
        private String alipay_name;
        private long create_time;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public float getMoney() { return money; }
        public int getType() { return type; }
        public int getStatus() { return status; }
        public String getOrder_no() { return order_no; }
        public int getPay_type() { return pay_type; }
        public String getAlipay_no() { return alipay_no; }
        public String getAlipay_name() { return alipay_name; }
        public long getCreate_time() { return create_time; }
    }
}
