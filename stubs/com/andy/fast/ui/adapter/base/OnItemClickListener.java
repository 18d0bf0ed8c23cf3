package com.andy.fast.ui.adapter.base;

import android.view.View;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: told when a list item
 * is tapped, with the item, its position and extras (the holder).
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T data, int position, Object... extras);
}
