/*
 * Applies a schedule reply to MaintenanceFragment. It stores the estimated hours and the progress,
 * opens the payment screen once progress reaches 100, and otherwise updates the gauge, the
 * remaining hours and the finish time.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.trinea.android.common.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;

/**
 * 紧急用车 获取当前进度 回调监听器
 */
class ScheduleCallback extends HttpCallBack {
	final MaintenanceFragment owner;

	ScheduleCallback(MaintenanceFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSuccess(String t) {
		try {
			Date startDate = null;
			Date currentDate = null;

			if (!t.isEmpty()) {
				Log
						.w("S4CarMaintenanceFragmentView", "getOrderCurrentSchedule："
								+ t);

				JSONObject obj = new JSONObject(t);

				String startTime = obj.getString("startTime");
				String currentTime = obj.getString("currentTime");

				SimpleDateFormat dfs = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// If parsing fails, a date is left null. The time arithmetic below then throws,
				// and the outer catch skips the rest; hours and currentSchedule are already stored
				// by then, but the gauge and texts are not changed.
				try {
					startDate = dfs.parse(startTime);
					currentDate = dfs.parse(currentTime);
				} catch (Exception e) {
					e.printStackTrace();
				}

				owner.hours = obj.getDouble("hours");

				owner.currentSchedule = (obj.getInt("currentSchedule"));
				if (owner.currentSchedule < 5) {
					owner.currentSchedule = 5;
				} else if (owner.currentSchedule >= 100) {
					// 保养结束，跳转到支付页面
					if (owner.timer != null) {
						owner.timer.cancel();
						owner.timer = null;
						Intent intent = new Intent();
						intent.setClass(owner.getActivity(),
								S5PayOrder.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("iO0G7lo4qjB62qVK",
								owner.model);
						intent.putExtras(bundle);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						owner.startActivity(intent);
						((S4CarMaintenance) owner.getActivity()).closeActivity();

						return;
					}
				}

				// 剩余小时 = 预计小时数 - 已经过的小时数
				Long timeDiff = Math.round(owner.hours)
						- ((currentDate.getTime() - startDate.getTime()) / 3600000);

				owner.progressBar.setProgress(owner.currentSchedule, null);

				if (timeDiff < 1)
					timeDiff = Long.valueOf(1);
				owner.xTimeFinishedView.setText("（约" + timeDiff + "小时）");

				// 预计完成时间 = 开始时间 + 预计小时数
				Double calFinishTime = owner.hours * 1000 * 3600
						+ startDate.getTime();
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				String finishTime = TimeUtils.getTime(Math
						.round(calFinishTime), sdf);

				owner.finishedTimeView.setText(finishTime);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		Log.e("S4CarMaintenanceFragmentView",
				"getOrderCurrentSchedule {onFailure} " + strMsg);
	}
}
