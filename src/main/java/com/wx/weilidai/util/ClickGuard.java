/*
 * Debounces taps with one static timestamp shared by every caller, allowing one click per two
 * seconds.
 */
package com.wx.weilidai.util;

public class ClickGuard {
    private static long lastClickTime;
    public static boolean isFastClick() {
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

}
