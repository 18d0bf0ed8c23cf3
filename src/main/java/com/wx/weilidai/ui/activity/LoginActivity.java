/*
 * Phone login screen. The user requests an SMS code, agrees to the protocols and logs in through
 * AccountPresenter, whose results come back to onVerityCodeResult, onLoginResult and
 * onBooleanResult. A successful login is stored, and then flags in AppStore decide the next step:
 * check the account status, go to the identity check, or just close. The account check result can
 * also register the user for a loan product and open its page before closing. Code 0 means
 * success, -1 shows the server message, and other codes do nothing.
 */
package com.wx.weilidai.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.wx.weilidai.R;
import com.wx.weilidai.view.view.LoginView;
import com.wx.weilidai.bean.BooleanResult;
import com.wx.weilidai.bean.LoanBean;
import com.wx.weilidai.bean.LoginResult;
import com.wx.weilidai.bean.VerityCodeResult;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.ChannelHelper;
import com.wx.weilidai.util.CodeCountDownTimer;
import com.wx.weilidai.util.DeviceIdUtil;
import com.wx.weilidai.presenter.account.AccountPresenter;

import java.util.Map;

public class LoginActivity extends BaseBussActivity implements LoginView{
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.et_verify_code)
	EditText et_verify_code;
	@BindView(R.id.tv_verify_code)
	TextView tv_verify_code;
	@BindView(R.id.cb_protocol)
	CheckBox cb_protocol;

	/**
	 * Created on each successful code request and cancelled in onDestroy so it stops updating the
	 * text view once the screen is gone.
	 */
	CodeCountDownTimer verifyTimer;
	
	@Override
	protected BasePresenter CreatePresenter() {
		return createLoginPresenter();
	}
	
	@Override
	protected void initViews()
    {
		super.initViews();
    }
	
	protected AccountPresenter createLoginPresenter()
	{
		return new AccountPresenter();
	}
	
	@Override
	public void onBooleanResult(BooleanResult result) {
		switch(result.getCode()){
		case 0:
			// The status is saved first. Registration and the loan page follow only when status is
			// false and isCity is true, and the screen closes in every code-0 case.
			Boolean status = result.getData();
			AppStore.setEnter(status);
			Boolean isCity = AppStore.isCity();
			loginBean=MainApplication.getLoginBean();
        	if(!status && isCity){
        		LoanBean loanBean = AppStore.getLoanBean();
            	Map<String, Object> params = buildChannelParams();
            	params.put("tid",loanBean.getTid());
            	params.put("uid",loginBean.getUid());
            	params.put("citycode",AppStore.getCityCode());
        		AccountPresenter accountPresenter = (AccountPresenter)this.presenter;
        		accountPresenter.register(buildUidParams(),params);
        		
        		Bundle bundle = new Bundle();
        		bundle.putString("url", loanBean.getUrl()+"?uid="+loginBean.getUid());
        		IntentUtil.startActivity(_context,WebViewActivity.class,bundle,loanBean.getTname());
        	}
        	onBackPressed();
			break;
		case -1:
			showToast(ToastMode.SHORT,result.getMessage());
			break;
		}
	}
	
	@Override
	public void onLoginResult(LoginResult result) {
		switch(result.getCode()){
		case 0:
			loginBean = result.getData();
			MainApplication.saveLoginBean(loginBean);
			// If auto and status are both on, the account check runs and the screen stays open
			// until onBooleanResult closes it. If auto is on but status is off, it falls through
			// to onBackPressed. If auto is off, showpay is on and there is no ID card,
			// AuthActivity opens and this screen finishes instead of going back.
			if(AppStore.isAuto()){
				if(AppStore.isStatus())
				{//用户状态获取接口
					AccountPresenter accountPresenter = (AccountPresenter)this.presenter;
		    		accountPresenter.checkAccount(buildUidParams());
		    		break;
	    		}
			}else if(AppStore.isShowpay()){
				if(StringUtil.isEmpty(loginBean.getIdentityCard()))
	            {
					IntentUtil.startActivity(_context,AuthActivity.class,null,"实名认证");
					finish();
					break;
	            }
			}
			onBackPressed();
			break;
		case -1:
			showToast(ToastMode.SHORT,result.getMessage());
			break;
		}
	}
	
	@Override
	public void onVerityCodeResult(VerityCodeResult result) {
		switch(result.getCode()){
		case 0:
			// Counts down 60 seconds in 1-second steps on tv_verify_code, using the given suffix
			// while counting and the reset label at the end.
			verifyTimer = new CodeCountDownTimer(_context,tv_verify_code,60000L, 1000L,"s后获取","获取验证码");
			verifyTimer.start();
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
		return R.layout.activity_login;
	}

	@Override
	protected void initData() {
		super.initData();
		setTitleText("登录");
	}

	@Override
	protected void onDestroy() {
		if (verifyTimer != null) {
			verifyTimer.cancel();
		}
		super.onDestroy();
	}


	@Override
    @OnClick
	public void onViewClicked(View view){
		// One bundle is shared by the two protocol cases; the other cases ignore it.
		Bundle bundle = new Bundle();
		switch(view.getId()){
        case R.id.tv_verify_code:
        	sendVerifyCode();
            break;
        case R.id.btn_login:
        	// Login is blocked until the protocol box is ticked, and the toast names both
        	// protocols.
        	if(!cb_protocol.isChecked())
        	{
        		showToast(ToastMode.SHORT,"请点击同意"+this.getResources().getString(R.string.protocol1)+"和"+this.getResources().getString(R.string.protocol2));
        		break;
        	}
        	submitLogin();
            break;
        case R.id.tv_protocol_1:
            bundle.putString("url", AppStore.getSysInfo().getAgreement()+"?channel="+ChannelHelper.getChannel(_context));
            IntentUtil.startActivity(_context,WebViewActivity.class,bundle,this.getResources().getString(R.string.protocol1));
            break;
        case R.id.tv_protocol_2:
        	bundle.putString("url", AppStore.getSysInfo().getAssessment()+"?channel="+ChannelHelper.getChannel(_context));
            IntentUtil.startActivity(_context,WebViewActivity.class,bundle,this.getResources().getString(R.string.protocol2));
            break;
	    }
	}
	
	/**
	 * Checks for an empty phone before checking its format, so each case gets its own toast. The
	 * request sends the phone, the device IMEI and the channel fields.
	 */
	private void sendVerifyCode(){
		if(StringUtil.isEmpty(et_phone.getText().toString())){
			showToast(ToastMode.SHORT,"请输入手机号");
    		return;
		}
		if(!StringUtil.isMobileNO(et_phone.getText().toString()))
		{
			showToast(ToastMode.SHORT,"您输入的手机号有误");
    		return;
		}
		Map<String, Object> params = buildChannelParams();
		params.put("phone",et_phone.getText().toString());
    	params.put("imei",DeviceIdUtil.getImei(_context));
		AccountPresenter accountPresenter = (AccountPresenter)this.presenter;
		accountPresenter.getVerifyCode(params);
	}
	
	/**
	 * Uses the same phone checks as sendVerifyCode and adds a non-empty code check; the code is
	 * sent as valicode.
	 */
	private void submitLogin(){
		if(StringUtil.isEmpty(et_phone.getText().toString())){
			showToast(ToastMode.SHORT,"请输入手机号");
    		return;
		}
		if(!StringUtil.isMobileNO(et_phone.getText().toString()))
		{
			showToast(ToastMode.SHORT,"您输入的手机号有误");
    		return;
		}
		if(StringUtil.isEmpty(et_verify_code.getText().toString())){
			showToast(ToastMode.SHORT,"请输入验证码");
    		return;
		}
		Map<String, Object> params = buildChannelParams();
    	params.put("phone",et_phone.getText().toString());
    	params.put("valicode",et_verify_code.getText().toString());
    	AccountPresenter accountPresenter = (AccountPresenter)this.presenter;
		accountPresenter.login(params);
	}

	@Override
	public void loadView() {

	}

	@Override
	public void hideView() {

	}
}
