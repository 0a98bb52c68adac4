/*
 * A three-row scroll picker built on ScrollView: setItems pads the list with OFFSET blank rows at
 * each end, fills a vertical LinearLayout with TextViews and fixes the view height at three rows.
 * Scrolling recolors the row nearest the middle; after a finger lifts, scrollerTask polls the
 * scroll position until it stops, snaps to the nearest row and reports it. setSeletion jumps to a
 * row after layout and reports it the same way. All rows are assumed to share the height measured
 * from the first one created.
 */
package com.quavitec.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: 一次显示三行, 中间一行为选中项, 上下各留一行空白。
 * 回调中的 selectedIndex 从 1 开始(= 列表下标 + 1)。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * 选中项上下各显示的行数
     */
    private static final int OFFSET = 1;
    /**
     * Rows visible at once: the selected row plus OFFSET rows above and below, so 3.
     */
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;
    /**
     * Milliseconds between scroll-position checks.
     */
    private static final int CHECK_DELAY = 50;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout views;
    /**
     * 含上下空白行的条目
     */
    private final List<String> items = new ArrayList<>();
    /**
     * Index into items, counting the leading blanks, of the row currently in the middle; with
     * OFFSET 1 it equals the list index plus 1.
     */
    private int selectedIndex = OFFSET;
    /**
     * Zero until the first row is created; measuring, snapping and highlighting all skip their
     * work while it is zero.
     */
    private int itemHeight = 0;
    /**
     * Scroll position seen at the last check; the scroll counts as finished when two checks 50 ms
     * apart agree.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            // Still moving: record the position and check again later.
            if (lastScrollY != newY) {
                lastScrollY = newY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // Snaps to the nearest row boundary: with itemHeight 100, Y 250 has remainder 50, not
            // more than half, so it snaps back to 200 and selects index 3; Y 260 has remainder 60,
            // so it snaps forward to 300 and selects index 4.
            int remainder = newY % itemHeight;
            int divided = newY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + OFFSET;
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                selectedIndex = divided + OFFSET + 1;
                // The callback below fires right away, before the smooth scroll has finished.
                smoothScrollTo(0, newY - remainder + itemHeight);
                onSelectedCallBack();
            } else {
                selectedIndex = divided + OFFSET;
                smoothScrollTo(0, newY - remainder);
                onSelectedCallBack();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setItems(List<String> list) {
        items.clear();
        // Blank rows at each end let the first and last real items reach the middle row.
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // At scroll 0 the middle row is index OFFSET, the first real item, so it is highlighted.
        refreshItemView(0);
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    /**
     * 选中第 position 项(列表下标, 从 0 开始), 滚动到位后回调
     */
    public void setSeletion(final int position) {
        selectedIndex = position + OFFSET;
        // Posted so that layout is done before scrolling; a scroll Y of position * itemHeight puts
        // items index position + OFFSET in the middle row.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
                lastScrollY = getScrollY();
                refreshItemView(getScrollY());
                onSelectedCallBack();
            }
        });
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Forces exactly three rows of height; before itemHeight is known the parent's spec is
            // used.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Recolors on every scroll change, including those from smooth scrolling and flinging.
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger starts the polling; a fling continues afterwards and the task
            // keeps rescheduling itself until the position settles.
            lastScrollY = getScrollY();
            postDelayed(scrollerTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // 降低惯性滑动速度, 便于停在目标项
        super.fling(velocityY / 3);
    }

    /**
     * 中间行高亮
     */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Same half-row rounding as scrollerTask: with itemHeight 100 and y 160, the row index is
        // 1 + 1, plus 1 for the remainder of 60, so 3.
        int position = y / itemHeight + OFFSET;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position += 1;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            View child = views.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    private void onSelectedCallBack() {
        // The range check skips indexes outside the padded list; the item passed is the text of
        // the middle row.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
