package com.andy.fast.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.view.IView;

import butterknife.ButterKnife;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: base screen that sets
 * its layout, binds views with ButterKnife, creates and attaches its presenter, then calls
 * initData().
 */
public abstract class BaseActivity<V extends IView, P extends BasePresenter> extends AppCompatActivity implements IView {
    protected Context _context;
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = this;
        if (isNotCanCutAndRecordScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setupStatusBar();
        setContentView(getLayout(savedInstanceState));
        ButterKnife.bind(this);
        presenter = CreatePresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData();
    }

    protected abstract P CreatePresenter();

    protected abstract int getLayout(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * True draws the layout under a transparent status bar.
     */
    protected abstract boolean isStatusBarBackgroundTran();

    /**
     * True shows dark status bar icons and text.
     */
    protected abstract boolean isStatusBarTextColorDark();

    /**
     * True blocks screenshots and screen recording (FLAG_SECURE).
     */
    protected abstract boolean isNotCanCutAndRecordScreen();

    /**
     * Sees every touch before the screen dispatches it.
     */
    protected void insideTouch(MotionEvent ev) {
    }

    /**
     * Receives results that came back with RESULT_OK.
     */
    protected void doActivityResult(int requestCode, Intent data) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        insideTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            doActivityResult(requestCode, data);
        }
    }

    @Override
    public void showToast(ToastMode toastMode, String msg) {
        ToastUtil.obtain().Short(this, msg);
    }

    private void setupStatusBar() {
        Window window = getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isStatusBarBackgroundTran()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (isStatusBarTextColorDark() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
