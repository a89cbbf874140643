package com.branotra.lmx.Activity.me;

import android.content.Context;

import com.easemob.util.NetUtils;

public class CommonUtils {
    /** Whether the device has a connected network. */
    public static boolean isNetWorkConnected(Context context) {
        return NetUtils.hasNetwork(context);
    }
}
