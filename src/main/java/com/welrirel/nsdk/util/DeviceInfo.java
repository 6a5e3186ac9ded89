package com.welrirel.nsdk.util;

import android.app.Activity;
import android.os.Build;

import com.welrirel.nsdk.NSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facts about the device and the channel that go along with the NSDK's reports.<br>
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * @return the device's model, OS version and the game's package name as JSON text
     */
    public static String getOtherInfo(Activity activity) {
        // A failed put keeps the fields added before it, so the result is always JSON text, at
        // worst "{}".
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("packageName", activity.getPackageName());
        } catch (JSONException e) {
            Logger.getInstance().warn("device info exception:", e);
        }
        return json.toString();
    }

    /**
     * @return the main channel id the NSDK runs with
     */
    public static String getChannelId(Activity activity) {
        // Comes from the shipped config, e.g. "1027". The activity is not used.
        return NSdk.getInstance().getChannelId();
    }
}
