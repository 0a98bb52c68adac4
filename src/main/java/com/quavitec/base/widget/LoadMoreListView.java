/*
 * A ListView that asks for more data when the user stops scrolling at the bottom. The constructor
 * adds a zero-height, unselectable header and a footer whose spinner row starts hidden, then
 * registers itself as scroll listener. onScrollStateChanged shows the footer, sets isLoading and
 * calls LoadListener.onLoadMore; the caller must then call loadComplete, or no further request is
 * made.
 */
package com.quavitec.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavitec.motohud.R;

/**
 * 带加载更多尾的 ListView。
 * 头部固定占第 0 行(高度为 0), 所以 OnItemClickListener 的 position 要减 1 才是数据下标。
 * 滚动到最后一行时回调 onLoadMore, 数据加载结束后调用 loadComplete。
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface LoadListener {
        /**
         * 下拉刷新
         */
        void onPullLoad();

        /**
         * 加载更多
         */
        void onLoadMore();
    }

    private LoadListener loadListener;
    private View footerContent;
    /**
     * Guards against repeated onLoadMore calls between a trigger and loadComplete.
     */
    private boolean isLoading = false;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing false for selectable keeps the empty header out of clicks and focus.
        addHeaderView(new View(context), null, false);
        initFooter(context);
        setOnScrollListener(this);
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating toward zero: at density 2.75, dp(24) is 66 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initFooter(Context context) {
        FrameLayout footer = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView text = new TextView(context);
        text.setText(R.string.data_loading_hint);
        text.setPadding(dp(8), 0, 0, 0);
        content.addView(text);
        footerContent = content;
        // The content sits inside a FrameLayout so the footer row stays in the list while only its
        // content is shown or hidden with GONE.
        footer.addView(footerContent, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        footerContent.setVisibility(GONE);
        addFooterView(footer, null, false);
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * 是否允许下拉刷新; 本控件不做下拉刷新, 调用方都传 false
     */
    public void setPullEnable(boolean enable) {
    }

    /**
     * 加载结束, 隐藏尾部
     */
    public void loadComplete() {
        isLoading = false;
        footerContent.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getAdapter here returns the wrapping adapter, whose count includes header and footer:
        // with 10 rows it is 12, so loading starts when position 11, the footer, is the last
        // visible one. The last test skips lists with no data rows.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && getAdapter() != null
                && getLastVisiblePosition() == getAdapter().getCount() - 1
                && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            isLoading = true;
            footerContent.setVisibility(VISIBLE);
            if (loadListener != null) {
                loadListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
