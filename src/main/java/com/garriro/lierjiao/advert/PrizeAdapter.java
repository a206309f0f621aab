/*
 * Binds the prize list to RecyclerView rows inflated from item_prize. Each row is a TextView that
 * shows the prize name and unit through the prize_row string. The adapter keeps one selected
 * position, painted in a highlight colour, and passes taps to an optional ItemClickListener. The
 * listener decides whether to call setSelectedPosition, which redraws every row.
 */
package com.garriro.lierjiao.advert;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.bean.TaskCardList;

import java.util.List;

/**
 * 奖品选择列表：一行一个奖品，选中的一行高亮
 */
public class PrizeAdapter extends RecyclerView.Adapter<PrizeAdapter.Holder> {

    /** Told which row was tapped. */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<TaskCardList.RewardListBean> prizes;
    private ItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public PrizeAdapter(Context context, List<TaskCardList.RewardListBean> prizes) {
        this.context = context;
        this.prizes = prizes;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Marks the chosen row. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh, so the previously highlighted row is repainted white as well as the new
        // one highlighted.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_prize, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TaskCardList.RewardListBean prize = prizes.get(position);
        // The cast requires item_prize's root view to be a TextView; any other root makes binding
        // throw ClassCastException.
        TextView row = (TextView) holder.itemView;
        row.setText(context.getString(R.string.prize_row, prize.getName(), prize.getUnit()));
        row.setBackgroundColor(position == selectedPosition ? Color.parseColor("#FFD180") : Color.WHITE);
        // Without a listener set, taps do nothing; the adapter never changes the selection by
        // itself.
        row.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // getAdapterPosition is read at click time rather than the bound position. A row
                // that moved since binding therefore reports where it is now.
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
