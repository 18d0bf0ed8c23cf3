/*
 * Adapter for the full loan list, where each LoanBean row shows logo, name, feature text, amount
 * range, term, daily rate and applicant count. The base adapter calls initData on each ViewHolder,
 * which forwards to bind; bind fills the views and attaches a row click handler. The click routes
 * to login when no user is stored, and to real-name verification when AppStore.isShowpay() is true
 * and the user has no identity card. Otherwise it reports the application through
 * LoanPresenter.submitLoanApplication and opens the product URL in WebViewActivity.
 */
package com.wx.weilidai.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andy.fast.ui.adapter.base.BaseRecyclerViewAdapter;
import com.andy.fast.ui.adapter.base.BaseRecyclerViewHolder;
import com.andy.fast.ui.adapter.base.OnItemClickListener;
import com.andy.fast.ui.adapter.base.ViewHolderCreator;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.wx.weilidai.R;
import com.wx.weilidai.bean.LoanBean;
import com.wx.weilidai.bean.LoginBean;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.ui.activity.AuthActivity;
import com.wx.weilidai.ui.activity.LoginActivity;
import com.wx.weilidai.ui.activity.WebViewActivity;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.ChannelHelper;
import com.wx.weilidai.util.ImageHelper;
import com.wx.weilidai.presenter.home.LoanPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanListAdapter extends BaseRecyclerViewAdapter<LoanBean> {

    public LoanListAdapter(Context context, List<LoanBean> datas, ViewHolderCreator viewHolderCreator) {
        super(context, datas, viewHolderCreator);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_limit)
        TextView tv_limit;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_rate)
        TextView tv_rate;
        @BindView(R.id.tv_apply)
        TextView tv_apply;
        @BindView(R.id.ll_view)
        LinearLayout ll_view;
        @BindView(R.id.btn_apply)
        Button btn_apply;

        /**
         * Optional; when null the click skips reporting but still opens the product page.
         */
        LoanPresenter submitCallback;

        public ViewHolder(Context context, int viewType, ViewGroup parent,
                          OnItemClickListener<LoanBean> onItemClickListener, LoanPresenter callback) {
            super(context, viewType, parent, onItemClickListener);
            submitCallback = callback;
        }

        public void bind(Context context, LoanBean loanBean, int position) {
            // getLogo supplies only a file name, appended to a fixed image path before loading
            // into iv_pic.
            String logo = "http://cdn.example/loannews/img/show/"+loanBean.getLogo();
            ImageHelper.loadImage(context, logo, iv_pic, true);
            tv_name.setText(loanBean.getTname());
            tv_info.setText(loanBean.getFeature());
            // For example, lamount 1000 and gamount 5000 show as 1000-5000, with no unit appended,
            // unlike the single amount in LoanAdapter.
            tv_limit.setText(loanBean.getLamount()+"-"+loanBean.getGamount());
            // Term and rate get Chinese prefixes, and the applicant count a suffix, e.g. 120 shows
            // as 120人申请.
            tv_time.setText("期限"+loanBean.getTerm());
            tv_rate.setText("日利率"+loanBean.getTate());
            tv_apply.setText(loanBean.getApply()+"人申请");
            // Only the row container ll_view receives this listener.
            ll_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginBean loginBean = MainApplication.getLoginBean();
                    // A missing login bean stops here at LoginActivity, and nothing is reported.
                    if (StringUtil.isEmpty(loginBean)) {
                        IntentUtil.startActivity(context, LoginActivity.class, null, "登录");
                    } else {
                        // Passes when isShowpay() is false or the identity card is non-empty, so
                        // with isShowpay() true only users with a card reach the product page.
                        if (!AppStore.isShowpay() || !StringUtil.isEmpty(loginBean.getIdentityCard())){
                            // param carries just uid, while params carries tid, uid, channel and
                            // platform; both go to submitLoanApplication in one call, before the
                            // page opens.
                            Map<String, Object> param = new HashMap<>();
                            param.put("uid", loginBean.getUid());
                            Map<String, Object> params = new HashMap<>();
                            params.put("tid", loanBean.getTid());
                            params.put("uid", loginBean.getUid());
                            params.put("channel", ChannelHelper.getChannel(context));
                            params.put("platform", StoragePaths.platform);
                            if (submitCallback != null) {
                                submitCallback.submitLoanApplication(param, params);
                            }
                            Bundle bundle = new Bundle();
                            // Type decides how the user is passed to the product page: 0 plain
                            // URL, 1 appends ?phone= with the phone, 2 appends ?uid= with the uid,
                            // e.g. uid 42 gives url?uid=42; any other type leaves no url in the
                            // bundle.
                            switch (loanBean.getType()) {
                                case 0:
                                    bundle.putString("url", loanBean.getUrl());
                                    break;
                                case 1:
                                    bundle.putString("url", loanBean.getUrl()+"?phone="+loginBean.getPhone());
                                    break;
                                case 2:
                                    bundle.putString("url", loanBean.getUrl()+"?uid="+loginBean.getUid());
                                    break;
                            }
                            // Opens whether or not a presenter was present to report the
                            // application, with getTname passed as the last argument.
                            IntentUtil.startActivity(context, WebViewActivity.class, bundle, loanBean.getTname());
                        } else {
                            IntentUtil.startActivity(context, AuthActivity.class, null, "实名认证");
                        }
                    }
                }
            });
        }

        @Override
        public void initData(Context context, Object o, int subPosition) {
            bind(context, (LoanBean) o, subPosition);
        }
    }
}
