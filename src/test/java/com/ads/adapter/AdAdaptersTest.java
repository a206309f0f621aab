/*
 * Drives ad-network adapters under Robolectric the way the mediation host does: each adapter is
 * created by class name through reflection, given a host that records every callback as a string
 * in events, and then initialised, loaded, shown, clicked or destroyed. Since callbacks can come
 * through the main looper or other threads, the helpers clear events, start an action and pump the
 * looper until an expected event string arrives, and the tests then compare the recorded strings.
 * The asserted bid prices match the number in the placement id, such as reward_350 bidding 350.
 */
package com.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.mcto.sspsdk.QySdk;
import com.windmill.sdk.custom.WMCustomAdapter;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.custom.WMCustomVideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The adapters as the mediation host creates, loads and shows them. */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
    /**
     * A synchronized list, so callbacks arriving off the test thread can append while the test
     * reads it.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Object create(String name) throws Exception {
        Object adapter = Class.forName(name).getDeclaredConstructor().newInstance();
        // Adapters use one of two host types, WMCustomAdapter or MediationCustomSplashLoader;
        // either way a callback name c and value v are recorded as "c v", or just c when v is
        // null, so callLoadSuccess with no value stays "callLoadSuccess".
        if (adapter instanceof WMCustomAdapter) ((WMCustomAdapter) adapter).setHost((c, v) -> events.add(v == null ? c : c + " " + v));
        else ((MediationCustomSplashLoader) adapter).setHost((c, v) -> events.add(v == null ? c : c + " " + v));
        return adapter;
    }

    /** Runs the main looper 100 ms at a time until the host heard the event; fails after 10 s. */
    private void waitFor(String event) throws InterruptedException {
        // Each round advances 100 ms of looper time and sleeps 10 ms of real time so other threads
        // can deliver; the loop stops as soon as the event is seen, and 1000 rounds give about 10
        // s of real time.
        for (int i = 0; i < 1000 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The failure message lists every event recorded so far.
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    private List<String> init(String name, String customInfo) throws Exception {
        // Init is not waited on by event: a fixed 200 ms real wait and one second of looper time,
        // then the whole list is returned so a test can require exactly one callback.
        events.clear();
        ((WMCustomAdapterProxy) create(name)).initializeADN(activity, Map.of("custom_info", customInfo));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return new ArrayList<>(events);
    }

    private static Map<String, Object> slot(String id) {
        return Map.of("placementId", id);
    }

    @Test
    public void initFromCustomInfoAppId() throws Exception {
        // commit writes synchronously, so the oaid is stored before the SmQiyiCustomConfig init
        // runs, and the last assertion expects QySdk to report it.
        activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("oaid", "oaid-22").commit();
        assertEquals(List.of("callInitSuccess"), init("com.ads.adapter.sigmobbd.SmBdCustomerConfig", "{\"appId\":\"bd1\"}"));
        // An empty custom_info object fails SmBdCustomerConfig with code 1, while
        // SmHyCustomerConfig fails on an appId that is present but empty.
        assertEquals(List.of("callInitFail 1 初始化失败"), init("com.ads.adapter.sigmobbd.SmBdCustomerConfig", "{}"));
        assertEquals(List.of("callInitSuccess"), init("com.ads.adapter.sigmobbd.SmHyCustomerConfig", "{\"appId\":\"hy1\"}"));
        assertEquals(List.of("callInitFail 1 appId为空"), init("com.ads.adapter.sigmobbd.SmHyCustomerConfig", "{\"appId\":\"\"}"));
        assertEquals(List.of("callInitSuccess"), init("com.ads.adapter.sigmobbd.SmQiyiCustomConfig", "{\"appId\":\"qy1\"}"));
        assertEquals("oaid-22", QySdk.getOaid());
    }

    /**
     * Uses getDeclaredField, so only fields declared in the object's own class are found, not
     * inherited ones.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * biddingType is passed through unchanged; the tests use 0 or 1 where a bid price is expected
     * and -1 where it is not.
     */
    private WMCustomVideoAdapter loadVideo(String name, int biddingType, String slotId, String last) throws Exception {
        events.clear();
        WMCustomVideoAdapter adapter = (WMCustomVideoAdapter) create(name);
        adapter.setBiddingType(biddingType);
        adapter.loadAd(activity, new HashMap<>(), slot(slotId));
        waitFor(last);
        return adapter;
    }

    @Test
    public void rewardAdaptersBidShowRewardAndFail() throws Exception {
        for (String name : List.of("com.ads.adapter.sigmobbd.SmBaiduCustomerReward", "com.ads.adapter.sigmobbd.SmHyCustomerReward")) {
            WMCustomVideoAdapter adapter = loadVideo(name, 0, "reward_350", "callLoadSuccess");
            // The bid must be the first event, before callLoadSuccess, and its price may be
            // reported as 350 or 350.0.
            assertTrue(events.get(0).matches("callLoadBiddingSuccess 350(\\.0)?"));
            assertTrue(adapter.isReady());
            adapter.showAd(activity, new HashMap<>(), slot("reward_350"));
            waitFor("callVideoAdClosed");
            assertTrue(events.containsAll(List.of("callVideoAdShow", "callVideoAdReward true")));
            // destroyAd is checked after a 100 ms real wait, so isReady must turn false within
            // that time.
            adapter.destroyAd();
            Thread.sleep(100);
            assertFalse(adapter.isReady());
        }
        // An empty placement id must fail the load; the two reward adapters report it differently,
        // code 0 here and -1 with loadAdError for SmHyCustomerReward.
        loadVideo("com.ads.adapter.sigmobbd.SmBaiduCustomerReward", -1, "", "callLoadFail 0 ad place id is empty");
        // The Baidu SDK reports a reward it could not verify: none is granted.
        Object ad = field(loadVideo("com.ads.adapter.sigmobbd.SmBaiduCustomerReward", -1, "reward_1", "callLoadSuccess"), "mRewardVideoAd");
        ((RewardVideoAd.RewardVideoAdListener) field(ad, "listener")).onRewardVerify(false);
        // The listener is reached through the private fields mRewardVideoAd and listener and
        // called directly, so the last event recorded must carry false.
        assertEquals("callVideoAdReward false", events.get(events.size() - 1));
        loadVideo("com.ads.adapter.sigmobbd.SmHyCustomerReward", -1, "", "callLoadFail -1 loadAdError");
    }

    @Test
    public void interstitialLoadsWithoutPriceWhenNotBidding() throws Exception {
        WMCustomVideoAdapter adapter = loadVideo("com.ads.adapter.sigmobbd.SmHyCustomerInters", -1, "inters_77", "callLoadSuccess");
        // Without bidding the load records only callLoadSuccess, with no callLoadBiddingSuccess
        // before it.
        assertEquals(List.of("callLoadSuccess"), events);
        adapter.showAd(activity, new HashMap<>(), slot("inters_77"));
        waitFor("callVideoAdClosed");
        // The interstitial records show and close but, unlike the reward adapters, no reward
        // event.
        assertEquals(List.of("callLoadSuccess", "callVideoAdShow", "callVideoAdClosed"), events);
        loadVideo("com.ads.adapter.sigmobbd.SmHyCustomerInters", 1, "", "callLoadFail -1 loadAdError");
    }

    @Test
    public void haoruiSplashBidsShowsInContainerAndCloses() throws Exception {
        WMCustomSplashAdapter splash = (WMCustomSplashAdapter) create("com.ads.adapter.sigmobbd.SmHyCustomerSplash");
        splash.setBiddingType(1);
        splash.loadAd(activity, new HashMap<>(), slot("splash_88"));
        waitFor("callLoadSuccess");
        // Bidding type 1 makes the splash report its price first, 88.0 for splash_88, and
        // callLoadSuccess after it.
        assertEquals("callLoadBiddingSuccess 88.0", events.get(0));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The ad is expected to add its view as the container's first child, which the test clicks
        // to produce callSplashAdClick.
        splash.showAd(activity, container, new HashMap<>());
        waitFor("callSplashAdShow");
        container.getChildAt(0).performClick();
        waitFor("callSplashAdClosed");
        assertTrue(events.contains("callSplashAdClick"));
        // The same adapter instance is loaded again, and this second load must fail on the empty
        // id.
        events.clear();
        splash.loadAd(activity, new HashMap<>(), slot(""));
        waitFor("callLoadFail -1 loadAdError");
    }

    private MediationCustomSplashLoader loadQiyi(String slotId, String last) throws Exception {
        events.clear();
        MediationCustomSplashLoader loader = (MediationCustomSplashLoader) create("com.ads.adapter.iqiyi.QiyiCustomerSplash");
        loader.setBiddingType(1);
        // The loader takes its placement id from MediationCustomServiceConfig rather than a map,
        // and reports the price in callLoadSuccess itself, such as 1250.0 for qy_1250.
        loader.load(activity, new AdSlot(), new MediationCustomServiceConfig(slotId));
        waitFor(last);
        return loader;
    }

    @Test
    public void qiyiSplashPriceTimeoutErrorAndShow() throws Exception {
        MediationCustomSplashLoader loader = loadQiyi("qy_1250", "callLoadSuccess 1250.0");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        loader.showAd(container);
        waitFor("callSplashAdShow");
        container.getChildAt(0).performClick();
        waitFor("callSplashAdDismiss");
        assertTrue(events.contains("callSplashAdClicked"));
        loadQiyi("", "callLoadFail 4001 code id is empty");
        // With fills taking 5000 ms the load is expected to end in the adapter's timeout, code
        // 101; the finally restores 100 ms so a failed assertion cannot leave the slow setting for
        // later tests.
        QySdk.setFillMillis(5000);
        try {
            loadQiyi("qy_1", "callLoadFail 101 timeout");
        } finally {
            QySdk.setFillMillis(100);
        }
    }
}
