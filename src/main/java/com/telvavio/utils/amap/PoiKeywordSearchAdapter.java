/*
 * Shows POI addresses in a RecyclerView and keeps one row highlighted as the selection.
 * onBindViewHolder paints the row at last_position in the selected colors and records that row's
 * views. A click paints the clicked row, restores the recorded row to normal colors and then
 * records the clicked one, so the selection moves without rebinding the list. Each row shows the
 * address and a phone line that is masked when MyApp.getVip() is 1.
 */
package com.telvavio.utils.amap;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.base.MyApp;
import com.telvavio.bean.PoiAddressBean;

import java.util.List;

public class PoiKeywordSearchAdapter extends RecyclerView.Adapter<PoiKeywordSearchAdapter.MyViewHolder> {
    Context mContext;
    List<PoiAddressBean> poiAddressBean;
    /**
     * These three views belong to the row last painted as selected. The click handler resets them,
     * so they must be set before any click, which happens when the row at last_position is bound.
     */
    private LinearLayout last_selected_item;
    private TextView last_selected_detailAddress;
    private TextView last_selected_content;
    /**
     * Starts at 0, so the first row appears selected on the first bind.
     */
    private int last_position = 0;
    double lat;
    double lng;


    public PoiKeywordSearchAdapter(Context context, List<PoiAddressBean> poiAddressBean, double lat, double lng) {
        this.poiAddressBean = poiAddressBean;
        this.mContext = context;


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (poiAddressBean != null) {
            return poiAddressBean.size();
        }
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poi_keyword_search, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final PoiAddressBean myPoiInfo = poiAddressBean.get(position);
        // Only the selected row's views are recorded here. Other rows get normal colors in the
        // else branch.
        if (position == last_position) {
            holder.ll_item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.holo_blue_light));
            holder.tv_detailAddress.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            last_selected_item = holder.ll_item_layout;
            last_selected_detailAddress = holder.tv_detailAddress;
            last_selected_content = holder.tv_content;
            holder.tv_detailAddress.setText(myPoiInfo.getDetailAddress());
                // getVip must return a numeric string, because parseInt throws on anything else. A
                // value of 1 hides the phone number.
                if (Integer.parseInt(MyApp.getVip()) ==1){
                    holder.tv_content.setText("联系电话：***********");
                }else {
                    holder.tv_content.setText("联系电话：" + myPoiInfo.getTel());
                }



        } else {
            holder.ll_item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_detailAddress.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.shallow_black));

        }

                // Text is set for every row, selected or not, after the color branch.
                holder.tv_detailAddress.setText(myPoiInfo.getDetailAddress());
                if (Integer.parseInt(MyApp.getVip()) ==1){
                    holder.tv_content.setText("联系电话：***********");
                }else {
                    holder.tv_content.setText("联系电话：" + myPoiInfo.getTel());
                }
                // The listener captures this bind's position, so last_position takes the row index
                // as it was bound.
                holder.ll_item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.ll_item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.holo_blue_light));
                        holder.tv_detailAddress.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
                        // The old row is restored before the fields are overwritten with the
                        // clicked row's views. Reversing the order would lose the previous
                        // selection.
                        last_selected_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        last_selected_detailAddress.setTextColor(mContext.getResources().getColor(R.color.black));
                        last_selected_content.setTextColor(mContext.getResources().getColor(R.color.shallow_black));
                        last_selected_item = holder.ll_item_layout;
                        last_selected_detailAddress = holder.tv_detailAddress;
                        last_selected_content = holder.tv_content;
                        last_position = position;
                    }
                });


    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  tv_detailAddress, tv_content;
        LinearLayout ll_item_layout;

        public MyViewHolder(View view) {
            super(view);

            // The views are looked up once per holder, so later binds reuse them.
            tv_detailAddress = view.findViewById(R.id.tv_detailAddress);
            tv_content = view.findViewById(R.id.tv_content);
            ll_item_layout = view.findViewById(R.id.ll_item_layout);


        }
    }
}
