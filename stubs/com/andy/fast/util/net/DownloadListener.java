// Stand-in for the app framework's download listener, written for this project.
package com.andy.fast.util.net;

public interface DownloadListener {
    void onStart();

    void onProgress(long progress, long total);

    /** data is the DownInfo that was downloaded. */
    void onSuccess(Object data);

    void onComplete();
}
