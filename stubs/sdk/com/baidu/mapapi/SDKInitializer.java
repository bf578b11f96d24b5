// Stand-in for the Baidu Map SDK's SDKInitializer: the stand-in map needs no native set-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** Nothing to load: the stand-in map has no native engine or key check. */
    public static void initialize(Context context) {
    }
}
