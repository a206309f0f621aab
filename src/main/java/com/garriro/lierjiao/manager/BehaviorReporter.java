/*
 * Queues user behavior events, adds to each the previous behavior and how long it lasted, and
 * uploads them as JSON batches to a fixed endpoint. The singleton's constructor starts a
 * one-second timer, so a batch goes out when 20 events are queued or after 60 ticks. reportEvent
 * and flush synchronize on the instance, and the upload callbacks take the same lock to remove
 * only the sent prefix of the queue. The last behavior and its timestamp are kept in AppPrefs, not
 * in fields.
 */
package com.garriro.lierjiao.manager;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garriro.lierjiao.bean.ReportEventData;
import com.garriro.lierjiao.bean.ReportInfo;
import com.garriro.lierjiao.net.ApiCallback;
import com.garriro.lierjiao.net.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc:用户行为记录
 */
public class BehaviorReporter {
    private static BehaviorReporter instance;
    /**
     * Both the timer and its task are created in the constructor and exist until stopTimer clears
     * them.
     */
    private Timer timer = null;

    private TimerTask timerTask = null;

    private static final String BASE_URL = "http://behavior-api.example/";
    private static final String BEHAVIOR_PATH = "v1/behavior";

    /**
     * The queue length that makes reportEvent upload at once.
     */
    private static final int BATCH_SIZE = 20;
    /**
     * The number of timer ticks between timed flushes; each tick is one second.
     */
    private static final int SECONDS_PER_FLUSH = 60;

    /**
     * Counted up by the timer thread. It is reset after a timed flush and after each successful
     * upload, so a successful batch restarts the 60-second wait.
     */
    private int elapsedSeconds = 0;

    /**
     * The number of failed uploads. Nothing here lowers it, and once it is above 10, reportEvent
     * drops new events.
     */
    private int failCount = 0;

    private final List<ReportInfo> pendingInfos = new ArrayList<>();

    /**
     * True while an upload is in flight. The next upload waits for its answer.
     */
    private boolean uploading = false;

    public static BehaviorReporter getInstance() {
        if (instance == null) {
            synchronized (BehaviorReporter.class) {
                if (instance == null) {
                    instance = new BehaviorReporter();
                }
            }
        }
        return instance;
    }

    private BehaviorReporter() {
        startTimer();
    }

    public void reportEvent(int behavior) {
        reportEvent(behavior, "");
    }

    /**
     * After 11 failed uploads, the event is dropped at once, without touching the stored last
     * behavior.
     */
    public synchronized void reportEvent(int behavior, String remark) {

        if (failCount > 10) {
            return;
        }

        int lastBehavior = AppPrefs.getInstance().getLastBehavior();
        ReportInfo info = new ReportInfo(behavior, remark);

        // The stay fields are set only when the behavior differs from the previous one. A repeated
        // behavior is queued without them.
        if (lastBehavior != behavior) {
            info.setLast_behavior(lastBehavior);
            // The stay is counted in whole seconds since the previous event was stored. For
            // example, a stored time of 1000 and a current time of 1045 gives 45. A clock set back
            // would give a negative value, which is clamped to 0.
            int lastStay = (int) ((System.currentTimeMillis() / 1000) - AppPrefs.getInstance().getLastBehaviorTime());
            if (lastStay < 0){
                lastStay = 0;
            }
            Log.e("sortTime"," lastStay = " + lastStay);
            info.setLast_stay(lastStay);
        }

        // The stored behavior and time are updated for every accepted event, repeats included, so
        // the next stay counts from the latest event.
        AppPrefs.getInstance().setLastBehavior(behavior);
        AppPrefs.getInstance().setLastBehaviorTime(System.currentTimeMillis() / 1000);

        pendingInfos.add(info);

        Log.e("reportEvent", "-------------记录一次埋点，behavior 是 ：" + behavior + "-------------");

        // If sendBatch skips because an upload is in flight, the queue can grow past 20, and each
        // further reportEvent tries again.
        if (pendingInfos.size() >= BATCH_SIZE) {
            Log.e("reportEvent", "-------------开始上报-------------");
            sendBatch();
        }
    }

    /**
     * Run by the timer every 60 ticks; an empty queue sends nothing.
     */
    public synchronized void flush() {
        if (pendingInfos.isEmpty()) {
            return;
        }
        sendBatch();
    }

    /**
     * Sends the whole queue as one JSON array, unless an upload is still in flight. The sent
     * events leave the queue only in the success callbacks, so after an error the same events stay
     * queued and go out again with the next batch, and events added meanwhile stay queued.
     */
    private void sendBatch() {
        if (uploading) {
            return;
        }
        uploading = true;
        // sent fixes how many leading events the success callbacks remove. Events queued after
        // this point lie beyond that count and stay queued.
        final int sent = pendingInfos.size();
        com.vise.xsnow.http.a_2.b(BEHAVIOR_PATH)
                .c(BASE_URL)
                .f(JSON.toJSONString(pendingInfos))
                .a(new ApiCallback<ReportEventData>() {

                    @Override
                    public void handleData(ReportEventData body) {
                        synchronized (BehaviorReporter.this) {
                            uploading = false;
                            pendingInfos.subList(0, sent).clear();
                        }
                        elapsedSeconds = 0;
                        Log.e("reportEvent", "-------------上报成功-------------");
                    }

                    @Override
                    public void onData(ReportEventData body) {
                        synchronized (BehaviorReporter.this) {
                            uploading = false;
                            pendingInfos.subList(0, sent).clear();
                        }
                        elapsedSeconds = 0;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        synchronized (BehaviorReporter.this) {
                            uploading = false;
                            failCount++;
                        }
                        Log.e("reportEvent", "-------------上报失败 原因是：" + msg + "-------------");
                    }
                });
    }

    /**
     * Timestamps in seconds since the epoch, set by calcSortTime; 0 means no click has been
     * stamped yet.
     */
    long clickHomeTime = 0;//点击主页的时间戳
    long clickBonusTime = 0;//点击红包的时间戳
    long clickWithdrawTime = 0;//点击提现的时间戳

    /**
     * Stamps the current second on the field for 200030, 200100 or 260111. If at least one other
     * stamp is set, it sorts the three values, using 0 for an unset one, and returns the latest
     * minus the middle. With home at 100 and bonus at 130, a withdraw click at 160 sorts to 100,
     * 130, 160 and gives 30. With one stamp unset, the 0 sorts first, so the result is the gap
     * between the two set stamps. The locals hold sorted positions, not the clicks their names
     * suggest.
     */
    private Integer calcSortTime(int behavior) {
        long homeTime;
        long bonusTime;
        long withdrawTime;
        if (behavior == 200030) {
            clickHomeTime = System.currentTimeMillis() / 1000;
            if (clickBonusTime > 0 && clickWithdrawTime > 0) {
                long[] times = sortAscending(new long[]{clickHomeTime, clickBonusTime, clickWithdrawTime});
                homeTime = times[0];
                bonusTime = times[1];
                withdrawTime = times[2];
                return (int) (withdrawTime - bonusTime);
            } else if (clickBonusTime > 0 && clickWithdrawTime == 0) {
                long[] times = sortAscending(new long[]{clickHomeTime, clickBonusTime, 0});
                homeTime = times[0];
                bonusTime = times[1];
                withdrawTime = times[2];
                return (int) (withdrawTime - bonusTime);

            } else if (clickWithdrawTime > 0 && clickBonusTime == 0) {
                long[] times = sortAscending(new long[]{clickHomeTime, 0, clickWithdrawTime});
                homeTime = times[0];
                bonusTime = times[1];
                withdrawTime = times[2];
                return (int) (withdrawTime - bonusTime);
            }
        } else if (behavior == 200100) {
            clickBonusTime = System.currentTimeMillis() / 1000;
            if (clickHomeTime > 0 && clickWithdrawTime > 0) {
                long[] times = sortAscending(new long[]{clickHomeTime, clickBonusTime, clickWithdrawTime});
                homeTime = times[0];
                bonusTime = times[1];
                withdrawTime = times[2];
                return (int) (withdrawTime - bonusTime);
            } else if (clickHomeTime > 0 && clickWithdrawTime == 0) {
                long[] times = sortAscending(new long[]{clickHomeTime, clickBonusTime, 0});
                homeTime = times[0];
                bonusTime = times[1];
                withdrawTime = times[2];
                return (int) (withdrawTime - bonusTime);
            } else if (clickWithdrawTime > 0 && clickHomeTime == 0) {
                long[] times = sortAscending(new long[]{clickBonusTime, 0, clickWithdrawTime});
                homeTime = times[0];
                bonusTime = times[1];
                withdrawTime = times[2];
                return (int) (withdrawTime - bonusTime);
            }
        } else if (behavior == 260111) {
            clickWithdrawTime = System.currentTimeMillis() / 1000;
            if (clickHomeTime > 0 && clickBonusTime > 0) {
                long[] times = sortAscending(new long[]{clickHomeTime, clickBonusTime, clickWithdrawTime});
                homeTime = times[0];
                bonusTime = times[1];
                withdrawTime = times[2];
                return (int) (withdrawTime - bonusTime);
            } else if (clickHomeTime > 0 && clickBonusTime == 0) {
                long[] times = sortAscending(new long[]{clickHomeTime, clickWithdrawTime, 0});
                homeTime = times[0];
                bonusTime = times[1];
                withdrawTime = times[2];
                return (int) (withdrawTime - bonusTime);
            } else if (clickBonusTime > 0 && clickHomeTime == 0) {
                long[] times = sortAscending(new long[]{clickBonusTime, 0, clickWithdrawTime});
                homeTime = times[0];
                bonusTime = times[1];
                withdrawTime = times[2];
                return (int) (withdrawTime - bonusTime);
            }
        }
        // Reached only without a result: for any other behavior, or when just one stamp is set.
        // The method then returns null.
        Log.e("sortTime", "clickHomeTime = " + clickHomeTime + " clickBonusTime = " + clickBonusTime + " clickWithdrawTime =  " + clickWithdrawTime);
        return null;

    }

    /**
     * Bubble sort done in place, and the returned array is the argument itself. Each pass moves
     * the largest remaining value to the end, so three values need two passes.
     */
    private long[] sortAscending(long[] arr) {
        int n = arr.length;
        // 外层循环控制排序轮数
        for (int i = 0; i < n - 1; i++) {
            // 内层循环进行相邻元素的比较和交换
            for (int j = 0; j < n - 1 - i; j++) {
                // 如果当前元素大于下一个元素，则交换它们
                if (arr[j] > arr[j + 1]) {
                    long temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
        return arr;
    }

    /**
     * The first tick comes after one second, then one each second on the Timer thread. When the
     * count equals 60, flush runs and the count goes back to 0.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;
                Log.e("reportEvent", "-------------记录下轮询时间 ： " + elapsedSeconds + "秒-------------");
                if (elapsedSeconds == SECONDS_PER_FLUSH) {
                    flush();
                    elapsedSeconds = 0;
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancels both the timer and the task and drops their references. startTimer runs only from
     * the constructor, so timed flushes do not resume, and from then on only reaching the batch
     * size triggers an upload.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

}
