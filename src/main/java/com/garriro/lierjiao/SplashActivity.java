package com.garriro.lierjiao;

import android.app.Activity;

/**
 * A screen on which the floating window is not shown (see AppInitializer.initFloatingWindow).
 */
public class SplashActivity extends Activity {
}
