/*
 * Signs the user in for today as soon as the screen opens: it shows a loading text in a centred
 * TextView, calls ApiClient.signIn and then shows the outcome both in that TextView and as a
 * toast.
 */
package com.garriro.lierjiao.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.bean.AppointCardTaskProcess;
import com.garriro.lierjiao.bean.BaseData;
import com.garriro.lierjiao.net.ApiCallback;
import com.garriro.lierjiao.net.ApiClient;

/**
 * 签到页：打开即为今天签到，返回任务页后任务页刷新
 */
public class Sign2TaskActivity extends Activity {

    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultText = new TextView(this);
        resultText.setGravity(Gravity.CENTER);
        resultText.setText(R.string.sign_in_loading);
        setContentView(resultText);
        ApiClient.getInstance().signIn(new ApiCallback<BaseData<AppointCardTaskProcess>>() {
            @Override
            public void onData(BaseData<AppointCardTaskProcess> data) {
                // Only code 200 counts as success; any other code shows the server's message, and
                // the "" + turns a null message into the text null.
                showResult(data.getCode() == 200 ? getString(R.string.sign_in_done) : "" + data.getMessage());
            }

            @Override
            public void onError(int code, String msg) {
                showResult("" + msg);
            }
        });
    }

    private void showResult(String text) {
        resultText.setText(text);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
