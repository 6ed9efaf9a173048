/*
 * Shows withdrawal rows in LinearAdapter_XiaoXi's row, overriding only fill; the time and the tap
 * come from the base class.
 */
package com.telvavio.ui.recyclerview;

import android.content.Context;

import com.telvavio.bean.XXBean;

import java.util.ArrayList;

/**
 * Withdrawals: amount, Alipay account and name, and the review state.
 */
public class LinearAdapter_TiXianJiLu extends LinearAdapter_XiaoXi {
    public LinearAdapter_TiXianJiLu(Context context, OnItemClickListener listener, ArrayList<XXBean.DataBean> list) {
        super(context, listener, list);
    }

    @Override
    protected void fill(ViewHolder holder, XXBean.DataBean bean) {
        // Only status 0 reads 审核中; every other value reads 已到账.
        holder.title.setText(bean.getStatus() == 0 ? "审核中" : "已到账");
        // yuan gives two decimals, so 12.5 shows as "￥12.50".
        holder.money.setText("￥" + yuan(bean.getMoney()));
        holder.content.setText("支付宝：" + bean.getAlipay_no() + "（" + bean.getAlipay_name() + "）");
    }
}
