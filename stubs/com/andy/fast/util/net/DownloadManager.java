// Stand-in for the app framework's file download manager, written for this project.
package com.andy.fast.util.net;

import android.util.Log;

import com.andy.fast.bean.DownInfo;
import com.andy.fast.util.net.config.NetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file on a background thread. Listener calls are made on that thread.
 * On an error the partial file is deleted and the listener hears nothing more.
 */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void start(final DownInfo info) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        }, "DownloadManager");
        thread.setDaemon(true);
        thread.start();
    }

    private void download(DownInfo info) {
        DownloadListener listener = info.getListener();
        File file = new File(info.getSavePath());
        HttpURLConnection conn = null;
        try {
            if (listener != null) {
                listener.onStart();
            }
            conn = (HttpURLConnection) new URL(NetConfig.resolveUrl(info.getUrl())).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + conn.getURL());
            }
            long total = conn.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long progress = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress += n;
                    if (listener != null) {
                        listener.onProgress(progress, total);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w("DownloadManager", "download failed: " + info.getUrl(), e);
            file.delete();
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (listener != null) {
            listener.onSuccess(info);
            listener.onComplete();
        }
    }
}
