/*
 * Process-wide singleton whose init has an empty body, so calling it any number of times has no
 * effect.
 */
package com.garriro.lierjiao.core;

/**
 * 核心模块初始化。
 */
public class CoreInitializer {

    private static final CoreInitializer INSTANCE = new CoreInitializer();

    private CoreInitializer() {
    }

    public static CoreInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
