package com.prirotor.nsdk.welrirel.v2_0_0;

import com.welrirel.guildsdk.callback.YhCallbackListener;
import com.welrirel.nsdk.SDKState;
import com.welrirel.nsdk.NSdkConfig;
import com.welrirel.nsdk.bean.NSLoginResult;

/**
 * Maps the channel login result onto NSdk codes and state.
 */
final class WelrirelNSdk$4 implements YhCallbackListener<String> {

    final WelrirelNSdk sdk;

    WelrirelNSdk$4(WelrirelNSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void callback(int code, String msg) {
        sdk.log.info(code + " " + msg);
        if (code == 0) {
            // On success msg is the token; it is stored as tokenPrefix and returned as sid.
            sdk.state = SDKState.Logined;
            NSdkConfig.tokenPrefix = msg;
            NSLoginResult loginResult = new NSLoginResult("", msg, "登录成功", true, "");
            sdk.nsdk.onLoginCallback(20, loginResult, sdk.state);
        } else if (code == 300) {
            sdk.state = SDKState.Inited;
            NSLoginResult loginResult = new NSLoginResult("", "", msg, false, "");
            sdk.nsdk.onLoginCallback(21, loginResult, sdk.state);
        } else if (code == 200) {
            sdk.state = SDKState.Inited;
            NSLoginResult loginResult = new NSLoginResult("", "", msg, false, "");
            sdk.nsdk.onLoginCallback(22, loginResult, sdk.state);
        } else {
            sdk.state = SDKState.Inited;
            NSLoginResult loginResult = new NSLoginResult("", "", msg, false, "");
            sdk.nsdk.onLoginCallback(21, loginResult, sdk.state);
        }
    }
}
