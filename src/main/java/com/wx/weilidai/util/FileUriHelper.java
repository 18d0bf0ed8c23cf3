/*
 * Builds a Uri for a local file.
 */
package com.wx.weilidai.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {

    /**
     * 获取文件的Uri，7.0及以上通过FileProvider获取
     */
    public static Uri getFileUri(Context context,File file){
        Uri uri = null;
        // From Android 7.0 the Uri comes from the FileProvider authority, which is the package
        // name plus ".fileprovider"; older versions get a plain file Uri.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(context,context.getPackageName()+".fileprovider",file);
        }else{
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
