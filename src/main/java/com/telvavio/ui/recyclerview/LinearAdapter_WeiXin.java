package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.bean.CJSK_SSBean;
import com.telvavio.bean.PoiAddressBean;
import com.telvavio.bean.WX_GRLBbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Result rows: WeChat cards (nickname and WeChat id), collected numbers (company and number), or
 * search records, whose number is rebuilt from its masked parts.
 */
public class LinearAdapter_WeiXin extends RecyclerView.Adapter<LinearAdapter_WeiXin.ViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    private final List<?> list;

    public LinearAdapter_WeiXin(Context context, OnItemClickListener listener, ArrayList<WX_GRLBbean.DataBean> list, String type) {
        this(context, listener, list);
    }

    public LinearAdapter_WeiXin(Context context, OnItemClickListener listener, ArrayList<PoiAddressBean> list, int mode, String type) {
        this(context, listener, list);
    }

    public LinearAdapter_WeiXin(Context context, OnItemClickListener listener, ArrayList<CJSK_SSBean.DataBean> list, int mode, String type, int form) {
        this(context, listener, list);
    }

    private LinearAdapter_WeiXin(Context context, OnItemClickListener listener, List<?> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_weixin, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Object item = list.get(position);
        if (item instanceof WX_GRLBbean.DataBean) {
            WX_GRLBbean.DataBean card = (WX_GRLBbean.DataBean) item;
            holder.name.setText(card.getName());
            holder.content.setText("微信号：" + card.getWx_no());
        } else if (item instanceof PoiAddressBean) {
            PoiAddressBean poi = (PoiAddressBean) item;
            holder.name.setText(poi.getDistrict());
            holder.content.setText(poi.getTel());
        } else {
            CJSK_SSBean.DataBean record = (CJSK_SSBean.DataBean) item;
            holder.name.setText(record.getComp());
            holder.content.setText(record.getPhone().equals("")
                    ? record.getTel().substring(0, record.getTel().length() - 4) + last4(record.getKey2())
                    : record.getPhone().substring(0, 7) + last4(record.getKey1()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });
    }

    private static String last4(String key) {
        return key.substring(key.length() - 4);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_name);
            content = itemView.findViewById(R.id.text_content);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
