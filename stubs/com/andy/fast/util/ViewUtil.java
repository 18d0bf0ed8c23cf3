package com.andy.fast.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andy.fast.widget.MarginDecoration;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: sets up RecyclerViews
 * as grids or lists with spacing.
 */
public class ViewUtil {

    public enum Model {
        VERTICAL
    }

    /**
     * Grid of the given number of columns, each cell with the dimension resource as margin.
     */
    public static void initGrid(Context context, RecyclerView recyclerView, int columns, int dimenRes) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        recyclerView.addItemDecoration(new MarginDecoration(context, dimenRes));
    }

    /**
     * Linear list with space (in dp) between consecutive items.
     */
    public static void initList(Context context, RecyclerView recyclerView, Model model, int space) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        final int spacePx = Math.round(space * context.getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = spacePx;
                }
            }
        });
    }
}
