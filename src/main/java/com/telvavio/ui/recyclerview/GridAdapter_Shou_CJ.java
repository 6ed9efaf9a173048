package com.telvavio.ui.recyclerview;

import android.content.Context;

/**
 * The home screen's collection tiles: the user's collected data and the SMS left (shuliang, unknown
 * before the user info arrives).
 */
public class GridAdapter_Shou_CJ extends TileAdapter {
    private final OnItemClickListener listener;
    private final String[] tiles;

    public GridAdapter_Shou_CJ(Context context, OnItemClickListener listener, String shuliang) {
        super(context);
        this.listener = listener;
        // The label is fixed at construction, so a new SMS count needs a new adapter. For example,
        // "50" gives "剩余短信：50条" and null gives "剩余短信：--条".
        tiles = new String[]{"我的采集", "剩余短信：" + (shuliang == null ? "--" : shuliang) + "条"};
    }

    @Override
    String label(int position) {
        // Position 0 is 我的采集 and position 1 is the SMS tile.
        return tiles[position];
    }

    @Override
    void onTileClick(int position) {
        listener.onClick(position);
    }

    @Override
    public int getItemCount() {
        return tiles.length;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
