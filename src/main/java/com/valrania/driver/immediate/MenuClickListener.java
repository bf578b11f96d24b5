/*
 * Click listener for the menu button that opens the activity's left drawer.
 */
package com.valrania.driver.immediate;

import android.view.View;

class MenuClickListener implements View.OnClickListener{
    final MainActivity mainActivity;
    MenuClickListener(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }
    @Override
    public void onClick(View view) {
        mainActivity.leftDrawer.openMenu();
    }
}
