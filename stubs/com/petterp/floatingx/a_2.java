// Stand-in for FloatingX (renamed com.petterp.floatingx.a_2): shows the helper's floating view on every
// resumed activity except the filtered ones.
package com.petterp.floatingx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class a_2 {

    /** Installs the helper on its application. */
    public static void a(com.petterp.floatingx.assist.a.a_2 helper) {
        Application app = (Application) helper.context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (!helper.enabled || helper.filters.contains(activity.getClass())) {
                    return;
                }
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                if (decor.findViewWithTag(helper) != null) {
                    return;
                }
                // The view added here stays where its gravity puts it, unlike FloatingX's floating
                // view, which the user can drag.
                View view = LayoutInflater.from(activity).inflate(helper.layoutId, decor, false);
                view.setTag(helper);
                decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, helper.gravity.gravity));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
