/*
 * Checks that Robolectric's application is the object ShuaApplication.instance holds and that its
 * start stored a positive status-bar height. It then builds MainActivity and checks its first two
 * buttons by label; clicking the first one starts TaskEntryActivity.
 */
package com.garriro.lierjiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.garriro.lierjiao.ui.mine.TaskEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application starts, then the launcher with its two entries; the voice entry
 * is exercised in VoiceRewardManager's tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensWithItsEntries() {
        // Compared by identity, so the start code ran on the very application Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), ShuaApplication.instance);
        // init2 ran: its status-bar step stored the height.
        assertTrue(ShuaApplication.statusBarHeight > 0);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entries are the children of the first view in the content frame, in order.
        ViewGroup entries = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Button task = (Button) entries.getChildAt(0);
        assertEquals("任务中心", task.getText().toString());

        task.performClick();
        // The click only records the intent; the started activity itself is not built.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskEntryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("语音红包", ((Button) entries.getChildAt(1)).getText().toString());
    }
}
