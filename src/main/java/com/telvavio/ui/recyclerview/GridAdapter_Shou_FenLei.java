package com.telvavio.ui.recyclerview;

import android.content.Context;

/**
 * The home screen's function tiles, in the order MainActivity's click handler opens them; the agent
 * back office (last tile) shows only for agents (daili != 0).
 */
public class GridAdapter_Shou_FenLei extends TileAdapter {
    /**
     * The listener receives these positions, so reordering changes which screen a tile opens. 代理后台
     * must stay last to be the one hidden.
     */
    private static final String[] TILES = {"全网采集", "客户搜索", "同城客源", "短信群发", "微信采集", "网页采集", "数据定制",
            "微信名片", "经营采集", "地区采集", "供应", "需求", "我的订单", "代理后台"};
    private final OnItemClickListener listener;
    private final int daili;

    public GridAdapter_Shou_FenLei(Context context, OnItemClickListener listener, int daili) {
        super(context);
        this.listener = listener;
        this.daili = daili;
    }

    @Override
    String label(int position) {
        return TILES[position];
    }

    @Override
    void onTileClick(int position) {
        listener.onClick(position);
    }

    @Override
    public int getItemCount() {
        // Dropping the last entry hides only 代理后台: 14 tiles for agents, 13 otherwise.
        return daili == 0 ? TILES.length - 1 : TILES.length;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
