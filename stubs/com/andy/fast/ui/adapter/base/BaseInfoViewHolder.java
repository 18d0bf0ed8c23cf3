package com.andy.fast.ui.adapter.base;

import android.content.Context;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: one row of a
 * BaseInfoAdapter, giving its layout and filling it; its views are bound with ButterKnife.
 */
public abstract class BaseInfoViewHolder {

    public abstract int getLayout();

    public abstract void initData(Context context, Object o, int position);
}
