/* Stand-in for the channel's own SDK, which no registry serves: see YhSDK. */
package com.welrirel.guildsdk.widget;

import android.app.Activity;
import android.widget.Toast;

public class YhSdkToast {
    private static YhSdkToast instance = null;

    public static YhSdkToast getInstance() {
        if (instance == null) {
            instance = new YhSdkToast();
        }
        return instance;
    }

    public void show(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
