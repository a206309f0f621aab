package com.garriro.lierjiao.ui.popup;

import android.app.Activity;

/**
 * A screen on which the floating window is not shown (see AppInitializer.initFloatingWindow).
 */
public class NewInterActivity extends Activity {
}
