/*
 * Shows loan products in a RecyclerView, one LoanBean per row, and routes a tap on a row. The
 * adapter passes the list and holder creator to BaseRecyclerViewAdapter, which calls initData on a
 * holder to fill the row's views and attach a click listener. On a tap, the listener reads the
 * logged-in user from MainApplication and opens login, identity checking or the product page.
 * Before it opens the product page, it passes the user and product ids to whichever presenters the
 * holder holds.
 */
package com.wx.weilidai.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.ui.activity.AuthActivity;
import com.wx.weilidai.ui.activity.LoginActivity;
import com.wx.weilidai.ui.activity.WebViewActivity;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.ChannelHelper;
import com.wx.weilidai.util.ImageHelper;
import com.wx.weilidai.presenter.home.HomePresenter;
import com.wx.weilidai.presenter.home.LoanPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketAdapter extends BaseRecyclerViewAdapter<LoanBean> {

    public MarketAdapter(Context context, List<LoanBean> list, ViewHolderCreator creator) {
        super(context, list, creator);
    }

    /**
     * Row holder whose views come from the ButterKnife binding; both presenters are optional and
     * are checked for null before use.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_rate)
        TextView tv_rate;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_apply)
        TextView tv_apply;
        @BindView(R.id.tv_limit)
        TextView tv_limit;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.ll_view)
        LinearLayout ll_view;

        LoanPresenter loanPresenter;
        /**
         * Set only by the constructor and may be null, in which case a tap opens the page without
         * submitting any data.
         */
        HomePresenter homePresenter;

        public ViewHolder(Context context, int layout, ViewGroup parent, OnItemClickListener<LoanBean> itemClickListener, HomePresenter homePresenter) {
            super(context, layout, parent, itemClickListener);
            this.homePresenter = homePresenter;
        }

        /**
         * Texts are built by string concatenation, so a getter that returns null shows as the text
         * "null" after its prefix.
         */
        public void bindItem(Context context, LoanBean item, int position) {
            ImageHelper.loadImage(context, "http://images.example/loannews/img/show/" + item.getLogo(), iv_pic, true);
            tv_name.setText(item.getTname());
            tv_rate.setText("利率" + item.getTate());
            tv_time.setText("　借款期限" + item.getTerm());
            tv_apply.setText("下款人数：" + item.getApply());
            tv_limit.setText(item.getGamount() + "元");
            tv_info.setText(item.getFeature());
            // A new listener replaces the old one on every bind, so a recycled row acts on the
            // item it now shows; the user state is read only when the tap happens.
            ll_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires login; identity verification is only demanded when AppStore.isShowpay() is set
                    LoginBean loginBean = MainApplication.getLoginBean();
                    // With no user the tap goes to LoginActivity. A logged-in user goes straight
                    // on when isShowpay is false. When isShowpay is true, an empty identity card
                    // leads to AuthActivity and a filled one goes on.
                    if (StringUtil.isEmpty(loginBean)) {
                        IntentUtil.startActivity(context, LoginActivity.class, null, "登录");
                    } else if (!AppStore.isShowpay() || !StringUtil.isEmpty(loginBean.getIdentityCard())) {
                        // The first map carries only the uid, while extra adds the product id,
                        // channel and platform; every presenter that is set receives the same
                        // pair.
                        Map map = new HashMap<>();
                        map.put("uid", loginBean.getUid());
                        Map extra = new HashMap<>();
                        extra.put("tid", item.getTid());
                        extra.put("uid", loginBean.getUid());
                        extra.put("channel", ChannelHelper.getChannel(context));
                        extra.put("platform", StoragePaths.platform);
                        if (homePresenter != null) {
                            homePresenter.submitHomeData(map, extra);
                        }
                        // loanPresenter is never assigned in this class, so this branch runs
                        // only if it is set from elsewhere.
                        if (loanPresenter != null) {
                            loanPresenter.submitLoanApplication(map, extra);
                        }
                        // The page url depends on the item type. For uid 42 and type 2 it becomes
                        // getUrl() + "?uid=42". Type 1 appends the phone the same way, and type 0
                        // keeps the url as it is. Any other type puts no url into the bundle.
                        Bundle bundle = new Bundle();
                        switch (item.getType()) {
                            case 0:
                                bundle.putString("url", item.getUrl());
                                break;
                            case 1:
                                bundle.putString("url", item.getUrl() + "?phone=" + loginBean.getPhone());
                                break;
                            case 2:
                                bundle.putString("url", item.getUrl() + "?uid=" + loginBean.getUid());
                                break;
                        }
                        // Runs for every type, including those that left the bundle without a url.
                        IntentUtil.startActivity(context, WebViewActivity.class, bundle, item.getTname());
                    } else {
                        IntentUtil.startActivity(context, AuthActivity.class, null, "实名认证");
                    }
                }
            });
        }

        /**
         * The base class hands the item over as Object; anything but a LoanBean makes this cast
         * throw ClassCastException.
         */
        @Override
        public void initData(Context context, Object o, int i) {
            bindItem(context, (LoanBean) o, i);
        }
    }
}
