package com.andy.fast.view;

import android.content.Context;
import android.view.View;

import com.andy.fast.enums.ToastMode;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: the view side of a
 * screen, which presenters call back into.
 */
public interface IView {
    void showToast(ToastMode toastMode, String msg);

    void loadView();

    void hideView();

    Context getContext();

    void onViewClicked(View view);
}
