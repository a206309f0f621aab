/*
 * Shows the user's won rewards in a RecyclerView, one item_reward row per RewardList.DataBean.
 * Each row is formatted with the reward_row string from the reward's name, address and creation
 * time. The list is stored by reference, so the caller changes it and notifies the adapter.
 */
package com.garriro.lierjiao.advert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.bean.RewardList;

import java.util.List;

/**
 * 我的奖励列表：一行一个已获得的奖励
 */
public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.Holder> {

    private final Context context;
    private final List<RewardList.DataBean> rewards;

    public RewardAdapter(Context context, List<RewardList.DataBean> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Reads by position from the stored list; the row's root view must be a TextView or the
        // cast below throws.
        RewardList.DataBean reward = rewards.get(position);
        ((TextView) holder.itemView).setText(context.getString(R.string.reward_row,
                reward.getName(), reward.getAddress(), reward.getCreate_time()));
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
