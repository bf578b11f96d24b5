package com.valrania.driver.autoload;

/**
 * 下拉刷新的监听：它不持有界面，只在片刻之后结束刷新状态。
 */
public class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener, Runnable {

    private PullToRefreshLayout refreshLayout;

    public PullRefreshListener() {
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.refreshLayout = pullToRefreshLayout;
        pullToRefreshLayout.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }
}
