package com.garriro.lierjiao;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garriro.lierjiao.net.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): the server replacement on this machine, then the app under
 * Robolectric, printing what the launcher shows. Run by name only: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() {
        TestSupport.server();
        System.out.println("server replacement: " + ApiConfig.getApiUrl());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        ViewGroup entries = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            System.out.println("  entry: " + ((TextView) entries.getChildAt(i)).getText());
        }
    }
}
