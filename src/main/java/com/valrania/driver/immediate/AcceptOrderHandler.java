/*
 * Handles the server's reply to the driver's accept-order request from NewOrdersActivity. On a 200
 * reply it saves the order's UUID, the OCCUPIED status and the order type code to preferences, and
 * marks the order's KJDB row OCCUPIED. It then either opens S1TakeCar and finishes the list screen
 * (codes 1 and 4), or stops the list refresh and shows the confirmation dialog (code 2). On a
 * recognised error code it shows a toast, deletes the order's row while it is still NEW, and
 * reloads the list.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.trinea.android.common.util.StringUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.model.AppEnum;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;
import org.json.JSONObject;
import org.kymjs.kjframe.KJDB;

class AcceptOrderHandler extends AsyncHttpResponseHandler {

    final NewOrdersActivity activity;
    /**
     * The clicked view that sent the request; both callbacks disable it as soon as they run.
     */
    final View view;
    final NewOrderModel order;
    final KJDB db;

    AcceptOrderHandler(NewOrdersActivity activity, View v, NewOrderModel newOrderModel, KJDB db) {

        this.activity = activity;
        this.view = v;
        this.order = newOrderModel;
        this.db = db;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // This runs before the status check, so the view also stays disabled after a non-200
        // success reply.
        view.setEnabled(false);
        if (statusCode == 200) {
            // OrderParser turns the order type and service type into a code; only codes 1, 2 and 4
            // get a branch below, and any other code just hides the loading indicator.
            int orderType = OrderParser.getOrderTypeCode(order.getOrderType(), order.getServiceType());
            PrefsHelper.putString(activity, "h9pvpecnK778QGSB", order.getOrderUUid());
            PrefsHelper.putString(activity, "AHHF7T8O21NTyLmR", AppEnum.OrderStatus.OCCUPIED.toString());
            PrefsHelper.putInt(activity, "OZW4iVOg11U22NXY", orderType);
            order.setOrderStatus(AppEnum.OrderStatus.OCCUPIED.toString());
            // The where clause matches on orderUUid, so only this order's row gets the OCCUPIED
            // status.
            db.update(order, "orderUUid='" + order.getOrderUUid() + "'");
            // The return-location text is built from activity.getOrder(), not from this handler's
            // order, in the form "name[address]".
            PrefsHelper.putString(activity, "sd0luy0Zfsdfsdfsf", activity.getOrder().getLocationReturnCarName() + "[" + activity.getOrder().getReturnAddress() + "]");
            //1、即时单、保养单。到S1界面
            //2、预约单。显示预约单弹出框
            if (orderType == 1 || orderType == 4) {
                // Loading is hidden here because the return below skips the hideLoading call at
                // the end of the method.
                activity.hideLoading();
                Intent intent = new Intent();
                intent.setClass(activity, S1TakeCar.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("iO0G7lo4qjB62qVK", order);
                intent.putExtras(bundle);
                // NEW_TASK is added to the intent before it is started from the activity, and
                // finish() then removes the order list from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            else if (orderType == 2) {
                //触发预约单的弹出框。
                activity.ordersList.setVisibility(View.GONE);
                Log.e(NewOrdersActivity.TAG, "预约订单接单成功。");
                // Both the timer and its task are cancelled so that no more reload messages reach
                // the list while the dialog is up.
                activity.refreshTimer.cancel();
                activity.refreshTask.cancel();
                //显示预约单弹出框。
                activity.showOrderOkDialog();
            }
        }
        // Reached after the code 2 branch, for unhandled type codes and for non-200 replies.
        activity.hideLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        view.setEnabled(false);
        activity.hideLoading();

        // msg stays empty when the body is null, is not JSON, lacks errorCode or holds an unlisted
        // code; in that case only the loading indicator is hidden.
        String msg = "";
        try {
            String responseStr = new String(responseBody);
            JSONObject responseObj = new JSONObject(responseStr);
            String errorCode = responseObj.getString("errorCode");
            //errorCode内容：DRIVER_CANNOT_ACCEPT_ORDER // 司机不允许接单
            //ORDER_CANCELED // 订单已取消
            //RESOURCE_NOT_FOUND // 订单不存在
            //ORDER_ALREADY_ACCEPT // 抢单时，订单已经被抢
            switch (errorCode) {
                case "DRIVER_CANNOT_ACCEPT_ORDER":
                    msg = "抱歉，请先上线再抢单 ";
                    break;
                case "ORDER_CANCELED":
                    msg = "此订单已取消";
                    break;
                case "RESOURCE_NOT_FOUND":
                    msg = "订单不存在 ";
                    break;
                case "ORDER_ALREADY_ACCEPT":
                    msg = "此订单已被抢，下次要手快哦！";
                    break;
                default:
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!StringUtils.isEmpty(msg)) {
            DialogUtil.showToast(activity, msg);
            // The orderStatus condition limits the delete to a row that is still NEW, so an
            // occupied copy of the same order is kept.
            db.deleteByWhere(NewOrderModel.class, "orderStatus=='NEW' and orderUUid='" + order.getOrderUUid() + "'");
            activity.reloadOrders();
        }
    }
}
