package com.prirotor.nsdk.welrirel.v2_0_0;

import android.app.Activity;

import com.welrirel.guildsdk.callback.YhCallbackListener;
import com.welrirel.nsdk.SDKState;

/**
 * Result of channel init: 0 sets Inited and reports 10; anything else resets to Default and
 * reports 11.
 */
final class WelrirelNSdk$2 implements YhCallbackListener<String> {

    final Activity activity;
    final WelrirelNSdk sdk;

    WelrirelNSdk$2(WelrirelNSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void callback(int code, String msg) {
        if (code == 0) {
            sdk.state = SDKState.Inited;
            sdk.nsdk.onInitCallback(10, "初始化成功", sdk.state);

            // Retries a login that was requested before init had finished.
            if (sdk.loginPending) {
                sdk.login(activity);
            }
        } else {
            sdk.state = SDKState.Default;
            sdk.nsdk.onInitCallback(11, msg, sdk.state);
        }
    }
}
