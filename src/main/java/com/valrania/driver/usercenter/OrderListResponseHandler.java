/*
 * Loads one page of orders into MyOrdersActivity. It records totalCount and the next page index,
 * turns each pageItems entry into an OrderModel, and adds it through the adapter when one exists,
 * or straight into the orders list before the first adapter is made. It also toggles the list's
 * load-more footer. For pull-to-refresh requests it clears the old rows and reports success or
 * failure to the refresh layout.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.autoload.PullToRefreshLayout;
import com.valrania.driver.autoload.PullableListView;
import com.valrania.driver.bll.UserOrdersAdapter;
import com.valrania.driver.model.OrderModel;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class OrderListResponseHandler extends AsyncHttpResponseHandler {

	final MyOrdersActivity activity;
	final String logTag;
	final PullableListView listView;
	/** Set when the request is a pull-to-refresh: the list starts over and the refresh ends with the reply. */
	PullToRefreshLayout refreshLayout;

	OrderListResponseHandler(MyOrdersActivity activity, PullableListView listView, String logTag) {
		this.activity = activity;
		this.listView = listView;
		this.logTag = logTag;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

		// Ends the load-more state before parsing, so it ends even when parsing fails.
		listView.finishLoading();

		try {

			String content = new String(responseBody);
			Log.w(activity.tag, logTag + "：" + content);
			JSONObject jo = new JSONObject(content);
			activity.totalCount = jo.getInt("totalCount");

			activity.currentPage = jo.getInt("pageIndex");
			// Stores the next page to request; a reply with pageIndex 2 leaves currentPage at 3.
			activity.currentPage += 1;

			JSONArray array = jo.getJSONArray("pageItems");

			// A refresh replaces the list, so old rows are cleared and the footer is shown again
			// before the new page is added.
			if (refreshLayout != null) {
				activity.orders.clear();
				if (activity.orderLogic != null) {
					activity.orderLogic.notifyDataSetChanged();
				}
				listView.setLoadmoreVisible(true);
			}

			if (array != null && array.length() > 0) {

				for (int i = 0; i < array.length(); i++) {
					JSONObject order = array.getJSONObject(i);

					OrderModel om = new OrderModel();
					om.setCarTypeName(order.getString("carTypeName"));
					om.setCategoryName(order.getString("categoryName"));
					om.setUuid(order.getString("uuid"));
					om.setBrandName(order.getString("brandName"));
					om.setOrderStatus(order.getString("orderStatus"));
					om.setPayment(order.getDouble("payment"));
					om.setMaintenancePackage(order.getString("maintenancePackage"));
					om.setServiceType(order.getString("serviceType"));

					om.setCancelStatus(order.getString("cancelStatus"));
					om.setOrderType(order.getString("orderType"));
					om.setTimeCreated(order.getString("timeCreated"));

					if (activity.orderLogic != null) {
						activity.orderLogic.addOrder(om);
					} else {
						activity.orders.add(om);
					}
				}

				// Load more is hidden when totalCount is no larger than this page's item count.
				// For example, totalCount 8 with 10 items hides it, while totalCount 25 with 10
				// items keeps it.
				if (activity.totalCount <= array.length()) {
					listView.setLoadmoreVisible(false);
				}

			} else {
				listView.setLoadmoreVisible(false);
			}

			// The first successful load creates the adapter over activity.orders and sets it on
			// ordersList; later pages are added through addOrder.
			if (activity.orderLogic == null && activity.orders != null) {
				activity.orderLogic = new UserOrdersAdapter(activity.context,
						activity.orders);
				activity.ordersList.setAdapter(activity.orderLogic);
			}

			activity.showFinishedCount(activity.totalCount);
			finishRefresh(PullToRefreshLayout.SUCCEED);
		} catch (Exception e) {
			e.printStackTrace();
			finishRefresh(PullToRefreshLayout.FAIL);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable error) {
		String errorMessage = activity.getResources().getString(R.string.default_error);
		try {
			String content = new String(errorResponse);
			Log.e(activity.tag, statusCode + "：" + content);
			JSONObject jo = new JSONObject(content);
			jo.getString("errorCode");
		} catch (Exception e) {
			errorMessage = activity.getResources().getString(R.string.server_error);
		}
		Log.e(activity.tag, "getDriverOrders" + errorMessage);
		listView.finishLoading();
		// A failed request still ends both the load-more state and any refresh, with FAIL.
		finishRefresh(PullToRefreshLayout.FAIL);
	}

	/**
	 * Does nothing for plain load-more requests, where refreshLayout stays null.
	 */
	private void finishRefresh(int result) {
		if (refreshLayout != null) {
			refreshLayout.refreshFinish(result);
		}
	}

}
