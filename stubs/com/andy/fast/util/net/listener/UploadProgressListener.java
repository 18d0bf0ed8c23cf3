// Stand-in for the app framework's upload progress listener, written for this project.
package com.andy.fast.util.net.listener;

public interface UploadProgressListener {
    /** Called while a multipart body is written; total is the full body size in bytes. */
    void onProgress(long written, long total);
}
