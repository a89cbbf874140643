package com.branotra.lmx.Activity.me;

import android.support.v7.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

/** The base of the chat screens: tells the push service when one is shown and hidden. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
