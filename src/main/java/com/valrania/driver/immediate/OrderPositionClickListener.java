/*
 * Click listener for the info button that opens OrderPositionActivity with the activity's current
 * order as an extra.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OrderPositionClickListener implements View.OnClickListener{
    final MainActivity mainActivity;
    OrderPositionClickListener(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }
    @Override
    public void onClick(View view) {
        // Does nothing until currentOrder is set, which onNavigationDrawerItemSelected does from
        // the intent extra.
        if(mainActivity.currentOrder!=null){
            Intent intent=new Intent();
            intent.setClass(mainActivity.getApplicationContext(), OrderPositionActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("iO0G7lo4qjB62qVK", mainActivity.currentOrder);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainActivity.startActivity(intent);
        }
    }
}
