/*
 * Builds a sign-in screen in code from an expiry notice, a user id field and a button. Pressing
 * the button trims the entry, refuses an empty one with a toast, and otherwise stores it through
 * AppPrefs.setUserId and closes the screen. The stored id is what SignInterceptor then sends and
 * signs on later requests.
 */
package com.garriro.lierjiao.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.net.AppPrefs;

/**
 * 登录页：登录失效（401）时打开。Plain stand-in for the sign-in service: the user id entered here is
 * stored as the logged-in user and the page closes.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.login_expired);
        EditText userId = new EditText(this);
        userId.setHint(R.string.login_user_id_hint);
        Button login = new Button(this);
        login.setText(R.string.login_button);
        login.setOnClickListener(v -> {
            // Trimming first means an entry of only spaces counts as empty and is refused.
            String id = userId.getText().toString().trim();
            if (TextUtils.isEmpty(id)) {
                Toast.makeText(this, R.string.login_user_id_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            AppPrefs.getInstance().setUserId(id);
            finish();
        });
        root.addView(text);
        root.addView(userId);
        root.addView(login);
        setContentView(root);
    }
}
