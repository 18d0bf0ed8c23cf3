/*
 * Shows a paged, sortable list of loan offers in a pull-to-refresh list and keeps the refresh
 * widget in step with each server reply. Every request goes through loadData, which combines the
 * shared page counter with five filter fields; those fields are set by the four sort tabs. The
 * presenter answers through onLoan. That method either hands the rows to PageUtil or shows the
 * error message, and then closes the spinner that matches the current page. Because page is shared
 * by refresh, load-more, tab clicks and onLoan, the order in which they change it decides which
 * spinner updateRefreshState stops.
 */
package com.wx.weilidai.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.util.PageUtil;
import com.andy.fast.util.ResUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.wx.weilidai.R;
import com.wx.weilidai.bean.LoanResult;
import com.wx.weilidai.presenter.home.LoanPresenter;
import com.wx.weilidai.ui.adapter.LoanListAdapter;
import com.wx.weilidai.view.detail.LoanResultView;

import java.util.List;
import java.util.Map;

/**
 * 借款市场
 */
public class MarketFragment extends BaseParamsFragment<LoanResultView, LoanPresenter> implements LoanResultView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageButton ib_back;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Tab indicators and labels, paired by number: 1 is rl_fast, 2 is rl_high, 3 is rl_long and 4
     * is rl_high_access. Each tab click shows exactly one indicator and colours only its matching
     * label with colorPrimary.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;

    /**
     * Stays null until createAdapter runs for the first successful page, and is then passed back
     * to PageUtil for later pages.
     */
    LoanListAdapter adapter;

    /**
     * 排序 2-最快借款，3-额度最高
     */
    String sortType = "";

    /**
     * These four fields are sent as lamount, gamount, lterm and gterm. Every tab click rewrites
     * all of them, together with sortType, so a filter from the previous tab never carries over.
     */
    String lessAmount = "";
    String greaterAmount = "";

    String lessTerm = "";
    String greaterTerm = "";

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.fragment_market;
    }

    @Override
    protected void initData() {
        ib_back.setVisibility(View.GONE);
        tv_title.setText(ResUtil.getString(_context, R.string.menu_apply));
        tv_title.setTextColor(Color.BLACK);

        loadData();
        recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply load the first page, and makes updateRefreshState
                // stop the refresh spinner rather than the load-more one.
                page = 1;
                loadData();
            }
        });
        // Load-more bumps page before loading; onLoan steps back if the response is an error.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                loadData();
            }
        });
    }

    /**
     * All five filter keys are sent on every request, even when empty, alongside whatever paging
     * entries getPageParams adds for the current page.
     */
    private void loadData() {
        Map<String, Object> params = getPageParams(page);

        params.put("sort", sortType);//2-最快借款，3-额度最高
        params.put("lamount", lessAmount);//小于此额度
        params.put("gamount", greaterAmount);//大于此额度
        params.put("lterm", lessTerm);//小于此期限
        params.put("gterm", greaterTerm);//大于此期限

        presenter.getLoan(params);
    }

    @Override
    protected LoanPresenter CreatePresenter(){
       return new LoanPresenter();
    }

    @Override
    public void loadView() {

    }

    @Override
    public void hideView() {

    }

    @OnClick({R.id.rl_fast, R.id.rl_high, R.id.rl_long, R.id.rl_high_access})
    @Override
    public void onViewClicked(View view) {
        // Each case sets the sort and filter fields, resets page to 1 and starts a load, then
        // updates the indicators and label colours. The load is started before the views change,
        // but the list only changes when onLoan runs.
        switch (view.getId()) {
            case R.id.rl_fast:
                sortType = "2";
                lessAmount = "";
                greaterAmount = "";
                lessTerm = "";
                greaterTerm = "";
                page = 1;
                loadData();

                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);

                tv_1.setTextColor(ResUtil.getColor(_context, R.color.colorPrimary));
                tv_2.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_3.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_4.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                break;
            case R.id.rl_high:
                sortType = "3";
                lessAmount = "";
                greaterAmount = "";
                lessTerm = "";
                greaterTerm = "";
                page = 1;
                loadData();

                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);

                tv_1.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_2.setTextColor(ResUtil.getColor(_context, R.color.colorPrimary));
                tv_3.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_4.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                break;
            case R.id.rl_high_access:
                // This tab sends sort "0" and no amount or term filters.
                sortType = "0";
                lessAmount = "";
                greaterAmount = "";
                lessTerm = "";
                greaterTerm = "";
                page = 1;
                loadData();

                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.VISIBLE);

                tv_1.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_2.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_3.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_4.setTextColor(ResUtil.getColor(_context, R.color.colorPrimary));
                break;
            case R.id.rl_long:
                // This is the only tab that sets a term filter: it sends lterm "360" and clears
                // the sort, so the server receives sort "".
                lessTerm = "360";
                greaterTerm = "";
                sortType = "";
                lessAmount = "";
                greaterAmount = "";
                page = 1;
                loadData();


                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                view4.setVisibility(View.GONE);

                tv_1.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_2.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_3.setTextColor(ResUtil.getColor(_context, R.color.colorPrimary));
                tv_4.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                break;
        }
    }

    private LoanListAdapter.ViewHolder createViewHolder(ViewGroup parent) {

        // The presenter is handed to each row holder, so rows can issue their own presenter calls.
        return new LoanListAdapter.ViewHolder(_context, R.layout.adapter_market_list_item, parent, null, (LoanPresenter) presenter);
    }

    private LoanListAdapter createAdapter(List list) {
        // The adapter is stored in the field here so that the next page's PageUtil call gets this
        // adapter instead of null.
        adapter = new LoanListAdapter(_context, list, parent -> createViewHolder(parent));
        return adapter;
    }

    @Override
    public void onLoan(LoanResult result) {
        // Codes 999 and -1 show the server message. Code 0 shows the rows. Any other code changes
        // no list content and only runs the spinner and page steps below.
        switch (result.getCode()) {
            case 999:
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;

            case 0:
                List list = result.getData();
                // PageUtil receives the current page, the current adapter (null before the first
                // createAdapter call) and a factory that builds the adapter from this response's
                // list.
                PageUtil.page(_context, list, recyclerView, adapter, page, () -> createAdapter(list));
                break;
        }
        // Runs for every code so the refresh or load-more indicator never stays spinning. After an
        // error, the next load-more asks for the same page again.
        updateRefreshState();
        // This runs after updateRefreshState on purpose. For example, if load-more to page 3
        // fails, page is still 3 when the spinner is stopped, so finishLoadMore is called; only
        // then does page drop to 2. Reversing the order would call finishRefresh and leave the
        // load-more spinner running.
        if (result.getCode() != 0 && page > 1) {
            page--;
        }
    }

    @Override
    public void showToast(ToastMode toastMode, String msg) {
        // The spinner is stopped after every toast, including toasts that do not come from onLoan.
        super.showToast(toastMode, msg);
        updateRefreshState();
    }

    /**
     * 更新刷新状态
     */
    public void updateRefreshState() {
        // Page 1 means the request came from initData, pull-to-refresh or a tab click, so the
        // refresh spinner is stopped. Any higher page came from load-more.
        if (page == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }
}
