package com.valrania.driver.autoload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.R;

/**
 * 自动加载更多的ListView：底部的"加载更多"出现时回调OnLoadListener。
 * The first page is loaded this way too, since the list starts empty and its bottom is in view.
 */
public class PullableListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 加载更多的回调
     */
    public interface OnLoadListener {
        void onLoadMore(PullableListView view);
    }

    private OnLoadListener onLoadListener;
    private View loadingIcon;
    private TextView loadStateText;
    /**
     * True from a load request until finishLoading, so one page is asked for at a time.
     */
    private boolean loading = false;
    /**
     * Cleared by setLoadmoreVisible(false) after the last page; no more loads happen then.
     */
    private boolean loadmoreVisible = true;
    /**
     * Row count when the last load started. Scrolling loads again only after the rows changed, so a
     * failed page is not asked for in a loop; the user retries by scrolling to the bottom.
     */
    private int lastLoadCount = -1;

    public PullableListView(Context context) {
        super(context);
        init(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View loadMoreView = LayoutInflater.from(context).inflate(R.layout.cc_load_more, this, false);
        loadingIcon = loadMoreView.findViewById(R.id.loading_icon);
        loadStateText = (TextView) loadMoreView.findViewById(R.id.loadstate_tv);
        addFooterView(loadMoreView, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /**
     * 是否可以下拉刷新：列表为空或已在顶部
     */
    public boolean canPullDown() {
        if (getCount() == 0 || getChildCount() == 0) {
            return true;
        }
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    /**
     * 一页加载完毕（成功或失败）
     */
    public void finishLoading() {
        loading = false;
        loadingIcon.setVisibility(View.GONE);
        loadStateText.setText(R.string.more);
    }

    /**
     * false hides the footer and stops loading; the callers pass it after the last page.
     */
    public void setLoadmoreVisible(boolean visible) {
        loadmoreVisible = visible;
        loadingIcon.setVisibility(visible && loading ? View.VISIBLE : View.GONE);
        loadStateText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void loadMore() {
        if (onLoadListener == null || loading || !loadmoreVisible) {
            return;
        }
        loading = true;
        lastLoadCount = getCount();
        loadingIcon.setVisibility(View.VISIBLE);
        loadStateText.setText(R.string.loading);
        onLoadListener.onLoadMore(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 用户滑到底部停下时加载
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Also called on every layout, so a new page that still leaves the footer in view loads the
        // next one.
        if (firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount != lastLoadCount) {
            loadMore();
        }
    }
}
