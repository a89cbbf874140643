/* Stand-in for the ShareSDK sign-in and share service (not served here): the platforms it offers. */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform[] getPlatformList(Context context) {
        return new Platform[]{new QQ(context), new Wechat(context), new SinaWeibo(context)};
    }

    public static Platform getPlatform(Context context, String name) {
        for (Platform platform : getPlatformList(context)) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
