/*
 * Builds the app's directory paths under the external storage root, for example the root plus
 * /weilidai/log/ for logs. Each path ends with a separator so file names can be appended directly.
 * It also holds fixed platform and page-size values.
 */
package com.wx.weilidai.common;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();//sdcard目录
    public static final String appDir = externalStorageDir + File.separator + "weilidai" + File.separator;//app根目录
    public static final String imageDir = appDir + "image" + File.separator;//image目录
    public static final String logDir = appDir + "log" + File.separator;//log目录
    public static final String fileDir = appDir + "file" + File.separator;//file目录

    public static final Integer platform = 109;

    public static final Integer pageSize = 10;
}
