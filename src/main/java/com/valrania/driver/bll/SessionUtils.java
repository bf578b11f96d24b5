/*
 * Decides whether a failed request means the login is no longer valid. If so, it clears a stored
 * preference and opens the login screen.
 */
package com.valrania.driver.bll;

import android.content.Context;
import android.content.Intent;

import com.valrania.driver.usercenter.LoginActivity;
import com.valrania.driver.util.PrefsHelper;

public class SessionUtils {
	
	public static boolean handleAuthError(Context context, int statusCode,String errorCode){
		boolean isHandled = false;
		
		if (statusCode == 410) {
			isHandled = true;
		}
		// errorCode must not be null, because a switch on a null String throws
		// NullPointerException.
		switch (errorCode) {
		// 以下错误码表示登录状态已经失效，需要先登录才能执行操作
		case "REQUEST_FROM_NON_MOBILE_DEVICE":
		case "UNAUTHORIZED":
		case "INVALID_ACCESS_TOKEN":
		case "TOKEN_CANCELED_BY_OTHERS":
		case "TOKEN_LOGOUT":
			isHandled = true;
			break;
		}
		
		if (isHandled) {
			// 清空本地的登录信息，并弹出登录界面
			PrefsHelper.putString(context, "Os3J2PuS4WCQQlvqj", "");
			
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			// This flag is required because the context may not be an Activity, as with the
			// application context passed in by the polling handler.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		
		return isHandled;
	}
}
