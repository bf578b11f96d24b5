/*
 * Dialog key listener that consumes the search key and lets every other key through; the decision
 * depends only on the key code.
 */
package com.valrania.driver.immediate;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyBlockListener implements DialogInterface.OnKeyListener {

    final EvaluationHandler holder;

    SearchKeyBlockListener(EvaluationHandler holder){
        this.holder=holder;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }
}
