/*
 * Base fragment that reports page start and end to MobclickAgent on resume and pause, and builds
 * the parameter maps that subclasses hand to their presenters. getBaseParams supplies channel and
 * platform, getPageParams adds paging keys to those two, and getUserParams reads the current login
 * from MainApplication into loginBean.
 */
package com.wx.weilidai.ui.fragment;

import androidx.fragment.app.Fragment;

import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.ui.fragment.base.BaseFragment;
import com.andy.fast.view.IView;
import com.umeng.analytics.MobclickAgent;
import com.wx.weilidai.bean.LoginBean;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.util.ChannelHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseParamsFragment<V extends IView, P extends BasePresenter>
        extends BaseFragment<V, P> {
    /**
     * Login last read by getUserParams or by a subclass; stays null until one of them assigns it.
     */
    protected LoginBean loginBean;

    @Override
    public void onPause() {
        super.onPause();
        // The page name is the fragment's fully qualified class name, so this end event pairs with
        // the start event sent in onResume.
        MobclickAgent.onPageEnd(getPageName(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName(this));
    }

    public String getPageName(Fragment fragment) {
        return fragment.getClass().getName();
    }

    protected Map<String, Object> getBaseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", ChannelHelper.getChannel(_context));
        params.put("platform", StoragePaths.platform);
        return params;
    }

    /**
     * Refreshes loginBean before reading the uid, so callers need a stored login; each call
     * returns a new map.
     */
    protected Map<String, String> getUserParams() {
        loginBean = MainApplication.getLoginBean();
        Map<String, String> params = new HashMap<>();
        params.put("uid", loginBean.getUid());
        return params;
    }

    /**
     * Same channel and platform as getBaseParams, plus the requested page number and the fixed
     * page size under "rows".
     */
    protected Map<String, Object> getPageParams(Integer page) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", ChannelHelper.getChannel(_context));
        params.put("platform", StoragePaths.platform);
        params.put("page", page);
        params.put("rows", StoragePaths.pageSize);
        return params;
    }
}
