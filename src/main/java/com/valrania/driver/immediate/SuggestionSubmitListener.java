/*
 * Click listener for the feedback confirm button that rejects empty input with a toast and
 * otherwise hands the text to submitSuggestion.
 */
package com.valrania.driver.immediate;

import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;

class SuggestionSubmitListener implements View.OnClickListener{

    final SuggestionActivity activity;
    SuggestionSubmitListener(SuggestionActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // Only btnConfirm is handled; other view IDs do nothing.
        switch (view.getId()){
            case R.id.btnConfirm:
                String txt =activity.suggestionInput.getText().toString();
                // isEmpty checks only for zero length, so whitespace-only text is still submitted.
                if(txt.isEmpty()){
                    DialogUtil.showToast(activity.context, "请输入反馈意见内容！");
                    return;
                }
                activity.submitSuggestion(txt);
                break;
        }
    }
}
