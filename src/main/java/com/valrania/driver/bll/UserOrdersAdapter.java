/*
 * Renders the driver's order history from OrderModel entries: a two-character vertical type badge,
 * a car description, the formatted payment, a day and status text. Rows reuse a holder kept in the
 * row's tag, and addOrder appends to the list the caller supplied and redraws.
 */
package com.valrania.driver.bll;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.OrderModel;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.NumberFormatter;
import com.valrania.driver.util.OrderParser;

import java.util.List;

public class UserOrdersAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<OrderModel> orders;
	private Context context;

	
	public UserOrdersAdapter(Context context, List<OrderModel> list) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		// The caller's list is kept by reference, so orders added through addOrder also appear in
		// it, and outside changes show here after the next redraw.
		this.orders = list;

	}
	
	public void addOrder(OrderModel order) {
		// Appends at the end and refreshes, so the new order appears as the last row.
		orders.add(order);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserOrderHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.cc_userorders_item,
					null);
			holder = new UserOrderHolder();
			holder.typeBadge = (TextView) convertView
					.findViewById(R.id.tvOrerType);
			holder.nameLabel = (TextView) convertView.findViewById(R.id.ivName);
			holder.payment = (TextView) convertView
					.findViewById(R.id.ivPayment);
			holder.finishedTime = (TextView) convertView
					.findViewById(R.id.ivFinishedTime);
			holder.orderStatus = (TextView) convertView
					.findViewById(R.id.ivOrderStatus);
			convertView.setTag(holder);
		} else {
			holder = (UserOrderHolder) convertView.getTag();
		}

		final OrderModel item = orders.get(position);
		// Codes 1, 2 and 4 each pick a badge below. Code 4 also leaves the maintenance package off
		// the car line.
		int orderTypeCode = OrderParser.getOrderTypeCode(item.getOrderType(), item.getServiceType());
		
		if(orderTypeCode == 4) {
			holder.nameLabel.setText(item.getBrandName() + "("
					+ item.getCategoryName() + " " + item.getCarTypeName()
					+ " )  ");
		}else {
			holder.nameLabel.setText(item.getBrandName() + "("
					+ item.getCategoryName() + " " + item.getCarTypeName()
					+ " )  " + item.getMaintenancePackage());
		}
 
		if (orderTypeCode == 1) {
			// The newline stacks the two characters vertically in the badge, which gets a fixed
			// colour for each type.
			holder.typeBadge.setText("即\n时");
			holder.typeBadge.setBackgroundColor(Color.parseColor("#a35472"));
		} else if (orderTypeCode == 2) {
			holder.typeBadge.setText("预\n约");
			holder.typeBadge.setBackgroundColor(Color.parseColor("#52718b"));
		}else if (orderTypeCode == 4) {
			holder.typeBadge.setText("代\n驾");
			holder.typeBadge.setBackgroundColor(Color.parseColor("#382c37"));
		}
		holder.payment.setText("代驾金额 "
				+ NumberFormatter.formatTwoDecimals(item.getPayment()) + "元");
		// This field is filled from getTimeCreated, formatted as a day.
		holder.finishedTime.setText(CommonUtil.formatDay(item
				.getTimeCreated()));
		// CommonUtil turns the stored status code into display text.
		holder.orderStatus
				.setText(CommonUtil.getOrderStatusText(item.getOrderStatus()));

		return convertView;
	}

	final class UserOrderHolder {
		public TextView typeBadge;
		public TextView nameLabel;
		public TextView payment;
		public TextView finishedTime;
		public TextView orderStatus;
	}
}
