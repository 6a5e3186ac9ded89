package com.prirotor.nsdk.welrirel.v2_0_0;

import android.app.Activity;

import com.welrirel.guildsdk.callback.YhCallbackListener;
import com.welrirel.guildsdk.widget.YhSdkToast;

/**
 * Result of the config URL request: 501 means success.
 */
final class WelrirelNSdk$1 implements YhCallbackListener<String> {

    final Activity activity;
    final WelrirelNSdk sdk;

    WelrirelNSdk$1(WelrirelNSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void callback(int code, String msg) {
        // Only 501 continues to init; any other code only shows msg as a toast, so init never
        // starts.
        if (code == 501) {
            sdk.parseConfigUrl(msg);
            sdk.initSDK(activity);
        } else {
            YhSdkToast.getInstance().show(activity, msg);
        }
    }
}
