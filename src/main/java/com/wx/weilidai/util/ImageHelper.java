/*
 * Loads a resource id or a URL into an ImageView through the shared Image loader, with an optional
 * default placeholder and no error drawable.
 */
package com.wx.weilidai.util;

import android.content.Context;
import android.widget.ImageView;

import com.andy.fast.util.image.Image;
import com.wx.weilidai.R;

public class ImageHelper {

    /**
     * Both overloads funnel here, so the loader call and its argument order live in one place.
     */
    private  static  void loadImageInternal(Context context, Object object, ImageView imageView, int placeholder, int error) {
        Image.obtain().load(context, object, imageView, placeholder, error);
    }

    /**
     * 加载本地图片
     */
    public static void loadImage(Context context, Integer id, ImageView imageView, boolean isLoad) {
        // Zero means no placeholder; isLoad true selects default_pic, which is shown while
        // loading.
        int placeholder = 0;
        if (isLoad) {
            placeholder = R.mipmap.default_pic;
        }
        loadImageInternal(context, id, imageView, placeholder, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, boolean isLoad) {
        int placeholder = 0;
        if (isLoad) {
            placeholder = R.mipmap.default_pic;
        }
        loadImageInternal(context, url, imageView, placeholder, 0);
    }
}
