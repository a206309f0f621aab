/*
 * Tests the voice red packet behind MainActivity's second entry, through VoiceRewardManager, the
 * local server and the app_prefs values the manager reads. tapVoice waits out the 3 s window, sets
 * the user's voiceRequests on the server and clicks the entry. The tests then inspect the confirm
 * dialog, toasts, EventBus jumps and the loading dialog's activity. prefs writes the daily max,
 * today's count and the enabled flag directly. Tests that turn on ApiConfig.debugMode rely on
 * restore to turn it off again.
 */
package com.garriro.lierjiao.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.Manifest.permission.*;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.garriro.lierjiao.MainActivity;
import com.garriro.lierjiao.TestSupport;
import com.garriro.lierjiao.bean.JumpJson;
import com.garriro.lierjiao.manager.event.EventTracker;
import com.garriro.lierjiao.net.ApiConfig;
import com.garriro.lierjiao.net.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The voice red packet from MainActivity's entry. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRewardManagerTest {

    /**
     * Registered on the default EventBus, it collects each JumpJson's type in arrival order. It is
     * public so the bus can call its subscriber method.
     */
    public static class Receiver {
        public final List<String> types = new ArrayList<>();

        @Subscribe
        public void onJump(JumpJson jump) {
            types.add(jump.getType());
        }
    }

    @After
    public void restore() {
        // debugMode is static, so without this reset it would carry into later tests.
        ApiConfig.debugMode = false;
    }

    /** Taps MainActivity's voice entry after the process-wide 3 s window, the user's requests today set. */
    private static MainActivity tapVoice(String userId, int voiceRequests) throws InterruptedException {
        TestSupport.server();
        TestSupport.login(userId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A real sleep of 3.1 s, past the 3 s window that the dailyCap test shows refuses repeat
        // requests; the window is process-wide, so earlier taps count too.
        Thread.sleep(3100);
        // Set just before the tap: the blocked test passes 3, the others 0.
        TestSupport.server().user(userId).voiceRequests = voiceRequests;
        ViewGroup entries = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The second child is the voice entry.
        entries.getChildAt(1).performClick();
        return activity;
    }

    /**
     * Written with commit, so the values are stored before the next manager call reads them.
     */
    private static void prefs(int max, int count, boolean enabled) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putInt("voice_reward_max", max).putInt("voice_reward_count", count)
                .putBoolean("voice_ad_enabled", enabled).commit();
    }

    @Test
    public void confirmedVoiceAdEndsWithBalanceJump() throws Exception {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            // Read before the tap, so the +1 check holds whatever earlier tests tracked.
            int tracked = EventTracker.getInstance().getCount("enter_voice");
            tapVoice("startup-voice", 0);
            TestSupport.idle();
            // The tap opens an AlertDialog; clicking its positive button confirms and starts the
            // ad.
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            long end = System.currentTimeMillis() + 10_000;
            // Each pass advances looper time by 500 ms and sleeps 20 ms of real time, for up to 10
            // s, until the first jump arrives.
            while (receiver.types.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(20);
            }
            assertEquals(List.of("balance"), receiver.types);
            assertEquals(tracked + 1, EventTracker.getInstance().getCount("enter_voice"));
            // At least two dialogs were shown, the confirm and at least one more, and all of them
            // are dismissed by the end.
            assertTrue(ShadowDialog.getShownDialogs().size() >= 2);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
        } finally {
            // In finally, so a failed assertion does not leave the receiver on the process-wide
            // bus.
            EventBus.getDefault().unregister(receiver);
        }
    }

    @Test
    public void blockedStatusToastsItsMessage() throws Exception {
        ApiConfig.debugMode = true;
        tapVoice("startup-block", 3);
        // With voiceRequests at 3, no confirm dialog appears; the refusal comes as a toast, and
        // the ad then reports unavailable.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TestSupport.await(() -> "今日语音红包次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(VoiceRewardManager.getInstance().isVoiceAdAvailable());
    }

    @Test
    public void loadingShowsOnTheRequestingActivity() throws Exception {
        ApiConfig.debugMode = true;
        // The first activity is finished, so the second request's loading dialog must attach to
        // the second activity. The dialog's context is a wrapper, and its base context is compared
        // by identity.
        tapVoice("startup-loading", 0).finish();
        MainActivity second = tapVoice("startup-loading", 0);
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void dailyCapToastsWithinTheThrottleWindow() throws Exception {
        // Max 2 and count 2: the cap is already reached before the tap.
        prefs(2, 2, true);
        MainActivity activity = tapVoice("startup-cap", 0);
        assertEquals("今日语音红包奖励已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // A repeat request within the 3 s window adds no toast, while one made after waiting 3.1 s
        // toasts again, bringing the count to 2.
        VoiceRewardManager.getInstance().requestReward(activity);
        assertEquals(1, ShadowToast.shownToastCount());
        Thread.sleep(3100);
        VoiceRewardManager.getInstance().requestReward(activity);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void limitAndAvailabilityRules() {
        VoiceRewardManager manager = VoiceRewardManager.getInstance();
        // A max of 0 means no limit, even at count 5. With max 3 the limit is not reached at count
        // 2 but is at count 3.
        prefs(0, 5, true);
        assertFalse(manager.isDailyLimitReached());
        prefs(3, 2, true);
        assertFalse(manager.isDailyLimitReached());
        prefs(3, 3, true);
        assertTrue(manager.isDailyLimitReached());
        // A reached cap makes the ad unavailable, and so does the disabled flag even at 0 of an
        // unlimited 0.
        assertFalse(manager.isVoiceAdAvailable());
        prefs(0, 0, false);
        assertFalse(manager.isVoiceAdAvailable());
    }

    @Test
    public void permissionsAskedInDebugModeOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // Every asked permission is granted, so the only difference between the two builds is
        // debugMode.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, READ_PHONE_STATE,
                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Without debug mode, starting MainActivity leaves the requested flag unset.
        assertFalse(AppPrefs.getInstance().isPermissionRequested());

        ApiConfig.debugMode = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppPrefs.getInstance().isPermissionRequested());
        // Once: with a permission now missing, a second call asks nothing.
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        VoiceRewardManager.getInstance().requestPermissions(activity);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
