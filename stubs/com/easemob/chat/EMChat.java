/*
 * Stand-in for the Easemob chat SDK (not served here): started by the application; with auto-login
 * on, the user who logged in last is logged in again at the next start.
 */
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;

public class EMChat {
    private static final EMChat instance = new EMChat();
    SharedPreferences prefs;

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("easemob", Context.MODE_PRIVATE);
        if (prefs.getBoolean("autoLogin", false)) {
            EMChatManager.getInstance().currentUser = prefs.getString("user", null);
        }
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs.edit().putBoolean("autoLogin", autoLogin).commit();
    }
}
