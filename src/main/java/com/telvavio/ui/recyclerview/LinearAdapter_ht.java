package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.widget.TextView;

import com.telvavio.bean.DLHTBean;
import com.telvavio.utils.DateUtils;

import java.util.ArrayList;

/**
 * An agent's sub-members: name and phone, membership and the day they joined.
 */
public class LinearAdapter_ht extends TextRowAdapter<DLHTBean.DataBean> {

    public LinearAdapter_ht(Context context, OnItemClickListener listener, ArrayList<DLHTBean.DataBean> list) {
        super(context, listener, list);
    }

    /** "未开通会员" for vip "0"/"1", else the level's expiry day ("永久" without one). */
    public static String huiyuan(String vip, long overTime) {
        // A null vip counts the same as "0" and "1".
        if (vip == null || vip.equals("0") || vip.equals("1")) {
            return "未开通会员";
        }
        // For example, vip "3" with overTime 0 gives "会员等级3，到期：永久".
        return "会员等级" + vip + "，到期：" + (overTime == 0 ? "永久" : DateUtils.timestampToDate(overTime));
    }

    @Override
    void bind(DLHTBean.DataBean bean, TextView name, TextView content) {
        name.setText(bean.getName() + "  " + bean.getUsername());
        content.setText(huiyuan(bean.getVip(), bean.getOver_time()) + "    注册：" + DateUtils.timestampToDate(bean.getCreate_time()));
    }
}
