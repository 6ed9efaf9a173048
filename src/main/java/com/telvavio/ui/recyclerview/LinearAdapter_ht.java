package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.bean.DLHTBean;
import com.telvavio.utils.DateUtils;

import java.util.ArrayList;

/**
 * An agent's sub-members: name and phone, membership and the day they joined.
 */
public class LinearAdapter_ht extends RecyclerView.Adapter<LinearAdapter_ht.ViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    private final ArrayList<DLHTBean.DataBean> list;

    public LinearAdapter_ht(Context context, OnItemClickListener listener, ArrayList<DLHTBean.DataBean> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    /** "未开通会员" for vip "0"/"1", else the level's expiry day ("永久" without one). */
    public static String huiyuan(String vip, long overTime) {
        if (vip == null || vip.equals("0") || vip.equals("1")) {
            return "未开通会员";
        }
        return "会员等级" + vip + "，到期：" + (overTime == 0 ? "永久" : DateUtils.timestampToDate(overTime));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_weixin, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DLHTBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getName() + "  " + bean.getUsername());
        holder.content.setText(huiyuan(bean.getVip(), bean.getOver_time()) + "    注册：" + DateUtils.timestampToDate(bean.getCreate_time()));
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
