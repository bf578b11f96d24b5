/*
 * Click listener for the fragment's online checkbox: it passes the checkbox's post-click checked
 * state to setOnlineState with alerts turned on.
 */
package com.valrania.driver.immediate;

import android.view.View;

class OnOffClickListener implements View.OnClickListener {

    final OnOffFragment fragment;

    OnOffClickListener(OnOffFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.setOnlineState(fragment.onlineCheckBox.isChecked(), true);
    }
}
