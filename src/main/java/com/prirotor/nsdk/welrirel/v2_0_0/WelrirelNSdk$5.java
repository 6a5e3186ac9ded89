package com.prirotor.nsdk.welrirel.v2_0_0;

import com.welrirel.guildsdk.callback.YhCallbackListener;

/**
 * Maps pay results: 600 to 30, 602 to 32, anything else to 31.
 */
final class WelrirelNSdk$5 implements YhCallbackListener<String> {

    final WelrirelNSdk sdk;

    WelrirelNSdk$5(WelrirelNSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void callback(int code, String msg) {
        if (code == 600) {
            sdk.nsdk.onPayCallback(30, msg);
        } else if (code == 602) {
            sdk.nsdk.onPayCallback(32, msg);
        } else {
            sdk.nsdk.onPayCallback(31, msg);
        }
    }
}
