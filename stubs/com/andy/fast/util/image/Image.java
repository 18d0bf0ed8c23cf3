package com.andy.fast.util.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: app-wide entry point
 * for loading images, handing each request to the ImageCallback given to init().
 */
public class Image {
    private static final Image INSTANCE = new Image();
    private static ImageCallback callback;

    private Image() {
    }

    public static void init(ImageCallback imageCallback) {
        callback = imageCallback;
    }

    public static Image obtain() {
        return INSTANCE;
    }

    /**
     * Does nothing until init() has set a callback.
     */
    public void load(Context context, Object url, ImageView imageView, int res, int error) {
        if (callback != null) {
            callback.load(context, url, imageView, res, error);
        }
    }
}
