/*
 * Shows one web page, whose address arrives as the "url" extra, in a WebView with JavaScript and
 * DOM storage on, file access off and caching off. initData reads the extras, configures the view,
 * loads the page and registers a DownloadCompleteReceiver for download-complete broadcasts;
 * onDestroy unregisters it. When the "flag" extra is true, the back control starts hidden and
 * reappears at the first link the WebView offers to the app. Loading progress shows in a bar, and
 * downloads are handed to another app.
 */
package com.wx.weilidai.ui.activity;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.weilidai.R;
import com.wx.weilidai.view.view.WebPageView;
import com.wx.weilidai.receiver.DownloadCompleteReceiver;
import com.wx.weilidai.presenter.account.WebPresenter;

public class WebViewActivity extends BaseBussActivity implements WebPageView {
    /**
     * Copied from the "flag" extra; it only decides whether the back control is hidden at the
     * start.
     */
    private boolean autoBack = false;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.web_progressbar)
    ProgressBar web_progressbar;
    DownloadCompleteReceiver downloadReceiver;
    private String url;

    @Override
    protected BasePresenter CreatePresenter() {
        return createWebPresenter();
    }

    protected WebPresenter createWebPresenter() {
        return new WebPresenter();
    }

    @Override
    protected int getLayout(Bundle bundle) {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        super.initData();
        this.url = getIntent().getStringExtra("url");
        this.autoBack = getIntent().getBooleanExtra("flag", false);
        // Settings and clients must be in place before loadUrl. Otherwise the first load would run
        // without JavaScript and without the progress and navigation hooks.
        configureWebView();
        if (this.autoBack) {
            setBackVisible(false);
        }
        this.webView.loadUrl(this.url);
        // The receiver is registered here and unregistered in onDestroy, so each initData run
        // needs a matching onDestroy.
        this.downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(this.downloadReceiver, intentFilter);
    }

    @Override
    public void loadView() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initData. Android reports a leaked receiver when
        // an activity is destroyed while its receiver is still registered.
        unregisterReceiver(this.downloadReceiver);
    }

    @Override
    public void onViewClicked(View view) {
    }

    /**
     * JavaScript dialogs get the default WebChromeClient handling, the progress bar follows the
     * page's loading progress and hides once it reaches 100, and title changes are ignored.
     */
    private class CustomChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            web_progressbar.setProgress(newProgress);
            web_progressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    private void configureWebView() {
        WebSettings settings = this.webView.getSettings();
        // File access is off in all three forms, so pages cannot read local files through file
        // URLs.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // Pages always come from the network even though app cache is enabled.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, mixed content uses compatibility mode: an HTTPS page may load
            // some insecure content, such as images, while insecure scripts stay blocked.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.webView.setWebViewClient(new CustomWebViewClient());
        this.webView.setWebChromeClient(new CustomChromeClient());
        // Downloads are not handled in-app. The URL goes to whatever activity handles ACTION_VIEW;
        // if there is none, a toast says so.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE limits the targets to activities that accept links opened
                // from a browser.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    WebViewActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast(ToastMode.SHORT, "没有可打开此链接的应用");
                }
            }
        });
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any navigation the WebView offers to the app shows the back control, undoing the
            // hiding applied for autoBack. Returning the base result, false, lets the WebView load
            // the link itself.
            WebViewActivity.this.setBackVisible(true);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // the default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }
    }
}
