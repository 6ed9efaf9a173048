/*
 * Shows rows of three element types through TextRowAdapter, telling them apart by class at bind
 * time. The public constructors differ only in their element type, ignore their extra arguments
 * and pass the list to a private constructor that views it as List<Object>.
 */
package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.widget.TextView;

import com.telvavio.bean.CJSK_SSBean;
import com.telvavio.bean.PoiAddressBean;
import com.telvavio.bean.WX_GRLBbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Result rows: WeChat cards (nickname and WeChat id), collected numbers (company and number), or
 * search records, whose number is rebuilt from its masked parts.
 */
public class LinearAdapter_WeiXin extends TextRowAdapter<Object> {

    public LinearAdapter_WeiXin(Context context, OnItemClickListener listener, ArrayList<WX_GRLBbean.DataBean> list, String type) {
        this(context, listener, (List<?>) list);
    }

    public LinearAdapter_WeiXin(Context context, OnItemClickListener listener, ArrayList<PoiAddressBean> list, int mode, String type) {
        this(context, listener, (List<?>) list);
    }

    public LinearAdapter_WeiXin(Context context, OnItemClickListener listener, ArrayList<CJSK_SSBean.DataBean> list, int mode, String type, int form) {
        this(context, listener, (List<?>) list);
    }

    @SuppressWarnings("unchecked")
    private LinearAdapter_WeiXin(Context context, OnItemClickListener listener, List<?> list) {
        // The unchecked cast holds because bind only reads items and never adds any.
        super(context, listener, (List<Object>) list);
    }

    @Override
    void bind(Object item, TextView name, TextView content) {
        if (item instanceof WX_GRLBbean.DataBean) {
            WX_GRLBbean.DataBean card = (WX_GRLBbean.DataBean) item;
            name.setText(card.getName());
            content.setText("微信号：" + card.getWx_no());
        } else if (item instanceof PoiAddressBean) {
            PoiAddressBean poi = (PoiAddressBean) item;
            name.setText(poi.getDistrict());
            content.setText(poi.getTel());
        } else {
            // Any item that is not a WeChat card or a PoiAddressBean is taken as a CJSK_SSBean
            // record.
            CJSK_SSBean.DataBean record = (CJSK_SSBean.DataBean) item;
            name.setText(record.getComp());
            // Both phone and tel empty give "". An empty phone gives tel without its last 4
            // characters plus key2's last 4. Otherwise the result is the first 7 characters of
            // phone plus key1's last 4, so an 11-character phone gives 11 characters.
            content.setText(record.getPhone().equals("") && record.getTel().equals("") ? ""
                    : record.getPhone().equals("")
                    ? record.getTel().substring(0, record.getTel().length() - 4) + last4(record.getKey2())
                    : record.getPhone().substring(0, 7) + last4(record.getKey1()));
        }
    }

    /**
     * The key needs at least 4 characters; last4("abcdef") gives "cdef".
     */
    private static String last4(String key) {
        return key.substring(key.length() - 4);
    }
}
