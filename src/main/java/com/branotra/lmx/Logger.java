/*
 * Forwards debug messages to Log.d through one static call.
 */
package com.branotra.lmx;

import android.util.Log;

public class Logger {
    public static void d(String tag, String content) {
        Log.d(tag, content);
    }
}
