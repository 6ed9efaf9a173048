package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.widget.TextView;

import com.telvavio.bean.TG_SSJLHQBean;

import java.util.ArrayList;

/**
 * Collected records of one category: the company and the numbers that filterType names ("手机" the
 * mobile, "固话" the landline, "不限" both). The list is kept by reference.
 */
public class GridAdapter_CJ_NR extends TextRowAdapter<TG_SSJLHQBean.DataBean> {
    private final String filterType;

    public GridAdapter_CJ_NR(Context context, OnItemClickListener listener, ArrayList<TG_SSJLHQBean.DataBean> list, String filterType) {
        super(context, listener, list);
        this.filterType = filterType;
    }

    @Override
    void bind(TG_SSJLHQBean.DataBean bean, TextView name, TextView content) {
        // A missing number counts as "". For example, with "不限", a null phone and tel "123", the
        // row shows "  123" trimmed to "123".
        String phone = bean.getPhone() == null ? "" : bean.getPhone();
        String tel = bean.getTel() == null ? "" : bean.getTel();
        name.setText(bean.getComp());
        // Any filterType other than "手机" or "固话" shows both numbers.
        content.setText(filterType.equals("手机") ? phone : filterType.equals("固话") ? tel : (phone + "  " + tel).trim());
    }
}
