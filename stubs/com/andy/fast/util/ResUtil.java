package com.andy.fast.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: reads strings and
 * colours from resources.
 */
public class ResUtil {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
