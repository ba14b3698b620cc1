package com.norrivel.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of pinned document lists inside a row of Home's list: it takes the full height of its
 * items instead of scrolling on its own.
 */
public class DashboardGridView extends GridView {

    public DashboardGridView(Context context) {
        super(context);
    }

    public DashboardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
