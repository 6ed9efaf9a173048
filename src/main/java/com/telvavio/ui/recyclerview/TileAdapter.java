/*
 * Base for the home-screen tile grids. Subclasses give the count through getItemCount, the label
 * and the click behaviour, while the base inflates item_shou_tile and sets each tile's text and
 * tap.
 */
package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.R;

/**
 * A grid of text tiles for the home screen; a tap reports the tile's position.
 */
abstract class TileAdapter extends RecyclerView.Adapter<TileAdapter.ViewHolder> {
    private final Context context;

    TileAdapter(Context context) {
        this.context = context;
    }

    /**
     * Called with positions from 0 to getItemCount minus 1, so it must cover that whole range.
     */
    abstract String label(int position);

    abstract void onTileClick(int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shou_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(label(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind, so a change in the tile count needs a
                // notify to keep the positions right.
                onTileClick(position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // The inflated root itself is cast, so item_shou_tile's root view must be a TextView
            // or creating a holder throws ClassCastException.
            name = (TextView) itemView;
        }
    }
}
