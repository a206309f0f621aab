/*
 * Robolectric tests of the task page's gift box, charging grid and universal card. Each test makes
 * a collecting user and opens the page with TaskPage.loaded. It then clicks views and uses
 * page.await so the in-process AppServer's answers arrive before asserting. The checks cover both
 * the screen and the server's record of that user.
 */
package com.garriro.lierjiao.ui;

import static com.garriro.lierjiao.ui.TaskPage.dialog;
import static com.garriro.lierjiao.ui.TaskPage.popup;
import static com.garriro.lierjiao.ui.TaskPage.popupText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.TestSupport;
import com.garriro.lierjiao.server.AppServer;
import com.garriro.lierjiao.ui.popup.HomeRewardPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The gift box, charging and the universal card. */
@RunWith(RobolectricTestRunner.class)
public class TaskCardsTest {

    /**
     * One check mark per regular piece. The universal-card chooser shows all nine, then hides them
     * once one is picked.
     */
    private static final int[] CHECKS = {R.id.mCheck_One, R.id.mCheck_Two, R.id.mCheck_Three, R.id.mCheck_Four,
            R.id.mCheck_Five, R.id.mCheck_Six, R.id.mCheck_Seven, R.id.mCheck_Eight, R.id.mCheck_Nine};

    @Test
    public void giftBoxGivesPointsOrACard() {
        AppServer.User u = TaskPage.collecting("task-gift");
        TaskPage page = TaskPage.loaded();
        page.click(R.id.mOpen_gift_box);
        page.await(() -> dialog(HomeRewardPopup.class) != null || popup(R.id.mGet_card_text) != null);
        // No piece was set beforehand, so a nonzero sum means the box gave a card instead of
        // points.
        int won = Arrays.stream(u.pieces).sum();
        if (won == 0) {
            String points = ((TextView) dialog(HomeRewardPopup.class).findViewById(R.id.mHome_reward_points)).getText().toString();
            // Only the digits are kept, so a label like +35 gives 35, which must lie in 10..100.
            int n = Integer.parseInt(points.replaceAll("\\D", ""));
            assertTrue(points, n >= 10 && n <= 100);
        } else {
            String card = popupText(R.id.mGet_card_text);
            // The text ends in a 1-based piece number. Stripping the prefix from ...卡片3 leaves 3,
            // so pieces[2] must now be 1.
            assertEquals(1, u.pieces[Integer.parseInt(card.replace("恭喜你获得了一张卡片", "")) - 1]);
            assertEquals("集齐1套卡，可兑换手机奖励", popupText(R.id.mGet_card_tips_text));
        }
        assertTrue(u.giftLogIds.isEmpty()); // the ad's log id was spent
    }

    @Test
    public void chargingRaisesProgressThenFetchesACard() {
        AppServer.User u = TaskPage.collecting("task-charge");
        TaskPage page = TaskPage.loaded();
        page.click(R.id.mEntry_charging_btn);
        // Charging goes to 42.50%, then 85.00%, then stops at 100.00% on the third tap.
        page.await(() -> "42.50%".equals(page.grid()));
        // The bar holds the whole-number part: 42 for 42.50.
        assertEquals(42, ((ProgressBar) page.activity.findViewById(R.id.progress)).getProgress());
        assertEquals(R.mipmap.charging_btn, page.image(R.id.mEntry_charging_btn));
        page.click(R.id.mEntry_charging_btn);
        page.await(() -> "85.00%".equals(page.grid()));
        page.click(R.id.mEntry_charging_btn);
        page.await(() -> "100.00%".equals(page.grid()));
        assertEquals(R.mipmap.charging_off, page.image(R.id.mEntry_charging_btn));

        // A tap on the full bar claims a card instead of charging.
        page.click(R.id.mEntry_charging_btn);
        // The claim's answer reloads the page.
        page.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 9, after the nine regular pieces, counts universal cards. The claim also resets
        // progress.
        assertEquals(1, u.pieces[9]);
        assertEquals(0, u.showProcess, 0);
        assertEquals(1, u.commonCardFetches);
    }

    @Test
    public void chargingStopsAtTheDayLimit() {
        AppServer.User u = TaskPage.collecting("task-charge-limit");
        u.commonCardFetches = 3;
        TaskPage page = TaskPage.loaded();
        page.click(R.id.mEntry_charging_btn);
        // The toast is read right after the click with no wait, so the refusal comes from the
        // loaded fetch count, not from a new answer.
        assertEquals("今天充电已完成，请明日再来", ShadowToast.getTextOfLatestToast());
        page.await(() -> true);
        assertEquals(0, u.showProcess, 0);
    }

    @Test
    public void universalCardBecomesTheChosenPiece() {
        AppServer.User u = TaskPage.collecting("task-wan");
        u.pieces[9] = 1;
        // Tapped on a page whose card list could not load: no universal card yet.
        TestSupport.server().stop();
        new TaskPage().click(R.id.mJigsaw_master_card);
        assertEquals("万能卡数量为0，请充电后重试！", ShadowToast.getTextOfLatestToast());
        // server() is called again before loaded(), which cannot finish without answers from it.
        TestSupport.server();

        TaskPage page = TaskPage.loaded();
        page.click(R.id.mJigsaw_master_card);
        for (int id : CHECKS) {
            assertEquals(View.VISIBLE, page.activity.findViewById(id).getVisibility());
        }
        page.click(R.id.mCheck_Three);
        page.await(() -> "万能卡:0".equals(page.text(R.id.mCar_quantity)));
        // Prize 1 needs one set, so a single third piece shows 1/1.
        assertEquals("1/1", page.text(R.id.mJigsaw_Three_text));
        assertEquals(R.mipmap.three_img_true, page.image(R.id.mJigsaw_Three_img));
        assertEquals(1, u.pieces[2]);
        for (int id : CHECKS) {
            assertEquals(View.GONE, page.activity.findViewById(id).getVisibility());
        }

        // The only universal card was spent, so a second tap toasts the zero count and opens no
        // chooser.
        page.click(R.id.mJigsaw_master_card);
        assertEquals("万能卡数量为0，请充电后重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.activity.findViewById(R.id.mCheck_One).getVisibility());
    }
}
