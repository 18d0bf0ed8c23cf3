package com.andy.fast.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Modifier;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: a list adapter for
 * popups. Rows use the subclass's nested static BaseInfoViewHolder class (its no-argument
 * constructor), bound with ButterKnife.
 */
public class BaseInfoAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;

    public BaseInfoAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseInfoViewHolder holder;
        if (convertView == null) {
            holder = newViewHolder();
            convertView = LayoutInflater.from(context).inflate(holder.getLayout(), parent, false);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseInfoViewHolder) convertView.getTag();
        }
        holder.initData(context, getItem(position), position);
        return convertView;
    }

    private BaseInfoViewHolder newViewHolder() {
        for (Class<?> inner : getClass().getDeclaredClasses()) {
            if (BaseInfoViewHolder.class.isAssignableFrom(inner) && Modifier.isStatic(inner.getModifiers())
                    && !Modifier.isAbstract(inner.getModifiers())) {
                try {
                    return (BaseInfoViewHolder) inner.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + inner.getName(), e);
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " has no nested BaseInfoViewHolder class");
    }
}
