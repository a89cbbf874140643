/*
 * Stand-in for the mob tools of the ShareSDK service (not served here): a page that is shown inside
 * a plain host activity (FakeActivity$Host in the manifest) and drives it.
 */
package com.mob.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

/**
 * Parks the page in a static map under its identity hash until Host.onCreate removes it and binds
 * to it; a Host with no parked page finishes at once.
 */
public class FakeActivity {
    private static final HashMap<String, FakeActivity> waiting = new HashMap<String, FakeActivity>();
    private Activity activity;

    public void show(Context context, Intent intent) {
        String key = String.valueOf(System.identityHashCode(this));
        waiting.put(key, this);
        Intent host = intent == null ? new Intent() : new Intent(intent);
        host.setClass(context, Host.class).putExtra("page", key);
        if (!(context instanceof Activity)) {
            host.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(host);
    }

    public Context getContext() {
        return activity;
    }

    public void setContentView(View view) {
        activity.setContentView(view);
    }

    public void onCreate() {
    }

    public void finish() {
        activity.finish();
    }

    public void requestPortraitOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void requestLandscapeOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static class Host extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FakeActivity page = waiting.remove(getIntent().getStringExtra("page"));
            if (page == null) {
                finish();
                return;
            }
            page.activity = this;
            page.onCreate();
        }
    }
}
