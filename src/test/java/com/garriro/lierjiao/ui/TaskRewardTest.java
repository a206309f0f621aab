/*
 * Robolectric tests of compounding the collected pieces into the prize, sending the shipping form,
 * and listing won rewards. The user's pieces, voucher and reward list are set on AppServer to
 * steer each answer. The same fields are read back to check what a successful claim changed.
 */
package com.garriro.lierjiao.ui;

import static com.garriro.lierjiao.ui.TaskPage.popup;
import static com.garriro.lierjiao.ui.TaskPage.popupText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garriro.lierjiao.R;
import com.garriro.lierjiao.server.AppServer;
import com.garriro.lierjiao.ui.popup.PrizePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Compounding and claiming the prize, and my rewards. */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardTest {

    @Test
    public void compoundClaimsPrizeWithAddress() {
        AppServer.User u = TaskPage.collecting("task-compound");
        TaskPage page = TaskPage.loaded();
        page.click(R.id.mJigsaw_synthetic_reward);
        // No piece is collected yet, so compounding is refused with a toast.
        page.await(() -> "碎片未集齐，无法合成".equals(ShadowToast.getTextOfLatestToast()));

        // Indexes 0 to 8 are the nine regular pieces; index 9, the universal card, stays 0.
        Arrays.fill(u.pieces, 0, 9, 1);
        page.click(R.id.mJigsaw_synthetic_reward);
        // With every piece held, compounding opens the shipping form.
        page.await(() -> popup(R.id.mSubmit) != null);
        View form = popup();
        assertEquals("遇发货问题，请联系微信lierjiao_kf", popupText(R.id.mSynthetic_wx));
        ((EditText) form.findViewById(R.id.Contact_person_edit)).setText("张三");
        ((EditText) form.findViewById(R.id.mTelephone_edit)).setText("13800000000");
        form.findViewById(R.id.mSubmit).performClick();
        // With the address empty, the form is refused at once before any request, so the toast is
        // read without waiting.
        assertEquals("请输入详细信息！", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.mDetailed_address_edit)).setText("北京市1号");
        // A claim the server refuses is toasted, and the task goes on.
        u.pendingRewardUuid = "spent";
        form.findViewById(R.id.mSubmit).performClick();
        page.await(() -> "奖品凭证无效".equals(ShadowToast.getTextOfLatestToast()));
        // There is no success popup and the task is unchanged, so the refused claim took nothing.
        assertNull(popup(R.id.mSucceed_Rewards_text));
        assertEquals("1", u.currentCardIndex);

        // Compounding again reopens the form, which is filled in full and this time accepted.
        page.click(R.id.mJigsaw_synthetic_reward);
        page.await(() -> popup(R.id.mSubmit) != null);
        View again = popup();
        ((EditText) again.findViewById(R.id.Contact_person_edit)).setText("张三");
        ((EditText) again.findViewById(R.id.mTelephone_edit)).setText("13800000000");
        ((EditText) again.findViewById(R.id.mDetailed_address_edit)).setText("北京市1号");
        again.findViewById(R.id.mSubmit).performClick();
        page.await(() -> popup(R.id.mSucceed_Rewards_text) != null);
        View success = popup();
        assertEquals("手机", popupText(R.id.mSucceed_Rewards_text));
        // A successful claim stores the address and records the prize. It also ends the task,
        // clearing the index and the pieces.
        assertEquals("北京市1号", u.address.getString("address"));
        assertEquals("手机", u.rewards.get(0).getString("name"));
        assertEquals("0", u.currentCardIndex);
        assertEquals(0, u.pieces[0]);

        success.findViewById(R.id.mSelect_a_new_prize).performClick();
        page.await(() -> TaskPage.dialog(PrizePopup.class) != null);
        assertNull(popup());
    }

    @Test
    public void myRewardsListsWonPrizesOrNone() {
        AppServer.User u = TaskPage.collecting("task-mine");
        TaskPage page = TaskPage.loaded();
        page.click(R.id.mEntre_my_reward);
        // await(() -> true) just lets the list's answer arrive before the checks.
        page.await(() -> true);
        // With no rewards, the empty notice and its image show and the list is gone.
        assertEquals(View.VISIBLE, popup().findViewById(R.id.mRewards).getVisibility());
        assertEquals(View.VISIBLE, popup().findViewById(R.id.mRewards_img).getVisibility());
        assertEquals(View.GONE, popup().findViewById(R.id.mReward_rec).getVisibility());
        popup().findViewById(R.id.mClose).performClick();

        JSONObject won = new JSONObject();
        won.put("name", "平板");
        won.put("address", "上海市2号");
        won.put("create_time", "2024-05-01 10:00:00");
        // The reward is added on the server only, so the list must come from a fresh request.
        u.rewards.add(won);
        page.click(R.id.mEntre_my_reward);
        RecyclerView list = popup().findViewById(R.id.mReward_rec);
        page.await(() -> list.getVisibility() == View.VISIBLE);
        assertFalse(popup().findViewById(R.id.mRewards).isShown());
        // Row 0 is built and bound straight from the adapter, so its text is read without relying
        // on the list's layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        // The row starts with the name, a line break, then the address.
        assertTrue(((TextView) row.itemView).getText().toString().startsWith("平板\n上海市2号"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
