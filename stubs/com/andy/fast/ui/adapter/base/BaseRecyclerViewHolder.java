package com.andy.fast.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: inflates a row layout,
 * binds the holder's views with ButterKnife and forwards taps to the OnItemClickListener.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    protected Context context;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerViewHolder(Context context, int layout, ViewGroup parent, OnItemClickListener onItemClickListener) {
        super(LayoutInflater.from(context).inflate(layout, parent, false));
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Fills the row with its item; subclasses override this.
     */
    public void initData(Context context, Object o, int position) {
    }

    /**
     * Called by BaseRecyclerViewAdapter for each bind: sets the tap listener, then initData.
     */
    @SuppressWarnings("unchecked")
    void bind(Context context, final Object item, final int position) {
        if (onItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, item, position, BaseRecyclerViewHolder.this);
                }
            });
        }
        initData(context, item, position);
    }
}
