package com.andy.fast.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.view.IView;

import butterknife.ButterKnife;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: base fragment that
 * inflates its layout, binds views with ButterKnife, creates and attaches its presenter, then
 * calls initData(). The host activity is its callback when it implements FragmentCallBack.
 */
public abstract class BaseFragment<V extends IView, P extends BasePresenter> extends Fragment implements IView {
    protected Context _context;
    protected P presenter;
    protected int page = 1;
    protected FragmentCallBack mCallBack;

    public interface FragmentCallBack {
        void setResult(Object... objects);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _context = context;
        if (context instanceof FragmentCallBack) {
            mCallBack = (FragmentCallBack) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(savedInstanceState), container, false);
        ButterKnife.bind(this, view);
        presenter = CreatePresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData();
        return view;
    }

    protected abstract P CreatePresenter();

    protected abstract int getLayout(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void showToast(ToastMode toastMode, String msg) {
        ToastUtil.obtain().Short(_context, msg);
    }
}
