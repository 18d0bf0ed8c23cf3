/*
 * Shows the About screen. On start it fills the QQ text from the stored system info, and a click
 * on the protocol row opens ProtocolActivity with the title "软件协议". The presenter and the empty
 * loadView and hideView exist only to satisfy the base class and AboutusView.
 */
package com.wx.weilidai.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.wx.weilidai.R;
import com.wx.weilidai.view.view.AboutusView;
import com.wx.weilidai.bean.SysInfoBean;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.presenter.account.AboutusPresenter;

public class AboutusActivity extends BaseBussActivity implements AboutusView{
	@BindView(R.id.tv_qq)
	TextView tv_qq;
	
	@Override
	protected BasePresenter CreatePresenter() {
		return createAboutusPresenter();
	}
	
	protected AboutusPresenter createAboutusPresenter()
	{
		return new AboutusPresenter();
	}
	
	@Override
	public Context getContext() {
		return this;
	}
	
	@Override
	protected int getLayout(Bundle savedInstanceState) {
		return R.layout.activity_aboutus;
	}

	@Override
	protected void initData() {
		super.initData();
		// super.initData runs first so the base title and back handling are ready; this line
		// relies on AppStore already holding the system info.
		SysInfoBean sysinfo = AppStore.getSysInfo();
		tv_qq.setText(sysinfo.getQq());
	}


	@Override
    @OnClick
	public void onViewClicked(View view){
		int vid = view.getId();
		// Only the protocol row is wired to this handler, so any other id does nothing.
		if(vid == R.id.rl_myprotocol)
		{
			IntentUtil.startActivity(_context,ProtocolActivity.class,null,"软件协议");
		}
	}

	@Override
	public void loadView() {

	}

	@Override
	public void hideView() {

	}
}
