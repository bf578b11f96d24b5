/*
 * Handles the feedback submission response. On success it records the order uuid and confirms with
 * a toast, then closes the screen. On failure it turns the server's errorCode into a message shown
 * with the status code. The loading indicator is hidden on both paths.
 */
package com.valrania.driver.immediate;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class SuggestionResponseHandler extends AsyncHttpResponseHandler {
    final SuggestionActivity activity;
    SuggestionResponseHandler(SuggestionActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try{
            String str =new String(responseBody);
            if(statusCode==200){
                // The uuid is recorded only for a 200 status.
                PrefsHelper.putString(activity.context, "XGve7EUAaAqpScAO", activity.orderUuid);
                DialogUtil.showToast(activity.getApplicationContext(), "恭喜您，意见反馈提交成功。");
            }
            // Any status delivered to onSuccess finishes the activity, not only 200.
            activity.finish();
        }catch (Exception e){
            DialogUtil.showToast(activity.getApplicationContext(), "返回数据格式错误");
            e.printStackTrace();
        }
        // Placed after the try block so the indicator is hidden even when the body cannot be read.
        activity.hideLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // default_error stays when errorCode matches none of the four cases below.
        String msg=activity.getResources().getString(R.string.default_error);
        try{
            // A null body or a body that is not JSON with errorCode throws and is caught below,
            // giving server_error instead.
            String str =new String(responseBody);
            JSONObject jo = new JSONObject(str);
            String errCode=jo.getString("errorCode");
            switch (errCode){
                case "ORDER_NOT_EXIST":
                    msg="订单号不存在或者缺失订单号";
                    break;
                case "SERVER_UNEXPECTED_ERROR":
                    msg="系统内部错误,请稍后再试";
                    break;
                case "ORDER_CANNOT_EVALUATED":
                    msg="订单未完成";
                    break;
                case "ORDER_EVALUATED":
                    msg="订单已评价";
                    break;
            }
        }catch (Exception e){
            msg=activity.getResources().getString(R.string.server_error);
        }
        // The status is appended with no separator, for example the ORDER_EVALUATED message
        // followed by 400.
        DialogUtil.showToast(activity.context, msg + statusCode);
        activity.hideLoading();
    }
}
