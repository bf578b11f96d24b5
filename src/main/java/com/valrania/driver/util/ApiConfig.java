/*
 * Holds local directory paths and finds the server base URL from a system property, the saved
 * login choice, or a fixed default.
 */
package com.valrania.driver.util;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Description:接口地址与本地目录配置
 * 
 */
public class ApiConfig {
	/**
	 * 缓存目录，以"/"结尾。登录时选择的服务器地址写在其中的 d_serverapi.txt
	 */
	public static String cacheDir = CommonUtil.getStoragePath() + "valrania/cache/";
	/**
	 * 拍照图片目录，以"/"结尾
	 */
	public static String photoDir = CommonUtil.getStoragePath() + "valrania/photo/";

	/**
	 * 每次调用都重新读取登录时写入的服务器地址；设置了系统属性 valrania.api 时以它代替。
	 * 文件还不存在时返回登录界面的默认地址。
	 */
	public static String getBaseUrl() {
		// A set property wins, which lets the tests point the app at their own server.
		String api = System.getProperty("valrania.api");
		if (api != null) {
			return api;
		}
		try (BufferedReader reader = new BufferedReader(new FileReader(cacheDir + "d_serverapi.txt"))) {
			// Only the first line counts; an empty file gives null here, and the catch turns that
			// into the default.
			return reader.readLine().trim();
		} catch (Exception e) {
			return "https://server.example/gaia/rest";
		}
	}
}
