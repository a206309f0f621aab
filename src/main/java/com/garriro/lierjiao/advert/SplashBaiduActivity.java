package com.garriro.lierjiao.advert;

import android.app.Activity;

/**
 * A screen on which the floating window is not shown (see AppInitializer.initFloatingWindow).
 */
public class SplashBaiduActivity extends Activity {
}
