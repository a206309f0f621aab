/*
 * Holds one process-wide flag, true until setEnabled changes it.
 */
package com.garriro.lierjiao.ui.mine;

/**
 * "我的"页面是否可用的开关。
 */
public class MineState {

    private static boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
