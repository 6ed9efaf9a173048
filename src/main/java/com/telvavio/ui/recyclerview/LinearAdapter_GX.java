/*
 * Shows one row per post in the given list, which is kept by reference, so the caller's changes
 * appear after a notify. Rows have no click handling. The phone line joins the phone, the date
 * from DateUtils and, when there are any, the picture count.
 */
package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.bean.GX_LBABean;
import com.telvavio.utils.DateUtils;

import java.util.List;

/**
 * Supply and demand posts: title, content, contact phone, date and how many pictures it has.
 */
public class LinearAdapter_GX extends RecyclerView.Adapter<LinearAdapter_GX.ViewHolder> {
    private final Context context;
    private final List<GX_LBABean.DataBean> list;

    public LinearAdapter_GX(Context context, List<GX_LBABean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gx, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GX_LBABean.DataBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        // A null image list counts as zero pictures.
        int images = bean.getImages() == null ? 0 : bean.getImages().size();
        // Example: 3 images add "    图片3张" to the line, while 0 images add nothing after the date.
        holder.phone.setText("电话：" + bean.getPhone() + "    " + DateUtils.timestampToDate(bean.getCreate_time())
                + (images > 0 ? "    图片" + images + "张" : ""));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView phone;

        ViewHolder(View itemView) {
            super(itemView);
            // All three ids must exist in item_gx, or findViewById returns null and binding fails
            // on setText.
            title = itemView.findViewById(R.id.text_title);
            content = itemView.findViewById(R.id.text_content);
            phone = itemView.findViewById(R.id.text_phone);
        }
    }
}
