/*
 * On click, opens OrderPositionActivity with the activity's order passed as a Serializable extra,
 * under the same key that StatusUpdateResponseHandler and ReturnOrderResponseHandler use.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrania.driver.immediate.OrderPositionActivity;

class OrderPositionClickListener implements View.OnClickListener{
    final  BaseOrderActivity activity;

    OrderPositionClickListener(BaseOrderActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(),
                OrderPositionActivity.class);

        Bundle bundle = new Bundle();
        // The order is read at click time, so the new screen gets whatever BaseOrderActivity.order
        // holds at that moment.
        bundle.putSerializable("iO0G7lo4qjB62qVK", activity.order);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
};
