/*
 * Plays the mediation host against the adapter classes, with each adapter built reflectively from
 * its class name. Each one gets a host that prints every callback together with the adapter's
 * simple name, and is then initialised, loaded and shown while simulated time passes. Each config
 * is initialised with a filled and an empty appId. Each other adapter is loaded in bidding mode
 * with a filled and an empty placement, and the splash loader of the second mediation path gets a
 * filled and an empty slot. Results go to stdout only; the test asserts nothing.
 */
package com.ads.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.windmill.sdk.custom.WMCustomAdapter;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.custom.WMCustomVideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The ad adapters' start (see README): does the mediation host's part — creates each config and
 * adapter by class name, initialises, loads, shows — and prints every callback the host hears.
 * Run by name only: mvn -o -q test -Dtest=AdHostLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AdHostLauncher {
    /**
     * Prefix joined with the simple class names listed in run.
     */
    private static final String PKG = "com.ads.adapter.sigmobbd.";
    /**
     * One activity for every step; its container holds splash views so that tap can find them.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    /**
     * The label is the text after the last dot of the class name. An object that is not a
     * WMCustomAdapter is cast to MediationCustomSplashLoader, so any other type throws
     * ClassCastException. Both host lambdas print the label, the callback and the value, leaving
     * the value out when it is null.
     */
    private Object create(String name) throws Exception {
        String label = name.substring(name.lastIndexOf('.') + 1);
        Object adapter = Class.forName(name).getDeclaredConstructor().newInstance();
        if (adapter instanceof WMCustomAdapter) {
            ((WMCustomAdapter) adapter).setHost((c, v) -> System.out.println("  " + label + " -> " + c + (v == null ? "" : " " + v)));
        } else {
            ((MediationCustomSplashLoader) adapter).setHost((c, v) -> System.out.println("  " + label + " -> " + c + (v == null ? "" : " " + v)));
        }
        return adapter;
    }

    /** Lets the adapters' threads and the main looper run for that much (looper) time. */
    private static void run(int seconds) throws InterruptedException {
        // Each pass sleeps 20 ms of real time so adapter threads can progress, then advances the
        // looper clock by 100 ms. For example, run(6) makes 60 passes: 6 s of looper time for
        // about 1.2 s of real sleep.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The user taps the splash in the container, if one shows. */
    private void tap() throws InterruptedException {
        run(1);
        // An empty container means no splash showed, so nothing is tapped; otherwise only the
        // first child is clicked.
        if (container.getChildCount() > 0) {
            System.out.println("  (user taps the splash)");
            container.getChildAt(0).performClick();
        }
    }

    @Test
    public void run() throws Exception {
        activity.setContentView(container);
        // Three configs times two custom_info values makes six initialisations, each followed by
        // one looper second for its callbacks.
        for (String config : new String[]{"SmBdCustomerConfig", "SmHyCustomerConfig", "SmQiyiCustomConfig"}) {
            for (String info : new String[]{"{\"appId\":\"app_1\"}", "{\"appId\":\"\"}"}) {
                System.out.println("WindMill init " + config + " custom_info=" + info);
                ((WMCustomAdapterProxy) create(PKG + config)).initializeADN(activity, Map.of("custom_info", info));
                run(1);
            }
        }
        for (String name : new String[]{"SmBaiduCustomerReward", "SmHyCustomerReward", "SmHyCustomerInters", "SmHyCustomerSplash"}) {
            for (String slot : new String[]{"slot_350", ""}) {
                System.out.println("WindMill load " + name + " placementId=\"" + slot + "\" (bidding)");
                // Cleared before every load, so tap only ever sees the current adapter's splash.
                container.removeAllViews();
                Object adapter = create(PKG + name);
                ((WMCustomAdapter) adapter).setBiddingType(1);
                // Splash adapters show into the container and are tapped. Every other adapter is
                // cast to WMCustomVideoAdapter and shown without a container.
                if (adapter instanceof WMCustomSplashAdapter) {
                    WMCustomSplashAdapter splash = (WMCustomSplashAdapter) adapter;
                    splash.loadAd(activity, new HashMap<>(), Map.of("placementId", slot));
                    run(1);
                    System.out.println("WindMill show " + name + " isReady=" + splash.isReady());
                    splash.showAd(activity, container, new HashMap<>());
                    tap();
                } else {
                    WMCustomVideoAdapter video = (WMCustomVideoAdapter) adapter;
                    video.loadAd(activity, new HashMap<>(), Map.of("placementId", slot));
                    run(1);
                    System.out.println("WindMill show " + name + " isReady=" + video.isReady());
                    video.showAd(activity, new HashMap<>(), new HashMap<>());
                }
                // Six looper seconds for show, click and close callbacks before the next adapter
                // starts.
                run(6);
            }
        }
        for (String slot : new String[]{"qy_1250", ""}) {
            System.out.println("bytedance mediation load QiyiCustomerSplash slotId=\"" + slot + "\" (client bidding)");
            container.removeAllViews();
            MediationCustomSplashLoader loader = (MediationCustomSplashLoader) create("com.ads.adapter.iqiyi.QiyiCustomerSplash");
            loader.setBiddingType(1);
            // The slot id travels in the service config; the AdSlot is left empty.
            loader.load(activity, new AdSlot(), new MediationCustomServiceConfig(slot));
            run(1);
            System.out.println("bytedance mediation show QiyiCustomerSplash");
            loader.showAd(container);
            tap();
            run(6);
        }
    }
}
