package com.welrirel.nsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the application's meta-data from the manifest.<br>
 */
public final class MetaDataUtils {

    private MetaDataUtils() {
    }

    /**
     * @return the value of the application's meta-data named key, or null when there is none
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. getString also gives null when the
            // value is not a string, e.g. a numeric android:value.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getInstance().warn("meta-data " + key + " not found:", e);
            return null;
        }
    }
}
