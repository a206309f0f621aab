package com.garriro.lierjiao.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.garriro.lierjiao.R;

/**
 * 登录页：登录失效（401）时打开
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.login_expired);
        setContentView(text);
    }
}
