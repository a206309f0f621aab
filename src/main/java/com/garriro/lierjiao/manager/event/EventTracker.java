/*
 * Counts tracked events by name in an in-memory map for the life of the process and logs each one.
 * The counts are not saved, so every new process starts again from zero.
 */
package com.garriro.lierjiao.manager.event;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件统计：记录每个事件发生的次数。
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private final Map<String, Integer> counts = new HashMap<>();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String event) {
        // getCount is synchronized on the same object. The call re-enters a monitor this thread
        // already holds, so read and increment happen as one step. HashMap accepts a null event as
        // a key.
        counts.put(event, getCount(event) + 1);
        Log.d("EventTracker", "track " + event);
    }

    /** How many times the event was tracked in this process. */
    public synchronized int getCount(String event) {
        Integer count = counts.get(event);
        return count == null ? 0 : count;
    }
}
