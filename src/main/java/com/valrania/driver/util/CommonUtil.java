/*
 * Collects stateless helpers used across the driver app: date parsing and formatting, distance and
 * zoom formatting, bitmap sampling and JPEG compression with Base64 output, device, network and
 * package queries through system services, and MD5 hashing. The methods are independent except
 * where one calls another: getStoragePath uses isSdCardMounted, getDeviceId falls back to
 * getMacAddress, and getZoomLevel reads AppConstants.distanceLevels. Each date method builds a new
 * SimpleDateFormat per call, so no formatter is shared between threads.
 */
package com.valrania.driver.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:通用工具类
 * 
 */
public class CommonUtil {

	/**
	 * 判断SD卡是否已挂载
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	// bd09（百度）转国测局
	public static String convertBd09ToGcj02(double bdLat, double bdLon) {
		// 将 bd09 坐标转换成 gcj02 坐标，返回 "lat,lon"
		double x = bdLon - 0.0065;
		// The constants are those of the common bd09-to-gcj02 conversion: the shifted point is
		// turned into polar form, its radius and angle are nudged, and it is turned back into
		// Cartesian form.
		double y = bdLat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
		double gg_lon = z * Math.cos(theta);
		double gg_lat = z * Math.sin(theta);
		// Latitude comes first in the returned string, the reverse of the argument order.
		return gg_lat + "," + gg_lon;
	}

	public static int getVersionCode(Context context) {
		// -1 is returned when the package lookup fails, so treat it as unknown rather than as a
		// real version.
		int versionCode = -1;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("msg", e.getMessage());
		}
		return versionCode;
	}

	public static String getVersionName(Context context) {
		// An empty string is returned when the package lookup fails.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("msg", e.getMessage());
		}
		return versionName;
	}

	/**
	 * 将轨迹坐标串解析存入list。分号分隔节点，每个节点由三个逗号分隔的字段组成；
	 * 返回的每一项为节点的第二个字段与第一个字段，以逗号连接。
	 */
	public static List<String> parseLatLngList(String track) {
		List<String> latLngs = new ArrayList<String>();

		// 解析轨迹点集合并转换格式
		String[] points = track.split(";");
		if ((points != null) && (points.length > 0)) {
			for (int i = 0; i < points.length; i++) {
				String str[] = points[i].split(",");
				// Nodes without exactly three fields are skipped, and each kept node gives its
				// first two fields swapped: "a,b,c;d,e" yields only "b,a". An empty track splits
				// into one empty node with one field, so the list comes back empty; a null track
				// throws.
				if ((str != null) && (str.length == 3)) {
					latLngs.add(str[1] + "," + str[0]);
				}
			}
		}
		return latLngs;
	}

	/**
	 * 正数保留一位小数，四舍五入
	 */
	public static double roundToOneDecimal(double value) {
		// Only positive values are rounded: 2.35 gives 2.4, while zero and negatives come back
		// unchanged. BigDecimal.valueOf starts from the double's shortest decimal string, so 2.35
		// rounds half-up as written.
		if (value > 0) {
			// 去一位小数,四舍五入
			BigDecimal bg = BigDecimal.valueOf(value).setScale(1,
					BigDecimal.ROUND_HALF_UP);
			return bg.doubleValue();
		} else {
			return value;
		}
	}

	/**
	 * 判断GPS是否开启
	 */
	public final static boolean isGpsEnabled(Context context) {
		LocationManager locationManager = ((LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE));
		return locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	public static String formatCompactDateTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		return sdf.format(date);
	}

	public static String getStoragePath() {
		// Both branches end with "/", so callers can append a file name directly; without an SD
		// card the path lies under the system data directory.
		return isSdCardMounted() ? (Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/") : (Environment
				.getDataDirectory().getAbsolutePath() + "/data/");
	}

	/**
	 * Description: 日期转换
	 */
	public static String formatMonthDayString(String date) {
		String newDate = "";
		try {
			// Slashes become dashes first, so dates written with either separator parse with one
			// pattern; on any failure the error is logged and an empty string is returned.
			date = date.replace("/", "-");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			SimpleDateFormat displayFormat = new SimpleDateFormat("MM月dd日 HH:mm");

			Date d = sdf.parse(date);
			newDate = displayFormat.format(d);

		} catch (Exception e) {
			Log.e("getFormatMonthDate", "日期转换出错了：" + e.getMessage());
		}
		return newDate;
	}

	/**
	 * 格式化时间
	 */
	public static String formatWeekDateTime(String date) {
		String newDate = "";
		try {
			date = date.replace("/", "-");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			// E gives the weekday name and a the AM/PM marker with a 12-hour clock, both in the
			// default locale.
			SimpleDateFormat displayFormat = new SimpleDateFormat(
					"yyyy.MM.dd(E) a hh:mm");

			Date d = sdf.parse(date);
			newDate = displayFormat.format(d);

		} catch (Exception e) {
			Log.e("getFormatMonthDate", "日期转换出错了：" + e.getMessage());
		}
		return newDate;
	}

	/**
	 * 获取订单状态名字
	 */
	public static String getOrderStatusText(String status) {
		// Any status not listed gets the in-progress label, and ARRIVED and COMMENTED both map to
		// the completed label; a null status throws at the switch.
		String result = "进行中";
		switch (status) {
		case "ARRIVED":
			result = "已完成";
			break;
		case "BOOK_OCCUPIED":
			result = "已预约";
			break;
		case "CANCEL":
			result = "已取消";
			break;
		case "COMMENTED":
			result = "已完成";
			break;
		default:
			break;
		}

		return result;
	}

	public static String formatDay(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	/**
	 * 判断当前界面是否某个activity
	 */
	public static boolean isTopActivityMatch(Context context, String str) {
		// Only the first task's top activity is read, and on newer Android releases
		// getRunningTasks may report only the caller's own tasks. The name test is a substring
		// match, so a short name also matches any longer class name containing it.
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 方法一,获取当前前台activity
		ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;
		Log.w(str, "isTopActivity = " + cn.getClassName());
		if (!(cn.getClassName().contains(str))) {
			return false;
		}
		return true;
	}
	
	/**
	 *	判断当前界面是否为个人中心或订单流程中的某个activity
	 */
	public static boolean isOnOrderPage(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 方法一,获取当前前台activity
		ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;

		// Any entry found as a substring of the top activity's class name makes the result true.
		String[] arr = { "UserCenterActivity", "S1TakeCar", "S2DialogGetCarConfirmActivity",
				"S3GoTo4SShop", "S4CarMaintenance", "S5PayOrder",
				"S7UploadReportPhotosActivity", "S8ReturnCar", "S9UserScore" };

		boolean isTopActivity = false;
		for (String i : arr) {
			if (cn.getClassName().contains(i)) {
				isTopActivity = true;
				break;
			}
		}
		Log.w(context.getPackageName(), "isTopActivity = " + cn.getClassName());
		return isTopActivity;
	}
	

	/**
	 * 获取topActivity 的名字
	 */
	public static String getTopActivityName(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		/* 方法一,获取当前前台activity */
		ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;
		return cn.getClassName();

	}

	/**
	 * 判断service是否启动
	 */
	public static boolean isServiceRunning(Context context, String ServiceName) {
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 40 running services are checked, and the name must equal the full class
		// name exactly.
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(40);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName()
					.equals(ServiceName)) {
				return true;
			}
		}
		return false;
	}

	public static Date parseDate(String dateStr) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Parsing with a ParsePosition returns null instead of throwing when the text does not
		// match, and text after a valid date is ignored.
		return formatter.parse(dateStr, new ParsePosition(0));
	}

	public static Date parseDateTime(String dateStr) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return formatter.parse(dateStr, new ParsePosition(0));
	}

	public static String formatPhoneNumber(String no) {
		// Only 11-character strings are split 3-4-4, e.g. "12345678901" becomes "123-4567-8901";
		// null and other lengths come back unchanged.
		if (no != null && no.length() == 11) {
			return no.substring(0, 3) + "-" + no.substring(3, 7) + "-"
					+ no.substring(7);
		} else {
			return no;
		}
	}

	public static String formatMonthDayTime(Date endTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
		return sdf.format(endTime);
	}

	/**
	 * Description: 将数字字符串转换为int，空串或解析失败时返回0
	 */
	public static int parseIntSafe(String num) {
		int result = 0;
		if (num != null && !"".equals(num)) {
			try {
				// Parsing through Double accepts decimals and truncates toward zero: "3.9" gives 3
				// and "-3.9" gives -3. The cast clamps values beyond int range to
				// Integer.MAX_VALUE or MIN_VALUE, and NaN gives 0.
				result = (int) Double.valueOf(num).doubleValue();
			} catch (Exception e) {
				result = 0;
			}
		}
		return result;
	}

	public static Bitmap compressBitmap(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Each pass lowers JPEG quality by 10 (90, 80, ...) until the output is at most 400 KB;
		// the integer KB division lets sizes up to just under 401 KB pass.
		while (baos.toByteArray().length / 1024 > 400) { // 循环判断压缩后图片是否大于阈值,大于继续压缩
			baos.reset();
			options -= 10;
			// 这里压缩options%，把压缩后的数据存放到baos中
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);

		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}

	public static Bitmap decodeSampledBitmap(String mCurrentPhotoPath) {
		int WIDTH = 720;
		int HEIGHT = 960;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 先只读取图片尺寸
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mCurrentPhotoPath, options);
		options.inJustDecodeBounds = false;

		// The sample size follows the longer side: 3000x2000 gives 3000/720 = 4 (truncated),
		// decoding to about 750x500. A square image matches neither branch and is decoded at full
		// size.
		int sampleSize = 1;
		if (options.outWidth > options.outHeight
				&& options.outWidth > WIDTH) {
			sampleSize = (int) (options.outWidth / (float) WIDTH);
		} else if (options.outWidth < options.outHeight
				&& options.outHeight > HEIGHT) {
			sampleSize = (int) (options.outHeight / (float) HEIGHT);
		}
		options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
		return BitmapFactory.decodeFile(mCurrentPhotoPath, options);
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 以90%质量压缩，把压缩后的数据存放到baos中
			int options = 90;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			Log.e("当前图片byte",
					bitmap.getWidth()
					+ "wh"
					+ bitmap.getHeight()
					+ "baos.toByteArray().length::::::::::::::::::start  "
					+ baos.toByteArray().length / 1024);
			// Starting at quality 90, passes use 85, 80 and so on until the output fits within 450
			// KB; quality is never set below 1.
			while (baos.toByteArray().length / 1024 > 450) { // 循环判断如果压缩后图片是否大于450kb,大于继续压缩
				baos.reset();
				options -= 5;// 每次减少5
				if (options < 1) {
					options = 1;
				}
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			}
			// NO_WRAP produces a single line with no newline characters; if any step throws, the
			// method returns null.
			result = Base64.encodeToString(baos.toByteArray(), 0,
					baos.toByteArray().length, Base64.NO_WRAP);
			Log.e("当前图片byte",
					bitmap.getWidth()
					+ "wh"
					+ bitmap.getHeight()
					+ "baos.toByteArray().length::::::::::::::::::end "
					+ baos.toByteArray().length / 1024);
		} catch (Exception e) {
			Log.e("CommonUtil", "getPhotoBufferString：" + e.getMessage());
		}
		return result;
	}

	/**
	 * 根据距离与宽度计算地图缩放级别，最大为18
	 */
	public static float getZoomLevel(int distance, int metarWidth) {
		// A width below 1 leaves the divisor at 1, so the division never gets a zero.
		int n = 1;
		float zoomToScale = 0;
		if (metarWidth >= 1)
			n = metarWidth;
		int distanceTemp = distance / n;
		zoomToScale = 15;
		// Example: distance 3000 over width 10 gives 300, and the first threshold above it is 500
		// at index 5, so the zoom is 15. A distance of 0 stops at index 0 for 20, which is clamped
		// to 18.
		for (int i = 0; i < 20; i++) {
			if (distanceTemp < AppConstants.distanceLevels[i]) {
				zoomToScale = 20 - i;
				break;
			}
		}
		
		if (zoomToScale > 18) zoomToScale = 18;

		return zoomToScale;
	}

	/**
	 * 判断手机是否有网络
	 */
	public static boolean isNetworkConnected(Context context) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		boolean result = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// The result is true as soon as any network of any type reports CONNECTED.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	public static String getDeviceId(Context context) {
		TelephonyManager phoneMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = phoneMgr.getDeviceId(); // 取出IMEI (GSM)
		// Fallback order is IMEI, then SIM serial, then Wi-Fi MAC address; the result can still be
		// null or empty.
		if (deviceId == null || "".equals(deviceId)) {
			// 对于支持CDMA手机的平板来说，上面取不到值
			deviceId = phoneMgr.getSimSerialNumber();
		}
		if (deviceId == null || "".equals(deviceId)) {
			// 对于连手机卡都装不上的平板，则调用该方法获取
			deviceId = getMacAddress(context);
		}
		return deviceId;
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	public static String formatDateOffset(Date date, int offset) {
		// The 24L makes the day-to-milliseconds product long, so large offsets do not overflow
		// int; negative offsets move back in time.
		Date d = new Date(date.getTime() + offset * 24L * 60 * 60 * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		return sdf.format(d);
	}

	/**
	 * md5 utf-8
	 */
	public static String md5(String orignalStr) {
		MessageDigest md5 = null;

		String newstr;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(orignalStr.getBytes("UTF-8"));
			newstr = "";
			byte b[] = md5.digest();
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < b.length; i++) {
				// Each byte is masked to 0..255 and padded to two hex digits, so byte 0x0A becomes
				// "0a" and the digest is 32 lowercase hex characters. An empty string is returned
				// on encoding or algorithm errors.
				if (Integer.toHexString(0xFF & b[i]).length() == 1)
					buf.append("0").append(Integer.toHexString(0xFF & b[i]));
				else
					buf.append(Integer.toHexString(0xFF & b[i]));
			}
			newstr = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			newstr = "";
		} catch (UnsupportedEncodingException e) {
			newstr = "";
		}
		return newstr;
	}

	public static boolean isFiveCharAlphanumeric(String str) {
		// Matches exactly five ASCII letters or digits; a null argument throws.
		String validPattern = "^[a-zA-Z0-9]{5}$";
		Pattern p = Pattern.compile(validPattern);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public static String formatDistance(LatLng start, LatLng end) {
		double distance = DistanceUtil.getDistance(start, end);
		// Metres become kilometres to one decimal: 1234 m gives round(12.34) = 12, so 1.2. Values
		// above 1 are then cut to whole kilometres ("1km"), while 0.8 stays "0.8km" and exactly
		// 1.0 shows as "1.0km".
		distance = (double) Math.round(distance / 100) / 10;
		String msg = "";
		if (distance > 1) {
			msg = Double.valueOf(distance).intValue() + "km";
		} else {
			msg = distance + "km";
		}
		return msg;
	}

	public static String formatDistanceMeters(int meterDistance) {
		// Distances under 100 m show as "100m", and 1000 m or more show truncated whole
		// kilometres, so 1999 gives "1km".
		if (meterDistance < 100)
			return "100m";
		if (meterDistance > 999) {
			int value = (int) (Double.valueOf(meterDistance).doubleValue() / 1000.0);

			return value + "km";
		} else {
			return meterDistance + "m";
		}
	}

	public static String formatDistanceChinese(int meterDistance) {
		// The same rule as formatDistanceMeters, with a floor of 10 metres and Chinese unit names.
		if (meterDistance < 10)
			return "10米";
		if (meterDistance > 999) {
			int value = (int) (Double.valueOf(meterDistance).doubleValue() / 1000.0);

			return value + "公里";
		} else {
			return meterDistance + "米";
		}
	}

	/**
	 * 根据包名来判断
	 * @param packageName
	 * @return false 未安装 true 已安装
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Any package that the package manager finds by this name counts as installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
