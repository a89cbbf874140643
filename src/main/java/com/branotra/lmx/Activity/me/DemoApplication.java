/*
 * Starts the image loader, the chat SDK and the push service once for the process, before any
 * activity is created.
 */
package com.branotra.lmx.Activity.me;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DemoApplication extends Application {
    /** The nickname given to the chat server after each login. */
    public static String currentUserNick = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageLoader rejects displayImage calls until this init has run; it uses the default
        // configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        EMChat.getInstance().init(this);
        JPushInterface.init(this);
    }
}
