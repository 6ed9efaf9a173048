package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.bean.TG_SSJLHQBean;

import java.util.ArrayList;

/**
 * Collected records of one category: the company and the numbers that shoujiaaa names ("手机" the
 * mobile, "固话" the landline, "不限" both). The list is kept by reference.
 */
public class GridAdapter_CJ_NR extends RecyclerView.Adapter<GridAdapter_CJ_NR.ViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    private final ArrayList<TG_SSJLHQBean.DataBean> list;
    private final String shoujiaaa;

    public GridAdapter_CJ_NR(Context context, OnItemClickListener listener, ArrayList<TG_SSJLHQBean.DataBean> list, String shoujiaaa) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        this.shoujiaaa = shoujiaaa;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cj_nr, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TG_SSJLHQBean.DataBean bean = list.get(position);
        String phone = bean.getPhone() == null ? "" : bean.getPhone();
        String tel = bean.getTel() == null ? "" : bean.getTel();
        holder.comp.setText(bean.getComp());
        holder.number.setText(shoujiaaa.equals("手机") ? phone : shoujiaaa.equals("固话") ? tel : (phone + "  " + tel).trim());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView comp;
        final TextView number;

        ViewHolder(View itemView) {
            super(itemView);
            comp = itemView.findViewById(R.id.text_comp);
            number = itemView.findViewById(R.id.text_number);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
