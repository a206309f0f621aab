/*
 * Builds the start screen in code, without a layout resource: a vertical layout with two buttons.
 * One opens TaskEntryActivity and the other asks VoiceRewardManager for a voice reward. The screen
 * then asks that manager for permissions once the view is set.
 */
package com.garriro.lierjiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garriro.lierjiao.manager.VoiceRewardManager;
import com.garriro.lierjiao.ui.mine.TaskEntryActivity;

/**
 * 启动页：任务中心与语音红包的入口
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button taskBtn = new Button(this);
        taskBtn.setText(R.string.entry_task);
        taskBtn.setOnClickListener(v -> startActivity(new Intent(this, TaskEntryActivity.class)));
        Button voiceBtn = new Button(this);
        voiceBtn.setText(R.string.entry_voice);
        voiceBtn.setOnClickListener(v -> VoiceRewardManager.getInstance().requestReward(this));
        layout.addView(taskBtn);
        layout.addView(voiceBtn);
        setContentView(layout);
        // Runs on every onCreate, including when the activity is recreated, and only after
        // setContentView has put the buttons on screen.
        VoiceRewardManager.getInstance().requestPermissions(this);
    }
}
