/*
 * Requests Android runtime permissions through AndPermission and forwards its three outcomes
 * (rationale, granted and denied) to one PermissionListener.
 */
package com.wx.weilidai.util;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 权限操作
 */
public class PermissionHelper {


    public interface PermissionListener {
        void onGranted(List<String> permissions);
        void onDenied(List<String> permissions);
        void onRationale(Context context, List<String> strings, RequestExecutor executor);
    }
    //请求权限
    public static void requestPermissions(Context context , PermissionListener listener, String[]... permissions) {
        // Each String[] vararg is a permission group. The listener must be non-null because each
        // notify helper calls it directly. onRationale receives the RequestExecutor, which the
        // listener uses to continue or cancel the request.
        AndPermission.with(context)
            .runtime()
            .permission(permissions)
            .rationale((ctx, perms, executor) -> notifyRationale(listener, ctx, perms, executor))
            .onGranted(v -> notifyGranted(listener,v))
            .onDenied(v -> notifyDenied(listener,v))
            .start();
    }

    private static void notifyRationale(PermissionListener listener, Context context, List<String> permissions, RequestExecutor executor) {
        listener.onRationale(context, permissions, executor);
    }

    private static void notifyDenied(PermissionListener listener, List<String> v) {
        listener.onDenied(v);
    }


    private static void notifyGranted(PermissionListener listener, List<String> v) {
        listener.onGranted(v);
    }
}
