/*
 * Schedules and cancels repeated start requests to a given Service through AlarmManager, keyed by
 * the service class and action. Polling starts at once, because the trigger time is the current
 * elapsed realtime, and then repeats every pollingInterval milliseconds on the ELAPSED_REALTIME
 * clock, which does not wake the device.
 */
package com.valrania.driver.bll;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

/******* 轮询类 ********/
public class PollingUtils {
	/**
	 * 开启轮询服务
	 */
	// pollingInterval:轮询的时间间隔，直接作为 AlarmManager 的间隔(毫秒)
	public static void startPolling(Context context, int pollingInterval, Class<?> cls , String action) {
		// 获取AlarmManager系统服务
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// 包装需要执行Service的Intent
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// Request code 0 together with the class and action identifies the alarm.
		// FLAG_UPDATE_CURRENT reuses any matching PendingIntent that already exists.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 触发服务的起始时间
		long triggerAtTime = SystemClock.elapsedRealtime();

		// 使用AlarmManager的setRepeating方法设置定期执行的时间间隔和需要执行的Service
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime,
				pollingInterval, pendingIntent);
		Log.e("PollingUtils", "startPollingService：" + pollingInterval + "S");
	}

	/**
	 * 停止轮询服务
	 */
	public static void stopPolling(Context context, Class<?> cls,  String action) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// This must match the PendingIntent from startPolling (same class, same action, request
		// code 0), or cancel removes nothing.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 取消正在执行的服务
		alarmManager.cancel(pendingIntent);
	}
}
