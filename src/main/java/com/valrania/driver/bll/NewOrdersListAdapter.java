/*
 * Backs the list of incoming orders a driver can accept or reject, drawing each NewOrderModel with
 * colours, locations, distance, booking date and a countdown that depend on its type. The Context
 * must be a NewOrdersActivity: rows ask it for distance text, the accept button hands the order to
 * its acceptOrder, and removing the last order finishes it. Reject marks the order deleted in the
 * local KJDB store, then drops it from the list held here.
 */
package com.valrania.driver.bll;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.valrania.driver.R;
import com.valrania.driver.control.IconTexts;
import com.valrania.driver.immediate.NewOrdersActivity;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.OrderParser;

import java.util.Date;
import java.util.List;

import org.kymjs.kjframe.KJDB;

public class NewOrdersListAdapter extends BaseAdapter {
	public final Context context;
	public final String logTag = "NewOrdersListAdapter";
	private LayoutInflater inflater;
	private List<NewOrderModel> orders;
	/**
	 * Holds the row most recently built or recycled by getView. Listeners do not read it, since
	 * each one receives its position when it is created.
	 */
	NewOrderHolder holder;

	public NewOrdersListAdapter(Context context, List<NewOrderModel> list) {

		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.orders = list;
	}
	
	/**
	 * Replaces the list reference and redraws. Any exception from the refresh is printed and then
	 * ignored.
	 */
	public void setOrders(List<NewOrderModel> list) {
		this.orders = list;
		try {
			notifyDataSetChanged();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void removeItem(int position) {
		// Removes by index, so later rows shift down one place. When the list becomes empty, the
		// hosting NewOrdersActivity is finished instead of being redrawn.
		orders.remove(position);
        
		if (this.getCount() < 1) {
			((NewOrdersActivity)context).finish();
		} else {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return orders.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.cc_neworders_item,
					null);
			holder = new NewOrderHolder();
			holder.titleBar = (RelativeLayout)convertView.findViewById(R.id.rlTitle);
			holder.grabTime = (TextView) convertView
					.findViewById(R.id.tvGrabTime);
			holder.distance = (TextView) convertView
					.findViewById(R.id.tvDistance);
			holder.amount = (TextView) convertView
					.findViewById(R.id.tvAmountMoney);
			holder.receiveButton = (Button) convertView
					.findViewById(R.id.btnReceive);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.btnCancel);
			holder.typeLabel = (TextView)convertView.findViewById(R.id.tvOrderType);
			holder.pickupLocation = (IconTexts)convertView.findViewById(R.id.itIconTexts1);
			holder.shopLocation = (IconTexts)convertView.findViewById(R.id.itIconTexts2);
			holder.returnLocation = (IconTexts)convertView.findViewById(R.id.itIconTexts3);
			holder.bookingTime = (TextView)convertView.findViewById(R.id.tvBookingTime);
			convertView.setTag(holder);
		} else {
			holder = (NewOrderHolder) convertView.getTag();
		}
		
		final NewOrderModel item = orders.get(position);
		 
		holder.pickupLocation.setIconImageResource(R.drawable.ic_order_position_1);
		holder.pickupLocation.setName("取车地点");
		// Each location line shows the place name followed by its address in square brackets.
		holder.pickupLocation.setDescription(item.getLocationGetCarName() + "[" + item.getGetCarAddress() + "]");
		
		holder.shopLocation.setIconImageResource(R.drawable.ic_order_position_2);
		holder.shopLocation.setName("4S店");
		holder.shopLocation.setDescription(item.getShop4SName() + "[" + item.getShop4SAddress() + "]");
		
		holder.returnLocation.setIconImageResource(R.drawable.ic_order_position_3);
		holder.returnLocation.setName("还车地点");
		holder.returnLocation.setDescription(item.getLocationReturnCarName() + "[" + item.getReturnAddress() + "]");
		
		// Code 1 is drawn as an immediate order, 2 as a booking and 4 as a shop chauffeur order,
		// matching the labels set in the branches below.
		int orderTypeCode = OrderParser.getOrderTypeCode(item.getOrderType(), item.getServiceType());
        // The distance on the model is reset every time the row is drawn. It is filled only for
        // codes 1 and 4, and only when the activity returns non-empty text; if that call fails,
        // the distance stays empty.
        item.setUserDistance("");
        if(orderTypeCode == 1 || orderTypeCode == 4) {
		   try {
				String distanceText = ((NewOrdersActivity) context).calcDistanceText(item);
				if (!StringUtils.isEmpty(distanceText)) {
					item.setUserDistance(distanceText);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// 更改警报类型提示样式
		if (orderTypeCode == 2) {
			// Booking orders use the first title background and the booking colour. They hide the
			// distance but keep its space, and they show the booking date line.
			holder.titleBar.setBackgroundResource(R.drawable.popup_title_bg);
			holder.typeLabel.setText("预约单");
			holder.grabTime.setTextColor(context.getResources().getColor(R.color.yuyue_order_title_bg));
			
			holder.receiveButton.setBackgroundResource(R.drawable.x_btn_accept);
			holder.receiveButton.setTextColor(context.getResources().getColor(R.color.yuyue_order_title_bg));
			
			String bookingDate = "";
			try {
			    // The booking line is the formatted day, two spaces, then the start and end times
			    // joined by a hyphen. A parse failure is handled in the catch below.
			    bookingDate = CommonUtil.formatDay(CommonUtil.parseDate(item.getBookingTime()));
			    holder.bookingTime.setText("预约日期："+bookingDate
					+ "  " + item.getBookingStart() + "-"
					+ item.getBookingEnd());
			} catch (Exception e1) {
				// If the booking time cannot be parsed, the booking line is cleared and the error
				// logged.
				holder.bookingTime.setText("");
				Log.e(logTag, "预约日期格式转换失败！" + e1.getMessage());
			}
			
			holder.pickupLocation.setVisibility(View.VISIBLE);
			holder.bookingTime.setVisibility(View.VISIBLE);
			holder.distance.setVisibility(View.INVISIBLE);
			
		} else if (orderTypeCode == 1) {
			// Immediate orders use the second title style and show the distance to the vehicle.
			// The booking line is removed from the layout.
			holder.titleBar.setBackgroundResource(R.drawable.popup_title_bg2);
			holder.typeLabel.setText("即时单");
			holder.grabTime.setTextColor(context.getResources().getColor(R.color.jisi_order_title_bg));
			
			holder.receiveButton.setBackgroundResource(R.drawable.x_btn_accept2);
			holder.receiveButton.setTextColor(context.getResources().getColor(R.color.jisi_order_title_bg));
			holder.distance.setText("与车辆的距离 " + item.getUserDistance());
			holder.pickupLocation.setVisibility(View.VISIBLE);
			holder.distance.setVisibility(View.VISIBLE);
			holder.bookingTime.setVisibility(View.GONE);
		} else if (orderTypeCode == 4) {
			// Shop chauffeur orders share the immediate styling but remove the pickup location,
			// leaving only the shop and return lines.
			holder.titleBar.setBackgroundResource(R.drawable.popup_title_bg2);
			holder.typeLabel.setText("门店代驾订单");
			holder.grabTime.setTextColor(context.getResources().getColor(R.color.jisi_order_title_bg));
			
			holder.receiveButton.setBackgroundResource(R.drawable.x_btn_accept2);
			holder.receiveButton.setTextColor(context.getResources().getColor(R.color.jisi_order_title_bg));
			holder.pickupLocation.setVisibility(View.GONE);
			holder.distance.setText("与车辆的距离 " + item.getUserDistance());
			holder.distance.setVisibility(View.VISIBLE);
			holder.bookingTime.setVisibility(View.GONE);
		}
			
		// The button is enabled on every draw, so a recycled row does not carry over a disabled
		// button.
		holder.receiveButton.setEnabled(true);
		holder.amount.setText("金额：" + item.getPayment() + "元");
		Date now = new Date();
		long diff = now.getTime() - item.getCreateLongTime();
		// Seconds left of a 180000 ms window since the order was created. For example, an order
		// created 30 s ago gives (180000 - 30000) / 1000 = 150, and the value turns negative after
		// three minutes.
		long seconds = 	(180000 - diff)/1000;
		holder.grabTime.setText(seconds + "");
		// New listeners are bound on every draw, so a recycled button acts on this row's position
		// rather than on the position it last showed.
		holder.receiveButton.setOnClickListener(new OrderActionListener(
				position));
		holder.cancelButton.setOnClickListener(new OrderActionListener(position));

		return convertView;
		
	}

	final class NewOrderHolder {
		public RelativeLayout titleBar;
		public TextView typeLabel;
		public TextView grabTime;
		public TextView distance;
		public TextView amount;
		public Button receiveButton;
		public Button cancelButton;
		public IconTexts pickupLocation;
		public IconTexts shopLocation;
		public IconTexts returnLocation;
		public TextView bookingTime;
	}

	class OrderActionListener implements View.OnClickListener {
		KJDB db;
        
		private int position;

		OrderActionListener(int pos) {
			this.db = KJDB.create(context, true);
			position = pos;
		}

		public void onClick(View v) {
			// One listener class serves both buttons, so the clicked view's id picks the action.
			// The accept branch passes the order and the button to the activity.
			if(v.getId() == R.id.btnCancel) {
				// Reject writes the status 'delete' to the stored row matched by orderUUid, then
				// removes the item from the list, which may finish the activity.
				if(NewOrdersListAdapter.this.getCount() > 0){
					NewOrderModel model = (NewOrderModel) NewOrdersListAdapter.this.getItem(position);
	    			model.setOrderStatus("delete");
	    			// 转义单引号，避免拼接的条件语句被破坏
	    			db.update(model, "orderUUid='" + String.valueOf(model.getOrderUUid()).replace("'", "''") + "'");
	    			NewOrdersListAdapter.this.removeItem(position);
				}
			} else if(v.getId() == R.id.btnReceive) {
				((NewOrdersActivity)context).acceptOrder((NewOrderModel) NewOrdersListAdapter.this.getItem(position), v);
			}
		}
	}
}
