package com.garriro.lierjiao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garriro.lierjiao.net.AppPrefs;
import com.garriro.lierjiao.server.AppServer;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the server replacement, the logged-in user and waiting for callbacks that
 * arrive on the paused main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static AppServer server() {
        return AppServer.ensureStarted();
    }

    /** Stores the user id that SignInterceptor sends, as LoginActivity does. */
    public static void login(String userId) {
        AppPrefs.getInstance().setUserId(userId);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
