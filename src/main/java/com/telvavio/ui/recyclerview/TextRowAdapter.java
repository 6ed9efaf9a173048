/*
 * Base for two-line row lists. Subclasses supply only bind, which fills the name and detail views
 * for one item. The base inflates item_weixin, keeps the list by reference and reports taps
 * through listener.
 */
package com.telvavio.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavio.R;

import java.util.List;

/**
 * A list of two-line rows (a name and a detail) over a list kept by reference; a tap reports the
 * row's position.
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.ViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    private final List<T> list;

    /**
     * Package-private, so every subclass must live in this package.
     */
    TextRowAdapter(Context context, OnItemClickListener listener, List<T> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    /**
     * Runs on every bind, recycled holders included, so it must set both views each time or old
     * text remains.
     */
    abstract void bind(T item, TextView name, TextView content);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_weixin, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Items are read at bind time, so changes to the caller's list show after a notify.
        bind(list.get(position), holder.name, holder.content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index captured at bind; inserting rows without rebinding leaves older rows
                // reporting their former position.
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
