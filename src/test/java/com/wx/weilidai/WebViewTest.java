package com.wx.weilidai;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.wx.weilidai.receiver.DownloadCompleteReceiver;
import com.wx.weilidai.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewTest extends AccountCase {
    private static final String APK = "application/vnd.android.package-archive";

    /** Robolectric's download manager has no media type column: answer it from the request. */
    @Implements(DownloadManager.class)
    public static class MimeTypeShadow extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            return ((ShadowDownloadManager.ShadowRequest) Shadow.extract(getRequest(id))).getMimeType().toString();
        }
    }

    @Test
    public void loadsUrlAndHandsDownloadsToViewer() {
        String url = server.host() + "page/agreement?channel=official";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "协议")).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        ProgressBar bar = web.findViewById(R.id.web_progressbar);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());

        String apk = server.host() + "download/app.apk";
        shadowOf(view).getDownloadListener().onDownloadStart(apk, "", "", APK, 10);
        Intent viewer = started(web);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.parse(apk), viewer.getData());
        shadowOf(app).checkActivities(true);
        shadowOf(view).getDownloadListener().onDownloadStart("blob:" + apk, "", "", APK, 10);
        assertEquals("没有可打开此链接的应用", ShadowToast.getTextOfLatestToast());
        assertTitleAndBack(web, "协议");
    }

    @Test
    @Config(shadows = MimeTypeShadow.class)
    public void downloadReceiverLivesWithScreenAndOpensFinishedFile() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("url", server.host() + "page/auth")).setup();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        assertTrue(downloadReceiver());

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(server.host() + "download/app.apk")).setMimeType(APK);
        long id = manager.enqueue(request);
        app.sendBroadcast(new Intent(done).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(done).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(manager.getUriForDownloadedFile(id), open.getData());
        assertEquals(APK, open.getType());

        controller.pause().stop().destroy();
        assertFalse(downloadReceiver());
    }

    private boolean downloadReceiver() {
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof DownloadCompleteReceiver
                && w.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
