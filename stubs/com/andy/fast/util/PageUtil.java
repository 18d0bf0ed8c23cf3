package com.andy.fast.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.andy.fast.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: shows one page of a
 * paged list, either as a new adapter or appended to the current one.
 */
public class PageUtil {

    public interface AdapterFactory<A extends BaseRecyclerViewAdapter> {
        A create();
    }

    /**
     * Page 1, or no adapter yet: builds an adapter with the factory and sets it on the
     * RecyclerView. Later pages: appends the list to the current adapter. Returns the adapter in
     * use.
     */
    @SuppressWarnings("unchecked")
    public static <A extends BaseRecyclerViewAdapter> A page(Context context, List list, RecyclerView recyclerView,
                                                             A adapter, int page, AdapterFactory<A> factory) {
        if (page == 1 || adapter == null) {
            A created = factory.create();
            recyclerView.setAdapter(created);
            return created;
        }
        adapter.addData(list);
        return adapter;
    }
}
