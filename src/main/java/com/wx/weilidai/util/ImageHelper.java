package com.wx.weilidai.util;

import android.content.Context;
import android.widget.ImageView;

import com.andy.fast.util.image.Image;
import com.wx.weilidai.R;

public class ImageHelper {

    /**
     * The argument order here is error then placeholder, the reverse of the parameter names in
     * ImageCallback.load.
     */
    private  static  void loadImageInternal(Context context, Object object, ImageView imageView, int defaultError, int defalut) {
        Image.obtain().load(context, object, imageView, defaultError, defalut);
    }

    /**
     * 加载本地图片
     */
    public static void loadImage(Context context, Integer id, ImageView imageView, boolean isLoad) {
        // When isLoad is false, 0 is passed as both placeholder and error resource, so no fallback
        // image is shown.
        int di = 0;
        if (isLoad) {
            di = R.mipmap.default_pic;
        }
        loadImageInternal(context, id, imageView, di, 0);
    }

    public static void loadImage(Context context, String zipImage, ImageView imageView, boolean isLoad) {
        int di = 0;
        if (isLoad) {
            di = R.mipmap.default_pic;
        }
        loadImageInternal(context, zipImage, imageView, di, 0);
    }
}
