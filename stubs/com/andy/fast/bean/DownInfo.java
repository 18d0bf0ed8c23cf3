// Stand-in for the app framework's download description, written for this project.
package com.andy.fast.bean;

import com.andy.fast.util.net.DownloadListener;

public class DownInfo {
    private final String url;
    private final String savePath;
    private final DownloadListener listener;

    public DownInfo(String url, String savePath, DownloadListener listener) {
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public DownloadListener getListener() {
        return listener;
    }
}
