package com.prirotor.nsdk.welrirel.v2_0_0;

import android.app.Activity;

import com.welrirel.guildsdk.callback.YhCallbackListener;

/**
 * Timed-task listener from the channel SDK.
 */
final class WelrirelNSdk$3 implements YhCallbackListener<String> {

    final Activity activity;
    final WelrirelNSdk sdk;

    WelrirelNSdk$3(WelrirelNSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void callback(int code, String msg) {
        switch (code) {
            // 401 forces a channel logout and is reported as a successful exit (50); other codes
            // are ignored.
            case 401:
                sdk.yhSdk.logout(activity);
                //使用onExitCallBack表示退出结果：成功或失败
                sdk.nsdk.onExitCallBack(50, "退出成功");
                break;
        }
    }
}
