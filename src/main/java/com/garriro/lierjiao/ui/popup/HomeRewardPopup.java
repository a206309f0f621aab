/*
 * An XPopup dialog that shows a reward text inflated from popup_home_reward and closes when its
 * button is pressed.
 */
package com.garriro.lierjiao.ui.popup;

import android.content.Context;
import android.widget.TextView;

import com.garriro.lierjiao.R;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 积分奖励弹窗：显示获得的积分，点确定关闭
 */
public class HomeRewardPopup extends BasePopupView {

    private final String reward;
    private final String adContent;
    private final String rewardPlus;

    /**
     * @param adContent the points won; reward and rewardPlus are shown before and after it
     */
    public HomeRewardPopup(Context context, String reward, String adContent, String rewardPlus, int type, boolean showButton) {
        super(context);
        this.reward = reward;
        this.adContent = adContent;
        this.rewardPlus = rewardPlus;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_reward;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView pointsText = findViewById(R.id.mHome_reward_points);
        // The three strings are joined with no separator and passed as the single argument of
        // home_reward_points; for example "+", "50" and " pts" give "+50 pts".
        pointsText.setText(getContext().getString(R.string.home_reward_points, reward + adContent + rewardPlus));
        findViewById(R.id.mHome_reward_btn).setOnClickListener(v -> dismiss());
    }
}
