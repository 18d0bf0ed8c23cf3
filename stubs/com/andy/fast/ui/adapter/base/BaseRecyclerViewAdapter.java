package com.andy.fast.ui.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: a RecyclerView adapter
 * over a list, whose rows come from a ViewHolderCreator.
 */
public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Context context;
    protected List<T> datas;
    protected ViewHolderCreator viewHolderCreator;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, ViewHolderCreator viewHolderCreator) {
        this.context = context;
        this.datas = datas;
        this.viewHolderCreator = viewHolderCreator;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderCreator.create(parent);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.bind(context, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends a further page of items and refreshes the list.
     */
    public void addData(List<T> more) {
        List<T> merged = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        if (more != null) {
            merged.addAll(more);
        }
        datas = merged;
        notifyDataSetChanged();
    }
}
