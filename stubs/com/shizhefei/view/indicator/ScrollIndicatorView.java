// replacement: a horizontally scrolling row of tabs, one selected; the tabs share the width
// when they fit.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabLayout;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int selectedItem;
    private final Rect barBounds = new Rect();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int preSelect = selectedItem;
            int select = tabLayout.indexOfChild(v);
            setCurrentItem(select, true);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(v, select, preSelect);
            }
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildTabs();
    }

    /** (Re)creates the tab views, handing each position its old view to reuse. */
    private void buildTabs() {
        View[] oldTabs = new View[tabLayout.getChildCount()];
        for (int i = 0; i < oldTabs.length; i++) {
            oldTabs[i] = tabLayout.getChildAt(i);
        }
        tabLayout.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, i < oldTabs.length ? oldTabs[i] : null, tabLayout);
            tab.setOnClickListener(tabClickListener);
            // Every tab gets an equal weight in this stub; the library's ScrollIndicatorView keeps
            // tabs at their own width unless setSplitAuto(true) is called.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(Math.min(selectedItem, Math.max(0, count - 1)), false);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        selectedItem = item;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == item);
            if (onTransitionListener != null) {
                // Each tab gets only a selected flag, at selection time; the library's transition
                // listener takes a select percent that moves during a swipe.
                onTransitionListener.onTransition(tab, i, i == item);
            }
        }
        View tab = tabLayout.getChildAt(item);
        if (tab != null) {
            // Brings the selected tab to the middle when the row is wider than the view.
            int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
            if (anim) {
                smoothScrollTo(x, 0);
            } else {
                scrollTo(x, 0);
            }
        }
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return selectedItem;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        onTransitionListener = listener;
        setCurrentItem(selectedItem, false);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(selectedItem);
        if (scrollBar != null && tab != null) {
            barBounds.set(tabLayout.getLeft() + tab.getLeft(), tabLayout.getTop() + tab.getTop(),
                    tabLayout.getLeft() + tab.getRight(), tabLayout.getTop() + tab.getBottom());
            scrollBar.draw(canvas, barBounds);
        }
    }
}
