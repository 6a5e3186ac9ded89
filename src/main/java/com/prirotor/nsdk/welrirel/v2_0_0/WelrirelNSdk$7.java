package com.prirotor.nsdk.welrirel.v2_0_0;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirm button: logs out of the channel, then reports exit success (50).
 */
final class WelrirelNSdk$7 implements android.content.DialogInterface.OnClickListener {

    final Activity activity;
    final WelrirelNSdk sdk;

    WelrirelNSdk$7(WelrirelNSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sdk.yhSdk.logout(activity);
        //使用onExitCallBack表示退出结果：成功或失败
        dialog.dismiss();
        sdk.nsdk.onExitCallBack(50, "退出成功");
    }
}
