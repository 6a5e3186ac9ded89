/*
 * Sends every SDK log line to android.util.Log under the one tag NSDK, at debug, info, warn or
 * error level.
 */
package com.welrirel.nsdk.util;

import android.util.Log;

/**
 * The NSDK's log, written to android.util.Log under one tag.<br>
 */
public final class Logger {
    private static final String TAG = "NSDK";
    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static Logger instance = null;

    private Logger() {
    }

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    public void debug(String msg, Throwable tr) {
        Log.d(TAG, msg, tr);
    }

    public void info(String msg) {
        Log.i(TAG, msg);
    }

    public void info(String msg, Throwable tr) {
        Log.i(TAG, msg, tr);
    }

    public void warn(String msg) {
        Log.w(TAG, msg);
    }

    public void warn(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    public void error(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    /**
     * Goes to the error level, the same as error().
     */
    public void logException(String msg, Throwable tr) {
        error(msg, tr);
    }
}
