/*
 * Opens the screen that fits a tapped order row, chosen by that order's status.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valrania.driver.book.BookOccupiedOrderActivity;
import com.valrania.driver.model.NewOrderModel;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final MyOrdersActivity activity;

	OrderItemClickListener(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Log.e(activity.tag, "position:" + position);

		// position indexes activity.orders directly, so the adapter's rows must stay in the same
		// order as that list.
		String orderUuid = activity.orders.get(position).getUuid();
		String orderStatus = activity.orders.get(position)
				.getOrderStatus();

		Intent intent = new Intent();

		// BOOK_OCCUPIED opens BookOccupiedOrderActivity with a NewOrderModel holding only the
		// uuid, under the extra key BaseOrderActivity.onCreate reads. CANCEL, COMMENTED and
		// ARRIVED open MyOrderDetailActivity with the uuid as orderUuid. Any other status stays on
		// this screen and calls loadOrderInfo.
		if (orderStatus.equals("BOOK_OCCUPIED")) {
			NewOrderModel order = new NewOrderModel();
			order.setOrderUUid(orderUuid);

			Bundle bundle = new Bundle();
			bundle.putSerializable("iO0G7lo4qjB62qVK", order);

			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(activity.context,
					BookOccupiedOrderActivity.class);

			activity.startActivity(intent);
			activity.finish();
		} else if (orderStatus.equals("CANCEL")
				|| orderStatus.equals("COMMENTED")
				|| orderStatus.equals("ARRIVED")) {
			intent.putExtra("orderUuid", orderUuid);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(activity.context, MyOrderDetailActivity.class);

			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.loadOrderInfo(orderUuid);
		}

	}

}
