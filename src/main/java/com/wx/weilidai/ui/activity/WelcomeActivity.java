/*
 * Launch screen that shows the install channel, requests remote configuration and then opens
 * MarketActivity. initData writes the channel into tv_channel and calls loadConfig, which sends
 * channel and platform through the ConfigPresenter built in CreatePresenter; the presenter reports
 * back through onConfigResult. On code 0 the config is stored in AppStore. On Android M and later,
 * if any of five permissions is missing, they are requested under code 123, and
 * onRequestPermissionsResult then opens MarketActivity and finishes. When all are held, or below
 * M, MarketActivity opens at once.
 */
package com.wx.weilidai.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.ui.activity.base.BaseActivity;
import com.andy.fast.util.IntentUtil;
import com.wx.weilidai.R;
import com.wx.weilidai.view.view.ConfigView;
import com.wx.weilidai.bean.ConfigResult;
import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.ChannelHelper;
import com.wx.weilidai.presenter.account.ConfigPresenter;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends BaseActivity implements ConfigView {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_channel)
    TextView tv_channel;

    /**
     * Hands the base class its presenter; loadConfig casts it back to ConfigPresenter, so an
     * override of newPresenter must keep returning that type or the cast throws.
     */
    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }

    public void loadConfig() {
        ((ConfigPresenter) presenter).getConfig(buildParams());
    }

    /**
     * The channel sent here is the same ChannelHelper value that initData shows in tv_channel, and
     * platform is the fixed StoragePaths constant.
     */
    protected Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", ChannelHelper.getChannel(_context));
        params.put("platform", StoragePaths.platform);
        return params;
    }

    protected ConfigPresenter newPresenter() {
        return new ConfigPresenter();
    }

    @Override
    public void onConfigResult(ConfigResult result) {
        // Only -1 and 0 are handled: -1 toasts the server message and leaves the user on this
        // screen, and any other code does nothing, so the screen also stays put.
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 0:
                // Stored before the permission step, so the config is already in AppStore when
                // MarketActivity opens on either path.
                AppStore.setConfigBean(result.getData());
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                // Runtime checks apply only from Android M; if even one of the five permissions is
                // missing, the whole array is requested, otherwise the else branch opens
                // MarketActivity directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        (ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(_context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(_context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                ) {
                    /*弹出对话框请求授权*/
                    ActivityCompat.requestPermissions(this, permissions, 123);
                } else {
                    /*开启APP*/
                    IntentUtil.startActivity(_context, MarketActivity.class, null, null);
                    finish();
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT the screen is finished, yet the
        // activity is still returned, so the caller gets a finishing context.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        return this;
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        String channel = ChannelHelper.getChannel(_context);
        tv_channel.setText(channel);
        loadConfig();
    }

    @Override
    public void loadView() {

    }

    @Override
    public void hideView() {
    }

    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read: once code 123 comes back MarketActivity opens and this screen
        // finishes whatever the user chose; other request codes are ignored.
        switch (requestCode) {
            case 123:
                /*开启APP*/
                IntentUtil.startActivity(_context, MarketActivity.class, null, null);
                finish();
                break;
        }
    }

    @Override
    protected boolean isStatusBarBackgroundTran() {
        return false;
    }

    @Override
    protected boolean isNotCanCutAndRecordScreen() {
        return false;
    }

    @Override
    protected boolean isStatusBarTextColorDark() {
        return false;
    }
}
