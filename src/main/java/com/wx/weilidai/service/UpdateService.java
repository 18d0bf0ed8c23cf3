/*
 * Downloads an APK from the URL in the start intent's "appUrl" extra, shows its progress in a
 * notification, and hands the saved file to InstallPackageActivity. Download callbacks become
 * Handler messages: 1 for start, 2 for progress and 3 for done. The builder and manager fields are
 * set by initNotification, which onStartCommand calls before the download starts, and every
 * message handler relies on them. All updates reuse notification id 0, so each one replaces the
 * last.
 */
package com.wx.weilidai.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.andy.fast.bean.DownInfo;
import com.andy.fast.util.FileUtil;
import com.andy.fast.util.net.DownloadListener;
import com.andy.fast.util.net.DownloadManager;
import com.wx.weilidai.R;
import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.ui.activity.InstallPackageActivity;
import com.wx.weilidai.util.ChannelHelper;

import java.io.File;
import java.text.DecimalFormat;

public class UpdateService extends Service {
    private NotificationManager notificationManager=null;
    private NotificationCompat.Builder builder =null ;
    private Notification notification;
    private PendingIntent contentIntent = null;
    private Intent intent=null;
    private String downloadUrl;

    /**
     * The handler is created while the service is constructed on the main thread, so messages
     * posted from the download callbacks are handled there. Message 2 carries bytes done in arg1
     * and the total in arg2. Message 3 removes the notification and stops the service.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
            	updateNotification();
                break;
            case 2:
            	updateProgress(msg.arg1,msg.arg2);
                break;
            case 3:
            	cancelNotification();
		        stopSelf();
                break;
		    }
        }
    };
    
    private void updateNotification() {
	    this.notification = builder.build();
	    this.notificationManager.notify(0, notification);
	} 
    
	/**
	 * Uses the byte counts directly as the progress bar, with total as its max, and puts the
	 * percent text from formatPercent beside it.
	 */
	private void updateProgress(int progress, int total) {
		this.builder.setContentText("正在下载 : "+
				formatPercent(progress, total));
		this.builder.setProgress( total, progress, false);
		this.notification = builder.build();
		this.notificationManager.notify(0, notification);
	}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
       super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, starts no download.
        if(intent != null){
            downloadUrl = intent.getStringExtra("appUrl");
           
            initNotification();
            
            // The APK is always saved under the same name in the storage folder, so each download
            // writes to the same path.
            File file = new File(FileUtil.createFolder(StoragePaths.fileDir), "weilidai.apk");
            DownInfo downInfo = new DownInfo(downloadUrl, file.getAbsolutePath(),new DownloadListener(){

				// Only onSuccess calls this; it passes the saved path to installApk.
				public void installDownload(DownInfo downInfo) {
					System.out.println("-----------------------安装应用"+downInfo.getSavePath());
					UpdateService.this.installApk(downInfo.getSavePath());
				}

				@Override
				public void onComplete() {
					System.out.println("-----------------------下载完毕");
					handler.sendEmptyMessage(3);
				}

				@Override
				public void onProgress(long currentBytes, long totalBytes) {
					System.out.println(currentBytes+"-----------------------"+totalBytes);
					Message msg = handler.obtainMessage();
					msg.what=2;
					msg.arg1=(int) currentBytes;
					msg.arg2=(int) totalBytes;
					handler.sendMessage(msg);
				}

				@Override
				public void onStart() {
					System.out.println("-----------------------开始下载");
					handler.sendEmptyMessage(1);
				}

				@Override
				public void onSuccess(Object t) {
					// The result is cast to DownInfo, so the download manager must pass the
					// DownInfo back here.
					installDownload((DownInfo)t);
				}
           	});
            DownloadManager.getInstance().start(downInfo);
        }
        return super.onStartCommand(intent, flags, startId);
    }
    
	/**
	 * Returns quietly if the file is missing. FLAG_ACTIVITY_NEW_TASK is needed because a service,
	 * not an activity, starts the screen.
	 */
	private void installApk(String apkPath) {
	    File apkfile = new File(apkPath);
	    if (!apkfile.exists()) {
	        return;
	    }
	    Intent i = new Intent(Intent.ACTION_MAIN);
	    i.addCategory(Intent.CATEGORY_LAUNCHER);
	    i.putExtra("apkPath", apkPath);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    i.setClass(UpdateService.this, InstallPackageActivity.class);
	    startActivity(i);
	}
	
	/**
	 * Multiplying by 1.0 forces floating-point division: 512 of 2048 gives 0.25, which prints as
	 * "25.0%".
	 */
	private String formatPercent(int currentByte,int total ){
		DecimalFormat df = new DecimalFormat("0.0%");
		return df.format(currentByte * 1.0 / total); 
	}
	
	private void initNotification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			// The channel id must match the one createNotificationBuilder uses, or the
			// notification has no channel on API 26 and later.
			NotificationChannel mChannel = new NotificationChannel(ChannelHelper.getChannel(this),"weilidai", NotificationManager.IMPORTANCE_LOW);
			mChannel.enableVibration(false);
			notificationManager.createNotificationChannel(mChannel);
		}
		builder = createNotificationBuilder();
	}

	private void cancelNotification() {
		this.notificationManager.notify(0,builder.build());
		this.notificationManager.cancel(0);
	}
	
	 /**
	  * The bar starts at 0% of 100; updateProgress later replaces the max with the total byte
	  * count.
	  */
	 public NotificationCompat.Builder createNotificationBuilder() {  
		return new NotificationCompat.Builder(this,ChannelHelper.getChannel(this))
		.setWhen(System.currentTimeMillis())  
        .setContentTitle(getResources().getString(R.string.app_name)) 
	    .setSmallIcon(R.mipmap.app_logo)
	    .setContentText("正在下载:0%") 
	    .setProgress(100, 0, false); 
    }  
}
