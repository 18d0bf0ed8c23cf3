/*
 * Receives only a LoginResult, a narrower contract than LoginView.
 */
package com.wx.weilidai.view.view;

import com.andy.fast.view.IView;
import com.wx.weilidai.bean.LoginResult;

public interface LoginResultView extends IView {
    void onLoginResult(LoginResult loginResult);
}
