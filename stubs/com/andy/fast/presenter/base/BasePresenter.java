package com.andy.fast.presenter.base;

import com.andy.fast.model.base.IModel;
import com.andy.fast.view.IView;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: holds the model built
 * by initModelImpl() and the view the presenter reports to.
 */
public abstract class BasePresenter {
    protected IModel model;
    protected IView mView;

    public BasePresenter() {
        model = initModelImpl();
    }

    protected abstract IModel initModelImpl();

    /**
     * Called by BaseActivity and BaseFragment once the presenter is created.
     */
    public void attachView(IView view) {
        mView = view;
    }
}
