package com.andy.fast.ui.adapter.base;

import android.view.ViewGroup;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: builds the holder for
 * one row of a BaseRecyclerViewAdapter.
 */
public interface ViewHolderCreator {
    BaseRecyclerViewHolder create(ViewGroup parent);
}
