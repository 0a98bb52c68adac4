package com.quavitec.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带下拉刷新头和加载更多尾的 ListView。
 * 头部固定占第 0 行(关闭下拉时高度为 0), 所以 OnItemClickListener 的 position 要减 1 才是数据下标。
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
    private View headerContent;
    private TextView headerText;
    private View footerContent;
    private boolean isLoading = false;
    private boolean pullEnable = true;
    private int headerHeight;
    private float downY = -1;
    private boolean isPulling = false;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
        initFooter(context);
        setOnScrollListener(this);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initHeader(Context context) {
        headerHeight = dp(48);
        FrameLayout header = new FrameLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("下拉刷新");
        headerContent = headerText;
        header.addView(headerContent, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        headerContent.setVisibility(GONE);
        addHeaderView(header, null, false);
    }

    private void initFooter(Context context) {
        FrameLayout footer = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(dp(8), 0, 0, 0);
        content.addView(text);
        footerContent = content;
        footer.addView(footerContent, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        footerContent.setVisibility(GONE);
        addFooterView(footer, null, false);
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullEnable(boolean enable) {
        this.pullEnable = enable;
        if (!enable) {
            headerContent.setVisibility(GONE);
        }
    }

    /**
     * 加载结束, 隐藏头部和尾部
     */
    public void loadComplete() {
        isLoading = false;
        isPulling = false;
        footerContent.setVisibility(GONE);
        headerContent.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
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

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullEnable && !isLoading) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > headerHeight) {
                        isPulling = true;
                        headerText.setText("松开刷新");
                        headerContent.setVisibility(VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    if (isPulling) {
                        isLoading = true;
                        headerText.setText("正在刷新...");
                        if (loadListener != null) {
                            loadListener.onPullLoad();
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
