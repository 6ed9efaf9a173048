package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.bean.PoiAddressBean;

import java.util.ArrayList;

/**
 * Result rows of the customer search: each row's company (getDistrict) and number (getTel). The
 * rows are already chosen by filterType ("不限", "手机号" or "固话") and kept by reference.
 */
public class GridAdapter_CJ_SSLB extends RecyclerView.Adapter<GridAdapter_CJ_SSLB.ViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    private final ArrayList<PoiAddressBean> data;

    public GridAdapter_CJ_SSLB(Context context, OnItemClickListener listener, ArrayList<PoiAddressBean> data, String filterType) {
        this.context = context;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cj_nr, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.comp.setText(data.get(position).getDistrict());
        holder.number.setText(data.get(position).getTel().trim());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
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
        void onClick(int flag);
    }
}
