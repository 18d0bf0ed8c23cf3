package com.wx.weilidai.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide key/value store; values live as long as the process and may be null.
 */
public class DataCache {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final DataCache instance = new DataCache();
    private final Map<String, Object> values = new HashMap<>();

    public static DataCache getInstance() {
        return instance;
    }

    /**
     * Every access locks this instance, because the shared HashMap is not thread-safe by itself.
     */
    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }
}
