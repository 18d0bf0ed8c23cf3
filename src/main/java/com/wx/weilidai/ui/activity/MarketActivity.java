/*
 * Hosts the main screen: three fragments (home, market, user) in a view pager that stays in step
 * with a bottom navigation bar, plus a location client whose first good fix feeds the home tab.
 * initData sends the device-info and system-info requests through MarketPresenter, and the
 * loan-list request unless AppStore.isAuto() is true. It then builds the pages, wires both
 * listeners and starts location. Server replies come back through the ApiResultView callbacks,
 * which store data in AppStore on code 0 and toast the server message on code -1. Activity results
 * are forwarded to all three fragments.
 */
package com.wx.weilidai.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.ui.activity.base.BaseActivity;
import com.andy.fast.ui.adapter.base.FragmentAdapter;
import com.andy.fast.ui.fragment.base.BaseFragment;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.widget.MyViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wx.weilidai.R;
import com.wx.weilidai.view.view.ApiResultView;
import com.wx.weilidai.bean.BaseResult;
import com.wx.weilidai.bean.CityBean;
import com.wx.weilidai.bean.CityResult;
import com.wx.weilidai.bean.LoanBean;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.bean.SysInfoResult;
import com.wx.weilidai.common.MainApplication;
import com.wx.weilidai.common.StoragePaths;
import com.wx.weilidai.ui.fragment.MarketFragment;
import com.wx.weilidai.ui.fragment.MarketHomeFragment;
import com.wx.weilidai.ui.fragment.MarketUserFragment;
import com.wx.weilidai.util.AppStore;
import com.wx.weilidai.util.ChannelHelper;
import com.wx.weilidai.util.ClickGuard;
import com.wx.weilidai.util.DeviceIdUtil;
import com.wx.weilidai.presenter.account.MarketPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketActivity extends BaseActivity implements BaseFragment.FragmentCallBack, ApiResultView {
    @BindView(R.id.vp_main)
    MyViewPager vp_main;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottom_navigation;
    protected Fragment marketFragment;
    protected Fragment userFragment;
    protected Fragment homeFragment;
    protected FragmentAdapter fragmentAdapter;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    /**
     * Maps menu ids to page indices in the order initData adds the fragments: main_home to 0,
     * main_apply to 1, main_user to 2. Any other id is still reported as handled, and the page
     * does not change.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.main_apply:
                    MarketActivity.this.vp_main.setCurrentItem(1);
                    return true;
                case R.id.main_home:
                    MarketActivity.this.vp_main.setCurrentItem(0);
                    return true;
                case R.id.main_user:
                    MarketActivity.this.vp_main.setCurrentItem(2);
                    return true;
                default:
                    return true;
            }
        }
    };
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Checks the menu item at the same index as the page, so the menu's item order must
            // match the page order for a swipe to highlight the right tab.
            MarketActivity.this.bottom_navigation.getMenu().getItem(position).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * When loc.getErrorCode() is 0, the province, city and district are stored, the home tab
     * refreshes and locationClient.stopLocation() is called; any other value is only logged. The city list is requested
     * only when AppStore.isAuto() is false. Its reply in onCities matches against the city stored
     * here, so storing must come first.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc != null) {
                if (loc.getErrorCode() == 0) {
                    AppStore.setProvince(loc.getProvince());
                    AppStore.setCity(loc.getCity());
                    AppStore.setDistrict(loc.getDistrict());
                    Log.e("高德定位信息", loc.toString());
                    ((MarketHomeFragment) MarketActivity.this.homeFragment).updateLocation();
                    MarketActivity.this.locationClient.stopLocation();
                    if (!AppStore.isAuto()) {
                        ((MarketPresenter) MarketActivity.this.presenter).requestCityList();
                        return;
                    }
                    return;
                }
                Log.e("AmapError", "location Error, ErrCode:" + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
            }
        }
    };

    @Override
    public void setResult(Object... s) {
        // s[0] must be a Boolean. True switches to page 1, the market fragment, and false leaves
        // the current page as it is.
        boolean to = (Boolean) s[0];
        if (to) {
            this.vp_main.setCurrentItem(1);
        }
    }

    @Override
    protected BasePresenter CreatePresenter() {
        return createMarketPresenter();
    }

    /**
     * Builds a new map on each call holding the channel and platform, so each caller can add its
     * own keys without touching another request's parameters.
     */
    protected Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        String channel = ChannelHelper.getChannel(this._context);
        params.put("channel", channel);
        params.put("platform", StoragePaths.platform);
        return params;
    }

    protected MarketPresenter createMarketPresenter() {
        return new MarketPresenter();
    }

    @Override
    protected int getLayout(Bundle bundle) {
        return R.layout.activity_market;
    }

    @Override
    protected void initData() {
        // Replies to these requests only write AppStore or show a toast, so they can safely arrive
        // before the pages below are built.
        uploadImei();
        requestSysInfo();
        if (!AppStore.isAuto()) {
            ((MarketPresenter) this.presenter).requestLoanList();
        }
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = new ArrayList<>();
        this.homeFragment = new MarketHomeFragment();
        this.marketFragment = new MarketFragment();
        this.userFragment = new MarketUserFragment();
        fragments.add(this.homeFragment);
        fragments.add(this.marketFragment);
        fragments.add(this.userFragment);
        this.fragmentAdapter = new FragmentAdapter(manager, this._context, fragments);
        this.vp_main.setAdapter(this.fragmentAdapter);
        this.bottom_navigation.setOnNavigationItemSelectedListener(this.navigationListener);
        this.vp_main.addOnPageChangeListener(this.pageChangeListener);
        // Location starts last because the listener casts homeFragment and calls into it, and so
        // does onCities. If location started earlier, a fix could arrive while homeFragment is
        // still null.
        startLocation();
    }

    @Override
    public void loadView() {
    }

    @Override
    public Context getContext() {
        // Each call also sets MainApplication.debugFlag to true. onBackPressed sets it back to
        // false just before the app exits.
        MainApplication.debugFlag = true;
        return this;
    }

    public void uploadImei() {
        Map<String, Object> params = buildParams();
        params.put("imei", DeviceIdUtil.getImei(this._context));
        ((MarketPresenter) this.presenter).uploadDeviceInfo(params);
    }

    @Override
    public void onBackPressed() {
        // The app exits only when ClickGuard.isFastClick() reports true. Otherwise the press just
        // shows a toast asking for another press, and the activity stays open.
        if (ClickGuard.isFastClick()) {
            MainApplication.debugFlag = false;
            MainApplication.finishAllActivities();
            MainApplication.exitApp();
            return;
        }
        ToastUtil.obtain().Short(this._context, "再按一次退出程序");
    }

    @Override
    public void onViewClicked(View view) {
    }

    @Override
    public void hideView() {
    }

    @Override
    public void onLoanItems(BaseResult<LoanBean> result) {
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                return;
            case 0:
                AppStore.setLoanBean(result.getData());
                return;
            default:
                return;
        }
    }

    @Override
    public void onCities(CityResult result) {
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                return;
            case 0:
                List<CityBean> cities = result.getData();
                AppStore.setCityList(cities);
                String location = AppStore.getCity();
                // The first city whose name contains the located city, or is contained in it,
                // wins. For example, with a located "Hangzhou City" and a list entry "Hangzhou",
                // the second test matches and that entry's id becomes the city code. If nothing
                // matches, the city code and the isCity flag keep their old values, but the list
                // is still stored and the home tab is still refreshed.
                for (CityBean city : cities) {
                    if (city.getValue().contains(location) || location.contains(city.getValue())) {
                        AppStore.setCityCode(Integer.valueOf(city.getId()));
                        AppStore.setIsCity(true);
                        break;
                    }
                }
                ((MarketHomeFragment) this.homeFragment).refreshCityInfo();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSysInfo(SysInfoResult result) {
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                return;
            case 0:
                AppStore.setSysInfo(result.getData());
                return;
            default:
                return;
        }
    }

    @Override
    public void onString(StringResult result) {
        // A null code would throw on unboxing.
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                return;
            default:
                return;
        }
    }

    @Override
    protected void doActivityResult(int requestCode, Intent data) {
        // The base class runs first, then each fragment gets the same request code and data in
        // page order.
        super.doActivityResult(requestCode, data);
        // The result code is always passed as RESULT_OK, because doActivityResult receives no
        // result code.
        this.homeFragment.onActivityResult(requestCode, RESULT_OK, data);
        this.marketFragment.onActivityResult(requestCode, RESULT_OK, data);
        this.userFragment.onActivityResult(requestCode, RESULT_OK, data);
    }

    @Override
    protected boolean isStatusBarTextColorDark() {
        return true;
    }

    @Override
    protected boolean isStatusBarBackgroundTran() {
        return true;
    }

    public void requestSysInfo() {
        Map<String, Object> params = buildParams();
        ((MarketPresenter) this.presenter).requestSysInfo(params);
    }

    @Override
    protected boolean isNotCanCutAndRecordScreen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // locationClient is set only in startLocation, so the null check covers a destroy that
        // happens before initData ran. The client is released before the activity's own teardown.
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
        }
        super.onDestroy();
    }

    public void startLocation() {
        this.locationClient = new AMapLocationClient(this._context);
        this.locationOption = new AMapLocationClientOption();
        this.locationClient.setLocationListener(this.locationListener);
        // Uses high-accuracy mode with a 2000 ms interval. Until a good fix arrives, the client
        // reports every two seconds, and the listener stops it after the first fix with error code
        // 0.
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        this.locationOption.setInterval(2000L);
        this.locationClient.setLocationOption(this.locationOption);
        this.locationClient.startLocation();
    }
}
