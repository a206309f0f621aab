package com.garriro.lierjiao.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garriro.lierjiao.R;
import com.garriro.lierjiao.TestSupport;
import com.garriro.lierjiao.server.AppServer;
import com.garriro.lierjiao.ui.mine.TaskEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The task page opened for a user of the server replacement, and what it shows. */
class TaskPage {
    final ActivityController<TaskEntryActivity> controller = Robolectric.buildActivity(TaskEntryActivity.class);
    final TaskEntryActivity activity = controller.setup().get();

    /** Logs the user in; returns its server state. */
    static AppServer.User user(String id) {
        TestSupport.login(id);
        return TestSupport.server().user(id);
    }

    /** A user collecting prize "1" (手机, one set each) with appoint cards 5 (video) and 7 (sign). */
    static AppServer.User collecting(String id) {
        AppServer.User u = user(id);
        u.currentCardIndex = "1";
        u.deadline = System.currentTimeMillis() + 12 * 3_600_000L;
        u.advertAppointCardIndex = "4";
        u.qiandaoAppointCardIndex = "6";
        return u;
    }

    /** Opens the page for a collecting user and waits for both loads of its start. */
    static TaskPage loaded() {
        TaskPage page = new TaskPage();
        page.await(() -> !page.text(R.id.mCard_text).isEmpty() && !page.grid().isEmpty());
        return page;
    }

    void await(java.util.function.BooleanSupplier condition) {
        TestSupport.await(condition);
        try {
            Thread.sleep(150); // lets a second answer of the same load arrive
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        TestSupport.idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The charging grid's cells, joined. */
    String grid() {
        RecyclerView wan = activity.findViewById(R.id.wan);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < wan.getChildCount(); i++) {
            sb.append(((TextView) wan.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    /** Content of the PopupWindow showing now, or null. */
    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w != null && w.isShowing() ? w.getContentView() : null;
    }

    /** The popup showing now that holds the view id, or null. */
    static View popup(int id) {
        View p = popup();
        return p != null && p.findViewById(id) != null ? p : null;
    }

    static String popupText(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    /** The XPopup of that type showing now, or null. */
    static <T extends View> T dialog(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) : null;
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    /** The guide's text on screen, or null; its highlight is the first view beside it. */
    TextView guide() {
        return find(activity.getWindow().getDecorView(), Arrays.asList(activity.getString(R.string.guide_task_1),
                activity.getString(R.string.guide_task_2), activity.getString(R.string.guide_task_3)));
    }

    private static TextView find(View v, List<String> texts) {
        if (v instanceof TextView && texts.contains(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), texts);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    void tapGuide() {
        ((ViewGroup) guide().getParent()).getChildAt(0).performClick();
    }
}
