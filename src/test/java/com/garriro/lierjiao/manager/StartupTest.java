/*
 * Exercises start-up steps: which activities get the floating window, the STS token fetch before
 * and after login, and where each OAID source's answer is stored. The device.oaid system property
 * is set for the whole class and cleared after it, and the first OAID assertions expect start-up
 * to have read that value. Every test fetches the local server first, except the OAID one, which
 * talks to no server.
 */
package com.garriro.lierjiao.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.aliyun.apsara.alivclittlevideo.sts.OnStsResultListener;
import com.aliyun.apsara.alivclittlevideo.sts.StsInfoManager;
import com.aliyun.svideo.base.sts.StsInfoService;
import com.aliyun.svideo.base.sts.StsTokenInfo;
import com.garriro.lierjiao.MainActivity;
import com.garriro.lierjiao.R;
import com.garriro.lierjiao.SplashActivity;
import com.garriro.lierjiao.TestSupport;
import com.garriro.lierjiao.net.AppPrefs;
import com.garriro.lierjiao.ui.mine.TaskEntryActivity;
import com.garriro.lierjiao.utils.DeviceIds;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The steps of AppInitializer.init2, run by ShuaApplication's start. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @BeforeClass
    public static void deviceOaid() {
        // Set before any test's application starts, so start-up reads this as the library's OAID.
        System.setProperty("device.oaid", "oaid-lib-1");
    }

    @AfterClass
    public static void clearOaid() {
        // Cleared so that later test classes start without it.
        System.clearProperty("device.oaid");
    }

    /**
     * Builds the activity through its full lifecycle and reports whether a view with id float_root
     * sits in its decor view.
     */
    private static boolean floats(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        return activity.getWindow().getDecorView().findViewById(R.id.float_root) != null;
    }

    @Test
    public void floatingWindowShowsOnAllButFilteredScreens() {
        TestSupport.server();
        // TaskEntryActivity shows the window; MainActivity and SplashActivity are filtered out.
        assertTrue(floats(TaskEntryActivity.class));
        assertFalse(floats(MainActivity.class));
        assertFalse(floats(SplashActivity.class));
    }

    @Test
    public void stsTokenIsStoredOrFails() {
        TestSupport.server();
        // One-element arrays let the anonymous listener store results that the test reads back.
        StsTokenInfo[] got = new StsTokenInfo[1];
        boolean[] failed = new boolean[1];
        OnStsResultListener listener = new OnStsResultListener() {
            @Override
            public void onSuccess(StsTokenInfo tokenInfo) {
                got[0] = tokenInfo;
            }

            @Override
            public void onFail() {
                failed[0] = true;
            }
        };
        // Not logged in: the server answers 401, so no token.
        StsTokenInfo before = StsInfoManager.getInstance().getStsTokenInfo();
        // The refresh fails, and the stored token stays the same object as before, checked by
        // identity.
        StsInfoManager.getInstance().refreshStsToken(listener);
        TestSupport.await(() -> failed[0]);
        assertNull(got[0]);
        assertSame(before, StsInfoManager.getInstance().getStsTokenInfo());

        TestSupport.login("startup-sts");
        StsInfoManager.getInstance().refreshStsToken(listener);
        TestSupport.await(() -> got[0] != null);
        assertTrue(got[0].getAccessKeyId().startsWith("STS."));
        // Identity checks: the token handed to the listener is the very object both StsInfoManager
        // and StsInfoService now hold.
        assertSame(got[0], StsInfoManager.getInstance().getStsTokenInfo());
        assertSame(got[0], StsInfoService.getInstance().getStsTokenInfo());
    }

    @Test
    public void oaidOfEachPathIsStoredUnderItsKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs prefs = AppPrefs.getInstance();
        OaidManager oaid = OaidManager.getInstance();
        // The library's answer at start.
        assertEquals("oaid-lib-1", prefs.getOaid());
        assertTrue(oaid.isOaidReady());

        // Empty answers from both paths change nothing.
        System.clearProperty("device.oaid");
        // Clearing the property and the stored value and resetting readiness before init2 lets the
        // following assertions show that empty answers from both sources write nothing.
        prefs.setOaid("");
        oaid.setOaidReady(false);
        AppInitializer.getInstance().init2(app);
        // A fixed 300 ms wait, because with nothing stored there is no condition to await.
        Thread.sleep(300);
        assertFalse(oaid.isOaidReady());
        assertEquals("", prefs.getOaid());
        assertEquals("", prefs.getBackupOaid());

        // The backup fetcher's answer goes under its own key.
        Settings.Secure.putString(app.getContentResolver(), "oaid", "oaid-bk-2");
        // The await needs both readiness and the backup key to be set, since either can happen
        // first.
        AppInitializer.getInstance().init2(app);
        TestSupport.await(() -> oaid.isOaidReady() && "oaid-bk-2".equals(prefs.getBackupOaid()));
        // The primary key stays empty, while DeviceIds.getOaid returns the backup value when only
        // that key is set.
        assertEquals("", prefs.getOaid());
        assertEquals("oaid-bk-2", DeviceIds.getOaid());
    }
}
