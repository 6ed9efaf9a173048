/*
 * Shows one tile per module in the caller's list, labelled with its name, and passes each tap on
 * by position. The list is kept by reference, so the caller changes it and then notifies the
 * adapter.
 */
package com.telvavio.ui.recyclerview;

import android.content.Context;

import com.telvavio.bean.Shou_QWLBBean;

import java.util.ArrayList;

/**
 * The home screen's list of other collection modules, by name.
 */
public class GridAdapter_Shou_WX extends TileAdapter {
    private final OnItemClickListener listener;
    private final ArrayList<Shou_QWLBBean.DataBean> list;

    public GridAdapter_Shou_WX(Context context, OnItemClickListener listener, ArrayList<Shou_QWLBBean.DataBean> list) {
        super(context);
        this.listener = listener;
        this.list = list;
    }

    @Override
    String label(int position) {
        // The label is read at bind time, so a changed name shows after the next notify.
        return list.get(position).getName();
    }

    @Override
    void onTileClick(int position) {
        listener.onClick(position);
    }

    @Override
    public int getItemCount() {
        // An empty list gives no tiles.
        return list.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
