/*
 * Keeps link navigation inside the web view that InternetActivity uses.
 */
package com.valrania.driver.usercenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InternetWebViewClient extends WebViewClient {
    
    final InternetActivity activity;
    
    InternetWebViewClient(final InternetActivity internetActivity) {
        activity = internetActivity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Loads the clicked URL in this same view and returns true, so the system does not also
        // handle it.
        view.loadUrl(url);
        return true;
    }
}
