/*
 * Holds one public constant string, SHARE_PACKAGE, and nothing else.
 */
package com.valrania.driver.umeng;

/**
 * 分享所用的参数配置类
 */
public class UmengShareConfig {
	public static final String SHARE_PACKAGE = "com.umeng.share";
}
