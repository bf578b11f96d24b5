/*
 * Rounds to two decimals, then prints exactly two digits after the point in the default locale.
 */
package com.valrania.driver.util;

/**
 * Description:数字类格式化器
 * 
 */
public class NumberFormatter {
	/**
	 * 将小于2位精度的浮点数 格式化为两位精度
	 */
	public static String formatTwoDecimals(double value) {
		value = Math.round(value * 100) / (double) 100;
		return String.format("%.2f", value);
	}

}
