/*
 * Reuses LinearAdapter_XiaoXi's row, time and tap handling and changes only fill. A non-null order
 * number marks an order row; anything else is shown as a balance record.
 */
package com.telvavio.ui.recyclerview;

import android.content.Context;

import com.telvavio.bean.XXBean;

import java.util.ArrayList;

/**
 * Orders (with an order number and paid state) and balance records (income + / spending -).
 */
public class LinearAdapter_DingDan extends LinearAdapter_XiaoXi {
    public LinearAdapter_DingDan(Context context, OnItemClickListener listener, ArrayList<XXBean.DataBean> list) {
        super(context, listener, list);
    }

    @Override
    protected void fill(ViewHolder holder, XXBean.DataBean bean) {
        holder.title.setText(bean.getTitle());
        // A null order_no sends the row to the balance branch, even when other order fields are
        // set.
        if (bean.getOrder_no() != null) {
            holder.money.setText("￥" + yuan(bean.getMoney()));
            holder.content.setText("订单号：" + bean.getOrder_no() + "  " + (bean.getStatus() == 0 ? "待支付" : "已支付"));
        } else {
            // The sign comes only from type, and abs drops the stored sign. Example: type 2 with
            // money -5 gives "-5.00", and any other type with 5 gives "+5.00".
            holder.money.setText((bean.getType() == 2 ? "-" : "+") + yuan(Math.abs(bean.getMoney())));
            holder.content.setText(bean.getType() == 2 ? "支出" : "收入");
        }
    }
}
