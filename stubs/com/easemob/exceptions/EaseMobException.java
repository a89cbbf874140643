/* Stand-in for the Easemob chat SDK (not served here): what the chat server refused. */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
