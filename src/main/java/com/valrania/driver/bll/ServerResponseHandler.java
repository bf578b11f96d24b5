/*
 * Handles polling responses from the server for a ServerApplication and counts completed requests
 * in its counter. A successful body is parsed as JSON with responseType and content, and NEW_ORDER
 * content goes to handlePolledOrder. On failure, the body is parsed for an errorCode, which is
 * passed to SessionUtils for login handling.
 */
package com.valrania.driver.bll;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class ServerResponseHandler extends AsyncHttpResponseHandler {
	
	final boolean showUi;
	final ServerApplication application;

	ServerResponseHandler(ServerApplication appInstance, boolean showUI) {
		this.application = appInstance;
		this.showUi = showUI;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		try {
			String responseText = new String(binaryData);
			JSONObject resJson = new JSONObject(responseText);
			String responseType = resJson.getString("responseType");
			JSONObject result = resJson.getJSONObject("content");
			// The counter is incremented only after both fields parse, so a malformed success body
			// is logged but not counted.
			application.counter += 1;
			if(responseType.equals("NEW_ORDER")){
				application.handlePolledOrder(result);
				
				if (!this.showUi) {
					Log.w("ServerApplication", "界面不能跳转。没有执行轮询的结果。");
				}
			}else if(responseType.equals("ORDER_STATUS")){
				if (PrefsHelper.getBoolean(application.appContext, "jrFUhtxmppQ4eGog")) {
					
					Log.i("ServerApplication", "不能弹出界面了");
				}
			
			}
		} catch(Exception ex) {
			Log.e("ServerApplication", "轮询返回数据格式错误" + ex.getMessage());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] binaryData,
			Throwable error) {
		application.counter += 1;
		Log.e("ServerApplication", application.counter + " 轮询----------onFailure " + statusCode);
		// Any parse problem, including an empty or absent body, is silently ignored, and no login
		// redirect happens in that case.
		try {
			String responseText = new String(binaryData);
			JSONObject resJSON = new JSONObject(responseText);

			String errorCode = resJSON.getString("errorCode");

			SessionUtils.handleAuthError(application.appContext, statusCode, errorCode);
		} catch (Exception e) {

		}
	}
}
