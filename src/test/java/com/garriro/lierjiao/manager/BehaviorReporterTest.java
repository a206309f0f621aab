package com.garriro.lierjiao.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garriro.lierjiao.TestSupport;
import com.garriro.lierjiao.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Behaviour reporting and its rules, in one test because the reporter is process-wide. */
@RunWith(RobolectricTestRunner.class)
public class BehaviorReporterTest {

    /** Waits for the first uploaded batch holding the marker, then lets the upload's callback run. */
    private static JSONArray awaitBatch(String marker, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            for (String body : TestSupport.server().behaviorBatches()) {
                if (body.contains(marker)) {
                    settle();
                    return JSON.parseArray(body);
                }
            }
            assertTrue("no batch with " + marker, System.currentTimeMillis() < end);
            TestSupport.idle();
            Thread.sleep(50);
        }
    }

    /** Lets the callbacks of uploads in flight arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            TestSupport.idle();
        }
    }

    @Test
    public void batchesTimerAndFailures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.login("startup-br");
        long now = System.currentTimeMillis() / 1000;
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("proxy_allowed", true)
                .putInt("last_behavior", 5).putLong("last_behavior_time", now - 90).commit();
        AppInitializer.getInstance().initHttp(app);
        // A reporter of its own: the one earlier tests used holds their queue, failures and uploads.
        java.lang.reflect.Field instance = BehaviorReporter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((BehaviorReporter) instance.get(null)).stopTimer();
            instance.set(null, null);
        }
        BehaviorReporter reporter = BehaviorReporter.getInstance();

        reporter.reportEvent(7, "a");
        reporter.reportEvent(7);
        for (int i = 2; i < 20; i++) {
            reporter.reportEvent(8);
        }
        // Reported while the batch is in flight: it waits for the next upload.
        reporter.reportEvent(9);
        JSONArray batch = awaitBatch("\"remark\":\"a\"", 10_000);
        assertEquals(20, batch.size());
        JSONObject first = batch.getJSONObject(0);
        assertEquals(5, first.getIntValue("last_behavior"));
        assertTrue(first.getIntValue("last_stay") >= 90 && first.getIntValue("last_stay") < 100);
        assertFalse(batch.getJSONObject(1).containsKey("last_behavior"));
        assertFalse(batch.getJSONObject(1).containsKey("last_stay"));
        assertEquals(7, batch.getJSONObject(2).getIntValue("last_behavior"));

        // The timer flushes what is queued 60 s after the last upload.
        batch = awaitBatch("\"behavior\":9", 65_000);
        assertEquals(1, batch.size());
        reporter.stopTimer();

        // A failed upload keeps the queue; it goes out with the next batch.
        AppServer server = TestSupport.server();
        server.stop();
        for (int i = 0; i < 20; i++) {
            reporter.reportEvent(10);
        }
        settle();
        TestSupport.server();
        reporter.reportEvent(11);
        batch = awaitBatch("\"behavior\":11", 10_000);
        assertEquals(21, batch.size());
        assertEquals(10, batch.getJSONObject(0).getIntValue("behavior"));

        // 11 failed uploads in all, one at a time: past ten, new events are dropped.
        server.stop();
        for (int i = 0; i < 29; i++) {
            int failed = ShadowLog.getLogsForTag("reportEvent").size();
            reporter.reportEvent(12);
            if (i >= 19) {
                TestSupport.await(() -> ShadowLog.getLogsForTag("reportEvent").stream().skip(failed)
                        .anyMatch(log -> log.msg.contains("上报失败")));
            }
        }
        settle();
        TestSupport.server();
        int heard = server.behaviorBatches().size();
        reporter.reportEvent(13);
        settle();
        assertEquals(heard, server.behaviorBatches().size());
        reporter.flush();
        batch = awaitBatch("\"behavior\":12", 10_000);
        assertEquals(29, batch.size());
        assertFalse(batch.toJSONString().contains("\"behavior\":13"));
    }
}
