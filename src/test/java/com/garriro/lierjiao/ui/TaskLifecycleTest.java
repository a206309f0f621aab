/*
 * Robolectric tests of how the task page handles touches under a popup, resume, back and destroy.
 * Each test opens a collecting user's page and changes the activity's state through its controller
 * or a click. It then checks the screen or the user kept by AppServer.
 */
package com.garriro.lierjiao.ui;

import static com.garriro.lierjiao.ui.TaskPage.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back, touches under a popup, resume and destroy. */
@RunWith(RobolectricTestRunner.class)
public class TaskLifecycleTest {

    @Test
    public void popupBlocksTouchesAndResumeReloads() {
        AppServer.User u = TaskPage.collecting("task-life");
        TaskPage page = TaskPage.loaded();
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);
        page.click(R.id.mEarly_closure_btn);
        // While the early-closure popup is up, the activity reports the touch as unhandled.
        assertFalse(page.activity.dispatchTouchEvent(down));
        popup().findViewById(R.id.mEarly_closure_close).performClick();
        assertNull(popup());
        assertTrue(page.activity.dispatchTouchEvent(down));

        // The piece is set on the server only, so 1/1 proves that resume reloaded the page.
        u.pieces[0] = 1;
        page.controller.pause().resume();
        page.await(() -> "1/1".equals(page.text(R.id.mJigsaw_One_text)));

        page.click(R.id.mBack);
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void destroyStopsTheCountdown() throws InterruptedException {
        AppServer.User u = TaskPage.collecting("task-destroy");
        u.deadline = System.currentTimeMillis() + 60_000;
        TaskPage page = TaskPage.loaded();
        page.controller.pause().stop().destroy();
        TaskPage.idleFor(61_000);
        // The real sleep gives any request a late timer started time to answer, and idleFor(0)
        // then runs what it posted. The task staying at 1 shows that no countdown fired.
        Thread.sleep(300);
        TaskPage.idleFor(0);
        assertNull(popup());
        assertEquals("1", u.currentCardIndex);
    }
}
