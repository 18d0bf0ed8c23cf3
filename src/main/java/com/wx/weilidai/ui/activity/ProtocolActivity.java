/*
 * Lists the protocol documents and opens the tapped one in WebViewActivity. The binding routes
 * taps on three rows to onViewClicked. That method builds the page address from the system info
 * that MarketActivity.onSysInfo stores in AppStore, so AppStore.getSysInfo() must be set before a
 * row is tapped.
 */
package com.wx.weilidai.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.wx.weilidai.R;
import com.wx.weilidai.view.view.ProtocolView;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.ChannelHelper;
import com.wx.weilidai.presenter.account.ProtocolPresenter;

public class ProtocolActivity extends BaseBussActivity implements ProtocolView {
    @BindView(R.id.rl_protocol3)
    RelativeLayout rl_protocol3;

    @Override
    protected BasePresenter CreatePresenter() {
        return createProtocolPresenter();
    }

    protected ProtocolPresenter createProtocolPresenter() {
        return new ProtocolPresenter();
    }

    @Override
    protected int getLayout(Bundle bundle) {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initData() {
        super.initData();
        boolean showpay = AppStore.isShowpay();
        // The third entry appears only when showpay is set.
        this.rl_protocol3.setVisibility(showpay ? View.VISIBLE : View.GONE);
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
    @OnClick
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_protocol1:
                // The url is the stored address with the channel added as a query: an agreement
                // address P with channel C gives P?channel=C. The "url" key is the one
                // WebViewActivity.initData reads, and the row's string resource is passed as the
                // last argument.
                bundle.putString("url", AppStore.getSysInfo().getAgreement() + "?channel=" + ChannelHelper.getChannel(this._context));
                IntentUtil.startActivity(this._context, WebViewActivity.class, bundle, getResources().getString(R.string.protocol1));
                return;
            case R.id.rl_protocol2:
                bundle.putString("url", AppStore.getSysInfo().getAssessment() + "?channel=" + ChannelHelper.getChannel(this._context));
                IntentUtil.startActivity(this._context, WebViewActivity.class, bundle, getResources().getString(R.string.protocol2));
                return;
            case R.id.rl_protocol3:
                bundle.putString("url", AppStore.getSysInfo().getAuth() + "?channel=" + ChannelHelper.getChannel(this._context));
                IntentUtil.startActivity(this._context, WebViewActivity.class, bundle, getResources().getString(R.string.protocol3));
                return;
            default:
                return;
        }
    }
}
