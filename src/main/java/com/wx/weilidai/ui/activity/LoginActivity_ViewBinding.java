/*
 * Connects LoginActivity to its inflated layout. The constructor looks up the phone input, the
 * code input, the send-code text and the protocol checkbox, and stores them into the activity's
 * fields. It routes clicks on four views to the activity's single onViewClicked, which tells them
 * apart by view id. The four clicked views are kept here so unbind can detach their listeners, and
 * the activity's fields are cleared as well.
 */
package com.wx.weilidai.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.weilidai.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View verifyCodeView;
    private View loginButton;
    private View protocol1View;
    private View protocol2View;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
        // tv_verify_code is both a field and a click source, so it is looked up once as a plain
        // View, cast for the field, and reused for the listener. A missing id or a wrong view type
        // makes the lookup throw, with the quoted description in its message.
        View view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tv_verify_code' and method 'onViewClicked'");
        target.tv_verify_code = Utils.castView(view, R.id.tv_verify_code, "field 'tv_verify_code'", TextView.class);
        this.verifyCodeView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap on the send-code or login view reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        this.loginButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_protocol_1, "method 'onViewClicked'");
        this.protocol1View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_protocol_2, "method 'onViewClicked'");
        this.protocol2View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity loginActivity = this.target;
        // A null target means unbind already ran, so a second call fails here before it reaches
        // the already cleared view fields.
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        loginActivity.et_phone = null;
        loginActivity.et_verify_code = null;
        loginActivity.tv_verify_code = null;
        loginActivity.cb_protocol = null;
        this.verifyCodeView.setOnClickListener(null);
        this.verifyCodeView = null;
        this.loginButton.setOnClickListener(null);
        this.loginButton = null;
        this.protocol1View.setOnClickListener(null);
        this.protocol1View = null;
        this.protocol2View.setOnClickListener(null);
        this.protocol2View = null;
    }
}
