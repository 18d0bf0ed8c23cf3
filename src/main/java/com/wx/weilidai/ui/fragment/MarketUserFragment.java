/*
 * Shows the account screen: a masked phone number or a login prompt, the app version, and rows for
 * feedback, version check, about, account cancellation and logout. Every click goes through
 * onViewClicked, and actions that need an account first check loginBean and open LoginActivity
 * instead when it is empty. The feedback and cancellation rows open MaterialDialogs whose confirm
 * buttons call VersionPresenter. The callbacks onString, onStatus and onVersion handle codes 0 and
 * -1 and dismiss the matching dialog. loginBean is reread on every onResume, and logout or a
 * successful cancellation clear it and call onResume to redraw.
 */
package com.wx.weilidai.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andy.fast.enums.ToastMode;
import com.andy.fast.util.BuildUtil;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.wx.weilidai.R;
import com.wx.weilidai.view.detail.VersionView;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.bean.VersionResult;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.ui.activity.AboutusActivity;
import com.wx.weilidai.ui.activity.LoginActivity;
import com.wx.weilidai.presenter.home.VersionPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

/**
 * 我的
 */
public class MarketUserFragment extends BaseParamsFragment<VersionView, VersionPresenter> implements VersionView {

    @BindView(R.id.iv_head)
    CircleImageView  iv_head;
    @BindView(R.id.tv_phone)
    TextView         tv_phone;
    @BindView(R.id.tv_version)
    TextView         tv_version;
    @BindView(R.id.btn_logout)
    Button           btn_logout;
    /**
     * Both dialogs are kept in fields so the result callbacks onString and onStatus can dismiss
     * them.
     */
    MaterialDialog   feedbackDialog;
    MaterialDialog   unregisterDialog;

    /**
     * Delegates to createUserPresenter so a subclass can supply a different presenter.
     */
    @Override protected VersionPresenter CreatePresenter() {
        return createUserPresenter();
    }

    protected VersionPresenter createUserPresenter() {
        return new VersionPresenter();
    }

    @Override public void loadView() {
    }

    @Override public void hideView() {

    }

    @Override protected int getLayout(Bundle savedInstanceState) {return R.layout.fragment_user;}

    /**
     * Shown once from the installed app's version name.
     */
    @Override protected void initData() {
        tv_version.setText(BuildUtil.getAppVersionName(_context));
    }

    @Override public void onResume() {
        super.onResume();
        // Rereads the login on every resume, so the header matches the stored login after
        // returning from LoginActivity or after logout.
        loginBean = MainApplication.getLoginBean();
        if (!StringUtil.isEmpty(loginBean)) {
            // 隐藏手机号中间四位
            String phone = loginBean.getPhone();
            // Keeps the first three characters and everything from index 7 on, so 13812345678
            // shows as 138****5678.
            tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            // With no login, the phone label becomes the login prompt that the tv_phone click case
            // opens LoginActivity for.
            tv_phone.setText("登录/注册");
            btn_logout.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick
    public void onViewClicked(View view) {
        // Feedback and unregister return early after opening LoginActivity when there is no login;
        // the tv_phone case navigates only when logged out and does nothing otherwise.
        switch (view.getId()) {
            case R.id.rl_feedback:

                if (StringUtil.isEmpty(loginBean)) {
                    IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
                    return;
                }
                showFeedbackDialog();
                break;
            case R.id.rl_version:
                checkVersion();
                break;
            case R.id.rl_aboutus:
                IntentUtil.startActivity(_context, AboutusActivity.class, null, "关于我们");
                break;
            case R.id.tv_phone:
                if (StringUtil.isEmpty(loginBean)) {
                    IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
                }
                break;
            case R.id.rl_unregister:
                if (StringUtil.isEmpty(loginBean)) {
                    IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
                    return;
                }
                showUnregisterDialog();
                break;
            case R.id.btn_logout:
                // Clears the stored login, then calls onResume directly so the header and logout
                // button redraw as logged out without waiting for a lifecycle event.
                MainApplication.clearLoginBean();
                onResume();
                break;
        }
    }

    public void submitFeedback(String content) {
        // The uid goes into this body map and also into the separate user map from getUserParams,
        // which rereads loginBean.
        Map<String, Object> params = getBaseParams();
        // Assumes loginBean is non-null; the dialog that calls this only opens after the login
        // check in onViewClicked.
        params.put("uid", loginBean.getUid());
        params.put("content", content);
        presenter.submitFeedback(getUserParams(), params);
    }

    public void checkVersion() {
        presenter.getVersion(getBaseParams());
    }

    /**
     * 提交反馈
     */
    private void showFeedbackDialog() {
        // Not cancelable, so it closes only through iv_close or through onString after a submit.
        feedbackDialog = new MaterialDialog
                .Builder(_context)
                .customView(R.layout.dialog_feedbback, false)
                .cancelable(false)
                .show();

        View v = feedbackDialog.getCustomView();
        assert v != null;
        ((TextView) v.findViewById(R.id.tv_title)).setText("意见反馈");
        EditText et_feedback = v.findViewById(R.id.et_feedback);
        TextView tv_count = v.findViewById(R.id.tv_count);
        ImageView iv_close = v.findViewById(R.id.iv_close);
        ImageView iv_sure = v.findViewById(R.id.iv_sure);
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 255, e.g. 12 characters displays "12/255"; this
                // counter does not cap the input.
                tv_count.setText(s.length() + "/255");
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                feedbackDialog.dismiss();
            }
        });
        iv_sure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Requires at least 10 characters; shorter text only shows a toast and the dialog
                // stays open.
                if (et_feedback.getText().toString().length() >= 10) {
                    submitFeedback(et_feedback.getText().toString());
                } else {
                    showToast(ToastMode.SHORT, "至少输入10个字");
                }
            }
        });
    }

    /**
     * 注销确认
     */
    private void showUnregisterDialog() {
        unregisterDialog = new MaterialDialog
                .Builder(_context)
                .customView(R.layout.dialog_info, false)
                .cancelable(false)
                .show();

        View v = unregisterDialog.getCustomView();
        assert v != null;
        ((TextView) v.findViewById(R.id.tv_title)).setText("温馨提示");
        ((TextView) v.findViewById(R.id.tv_content)).setText("确认注销当前账号？");
        ImageView iv_close = v.findViewById(R.id.iv_close);
        ImageView iv_sure = v.findViewById(R.id.iv_sure);
        ImageView iv_back = v.findViewById(R.id.iv_back);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                unregisterDialog.dismiss();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                unregisterDialog.dismiss();
            }
        });
        iv_sure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Confirm sends only the uid map; the dialog stays open until onStatus dismisses
                // it.
                presenter.cancelAccount(getUserParams());
            }
        });
    }

    @Override public void onString(StringResult data) {
        switch (data.getCode()) {
            // Code 0 confirms and -1 shows the server message; any other code shows nothing, but
            // the feedback dialog is dismissed in every case.
            case 0:
                showToast(ToastMode.SHORT, "已提交");
                break;
            case -1:
                showToast(ToastMode.SHORT, data.getMessage());
                break;
        }
        feedbackDialog.dismiss();
    }

    @Override public void onStatus(StringResult data) {
        switch (data.getCode()) {
            case 0:
                // A successful cancellation is handled like logout: the login is cleared and the
                // screen redrawn.
                MainApplication.clearLoginBean();
                onResume();
                break;
            case -1:
                showToast(ToastMode.SHORT, data.getMessage());
                break;
        }
        unregisterDialog.dismiss();
    }

    @Override public void onVersion(VersionResult data) {
        switch (data.getCode()) {
            case 0:
                // Code 0 passes the version data to MainApplication.checkVersion with true; codes
                // other than 0 and -1 are ignored.
                MainApplication.checkVersion(_context, data.getData(), true);
                break;
            case -1:
                showToast(ToastMode.SHORT, data.getMessage());
                break;
        }
    }
}
