/* Stand-in for the Easemob chat SDK (not served here): told when the chat connection changes. */
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
