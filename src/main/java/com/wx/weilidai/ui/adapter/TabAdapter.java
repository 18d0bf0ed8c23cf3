/*
 * Draws a row of tabs from TabBean items and marks one as selected. The selection is not held by
 * the adapter. Each bind compares the row position with an index read through SharedPrefUtil, so
 * rows must be rebound before a change to that stored index shows.
 */
package com.wx.weilidai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andy.fast.ui.adapter.base.BaseRecyclerViewAdapter;
import com.andy.fast.ui.adapter.base.BaseRecyclerViewHolder;
import com.andy.fast.ui.adapter.base.OnItemClickListener;
import com.andy.fast.ui.adapter.base.ViewHolderCreator;
import com.wx.weilidai.R;
import com.wx.weilidai.bean.TabBean;
import com.wx.weilidai.util.SharedPrefUtil;

import java.util.List;

public class TabAdapter extends BaseRecyclerViewAdapter<TabBean> {

    public TabAdapter(Context context, List<TabBean> list, ViewHolderCreator creator) {
        super(context, list, creator);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tab_title)
        TextView tab_title;
        @BindView(R.id.tab_icon)
        TextView tab_icon;
        @BindView(R.id.tab_indicator)
        View tab_indicator;
        @BindView(R.id.ll_view)
        LinearLayout ll_view;

        public ViewHolder(Context context, int layout, ViewGroup parent, OnItemClickListener<TabBean> itemClickListener) {
            super(context, layout, parent, itemClickListener);
        }

        /**
         * The title text comes straight from the bean, and every other property is reset on each
         * bind so a recycled row never keeps an earlier selected look.
         */
        public void bindItem(Context context, TabBean item, int position) {
            tab_title.setText(item.getName());
            tab_icon.setBackgroundResource(R.drawable.text_bg_gray);
            tab_indicator.setVisibility(View.GONE);
            // With a stored index of 2 and four tabs, row 2 gets 20sp text, the orange icon
            // background and a visible indicator. Rows 0, 1 and 3 get 18sp text, the gray
            // background and a gone indicator. With the default 0, the first tab is selected.
            if (position == SharedPrefUtil.getValue(context, "tablayout", "position", 0)) {
                tab_title.setTextSize(20);
                tab_icon.setBackgroundResource(R.drawable.text_bg_orange);
                tab_indicator.setVisibility(View.VISIBLE);
            } else {
                tab_title.setTextSize(18);
                tab_icon.setBackgroundResource(R.drawable.text_bg_gray);
                tab_indicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void initData(Context context, Object o, int i) {
            // The item must be a TabBean, or the cast throws ClassCastException.
            bindItem(context, (TabBean) o, i);
        }
    }
}
