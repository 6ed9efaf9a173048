/*
 * Shows message rows and serves as the base for the other XXBean lists. onBindViewHolder sets the
 * time, then calls fill, which subclasses override, then wires the tap. The list is kept by
 * reference, so the caller changes it and notifies.
 */
package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.bean.XXBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Message rows (title, content, time). LinearAdapter_DingDan and LinearAdapter_TiXianJiLu show
 * the other XXBean lists in the same row and override fill.
 */
public class LinearAdapter_XiaoXi extends RecyclerView.Adapter<LinearAdapter_XiaoXi.ViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    private final ArrayList<XXBean.DataBean> list;

    public LinearAdapter_XiaoXi(Context context, OnItemClickListener listener, ArrayList<XXBean.DataBean> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_xiaoxi, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        XXBean.DataBean bean = list.get(position);
        // create_time is taken as seconds and multiplied by 1000 for Date's milliseconds. The
        // pattern is formatted in the device's default time zone, and a new formatter is made for
        // each bind.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bean.getCreate_time() * 1000)));
        // Called after the time is set, so subclasses only fill title, money and content.
        fill(holder, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, so list changes must go with
                // notifyDataSetChanged to keep the reported index right.
                listener.onClick(position);
            }
        });
    }

    /**
     * The base row sets only title and content and leaves money as the layout has it.
     */
    protected void fill(ViewHolder holder, XXBean.DataBean bean) {
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
    }

    /**
     * Uses the default locale, so the decimal mark follows the device; 3.5 gives "3.50".
     */
    protected static String yuan(float money) {
        return String.format("%.2f", money);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView money;
        final TextView content;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            // item_xiaoxi must hold all four ids, since each subclass's fill writes to them.
            money = itemView.findViewById(R.id.text_money);
            content = itemView.findViewById(R.id.text_content);
            time = itemView.findViewById(R.id.text_time);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
