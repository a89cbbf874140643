/*
 * Stand-in for the ShareSDK sign-in and share service (not served here). A plain stand-in: showUser
 * authorizes a local user at once (its id is made on the first authorization and kept), share
 * reports its result without sending anything anywhere.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * Keeps the authorized user in preferences of its own per platform (valid flag, id, name, gender,
 * icon) and hands each result to the listener by posting to the main looper; share fails only when
 * text and url are both null or empty.
 */
public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        db = new PlatformDb(context.getApplicationContext(), getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.prefs().getBoolean("valid", false);
    }

    public void removeAccount() {
        db.prefs().edit().putBoolean("valid", false).commit();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here, so the argument is ignored; in the SDK this turns off sign-in through the
     * platform's own app.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        String id = db.getUserId();
        if (id == null) {
            id = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
        }
        String gender = id.hashCode() % 2 == 0 ? "m" : "f";
        String name = getName() + "用户" + id.substring(0, 4);
        String icon = "http://img.sharesdk.example/" + getName() + "/" + id + ".png";
        db.prefs().edit().putString("userId", id).putString("gender", gender).putString("name", name)
                .putString("icon", icon).putBoolean("valid", true).commit();
        final HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("id", id);
        info.put("nickname", name);
        info.put("gender", gender);
        info.put("icon", icon);
        report(ACTION_USER_INFOR, info, null);
    }

    public void share(ShareParams params) {
        boolean empty = isEmpty(params.getText()) && isEmpty(params.getUrl());
        report(ACTION_SHARE, new HashMap<String, Object>(),
                empty ? new IllegalArgumentException("nothing to share") : null);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private void report(final int action, final HashMap<String, Object> res, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onComplete(Platform.this, action, res);
                } else {
                    listener.onError(Platform.this, action, error);
                }
            }
        });
    }

    public static class ShareParams {
        private String title, titleUrl, text, imageUrl, url, site;

        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public void setSite(String site) { this.site = site; }
    }
}
