/*
 * Fills WebViewActivity's WebView and progress bar fields from the inflated layout, failing at
 * once if either id is missing or has another type. unbind clears both fields and throws if the
 * bindings were already cleared.
 */
package com.wx.weilidai.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.web_progressbar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'web_progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebViewActivity webViewActivity = this.target;
        if (webViewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        webViewActivity.webView = null;
        webViewActivity.web_progressbar = null;
    }
}
