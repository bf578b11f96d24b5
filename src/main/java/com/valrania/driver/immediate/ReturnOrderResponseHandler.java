/*
 * Response handler for the order return PUT: a 200 success is only logged with the activity's tag,
 * and a failure prints the error.
 */
package com.valrania.driver.immediate;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ReturnOrderResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity mainActivity;
    ReturnOrderResponseHandler(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Other success codes are ignored; nothing on screen changes in either case.
        if (statusCode == 200) {
            try {
                Log.e(mainActivity.logTag,"statusCode == 200  MainBase RETURN");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // No message is shown to the user on failure.
        error.printStackTrace();
    }
}
