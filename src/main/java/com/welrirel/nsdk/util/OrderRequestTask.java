package com.welrirel.nsdk.util;

import android.app.Activity;

/**
 * The request that creates a pay order at the NSDK's sign server.<br>
 */
public abstract class OrderRequestTask extends RequestTask {

    /**
     * Adds nothing to RequestTask; subclasses give the order answer's onSuccess and onFailure.
     */
    protected OrderRequestTask(Activity activity, String url) {
        super(activity, url);
    }
}
