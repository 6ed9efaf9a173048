package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.widget.TextView;

import com.telvavio.bean.PoiAddressBean;

import java.util.ArrayList;

/**
 * Result rows of the customer search: each row's company (getDistrict) and number (getTel). The
 * rows are already chosen by filterType ("不限", "手机号" or "固话") and kept by reference.
 */
public class GridAdapter_CJ_SSLB extends TextRowAdapter<PoiAddressBean> {

    /**
     * filterType is not read here. The rows arrive already chosen by it.
     */
    public GridAdapter_CJ_SSLB(Context context, OnItemClickListener listener, ArrayList<PoiAddressBean> data, String filterType) {
        super(context, listener, data);
    }

    @Override
    void bind(PoiAddressBean bean, TextView name, TextView content) {
        // The company is taken from getDistrict.
        name.setText(bean.getDistrict());
        content.setText(bean.getTel().trim());
    }
}
