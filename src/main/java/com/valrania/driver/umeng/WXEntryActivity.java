package com.valrania.driver.umeng;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信客户端回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
