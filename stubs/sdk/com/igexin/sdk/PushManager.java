// Stand-in for the Getui push SDK's PushManager: initialize() makes the device's client id once (kept
// in this stand-in's SharedPreferences) and hands it to the app's receiver as the SDK's client-id
// broadcast: action ACTION, sent to the app's own package, extras CMD_ACTION = GET_CLIENTID and
// "clientid". Push messages come as the same broadcast with GET_MSG_DATA, which a run sends.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    /** The action of every broadcast from the push service to the app's receiver. */
    public static final String ACTION = "com.igexin.sdk.action.pushmanager";

    private static final String PREFS = "com.igexin.sdk.PushManager";
    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).commit();
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }
}
