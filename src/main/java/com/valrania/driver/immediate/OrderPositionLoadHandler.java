/*
 * Builds OrderPositionActivity's route list from the order-position reply. The pickup, store and
 * return locations each become an IconKeyValueModel shown through OrderPositionAdapter. For type 4
 * orders the pickup row is left out and the store row is titled as the pickup place. On failure,
 * the four token error codes open LoginActivity and finish the screen.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.bll.OrderPositionAdapter;
import com.valrania.driver.model.IconKeyValueModel;
import com.valrania.driver.usercenter.LoginActivity;
import com.valrania.driver.util.OrderParser;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderPositionLoadHandler extends AsyncHttpResponseHandler{

    final OrderPositionActivity activity;
    final String requestTag;

    OrderPositionLoadHandler(OrderPositionActivity activity, String requestTag) {

        this.activity = activity;
        this.requestTag = requestTag;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

        try {
            String responseStr = new String(response);
            Log.w(activity.simpleName, requestTag + "：" + responseStr);
            final JSONObject responseObj = new JSONObject(responseStr);
            // Every getString call throws if its key is missing, so one absent field leaves the
            // list as it was.
            int orderType = OrderParser.getOrderTypeCode(responseObj.getString("orderType"), responseObj.getString("serviceType"));
            ArrayList<IconKeyValueModel> models = new ArrayList<>();

            IconKeyValueModel pickupItem = new IconKeyValueModel();
            pickupItem.setIcon(R.drawable.ic_order_position_1);
            pickupItem.setTitle("取车地点");
            // Each description has the form "name[address]"; for example, name "A" and address "B"
            // give "A[B]".
            pickupItem.setDescription(responseObj.getString("pickupName") + "[" + responseObj.getString("pickupAddress") + "]");

            IconKeyValueModel storeItem = new IconKeyValueModel();
            storeItem.setIcon(R.drawable.ic_order_position_2);
            storeItem.setTitle("保养地点");
            storeItem.setDescription(responseObj.getString("maintenanceStore") + "[" + responseObj.getString("storeAddress") + "]");

            IconKeyValueModel returnItem = new IconKeyValueModel();
            returnItem.setIcon(R.drawable.ic_order_position_3);
            returnItem.setTitle("还车地点");
            returnItem.setDescription(responseObj.getString("backName") + "[" + responseObj.getString("backAddress") + "]");

            // Type 4 gives two rows (store titled as pickup, then return); any other type gives
            // three rows: pickup, store, return.
            if (orderType == 4) { // 保养类订单
                storeItem.setTitle("取车地点");
            }
            else {
                models.add(pickupItem);
            }

            models.add(storeItem);
            models.add(returnItem);
            // The adapter shows the rows in the order they were added to models.
            OrderPositionAdapter adapter = new OrderPositionAdapter(activity.context, models);
            activity.routeList.setAdapter(adapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String errorMsg = activity.getResources().getString(R.string.default_error);
        try {
            String responseStr = new String(responseBody);
            Log.e(activity.simpleName, statusCode + "：" + responseStr);
            JSONObject responseObj = new JSONObject(responseStr);
            String errorCode = responseObj.getString("errorCode");
            //需要重新登录的errorCode：INVALID_ACCESS_TOKEN，TOKEN_LOGOUT，TOKEN_CANCELED_BY_OTHERS，REQUEST_FROM_NON_MOBILE_DEVICE
            switch (errorCode) {
                // Any other code, or a body that can't be parsed, leaves the screen open.
                case "INVALID_ACCESS_TOKEN":
                case "TOKEN_LOGOUT":
                case "TOKEN_CANCELED_BY_OTHERS":
                case "REQUEST_FROM_NON_MOBILE_DEVICE":
                    Intent intent = new Intent();
                    intent.setClass(activity.getApplicationContext(), LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                default:
            }
        } catch (Exception ex) {
            errorMsg = activity.getResources().getString(R.string.server_error);
        }
    }
}
