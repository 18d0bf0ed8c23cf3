/*
 * Sets up the app at start: the crash handler, network monitoring, analytics, the network host and
 * image loading. It also keeps a static list of live activities, fed by lifecycle callbacks, so
 * finishAllActivities can close them all. It carries the in-app upgrade flow: checkVersion
 * compares the server's version code with the installed one and shows a dialog. downloadApk
 * fetches the package while a Handler moves progress into a shared progress bar, and install
 * checks the archive's package name and signatures before passing it to InstallPackageActivity.
 * Static helpers keep the login bean in DataCache under a single key.
 */
package com.wx.weilidai.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andy.fast.bean.DownInfo;
import com.andy.fast.util.BuildUtil;
import com.andy.fast.util.FileUtil;
import com.andy.fast.util.ResUtil;
import com.andy.fast.util.StringUtil;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.util.image.Image;
import com.andy.fast.util.net.DownloadListener;
import com.andy.fast.util.net.DownloadManager;
import com.andy.fast.util.net.NetworkCallbackImpl;
import com.andy.fast.util.net.config.NetConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wx.weilidai.R;
import com.wx.weilidai.bean.LoginBean;
import com.wx.weilidai.bean.VersionBean;
import com.wx.weilidai.service.UpdateService;
import com.wx.weilidai.ui.activity.InstallPackageActivity;
import com.wx.weilidai.util.DataCache;
import com.wx.weilidai.util.GlideImageCallback;
import com.wx.weilidai.widget.RateTextCircularProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class MainApplication extends Application {
    /**
     * Assigned by each downloadApk call and read by progressHandler, so a progress message must
     * not arrive before a download dialog has set it.
     */
    private static RateTextCircularProgressBar progressBar;
    public static boolean debugFlag;

    /**
     * The application context, set at the start of onCreate; getContext returns null before that
     * point.
     */
    private static Context context;
    /**
     * Holds activities in creation order; they are added in onActivityCreated, removed in
     * onActivityDestroyed and read by finishAllActivities.
     */
    private static ArrayList<Activity> activityStack = new ArrayList<>();

    static {
        // This block runs once when the class loads, before any SmartRefreshLayout is built, so
        // every layout gets this header, footer and these initial settings.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.refresh_1, R.color.refresh_2);
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                // Each layout starts with the no-more-data state reset, a header height of 70, and
                // maximum drag rates of 1.0 for both header and footer.
                layout.resetNoMoreData();
                layout.setHeaderHeight(70f);
                layout.setHeaderMaxDragRate(1.0f);
                layout.setFooterMaxDragRate(1.0f);
            }
        });
    }

    /**
     * Ends the process directly, with no normal activity teardown; the forced-update path finishes
     * the tracked activities before calling this.
     */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * loads this class. Only messages with what == 1 are handled: arg1 is the current progress and
     * arg2 the total.
     */
    private static Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                progressBar.setProgress(msg.arg1);
                progressBar.setMax(msg.arg2);
            }
        }
    };


    public static Context getContext() {
        return context;
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        // Only activities recorded in onActivityCreated are removed, which keeps the list matching
        // the activities still alive.
        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activityStack.isEmpty()) {
                return;
            }
            if (activityStack.contains(activity)) {
                removeActivity(activity);
            }
        }
    };

    private void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * MultiDex.install runs here, before onCreate, so later startup code can load classes kept in
     * secondary dex files.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because CrashHandler.init and the network callback's app name lookup below
        // both use it.
        context = getApplicationContext();
        // Installed early so that failures in the setup steps that follow are written to the crash
        // log.
        CrashHandler.getInstance().init(context);
        // 监听网络连接
        NetworkCallbackImpl networkCallback = new NetworkCallbackImpl(ResUtil.getString(context, R.string.app_name));
        // A request with default settings; every matching network change is reported to the
        // callback for the life of the process.
        NetworkRequest request = new NetworkRequest.Builder().build();
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }

        // Activity lifecycle callbacks exist from API 14; without them activityStack stays empty
        // and finishAllActivities does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }

       //初始化
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        //自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        NetConfig.init(context)
                .setHost("https://server.example/loannews/")
                .build();

        // 配置Image加载全局配置
        Image.init(new GlideImageCallback());
    }

    /**
     * Shows the upgrade dialog when the server's versionCode is higher than the installed one;
     * isClick marks a user-started check. Example: installed 5 and server 7 gives the dialog.
     * Installed 7 and server 7 shows the latest-version toast only when isClick is true, and stays
     * silent for a background check. A bean that StringUtil.isEmpty reports empty is treated like
     * an up-to-date one.
     */
    public static void checkVersion(Context context, VersionBean versionBean, boolean isClick) {
        if (!StringUtil.isEmpty(versionBean)) {

            int versionCode = versionBean.getVersionCode();
            int currentCode = BuildUtil.getAppVersionCode(context);

            if (currentCode < versionCode) {
                // With cancelable(false), the two buttons are the only way to close the dialog.
                MaterialDialog dialog = new MaterialDialog.Builder(context)
                        .customView(R.layout.dialog_version, false)
                        .cancelable(false)
                        .show();
                View view = dialog.getCustomView();

                assert view != null;
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_content = view.findViewById(R.id.tv_content);
                tv_title.setText("版本更新");

                // Example: versionName "1.2", an empty update time and empty content give
                // "最新版本:V1.2\n更新内容:\n".
                String content = "最新版本:";

                if (!StringUtil.isEmpty(versionBean.getVersionName())) {
                    String versionName = versionBean.getVersionName();
                    content += "V" + versionName + "\n";
                }

                if (!StringUtil.isEmpty(versionBean.getUpdateTime())) {
                    String updateTime = versionBean.getUpdateTime();
                    content += "更新时间:" + updateTime + "\n";
                }

                if (StringUtil.isEmpty(versionBean.getUpdateContent())) {
                    content += "更新内容:\n";
                } else {
                    String updateContent = versionBean.getUpdateContent();
                    content += "更新内容:\n";
                    content += updateContent + "\n";
                }
                tv_content.setText(content);

                Button btn_cancle = view.findViewById(R.id.btn_cancle);
                Button btn_update = view.findViewById(R.id.btn_update);

                btn_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a forced update, cancel finishes the tracked activities and kills
                        // the process, so the dismiss below only takes effect for optional
                        // updates.
                        if (versionBean.isForce()) { // 强制更新
                            finishAllActivities();
                            exitApp();
                        }
                        dialog.dismiss();
                    }
                });

                btn_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user-started check downloads through UpdateService, with appUrl passed
                        // as an extra. A background check downloads in the foreground with
                        // downloadApk's progress dialog.
                        if (isClick) {
                            Intent progressIntent = new Intent(context, UpdateService.class);
                            progressIntent.putExtra("appUrl", versionBean.getAppUrl());
                            context.startService(progressIntent); // 在后台开启service
                        } else {
                            downloadApk(context, versionBean.getAppUrl());
                        }
                        dialog.dismiss();
                    }
                });
                return;
            }
            // Reached when the installed code is equal to or higher than the server's; only a
            // user-started check goes on to the toast.
            if (!isClick) {
                return;
            }
        } else {
            if (!isClick) {
                return;
            }
        }
        ToastUtil.obtain().Short(context, "当前已是最新版本");
    }

    /**
     * Opens a non-cancelable progress dialog, points the shared progressBar at its bar, and
     * downloads appUrl into weilidai.apk in the app's file folder. On success the listener passes
     * the saved path to install, which closes the dialog once the signature check passes or fails.
     */
    public static void downloadApk(Context context, String appUrl) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_progress, false)
                .cancelable(false)
                .show();
        View view = dialog.getCustomView();
        assert view != null;
        TextView message = view.findViewById(R.id.tv_message);
        message.setText("版本更新，请耐心等待...");
        progressBar = view.findViewById(R.id.rate_progress_bar);
        progressBar.getCircularProgressBar().setCircleWidth(10f);

        String saveFilePath = FileUtil.createFolder(StoragePaths.fileDir);
        File f = new File(saveFilePath, "weilidai.apk");

        DownInfo downInfo = new DownInfo(appUrl, f.getAbsolutePath(), new DownloadListener() {
            @Override
            public void onSuccess(Object data) {
                installApk((DownInfo) data);
            }

            @Override
            public void onComplete() {
                System.out.println("-----------------------下载完毕");
            }

            @Override
            public void onProgress(long progress, long total) {
                System.out.println(progress + "-----------------------" + total);
                Message message = progressHandler.obtainMessage();
                message.what = 1;
                // Both longs are narrowed to int, so only values up to Integer.MAX_VALUE reach the
                // bar unchanged.
                message.arg1 = (int) progress;
                message.arg2 = (int) total;
                // Sending through progressHandler moves the bar update onto that handler's looper,
                // whatever thread reports the progress.
                progressHandler.sendMessage(message);
            }

            @Override
            public void onStart() {
                System.out.println("-----------------------开始下载");
            }

            private void installApk(DownInfo downInfo) {
                System.out.println("-----------------------安装应用" + downInfo.getSavePath());
                install(context, downInfo.getSavePath(), dialog);
            }
        });

        DownloadManager.getInstance().start(downInfo);
    }

    /**
     * Passes the package to InstallPackageActivity only if the file exists and passes
     * isSignedLikeApp; a package that fails the check is deleted and the dialog is closed.
     */
    private static void install(Context context, String savePath, MaterialDialog dialog) {
        File file = new File(savePath);
        if (!file.exists()) {
            return;
        }
        if (!isSignedLikeApp(context, savePath)) {
            file.delete();
            dialog.dismiss();
            return;
        }
        // 跳转到应用程序安装界面
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("apkPath", savePath);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in does not have to be an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, InstallPackageActivity.class);
        context.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Returns true only when the archive parses, has signatures, declares this app's package name,
     * and its signature set equals the installed app's set. Comparing as sets ignores order: an
     * archive with {A} matches an installed {A}, but {A, B} does not. Each missing piece, or an
     * unknown installed package, gives false instead of an exception.
     */
    private static boolean isSignedLikeApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The three login helpers share the "LoginBean" key in DataCache; getLoginBean casts whatever
     * value is stored under it.
     */
    public static void saveLoginBean(LoginBean loginBean) {
        DataCache.getInstance().put("LoginBean", loginBean);
    }

    public static LoginBean getLoginBean() {
        return (LoginBean) DataCache.getInstance().get("LoginBean");
    }

    public static void clearLoginBean() {
        DataCache.getInstance().remove("LoginBean");
    }

    /**
     * Calls finish on each tracked activity but does not remove any; entries leave the list
     * through onActivityDestroyed.
     */
    public static void finishAllActivities() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 移除activity
     */
    private void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
