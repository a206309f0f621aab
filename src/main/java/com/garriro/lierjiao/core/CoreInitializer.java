package com.garriro.lierjiao.core;

/**
 * 核心模块初始化：进程内只执行一次。
 */
public class CoreInitializer {

    private static final CoreInitializer INSTANCE = new CoreInitializer();

    private boolean initialized;

    private CoreInitializer() {
    }

    public static CoreInitializer getInstance() {
        return INSTANCE;
    }

    /** Marks the core as started; later calls do nothing. */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
