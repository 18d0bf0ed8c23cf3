/*
 * Drives a home screen that fills four areas from separate presenter requests: an image carousel,
 * a scrolling text banner, a hot-loans grid and a paged loan list. initData sends all four
 * requests, and the HomePresenter results come back through the LoanListView methods, each of
 * which branches on the result code: -1 and 999 show the message as a toast, 0 renders the data.
 * The inherited page field is shared by load-more, pull-to-refresh, finishRefreshing and
 * PageUtil.page. Tapping a loan checks login, then identity when AppStore.isShowpay() holds,
 * reports the tap to the presenter and opens a web page.
 */
package com.wx.weilidai.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.PageUtil;
import com.andy.fast.util.StringUtil;
import com.andy.fast.util.ViewUtil;
import com.andy.fast.widget.MyNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.wx.weilidai.R;
import com.wx.weilidai.view.detail.LoanListView;
import com.wx.weilidai.bean.BannerResult;
import com.wx.weilidai.bean.HomeBannerResult;
import com.wx.weilidai.bean.LoanBean;
import com.wx.weilidai.bean.LoanResult;
import com.wx.weilidai.bean.SysInfoBean;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.ui.activity.AuthActivity;
import com.wx.weilidai.ui.activity.LoginActivity;
import com.wx.weilidai.ui.activity.WebViewActivity;
import com.wx.weilidai.ui.adapter.LoanAdapter;
import com.wx.weilidai.ui.adapter.MarketAdapter;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.ChannelHelper;
import com.wx.weilidai.util.ImageHelper;
import com.wx.weilidai.presenter.home.HomePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every BindView field is filled by MarketHomeFragment_ViewBinding and set back to null by its
 * unbind, so the views are usable only between those two calls.
 */
public class MarketHomeFragment extends BaseParamsFragment implements LoanListView {
    /**
     * Assigned only inside createMarketAdapter, which onLoans passes to PageUtil.page as a
     * factory; null until that factory runs.
     */
    MarketAdapter marketAdapter;
    /**
     * Assigned only inside createLoanAdapter, the factory onTopLoans hands to PageUtil.page for
     * the hot grid.
     */
    LoanAdapter loanAdapter;

    /**
     * The views from here to ll_zhulidai form the single-loan panel that showLoanDetail fills and
     * refreshCityInfo shows or hides.
     */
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
    @BindView(R.id.ll_zhulidai)
    LinearLayout ll_zhulidai;

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.myScrollView)
    MyNestedScrollView myScrollView;
    @BindView(R.id.tv_banner)
    TextBannerView tv_banner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_location)
    TextView tv_location;

    /**
     * Sort value sent with every main-list request; the hot grid sends 0 instead, and nothing in
     * this class changes this field.
     */
    int sortType = 3;

    /**
     * One factory for every carousel page: each page inflates adapter_banner and is wrapped in a
     * LoanBannerHolder that binds one LoanBean.
     */
    CBViewHolderCreator bannerCreator = new CBViewHolderCreator() {
        @Override
        public Holder createHolder(View view) {
            return new LoanBannerHolder(view);
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_banner;
        }
    };

    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }

    /**
     * Being protected it can be overridden, but every request method here casts presenter to
     * HomePresenter, so an override must still return one.
     */
    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    /**
     * 加载贷款数据
     */
    private void loadLoans() {
        // getPageParams receives the current page, so page must already hold the wanted value (1
        // after refresh, incremented on load-more) before this runs.
        Map<String, Object> map = getPageParams(page);
        map.put("sort", sortType);
        ((HomePresenter) presenter).getLoanList(map);
    }

    private LoanAdapter.ViewHolder createLoanViewHolder(ViewGroup group) {
        return new LoanAdapter.ViewHolder(_context, R.layout.adapter_loan_item, group, null, (HomePresenter) presenter);
    }

    private LoanAdapter createLoanAdapter(List sources) {
        // Kept in loanAdapter so later onTopLoans calls can hand the existing adapter back to
        // PageUtil.page.
        loanAdapter = new LoanAdapter(_context, sources,
                (group) -> createLoanViewHolder(group));
        return loanAdapter;
    }

    /**
     * When AppStore reports a city the panel is shown and refilled from the stored LoanBean;
     * otherwise it is only hidden, and its old contents stay in the views.
     */
    public void refreshCityInfo() {
        if (AppStore.isCity()) {
            ll_zhulidai.setVisibility(View.VISIBLE);
            showLoanDetail(AppStore.getLoanBean());
        } else {
            ll_zhulidai.setVisibility(View.GONE);
        }
    }

    private void loadTopLoans() {
        // Always page 1 with 4 rows, so the hot grid never pages.
        Map<String, Object> map = getBaseParams();
        map.put("sort", 0);
        map.put("page", 1);
        map.put("rows", 4);
        ((HomePresenter) presenter).getTopLoans(map);
    }

    private MarketAdapter.ViewHolder createMarketViewHolder(ViewGroup group) {
        return new MarketAdapter.ViewHolder(_context, R.layout.adapter_market_item, group, null, (HomePresenter) presenter);
    }

    private MarketAdapter createMarketAdapter(List sources) {
        marketAdapter = new MarketAdapter(_context, sources,
                (group) -> createMarketViewHolder(group));
        return marketAdapter;
    }

    private void loadBanners() {
        Map<String, Object> map = getBaseParams();
        ((HomePresenter) presenter).getHomeBanner(map);
    }

    /**
     * Sends the base parameters plus type 003 to getBanner; onBanners is where the tv_banner text
     * list is set.
     */
    public void loadSpecialLoans() {
        Map<String, Object> map = getBaseParams();
        map.put("type", "003");
        ((HomePresenter) presenter).getBanner(map);
    }

    @Override
    public void onBanners(BannerResult result) {
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 0:
                // An empty data list returns early, so the banner keeps whatever text it already
                // shows.
                if (StringUtil.isEmpty(result.getData())) return;
                tv_banner.setDatas(result.getData());
                break;
        }
    }

    @Override
    public void onHomeBanners(HomeBannerResult result) {
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 0:
                List<LoanBean> data = result.getData();
                // Each successful reply replaces the carousel pages, sets the two rectangle
                // drawables as the page indicator, centres it, and starts auto-advancing every
                // 3000 ms.
                banner.setPages(bannerCreator, data)
                        .setPointViewVisible(false)
                        .setPageIndicator(new int[]{R.drawable.rect_gray, R.drawable.rect_white})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .startTurning(3000L);
                break;
        }
    }

    @Override
    public void onLoans(LoanResult result) {
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 0:
                List list = result.getData();
                // PageUtil.page gets the current page, the existing adapter and a factory that
                // builds a MarketAdapter from this list when a new one is needed.
                PageUtil.page(_context, list, recyclerView, marketAdapter, page, () -> createMarketAdapter(list));
                break;
            case 999:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
        // Runs for every code, including unknown ones, so the refresh or load-more spinner always
        // stops. After an error, the next load-more asks for the same page again.
        finishRefreshing();
        // finishRefreshing above still sees the unreduced page, so the right spinner stops. Worked
        // case: a failed load-more at page 3 stops the load-more spinner, then drops page to 2; a
        // failed refresh keeps page at 1.
        if (result.getCode() != 0 && page > 1) {
            page--;
        }
    }

    /**
     * Rebinds the click handler on every call, so a tap always acts on the latest loan passed in.
     */
    public void showLoanDetail(LoanBean loan) {
        ImageHelper.loadImage(_context, "http://img.example/loannews/img/show/" + loan.getLogo(), iv_pic, true);
        tv_name.setText(loan.getTname());
        tv_rate.setText("日息低至" + loan.getTate());
        tv_time.setText("　借款期限" + loan.getTerm());
        tv_apply.setText("下款人数：" + loan.getApply());
        // The two amounts are joined by a dash: values 1000 and 5000 show as 1000-5000.
        tv_limit.setText(loan.getLamount() + "-" + loan.getGamount());
        tv_info.setText(loan.getFeature());
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read on each tap, not when the panel was filled, so a login made
                // afterwards takes effect.
                loginBean = MainApplication.getLoginBean();
                if (StringUtil.isEmpty(loginBean)) {
                    IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
                } else if (AppStore.isShowpay() && StringUtil.isEmpty(loginBean.getIdentityCard())) {
                    IntentUtil.startActivity(_context, AuthActivity.class, null, "实名认证");
                } else {
                    // Both gates passed: the tap is reported with the user parameters and a body
                    // of tid, uid and city code, then the loan URL opens with the uid appended as
                    // a query parameter.
                    Map<String, Object> map = getBaseParams();
                    map.put("tid", loan.getTid());
                    map.put("uid", loginBean.getUid());
                    map.put("citycode", AppStore.getCityCode());
                    ((HomePresenter) presenter).submitHomeData(getUserParams(), map);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", loan.getUrl() + "?uid=" + loginBean.getUid());
                    IntentUtil.startActivity(_context, WebViewActivity.class, bundle, loan.getTname());
                }
            }
        });
    }

    /**
     * tv_location is hidden in initData, so this text is visible only once something else shows
     * the view.
     */
    public void updateLocation() {
        tv_location.setText(AppStore.getCity());
    }

    @Override
    public void onTopLoans(LoanResult result) {
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 0:
                List list = result.getData();
                // Same code handling as onLoans but for the hot grid; it stops no spinner and
                // never steps page back.
                PageUtil.page(_context, list, rv_hot, loanAdapter, page, () -> createLoanAdapter(list));
                break;
            case 999:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
    }

    /**
     * Page 1 means the request came from initData or pull-to-refresh, so the refresh header is
     * stopped; any larger page came from load-more.
     */
    public void finishRefreshing() {
        if (page == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.fragment_markethome;
    }

    @Override
    protected void initData() {
        // The title bar is set up for a top-level screen: no back button, location hidden, app
        // name in black as the title.
        ib_back.setVisibility(View.GONE);
        tv_location.setVisibility(View.GONE);
        tv_location.setTextColor(_context.getResources().getColor(R.color.color_location));
        tv_title.setText(getResources().getString(R.string.app_name));
        tv_title.setTextColor(Color.BLACK);
        loadBanners();
        loadTopLoans();
        loadLoans();
        loadSpecialLoans();
        // Not focusable, so the nested lists do not take focus and make the enclosing scroll view
        // jump to them.
        rv_hot.setFocusable(false);
        recyclerView.setFocusable(false);
        // The hot grid has 3 columns, with R.dimen.item_margin passed as its margin.
        ViewUtil.initGrid(_context, rv_hot, 3, R.dimen.item_margin);
        recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        ViewUtil.initList(_context, recyclerView, ViewUtil.Model.VERTICAL, 16);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the requests so loadLoans asks for the first page and
                // finishRefreshing later stops the refresh header.
                page = 1;
                loadBanners();
                loadTopLoans();
                loadLoans();
                loadSpecialLoans();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before the request; onLoans steps back if it fails.
                page++;
                loadLoans();
            }
        });
    }

    /**
     * Required by LoanListView; this screen needs no action here.
     */
    @Override
    public void loadView() {

    }

    @Override
    public void hideView() {

    }

    /**
     * An inner class so it can reach the fragment's _context, presenter and loginBean; initView
     * must have found the child views before updateUI calls bindData.
     */
    public class LoanBannerHolder extends Holder {

        ImageView logoView;
        TextView nameView;
        TextView rateView;
        TextView timeView;
        TextView infoView;
        TextView limitView;
        RelativeLayout bannerLayout;

        public LoanBannerHolder(View itemView) {
            super(itemView);
        }

        public void bindData(LoanBean loan) {
            ImageHelper.loadImage(_context, "http://img.example/loannews/img/show/" + loan.getLogo(), logoView, true);
            nameView.setText(loan.getTname());
            rateView.setText("利率" + loan.getTate());
            timeView.setText("期限" + loan.getTerm());
            infoView.setText(loan.getFeature());
            // Concatenating with an empty string turns the amount into text whatever type
            // getGamount returns.
            limitView.setText("" + loan.getGamount());
            bannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginBean = MainApplication.getLoginBean();
                    if (StringUtil.isEmpty(loginBean)) {
                        IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
                    } else if (AppStore.isShowpay() && StringUtil.isEmpty(loginBean.getIdentityCard())) {
                        IntentUtil.startActivity(_context, AuthActivity.class, null, "实名认证");
                    } else {
                        // Unlike the panel's click, this path builds the request by hand: uid in
                        // the header, and tid, uid, channel and platform in the body.
                        Map<String, Object> header = new HashMap<>();
                        header.put("uid", loginBean.getUid());
                        Map<String, Object> map = new HashMap<>();
                        map.put("tid", loan.getTid());
                        map.put("uid", loginBean.getUid());
                        map.put("channel", ChannelHelper.getChannel(_context));
                        map.put("platform", StoragePaths.platform);
                        ((HomePresenter) presenter).submitHomeData(header, map);
                        Bundle bundle = new Bundle();
                        // Type chooses the URL: 0 uses it as is, 1 appends the phone, 2 appends
                        // the uid; any other type leaves no url in the bundle.
                        switch (loan.getType()) {
                            case 0:
                                bundle.putString("url", loan.getUrl());
                                break;
                            case 1:
                                bundle.putString("url", loan.getUrl() + "?phone=" + loginBean.getPhone());
                                break;
                            case 2:
                                bundle.putString("url", loan.getUrl() + "?uid=" + loginBean.getUid());
                                break;
                        }
                        IntentUtil.startActivity(_context, WebViewActivity.class, bundle, loan.getTname());
                    }
                }
            });
        }

        @Override
        protected void initView(View view){
            // Ids are looked up in the inflated adapter_banner page, not in the fragment layout.
            bannerLayout = view.findViewById(R.id.rl_banner);
            logoView = view.findViewById(R.id.iv_logo);
            nameView = view.findViewById(R.id.tv_name);
            rateView = view.findViewById(R.id.tv_rate);
            timeView = view.findViewById(R.id.tv_time);
            infoView = view.findViewById(R.id.tv_info);
            limitView = view.findViewById(R.id.tv_limit);
        }

        @Override
        public void updateUI(Object data) {
            bindData((LoanBean) data);
        }
    }

    /**
     * Reached through MarketHomeFragment_ViewBinding's debounced listeners for the same two ids
     * named in the annotation.
     */
    @Override
    @OnClick({R.id.iv_loan, R.id.tv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tips:
                // Opens the assess URL from the stored system info, with the app channel added as
                // a query parameter.
                SysInfoBean bean = AppStore.getSysInfo();
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.getAssess() + "?channel=" + ChannelHelper.getChannel(_context));
                IntentUtil.startActivity(_context, WebViewActivity.class, bundle, "温馨提醒");
                break;
            case R.id.iv_loan:
                // Only reports true through mCallBack; what follows is up to whoever set that
                // callback.
                mCallBack.setResult(true);
                break;
        }
    }
}
