/*
 * Robolectric tests of three small Kotlin helpers. AppEvents posts EventBean messages on the
 * default EventBus, the ClickThrottle singleton lets one click through per second, and
 * ActivityHolder keeps an activity reference. Each is reached through INSTANCE or Companion, as
 * Kotlin exposes them to Java.
 */
package com.garriro.lierjiao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Kotlin utilities through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class KotlinUtilsTest {

    public static class Receiver {
        public final List<EventBean> events = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBean event) {
            events.add(event);
        }
    }

    @Test
    public void appEventsPostOnEventBusAndMatchByMessage() {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            // EventBus's default mode delivers on the posting thread, so the event is recorded
            // before the finally block unregisters the receiver.
            AppEvents.INSTANCE.getSpeechViceSuccess().post("payload");
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        assertEquals(1, receiver.events.size());
        EventBean got = receiver.events.get(0);
        assertEquals("payload", got.getData());
        // Matching is by the event's message, so a different AppEvents entry does not match.
        assertTrue(AppEvents.INSTANCE.getSpeechViceSuccess().hasSameMessage(got));
        assertFalse(AppEvents.INSTANCE.getRecommendApplySuccess().hasSameMessage(got));
    }

    @Test
    public void clickThrottlePassesOneClickASecond() throws InterruptedException {
        ClickThrottle throttle = ClickThrottle.Companion.getInstance();
        assertFalse(throttle.shouldThrottle());
        // A second call right away falls inside the window; after 1000 ms a call passes again.
        assertTrue(throttle.shouldThrottle());
        Thread.sleep(1000);
        assertFalse(throttle.shouldThrottle());
    }

    @Test
    public void activityHolderGivesTheActivityBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivityHolder.INSTANCE.setActivity(activity);
        assertSame(activity, ActivityHolder.INSTANCE.getActivity());
    }
}
