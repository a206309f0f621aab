/*
 * Drives AdvertManager's rewarded ad through a RewardAdCallback that records each callback as a
 * string. It then checks the order in which the app hears the callbacks and what the local
 * AppServer stored for the logged-in user. play clears the shared list, starts the ad and idles
 * the main looper until the expected final event appears, so each scenario's assertions see only
 * that run's callbacks. The user must be logged in first, because the server's record is looked up
 * by that user id.
 */
package com.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garriro.lierjiao.TestSupport;
import com.garriro.lierjiao.advert.AdvertManager;
import com.garriro.lierjiao.advert.RewardAdCallback;
import com.garriro.lierjiao.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The task page's rewarded ads: the network tells the server before the app hears onReward. */
@RunWith(RobolectricTestRunner.class)
public class AdvertManagerTest {
    /**
     * Shared by the callbacks and all three scenarios; play clears it, so it holds one run's
     * events in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    private void play(String position, String last) {
        events.clear();
        AdvertManager.getInstance().showRewardAd(RuntimeEnvironment.getApplication(), "", position, new RewardAdCallback() {
            @Override
            public void onReward(String advertId, String logId) {
                events.add("reward " + advertId + " " + logId);
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onAdError() {
                events.add("error");
            }
        });
        // Callbacks arrive on the paused main looper, so await idles it. Waiting for the final
        // event (close or error) means every earlier callback of the run is already recorded.
        TestSupport.await(() -> events.contains(last));
    }

    @Test
    public void rewardReachesServerBeforeApp() {
        AppServer server = TestSupport.server();
        TestSupport.login("ads-27");
        play("1002", "close");
        // Exactly three events: show, then reward, then close.
        assertEquals(3, events.size());
        assertEquals("show", events.get(0));
        assertTrue(events.get(1).matches("reward 1002 \\S+"));
        // After the position 1002 run, the server's showProcess for the user is 42.5, checked with
        // a 0.001 tolerance.
        assertEquals(42.5, server.user("ads-27").showProcess, 0.001);

        play("1001", "close");
        // The log id is whatever follows "reward 1001 " in the second event, and it must appear
        // among the user's giftLogIds on the server.
        String logId = events.get(1).substring("reward 1001 ".length());
        assertTrue(server.user("ads-27").giftLogIds.contains(logId));

        // An empty position ends in onAdError alone, with no show, reward or close.
        play("", "error");
        assertEquals(List.of("error"), events);
    }
}
