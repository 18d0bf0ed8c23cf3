package com.andy.fast.util.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: the image loader that
 * Image delegates to.
 */
public interface ImageCallback {
    /**
     * Loads url (a String, resource Integer, File or Uri) into imageView, with placeholder res and
     * error image error.
     */
    void load(Context context, Object url, ImageView imageView, int res, int error);

    void pause(Context context);

    void resume(Context context);
}
