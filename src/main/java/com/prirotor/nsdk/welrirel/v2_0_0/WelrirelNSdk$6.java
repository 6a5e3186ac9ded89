package com.prirotor.nsdk.welrirel.v2_0_0;

import com.welrirel.nsdk.NSdkConfig;
import com.welrirel.nsdk.channel.ExtComponent;

/**
 * Reports the appId from NSdkConfig rather than from the channel AppInfo.
 */
final class WelrirelNSdk$6 extends ExtComponent {

    final WelrirelNSdk sdk;

    WelrirelNSdk$6(WelrirelNSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public String getCurrentAppId() {
        return NSdkConfig.appInfo.appId;
    }
}
