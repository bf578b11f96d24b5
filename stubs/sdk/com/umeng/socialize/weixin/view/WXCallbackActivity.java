// Stand-in for the Umeng social share SDK's WXCallbackActivity: the WeChat callback screen, which
// closes at once since no WeChat answer is handled here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
