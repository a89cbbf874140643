/*
 * Stand-in for the Easemob chat SDK (not served here): a client of the chat part of the backend
 * stand-in (stubs/backend), which keeps the accounts, the messages and the files.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Talks to the chat backend by posting form fields (work plus name=value pairs) to one servlet,
 * and takes the plain reply "ok" as success and any other reply, including an IOException's text,
 * as the error message. Login, sending and downloads run on new threads and call back from them.
 * Login and logout write EMChat's preferences, so EMChat.init must run first.
 */
public class EMChatManager {
    private static final String SERVER = "http://chat.easemob.example/EasemobServlet.do";
    private static final EMChatManager instance = new EMChatManager();
    private final List<EMConnectionListener> listeners = new CopyOnWriteArrayList<EMConnectionListener>();
    volatile String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void createAccountOnServer(String username, String password) throws EaseMobException {
        String answer = call("register", "user", username, "pwd", password);
        if (!"ok".equals(answer)) {
            throw new EaseMobException(answer);
        }
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread() {
            @Override
            public void run() {
                String answer = call("login", "user", username, "pwd", password);
                if (!"ok".equals(answer)) {
                    callback.onError(1, answer);
                    return;
                }
                currentUser = username;
                EMChat.getInstance().prefs.edit().putString("user", username).commit();
                callback.onSuccess();
                for (EMConnectionListener listener : listeners) {
                    listener.onConnected();
                }
            }
        }.start();
    }

    public void logout(EMCallBack callback) {
        currentUser = null;
        EMChat.getInstance().prefs.edit().remove("user").commit();
        callback.onSuccess();
    }

    /**
     * Empty here, unlike the SDK, which loads the stored conversations.
     */
    public void loadAllConversations() {
    }

    /**
     * Only reports whether someone is logged in; the nickname is not sent anywhere.
     */
    public boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }

    /** Sends a text from the logged-in user to another user. */
    public void sendTextMessage(final String to, final String text, final EMCallBack callback) {
        new Thread() {
            @Override
            public void run() {
                String answer = call("send", "from", currentUser, "to", to, "text", text);
                if ("ok".equals(answer)) {
                    callback.onSuccess();
                } else {
                    callback.onError(1, answer);
                }
            }
        }.start();
    }

    /** The texts between the logged-in user and another, oldest first, each as "sender：text". */
    public List<String> getConversation(String with) throws EaseMobException {
        List<String> lines = new ArrayList<String>();
        try {
            JSONArray messages = new JSONArray(call("list", "user", currentUser, "with", with));
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                lines.add(message.getString("from") + "：" + message.getString("text"));
            }
        } catch (Exception e) {
            throw new EaseMobException(e.toString());
        }
        return lines;
    }

    public void downloadFile(final String remoteUrl, final String localUrl, final Map<String, String> headers,
                             final EMCallBack callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(remoteUrl).openConnection();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        callback.onError(conn.getResponseCode(), conn.getResponseMessage());
                        return;
                    }
                    long size = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(localUrl);
                    byte[] buffer = new byte[4096];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        callback.onProgress(size > 0 ? (int) (done * 100 / size) : 0, null);
                    }
                    out.close();
                    in.close();
                    callback.onSuccess();
                } catch (IOException e) {
                    callback.onError(-1, e.toString());
                }
            }
        }.start();
    }

    private static String call(String work, String... params) {
        try {
            StringBuilder body = new StringBuilder("work=" + work);
            for (int i = 0; i < params.length; i += 2) {
                body.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(SERVER).openConnection();
            conn.setDoOutput(true);
            conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } catch (IOException e) {
            return e.toString();
        }
    }
}
