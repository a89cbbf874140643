/*
 * Stand-in for the ShareSDK sign-in and share service (not served here): what a platform keeps of
 * the user it authorized, in the app's own preferences, so that it outlives the platform object.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    SharedPreferences prefs() {
        return prefs;
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public String getUserGender() {
        return prefs.getString("gender", null);
    }

    public String getUserIcon() {
        return prefs.getString("icon", null);
    }

    public String getUserName() {
        return prefs.getString("name", null);
    }
}
