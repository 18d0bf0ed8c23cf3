// Stand-in for the app framework's connectivity callback, written for this project.
package com.andy.fast.util.net;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    private final String appName;

    public NetworkCallbackImpl(String appName) {
        this.appName = appName;
    }

    @Override
    public void onLost(Network network) {
        Log.i("NetworkCallbackImpl", appName + ": 网络已断开");
    }
}
