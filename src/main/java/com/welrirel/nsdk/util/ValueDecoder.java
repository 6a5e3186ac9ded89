package com.welrirel.nsdk.util;

import android.util.Base64;

/**
 * Decodes the values that sdkconf.xml stores Base64-encoded (appid, appkey, ext).<br>
 */
public final class ValueDecoder {

    private ValueDecoder() {
    }

    /**
     * @throws IllegalArgumentException when the value is not Base64
     */
    public static byte[] decode(String value) {
        // Returns raw bytes; the caller chooses how to read them as text.
        return Base64.decode(value, Base64.DEFAULT);
    }
}
