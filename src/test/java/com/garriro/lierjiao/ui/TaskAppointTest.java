/*
 * Drives the task page against the server's record of one user. TaskPage.collecting prepares that
 * user and loaded opens the page. Each step clicks a task button and awaits the text or image the
 * page shows, while assertions also read the user's pieces and counters on the server. The video
 * task starts with a count near or past its requirement. The sign task passes through
 * Sign2TaskActivity before its card is claimed.
 */
package com.garriro.lierjiao.ui;

import static com.garriro.lierjiao.ui.TaskPage.popup;
import static com.garriro.lierjiao.ui.TaskPage.popupText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.server.AppServer;
import com.garriro.lierjiao.ui.home.Sign2TaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The video task and the sign task. */
@RunWith(RobolectricTestRunner.class)
public class TaskAppointTest {

    @Test
    public void videoTaskPlaysAdsThenClaimsItsCardOnce() {
        AppServer.User u = TaskPage.collecting("task-video");
        // With 2 of 3 videos watched, one ad brings the text to 3/3 and switches the button to the
        // receive image.
        u.videoProcess = 2;
        TaskPage page = TaskPage.loaded();
        page.click(R.id.mEntry_video_btn);
        page.await(() -> "看视频:(3/3)".equals(page.text(R.id.mEntry_video_text)));
        assertEquals(R.mipmap.entry_receive_areward, page.image(R.id.mEntry_video_btn));

        page.click(R.id.mEntry_video_btn);
        page.await(() -> popup(R.id.mGet_card_text) != null);
        // The card is the fifth, counted at pieces[4] because the array is zero-based.
        assertEquals("恭喜你获得了一张卡片5", popupText(R.id.mGet_card_text));
        assertEquals(1, u.pieces[4]);
        popup().findViewById(R.id.mGet_card_btn).performClick();

        page.click(R.id.mEntry_video_btn); // claimed already: refused
        // The refusal shows the completed image and a toast, and pieces[4] stays at 1.
        page.await(() -> page.image(R.id.mEntry_video_btn) == R.mipmap.entry_completed);
        assertEquals("视频任务奖励已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(1, u.pieces[4]);
    }

    @Test
    public void videoCountAboveRequirementPlaysAnotherAd() {
        AppServer.User u = TaskPage.collecting("task-video-over");
        // At 4, already above the requirement of 3, a tap still plays an ad and shows 5/3, but
        // grants no card.
        u.videoProcess = 4;
        TaskPage page = TaskPage.loaded();
        page.click(R.id.mEntry_video_btn);
        page.await(() -> "看视频:(5/3)".equals(page.text(R.id.mEntry_video_text)));
        assertEquals(0, u.pieces[4]);
    }

    @Test
    public void signTaskSignsInClaimsThenTellsItIsDone() {
        AppServer.User u = TaskPage.collecting("task-sign");
        TaskPage page = TaskPage.loaded();
        page.click(R.id.mEntry_sign_btn);
        // The sign button starts Sign2TaskActivity, which the test builds itself from that intent.
        Intent sign = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Sign2TaskActivity.class.getName(), sign.getComponent().getClassName());
        // The task page is paused while the sign page runs, and the receive image is awaited only
        // after it resumes.
        page.controller.pause();
        Sign2TaskActivity signPage = Robolectric.buildActivity(Sign2TaskActivity.class, sign).setup().get();
        TextView result = (TextView) ((ViewGroup) signPage.findViewById(android.R.id.content)).getChildAt(0);
        page.await(() -> "签到成功".equals(result.getText().toString()));
        // The sign page's text reports success, and the server's qiandaoProcess is 1.
        assertEquals(1, u.qiandaoProcess);

        page.controller.resume();
        page.await(() -> page.image(R.id.mEntry_sign_btn) == R.mipmap.entry_receive_areward);
        assertEquals("签到:(1/1)", page.text(R.id.mEntry_sign_text));
        page.click(R.id.mEntry_sign_btn);
        page.await(() -> popup(R.id.mGet_card_text) != null);
        // The sign card is the seventh, counted at pieces[6].
        assertEquals("恭喜你获得了一张卡片7", popupText(R.id.mGet_card_text));
        assertEquals(1, u.pieces[6]);
        popup().findViewById(R.id.mGet_card_btn).performClick();

        page.await(() -> page.image(R.id.mEntry_sign_btn) == R.mipmap.entry_completed);
        // The toast is checked right after the click with no await, so this refusal is shown
        // without waiting on the looper.
        page.click(R.id.mEntry_sign_btn);
        assertEquals("已领取签到奖励", ShadowToast.getTextOfLatestToast());
    }
}
