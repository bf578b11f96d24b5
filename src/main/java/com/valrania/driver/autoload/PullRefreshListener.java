/*
 * Hands a pull-to-refresh to the orders screen: onRefresh casts the layout's context to
 * MyOrdersActivity and passes the layout on, so that screen can end it.
 */
package com.valrania.driver.autoload;

import com.valrania.driver.usercenter.MyOrdersActivity;

/**
 * 下拉刷新的监听：让持有该布局的订单界面从第一页重新加载，回复到达后由它结束刷新状态。
 */
public class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    public PullRefreshListener() {
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        ((MyOrdersActivity) pullToRefreshLayout.getContext()).refreshOrders(pullToRefreshLayout);
    }
}
