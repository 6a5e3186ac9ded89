/*
 * Checked SDK exception offering Exception's empty, message, and message-with-cause constructors.
 */
package com.welrirel.nsdk.exception;

public class NSdkException extends Exception {
    public NSdkException() {
    }

    public NSdkException(String detailMessage) {
        super(detailMessage);
    }



    public NSdkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
