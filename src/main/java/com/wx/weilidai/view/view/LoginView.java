/*
 * Receives LoginResult, BooleanResult and VerityCodeResult replies, each through its own method,
 * so one implementer can take all three kinds of reply.
 */
package com.wx.weilidai.view.view;

import com.andy.fast.view.IView;
import com.wx.weilidai.bean.BooleanResult;
import com.wx.weilidai.bean.LoginResult;
import com.wx.weilidai.bean.VerityCodeResult;

public interface LoginView extends IView {
    void onLoginResult(LoginResult loginResult);

    void onBooleanResult(BooleanResult booleanResult);

    void onVerityCodeResult(VerityCodeResult result);
}
