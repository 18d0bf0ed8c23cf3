package com.wx.weilidai.common;

/**
 * Robolectric builds this in place of MainApplication. Every test makes a new application in the
 * same JVM, so the uncaught-exception handlers the last one chained (CrashHandler, analytics) are
 * cleared first; otherwise they would hand a crash round to each other for ever.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        super.onCreate();
    }
}
