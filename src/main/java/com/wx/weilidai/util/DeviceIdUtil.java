package com.wx.weilidai.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备标识: the system's ANDROID_ID, or else an id made once and kept in SharedPreferences.
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        // The fallback id is made once and reused on later calls, so it stays the same until app
        // data is cleared.
        id = sp.getString("id", null);
        if (id == null) {
            // With the dashes removed, the 36-character UUID text becomes 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("id", id).apply();
        }
        return id;
    }

    /**
     * Apps cannot read the IMEI since Android 10, so the device id stands for it.
     */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }
}
