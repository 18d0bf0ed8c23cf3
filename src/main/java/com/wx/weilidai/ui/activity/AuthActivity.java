/*
 * Runs the identity check screen. The user enters a name and an ID card number, and submit
 * validates them and sends them with the channel data and uid through AuthPresenter. onLoginResult
 * handles the answer: on code 0 the returned login data replaces the stored login and the screen
 * closes, and on -1 the server message is shown. A separate link opens the auth protocol in
 * WebViewActivity.
 */
package com.wx.weilidai.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.wx.weilidai.R;
import com.wx.weilidai.view.view.LoginResultView;
import com.wx.weilidai.bean.LoginResult;
import com.wx.weilidai.bean.SysInfoBean;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.ChannelHelper;
import com.wx.weilidai.presenter.account.AuthPresenter;

import java.util.Map;

public class AuthActivity extends BaseBussActivity implements LoginResultView{
	@BindView(R.id.et_name)
	EditText et_name;
	@BindView(R.id.et_idcard)
	EditText et_idcard;

	
	@Override
	protected BasePresenter CreatePresenter() {
		return createAuthPresenter();
	}
	
	protected AuthPresenter createAuthPresenter()
	{
		return new AuthPresenter();
	}
	
	@Override
	public void onLoginResult(LoginResult result) {
		// Codes other than 0 and -1 are ignored.
		switch(result.getCode()){
		case 0:
			MainApplication.saveLoginBean(result.getData());
			onBackPressed();
			break;
		case -1:
			showToast(ToastMode.SHORT,result.getMessage());
			break;
		}
	}
	
	@Override
	public Context getContext() {
		return this;
	}
	
	@Override
	protected int getLayout(Bundle savedInstanceState) {
		return R.layout.activity_auth;
	}

	@Override
    @OnClick
	public void onViewClicked(View view){
		switch(view.getId()){
        case R.id.btn_submit:
        	submit();
            break;
        case R.id.tv_protocol_3:
        	SysInfoBean sysinfo = AppStore.getSysInfo();
            Bundle bundle = new Bundle();
            // The channel goes into the query string of the auth URL taken from system info.
            bundle.putString("url", sysinfo.getAuth()+"?channel="+ChannelHelper.getChannel(_context));
            IntentUtil.startActivity(_context,WebViewActivity.class,bundle,this.getResources().getString(R.string.protocol3));
            break;
	    }
	}
	
	/**
	 * Checks that the name is non-empty and then the ID card format; the first failure shows a
	 * toast and stops. The uid comes from loginBean, which the base class reads in initData, so a
	 * login must already exist. The uid is also passed separately as the first argument.
	 */
	public void submit(){
		if(StringUtil.isEmpty(et_name.getText().toString())){
			showToast(ToastMode.SHORT,"请输入姓名");
    		return;
		}
		if(!StringUtil.isIDCard(et_idcard.getText().toString())){
			showToast(ToastMode.SHORT,"请输入正确的身份证号");
    		return;
		}
		Map<String, Object> params = buildChannelParams();
		params.put("uid", loginBean.getUid());
		params.put("name", et_name.getText().toString());
		params.put("identityCard", et_idcard.getText().toString());
		((AuthPresenter)presenter).uploadIdCard(buildUidParams(),params);
    }

	@Override
	public void loadView() {

	}

	@Override
	public void hideView() {

	}
}
