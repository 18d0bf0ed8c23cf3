/*
 * Common base for the app's screens. initData loads the stored login, finds either a toolbar or
 * the custom title-bar views, sets the title from the intent's "title" extra and wires back
 * navigation. The useToolbar flag chooses which set of views exists, so a subclass must set it
 * before initData runs and use only the matching helpers. The base also hides the keyboard when a
 * touch lands outside the focused input, reports resume and pause to MobclickAgent, and builds the
 * channel and uid maps that requests start from.
 */
package com.wx.weilidai.ui.activity;

import android.content.Intent;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.ui.activity.base.BaseActivity;
import com.andy.fast.view.IView;
import com.umeng.analytics.MobclickAgent;
import com.wx.weilidai.R;
import com.wx.weilidai.bean.LoginBean;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.util.ChannelHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBussActivity<V extends IView, P extends BasePresenter> extends BaseActivity<V,P> {
	protected ImageButton backButton;
	protected Button rightButton;
	protected TextView titleView;
	protected TextView rightText;
	protected Toolbar toolbar;
	/**
	 * When false, the layout must contain ib_back, tv_title, btn_right and tv_right; when true, it
	 * must contain a view with id toolbar.
	 */
	protected boolean useToolbar=false;
	protected LoginBean loginBean;
	
	@Override
	protected boolean isStatusBarBackgroundTran() {
		return true;
	}

	@Override
	protected boolean isStatusBarTextColorDark() {
		return false;
	}
	
	protected void initViews()
    {
		if(useToolbar)
		{
			toolbar = findViewById(R.id.toolbar);
		}
		else{
    		backButton = findViewById(R.id.ib_back);
    		titleView = findViewById(R.id.tv_title);
    		backButton.setBackgroundResource(R.drawable.btn_back);
    		rightButton = findViewById(R.id.btn_right);
    		rightText = findViewById(R.id.tv_right);
		}
    }
	
	public enum Action {
	    TOGGLE,
	    BACK
	}
	
	/**
	 * TOGGLE installs the given listener. BACK ignores it and calls onBackPressed, which is why
	 * initBackAction can pass null.
	 */
	protected void setToolbarAction(Action action, View.OnClickListener listener) {
	    switch (action) {
	        case TOGGLE:
	        	toolbar.setNavigationOnClickListener(listener);
	            break;
	        case BACK:
	        	toolbar.setNavigationOnClickListener(new View.OnClickListener(){
	        		@Override
	    			public void onClick(View v) {
	    				onBackPressed();
	    			}});
	            break;
	    }
	}
	
	protected void setTitleText(String text)
	{
		titleView.setText(text);
	}
	
	protected void setBackVisible(boolean visible)
	{
		backButton.setVisibility(visible?View.VISIBLE:View.GONE);
	}
	
	/**
	 * Order matters: loginBean is read before subclasses build params from it, and the views are
	 * found before setTitleText and initBackAction use them.
	 */
	@Override
    protected void initData(){
		loginBean = MainApplication.getLoginBean();
		
		initViews();
		
		Intent intent = getIntent();
		if(!useToolbar){
			setTitleText(intent.getStringExtra("title"));
		}
		
		initBackAction();
	}
	
	protected void initBackAction()
	{
		if(useToolbar)
		{
			setToolbarAction(Action.BACK,null);
		}else{
			backButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					onBackPressed();
				}});
		}
	}
	
	/**
	 * Compares the touch coordinates with the view's position in the window. It returns true only
	 * when the view is an EditText and the point is not strictly inside its bounds. For example,
	 * with a field at left 0 and width 300, a touch at x = 300 counts as outside.
	 */
	private  boolean isOutsideEditText(View v, MotionEvent event){
        if (v != null && (v instanceof EditText)) {
            int[] leftAndTop = new int[2];
            v.getLocationInWindow(leftAndTop);//获取控件的坐标
            int left = leftAndTop[0];
            int top = leftAndTop[1];
            int height = v.getHeight();
            int width = v.getWidth();
            if(!(event.getX() > left) || !(event.getX() < left + width)
                    || !(event.getY() > top) || !(event.getY() < top + height)) {
                //触点在输入框之外
                return true;
            }
        }
        return false;
    }
	
	 /**
     * 隐藏键盘
     * @param token 当前界面的binder
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            //得到系统输入法管理器
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //发送隐藏指令
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void insideTouch(MotionEvent ev){
    	// Only ACTION_DOWN is checked; v is non-null whenever hideKeyboard runs, because
    	// isOutsideEditText returns false for null.
    	if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v,ev)) {
                hideKeyboard(v.getWindowToken());//隐藏键盘
            }
        }
    }

    @Override
    protected boolean isNotCanCutAndRecordScreen() {
        return false;
    }
    
    protected Map<String, Object> buildChannelParams() {
    	Map<String, Object> params = new HashMap<>();
    	params.put("channel", ChannelHelper.getChannel(_context));
    	params.put("platform", StoragePaths.platform);
    	return params;
    }

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * The uid comes from loginBean, so this needs a logged-in user.
	 */
	protected Map<String, Object> buildUidParams() {
    	Map<String, Object> params = new HashMap<>();
    	params.put("uid",loginBean.getUid());
    	return params;
    }
}
