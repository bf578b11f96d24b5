/*
 * Positive-button handler of the forced-update dialog; any click starts the download through the
 * activity's showDownloadProgress.
 */
package com.valrania.driver;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final IndexLoadActivity activity;

    DownloadConfirmListener(IndexLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showDownloadProgress();
    }
}
