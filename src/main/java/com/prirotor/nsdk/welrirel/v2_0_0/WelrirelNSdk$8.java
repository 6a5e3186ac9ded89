package com.prirotor.nsdk.welrirel.v2_0_0;

import android.content.DialogInterface;

/**
 * Cancel button: only closes the dialog and reports 51.
 */
final class WelrirelNSdk$8 implements android.content.DialogInterface.OnClickListener {

    final WelrirelNSdk sdk;

    WelrirelNSdk$8(WelrirelNSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //使用onExitCallBack表示退出结果：成功或失败
        sdk.nsdk.onExitCallBack(51, "退出取消");
    }
}
