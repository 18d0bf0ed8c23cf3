/*
 * Adapts Glide to the ImageCallback interface of the com.andy.fast image utility. load builds a
 * centre-cropped request with placeholder and error drawables, and pause and resume stop and
 * restart Glide requests for a context.
 */
package com.wx.weilidai.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.andy.fast.util.image.ImageCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideImageCallback implements ImageCallback {
    @Override
    public void load(Context context, Object url, ImageView imageView, int res, int error) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(res)
                .error(error);
        RequestBuilder<Drawable> requestBuilder;
        // Glide picks its load overload by the argument's concrete type, so the Object is
        // dispatched by type. Any other type, including null, loads nothing and leaves the view
        // unchanged.
        if (url instanceof String)
            requestBuilder = Glide.with(context).load((String) url);
        else if (url instanceof Integer)
            requestBuilder = Glide.with(context).load((Integer) url);
        else if (url instanceof File)
            requestBuilder = Glide.with(context).load((File) url);
        else if (url instanceof Uri)
            requestBuilder = Glide.with(context).load((Uri) url);
        else
            return;

        requestBuilder.apply(options).into(imageView);
    }

    @Override
    public void pause(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resume(Context context) {
        Glide.with(context).resumeRequests();
    }
}
