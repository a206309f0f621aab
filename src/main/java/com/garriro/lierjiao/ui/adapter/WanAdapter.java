/*
 * Shows one string per RecyclerView cell, each cell inflated from item_wan and filled with the
 * string at its position.
 */
package com.garriro.lierjiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garriro.lierjiao.R;

import java.util.List;

/**
 * 充电进度格子：一个字符一格
 */
public class WanAdapter extends RecyclerView.Adapter<WanAdapter.Holder> {

    private final Context context;
    private final List<String> chars;

    public WanAdapter(Context context, List<String> chars) {
        this.context = context;
        this.chars = chars;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wan, parent, false));
    }

    /**
     * The inflated item_wan root is cast to TextView, so that layout's root must be a TextView or
     * binding throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(chars.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the list's size at each call; a caller that changes the list still has to notify
        // the adapter.
        return chars.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
