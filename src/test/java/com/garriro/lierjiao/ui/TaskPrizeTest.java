/*
 * Robolectric tests of how the task page picks or drops a prize. They cover the PrizePopup picker
 * and the regret popup shown for a locally stored prize, early closure or the countdown's end.
 * Screen states are checked against the user's task fields on AppServer.
 */
package com.garriro.lierjiao.ui;

import static com.garriro.lierjiao.ui.TaskPage.dialog;
import static com.garriro.lierjiao.ui.TaskPage.popup;
import static com.garriro.lierjiao.ui.TaskPage.popupText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.TestSupport;
import com.garriro.lierjiao.server.AppServer;
import com.garriro.lierjiao.ui.popup.PrizePopup;
import com.garriro.lierjiao.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a prize, early closure, the countdown's end; the picker vs regret rule. */
@RunWith(RobolectricTestRunner.class)
public class TaskPrizeTest {

    @Test
    public void chosenPrizeStartsTaskThenGuides() {
        // This only logs in, without collecting's task fields, and the page then offers the
        // picker.
        AppServer.User u = TaskPage.user("task-pick");
        TaskPage page = new TaskPage();
        page.await(() -> dialog(PrizePopup.class) != null);
        PrizePopup picker = dialog(PrizePopup.class);
        RecyclerView rows = picker.findViewById(R.id.mPrize_rec);
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // 平板
        picker.findViewById(R.id.mPrize_confirm).performClick();

        page.await(() -> "集齐碎片，可兑换平板奖励".equals(page.text(R.id.mCard_text)));
        // The server stores the prize by its 1-based place, so row 1 becomes "2".
        assertEquals("2", u.currentCardIndex);
        // The tablet needs two of each piece, hence 0/2.
        assertEquals("0/2", page.text(R.id.mJigsaw_One_text));
        String[] guides = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each guide step shows after one second of looper time, and tapping its highlight
            // moves to the next.
            TaskPage.idleFor(1000);
            guides[i] = page.guide().getText().toString();
            page.tapGuide();
        }
        assertArrayEquals(new String[]{page.activity.getString(R.string.guide_task_1),
                page.activity.getString(R.string.guide_task_2), page.activity.getString(R.string.guide_task_3)}, guides);
        // After the third tap no guide is left.
        assertNull(page.guide());
    }

    @Test
    public void closingPickerFinishesPage() {
        TaskPage.user("task-pick-close");
        TaskPage page = new TaskPage();
        page.await(() -> dialog(PrizePopup.class) != null);
        dialog(PrizePopup.class).findViewById(R.id.mPrize_close).performClick();
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void storedPrizeWithoutTaskShowsRegretNotPicker() {
        TaskPage.user("task-stored");
        // The keys are set before the page opens, since the page reads them at start.
        SpUtils.putString("prize", "烤箱");
        SpUtils.putString("img", TestSupport.server().baseUrl() + "img/3.png");
        TaskPage page = new TaskPage();
        page.await(() -> popup(R.id.mRegret_Rewards_text) != null);
        assertEquals("烤箱", popupText(R.id.mRegret_Rewards_text));
        assertNull(dialog(PrizePopup.class));
    }

    @Test
    public void earlyClosureRegretsThenPicksAgain() {
        AppServer.User u = TaskPage.collecting("task-regret");
        u.pieces[0] = 1;
        TaskPage page = TaskPage.loaded();
        page.click(R.id.mEarly_closure_btn);
        // Button a confirms ending the task early.
        popup().findViewById(R.id.mEarly_closure_btn_a).performClick();
        page.await(() -> popup(R.id.mRegret_Rewards_text) != null);
        assertEquals("手机", popupText(R.id.mRegret_Rewards_text));
        // Ending early clears the task on the server: the index goes back to 0 and the collected
        // piece is removed.
        assertEquals("0", u.currentCardIndex);
        assertEquals(0, u.pieces[0]);

        popup().findViewById(R.id.mSelect_a_new_prize).performClick();
        page.await(() -> dialog(PrizePopup.class) != null);
        // Opening the picker from regret also clears the stored prize, so the regret shown in the
        // stored-prize test would not come back.
        assertEquals("", SpUtils.getString("prize", ""));
    }

    @Test
    public void countdownEndShowsRegret() {
        AppServer.User u = TaskPage.collecting("task-timeout");
        // One minute is left, so 61 s of looper time passes the deadline.
        u.deadline = System.currentTimeMillis() + 60_000;
        TaskPage page = TaskPage.loaded();
        // No regret popup appears while time remains.
        assertNull(popup());
        TaskPage.idleFor(61_000);
        page.await(() -> popup(R.id.mRegret_Rewards_text) != null);
        assertEquals("手机", popupText(R.id.mRegret_Rewards_text));
        assertEquals("0", u.currentCardIndex);
    }
}
