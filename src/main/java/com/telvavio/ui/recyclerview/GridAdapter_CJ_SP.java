/*
 * Feeds the one-column choice lists from either a fixed set of labels chosen by zhuangtai or a
 * list from the caller. All the typed constructors only fix the element type and pass on to the
 * four-argument one, ignoring leixing and their extra arguments. When a fixed set applies, it
 * decides both the row count and the texts, and the list is never read. Otherwise label picks each
 * row's text by the element's runtime class. A tap reports the row's position to listener.
 */
package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.R;
import com.telvavio.bean.CJSK_GJZLBBean;
import com.telvavio.bean.HQ_QWCJLBBean;
import com.telvavio.bean.HQ_SSGJZLBBean;
import com.telvavio.bean.SSQBean;
import com.telvavio.bean.TG_SSJLHQBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column choice list of the selection popups: regions, keywords, categories, maps, jobs, or
 * the fixed rows of the choice named by zhuangtai. The list is kept by reference, so callers
 * change it in place and call notifyDataSetChanged.
 */
public class GridAdapter_CJ_SP extends RecyclerView.Adapter<GridAdapter_CJ_SP.ViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    private final List<?> list;
    /**
     * Null unless zhuangtai names one of the four known choices; when set, it overrides the list
     * in both binding and getItemCount.
     */
    private final String[] fixed;

    public GridAdapter_CJ_SP(Context context, OnItemClickListener listener, String zhuangtai) {
        // Uses an empty list, so this adapter shows rows only when zhuangtai is one of the four
        // fixed names; any other name gives zero rows.
        this(context, listener, zhuangtai, new ArrayList<>());
    }

    public GridAdapter_CJ_SP(Context context, OnItemClickListener listener, String leixing, String zhuangtai,
                             ArrayList<SSQBean.DataBean> list) {
        this(context, listener, zhuangtai, list);
    }

    public GridAdapter_CJ_SP(Context context, OnItemClickListener listener, String leixing, String zhuangtai,
                             ArrayList<CJSK_GJZLBBean.DataBean> list, String keyword) {
        this(context, listener, zhuangtai, list);
    }

    public GridAdapter_CJ_SP(Context context, OnItemClickListener listener, String leixing, String zhuangtai,
                             ArrayList<HQ_SSGJZLBBean.DataBean> list, int type) {
        this(context, listener, zhuangtai, list);
    }

    public GridAdapter_CJ_SP(Context context, OnItemClickListener listener, String leixing, String zhuangtai,
                             ArrayList<TG_SSJLHQBean.DataBean> list, double type) {
        this(context, listener, zhuangtai, list);
    }

    public GridAdapter_CJ_SP(Context context, OnItemClickListener listener, String leixing, String zhuangtai,
                             ArrayList<HQ_QWCJLBBean.DataBean> list, int type, int mode) {
        this(context, listener, zhuangtai, list);
    }

    public GridAdapter_CJ_SP(Context context, OnItemClickListener listener, String zhuangtai, List<?> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        // equals is called on the constant, so a null zhuangtai falls through to the list case.
        // Example: "微信性别" gives three rows, 男, 女 and 保密.
        if ("类型".equals(zhuangtai)) {
            fixed = new String[]{"不限", "仅手机", "仅固话"};
        } else if ("微信分类".equals(zhuangtai)) {
            fixed = new String[]{"个人号", "微信群"};
        } else if ("微信".equals(zhuangtai)) {
            fixed = new String[]{"微信群", "个人"};
        } else if ("微信性别".equals(zhuangtai)) {
            fixed = new String[]{"男", "女", "保密"};
        } else {
            fixed = null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_cj_sp, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes fixed or list, whichever getItemCount counted, so the two stay in the
        // same range.
        holder.name.setText(fixed != null ? fixed[position] : label(list.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, so the list should be changed
                // only with notifyDataSetChanged, which rebinds every row and refreshes the
                // reported index.
                listener.onClick(position);
            }
        });
    }

    /**
     * The text is chosen by the item's class: names for regions and HQ_QWCJLBBean items,
     * getKeyword for CJSK_GJZLBBean, getKeywords for HQ_SSGJZLBBean, and the phone for
     * TG_SSJLHQBean records.
     */
    private static String label(Object item) {
        if (item instanceof SSQBean.DataBean) {
            return ((SSQBean.DataBean) item).getName();
        } else if (item instanceof CJSK_GJZLBBean.DataBean) {
            return ((CJSK_GJZLBBean.DataBean) item).getKeyword();
        } else if (item instanceof HQ_SSGJZLBBean.DataBean) {
            return ((HQ_SSGJZLBBean.DataBean) item).getKeywords();
        } else if (item instanceof TG_SSJLHQBean.DataBean) {
            return ((TG_SSJLHQBean.DataBean) item).getPhone();
        } else if (item instanceof HQ_QWCJLBBean.DataBean) {
            return ((HQ_QWCJLBBean.DataBean) item).getName();
        }
        // Any other type shows its toString; a null item shows "null".
        return String.valueOf(item);
    }

    @Override
    public int getItemCount() {
        // Example: zhuangtai "类型" gives 3 rows, whatever the list holds.
        return fixed != null ? fixed.length : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // text_name is the one text view of item_grid_cj_sp.
            name = itemView.findViewById(R.id.text_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
