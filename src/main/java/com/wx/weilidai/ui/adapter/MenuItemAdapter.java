/*
 * Fills rows from MenuItem beans. The holder's initData casts the item and calls bindItem, which
 * first hands the item to the base holder's initData. bindItem then loads the icon given by
 * getResId into the image view and shows the name.
 */
package com.wx.weilidai.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andy.fast.ui.adapter.base.BaseRecyclerViewAdapter;
import com.andy.fast.ui.adapter.base.BaseRecyclerViewHolder;
import com.wx.weilidai.R;
import com.wx.weilidai.bean.MenuItem;
import com.wx.weilidai.util.ImageHelper;

public class MenuItemAdapter extends BaseRecyclerViewAdapter<MenuItem> {

    protected MenuItemAdapter() {
        super(null, null, null);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rl_view)
        RelativeLayout rl_view;

        public void bindItem(Context context, MenuItem menuItem, int position) {
            super.initData(context, menuItem, position);
            // The image source is the item's resource id rather than a remote address, with the
            // same trailing flag as the market rows.
            ImageHelper.loadImage(context, menuItem.getResId(), iv_pic, true);
            tv_name.setText(menuItem.getName());
        }

        @Override
        public void initData(Context context, Object o, int i) {
            // Only a MenuItem is accepted here; any other type makes the cast throw
            // ClassCastException.
            bindItem(context, (MenuItem) o, i);
        }

        protected ViewHolder() {
            super(null, 0, null, null);
        }
    }
}
