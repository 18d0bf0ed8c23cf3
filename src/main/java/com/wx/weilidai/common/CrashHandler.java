/*
 * Handles uncaught exceptions for the whole process. init records the previous default handler and
 * installs this singleton, so each crash first writes a log file and finishes all activities, then
 * passes on to the previous handler. The log starts with key=value lines from infoMap, which
 * collectDeviceInfo fills with phone details and every readable field of Build; the stack traces
 * follow. init must be called with a context before any crash, because collectDeviceInfo uses that
 * context to request permissions and read device details.
 */
package com.wx.weilidai.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.andy.fast.util.BuildUtil;
import com.wx.weilidai.util.PermissionHelper;
import com.wx.weilidai.util.DeviceIdUtil;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// UncaughtException处理类
public class CrashHandler implements Thread.UncaughtExceptionHandler {

  /**
   * The directory path ends with a separator, so log file names are appended to it directly
   * without adding one.
   */
  private static String crashLogDir = StoragePaths.logDir;
  public static CrashHandler getInstance() {
	  return instance;
  }
  
  private Context context;
  // 系统默认的UncaughtException处理类
  private Thread.UncaughtExceptionHandler defaultHandler;
  private static CrashHandler instance = new CrashHandler();
  /**
   * Shared across crashes in the same process; a repeated key overwrites the earlier value, and
   * nothing ever clears the map.
   */
  private Map<String, Object> infoMap = new HashMap<>();
  private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"); // 用于格式化日期,作为日志文件名的一部分


  /** 保证只有一个CrashHandler实例 */
  private CrashHandler() {}


  /**
   * The file is written after collection, so the map's contents at write time go into the log
   * header.
   */
  private boolean handleException(Throwable ex) {
    if (ex == null) {
      return false;
    }
    collectDeviceInfo(); // 收集设备参数信息
    saveCrashInfoToFile(ex); // 保存日志文件
    return true;
  }


  /** 保存错误信息到文件中
   * @return 返回文件名称 */
  private String saveCrashInfoToFile(Throwable ex) {
    StringBuffer sb = new StringBuffer();
    for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
      String key = entry.getKey();
      sb.append(key + "=" + entry.getValue() + "\n");
    }

    Writer writer = new StringWriter();
    PrintWriter printWriter = new PrintWriter(writer);
    // Walks the cause chain and prints each cause as its own trace, after the top-level
    // throwable's trace.
    Throwable cause = ex;
    while (cause != null) {
      cause.printStackTrace(printWriter);
      cause = cause.getCause();
    }

    // Closing the PrintWriter flushes its buffered text into the StringWriter before that text is
    // read.
    printWriter.close();

    sb.append(writer.toString());
    try {
      writer.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    try {
      String time = dateFormat.format(new Date());
      // The name has the form crash-yyyy-MM-dd-HH-mm-ss-times-<epoch millis>.log; the millisecond
      // suffix keeps two crashes in the same second in separate files.
      String fileName = "crash-" + time + "-times-" + System.currentTimeMillis() + ".log";
      // The directory and file are created, and bytes written, only when external storage reports
      // MEDIA_MOUNTED; otherwise the write step is skipped.
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        File dir = new File(crashLogDir);
        if (!dir.exists()) {
          dir.mkdirs();
        }

        File file = new File(crashLogDir + fileName);
        if (!file.exists()) {
          file.createNewFile();
        }

        try (FileOutputStream outputStream = new FileOutputStream(crashLogDir + fileName)) {
          outputStream.write(sb.toString().getBytes());
        }
      }
      return fileName;
    } catch (Exception e) {
      Log.e("CrashHandler", "an error occured while writing file...", e);
    }

    // Null is returned only when creating or writing the file threw; handleException does not use
    // the returned name.
    return null;
  }


  /**
   * Call once: a second call would record this same handler as the previous default handler.
   */
  public void init(Context context) {
    this.context = context;
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }


  /** 当UncaughtException发生时会转入该函数来处理 */
  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    // handleException returns false only for a null throwable. Every real crash is logged, then
    // all activities are finished; the previous handler then runs, so the process still ends.
    if (handleException(ex)) {
      MainApplication.finishAllActivities();
    }
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, ex);
    }
  }


  /** 收集设备参数信息 */
  public void collectDeviceInfo() {
    try {
    	//手机信息
		PermissionHelper.requestPermissions(context, new PermissionHelper.PermissionListener() {
			@Override
			public void onRationale(Context context, List<String> permissions, RequestExecutor executor) {}
			
			@Override
			public void onGranted(List<String> permissions) {
				//获取手机信息
				String IMSI = BuildUtil.getIMSI(context);//SIM卡所在手机sim卡芯片唯一
				String IMEI = DeviceIdUtil.getDeviceId(context);
				
				String phoneNumber = BuildUtil.getPhoneNumber(context);
				String appVersionName = BuildUtil.getAppVersionName(context);
				int appVersionCode = BuildUtil.getAppVersionCode(context);
				String androidVersionName = BuildUtil.getAndroidVersionName();
				int androidVersionCode = BuildUtil.getAndroidVersionCode();
				
				infoMap.put("IMSI", IMSI);
				infoMap.put("IMEI", IMEI);
				
				infoMap.put("phoneNumber", phoneNumber);
				infoMap.put("appversionName", appVersionName);
				infoMap.put("appversionCode", appVersionCode);
				infoMap.put("osVersionName", androidVersionName);
				infoMap.put("osVersionCode", androidVersionCode);
			}
			
			@Override
			public void onDenied(List<String> permissions) {
			
			}
		}, new String[][]{Permission.Group.PHONE});
    } catch (Exception e) {
      Log.e("CrashHandler", "an error occured when collect package info", e);
    }


    // Reads each field declared on Build with get(null); a field that cannot be read, or whose
    // value is null and fails on toString, is logged and skipped while the loop continues.
    Field[] fields = Build.class.getDeclaredFields();
    for (Field field : fields) {
      try {
        field.setAccessible(true);
        infoMap.put(field.getName(), field.get(null).toString());
        Log.d("CrashHandler", field.getName() + " : " + field.get(null));
      } catch (Exception e) {
        Log.e("CrashHandler", "an error occured when collect crash info", e);
      }
    }
  }
}
