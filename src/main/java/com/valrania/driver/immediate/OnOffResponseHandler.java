/*
 * Applies the server's answer to the online/offline PUT request from OnOffFragment. On a 200 reply
 * it saves the new status, updates the checkbox and label, and starts or stops LocalService with
 * the intent it was given. On failure it shows the checkbox according to the saved status. Both
 * paths re-enable the checkbox.
 */
package com.valrania.driver.immediate;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;

class OnOffResponseHandler extends AsyncHttpResponseHandler {

    final OnOffFragment fragment;
    final boolean toOnline;
    final Intent intent;

    OnOffResponseHandler(OnOffFragment fragment, boolean toOnline, Intent intent) {

        this.fragment = fragment;
        this.toOnline = toOnline;
        this.intent = intent;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

        // A success reply with any other status changes nothing here except re-enabling the
        // checkbox below.
        if (statusCode == 200) {
            try {
                if (toOnline) {
                    fragment.updateOnlineUi(true);
                    PrefsHelper.putString(fragment.context, "RtyFkdKQZMNJ3ed8", "ONLINE");
                    fragment.context.startService(intent);
                } else {

                    PrefsHelper.putString(fragment.context, "RtyFkdKQZMNJ3ed8", "OFFLINE");
                    fragment.updateOnlineUi(false);
                    fragment.context.stopService(intent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        fragment.onlineCheckBox.setEnabled(true);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        // On failure the saved status and the service stay unchanged, and the checkbox shows the
        // saved status again.
        String workingStatus = PrefsHelper.getString(fragment.context, "RtyFkdKQZMNJ3ed8");
        // BUSY counts as online here, matching how setOnlineState shows a busy driver.
        fragment.updateOnlineUi(workingStatus.equals("ONLINE") || workingStatus.equals("BUSY"));
        fragment.onlineCheckBox.setEnabled(true);
        error.printStackTrace();
    }
}
