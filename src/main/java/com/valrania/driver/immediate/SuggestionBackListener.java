/*
 * Click listener for the feedback screen's back control that finishes the activity.
 */
package com.valrania.driver.immediate;

import android.view.View;

class SuggestionBackListener implements View.OnClickListener{
    final SuggestionActivity activity;
    SuggestionBackListener(SuggestionActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
