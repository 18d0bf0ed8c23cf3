/*
 * Opens the system package installer for the APK path in the "apkPath" extra. It then cancels all
 * of the app's notifications, finishes every activity and exits the app, and it shows no screen of
 * its own.
 */
package com.wx.weilidai.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.util.FileUriHelper;

import java.io.File;

public class InstallPackageActivity extends Activity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();  
		String apkPath = intent.getStringExtra("apkPath");  
		File file = new File(apkPath);
        Intent i= new Intent(Intent.ACTION_VIEW);  
         // On API 24 and later the file is shared as a content URI, so the viewer is given read
         // permission on it; older versions start the viewer in a new task instead.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){  
            //如果Android版本在7.0以上 
        	//授予读取URI的权限 
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
        	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.setDataAndType(FileUriHelper.getFileUri(this,file) , "application/vnd.android.package-archive");
        startActivity(i);
        
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
        
        MainApplication.finishAllActivities();
		MainApplication.exitApp();
    }
}
