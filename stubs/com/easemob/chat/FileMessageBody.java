/* Stand-in for the Easemob chat SDK (not served here): a file sent in a chat, where it lies and where it goes. */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds two urls and a secret, which writeToParcel writes and CREATOR reads back in the same
 * order.
 */
public class FileMessageBody implements Parcelable {
    private final String localUrl;
    private final String remoteUrl;
    private final String secret;

    public FileMessageBody(String localUrl, String remoteUrl, String secret) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.secret = secret;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localUrl);
        dest.writeString(remoteUrl);
        dest.writeString(secret);
    }

    public static final Creator<FileMessageBody> CREATOR = new Creator<FileMessageBody>() {
        public FileMessageBody createFromParcel(Parcel in) {
            return new FileMessageBody(in.readString(), in.readString(), in.readString());
        }

        public FileMessageBody[] newArray(int size) {
            return new FileMessageBody[size];
        }
    };
}
