/*
 * Lists TypeBean options and shows only each name, in rows built from the adapter_popup layout.
 * BaseInfoAdapter calls initData, which casts the item and sets the name text.
 */
package com.wx.weilidai.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.andy.fast.ui.adapter.base.BaseInfoAdapter;
import com.andy.fast.ui.adapter.base.BaseInfoViewHolder;
import com.wx.weilidai.R;
import com.wx.weilidai.bean.TypeBean;

public class TypeAdapter extends BaseInfoAdapter<TypeBean> {

    protected TypeAdapter() {
        super(null, null);
    }

    public static class ViewHolder extends BaseInfoViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        @Override
        public int getLayout() {
            // MoneyAdapter and TimeAdapter holders return this same layout, so it must contain a
            // tv_name TextView for all three bindings.
            return R.layout.adapter_popup;
        }

        public void bindItem(Context context, TypeBean item, int position) {
            tv_name.setText(item.getName());
        }

        @Override
        public void initData(Context context, Object o, int i) {
            // The item must be a TypeBean, or the cast throws ClassCastException.
            bindItem(context, (TypeBean) o, i);
        }
    }
}
