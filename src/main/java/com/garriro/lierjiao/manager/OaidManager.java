/*
 * Process-wide flag for whether an OAID has been obtained by any route. It is volatile, so a value
 * set on one thread is seen by readers on other threads.
 */
package com.garriro.lierjiao.manager;

/**
 * OAID 是否已获取到（任一途径）。
 */
public class OaidManager {

    private static final OaidManager INSTANCE = new OaidManager();

    private volatile boolean oaidReady;

    private OaidManager() {
    }

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public void setOaidReady(boolean ready) {
        oaidReady = ready;
    }

    public boolean isOaidReady() {
        return oaidReady;
    }
}
