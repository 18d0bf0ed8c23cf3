/*
 * Shows tabs in a grid inside this frame and keeps the selected index in shared preferences, in
 * file "tablayout" under key "position". setData resets that index to 0 and installs a TabAdapter
 * whose view holders come from createViewHolder, each wired to onTabClicked. A click stores the
 * new index, rebinds every item, then calls the listener, so setOnTabLitener has to be called
 * before the first click.
 */
package com.wx.weilidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andy.fast.widget.MarginDecoration;
import com.wx.weilidai.R;
import com.wx.weilidai.bean.TabBean;
import com.wx.weilidai.ui.adapter.TabAdapter;
import com.wx.weilidai.util.SharedPrefUtil;

import java.util.List;

/**
 * Tab strip backed by a RecyclerView in a three-column grid; a clicked tab becomes the highlighted
 * one and the click is forwarded to the registered OnTabListener.
 */
public class CustomTabLayout extends FrameLayout {

    private Context context;
    RecyclerView recyclerView;
    private TabAdapter adapter;
    OnTabListener tabListener;


    public CustomTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout, this);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        // Three columns, so a fourth tab wraps onto a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new MarginDecoration(context, R.dimen.item_margin));
    }
    private TabAdapter.ViewHolder createViewHolder(ViewGroup parent) {
        return new TabAdapter.ViewHolder(context, R.layout.tab_item, parent,
                (view, bean, position, holder) -> onTabClicked(view, bean, position, holder));
    }

    /**
     * The index is written before notifyDataSetChanged, so any item that reads the stored index
     * while rebinding sees the new one; the listener is told only after that.
     */
    private void onTabClicked(View view, TabBean bean, int position, Object[] holder) {
        SharedPrefUtil.put(context,"tablayout","position",position);
        adapter.notifyDataSetChanged();
        tabListener.onTabClick(bean,position);
    }

    /**
     * Each call builds a new adapter and writes index 0, so loading data again always starts from
     * the first position.
     */
    public void setData(List<TabBean> tabBeans){
        SharedPrefUtil.put(context,"tablayout","position",0);
        adapter = new TabAdapter(context, tabBeans,
                parent -> createViewHolder(parent));
        recyclerView.setAdapter(adapter);
    }

    public void setOnTabLitener(OnTabListener tabLitener) {
        this.tabListener = tabLitener;
    }

    public interface OnTabListener {
        void onTabClick(TabBean tabBean, int pos);
    }
}
