/*
 * Makes the request signs as the MD5 of the bytes, written as 32 lower-case hex digits.
 */
package com.welrirel.nsdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the NSDK's requests.<br>
 */
public final class SignUtil {

    private SignUtil() {
    }

    /**
     * @return the lower-case hex MD5 of data
     */
    public static String sign(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder(32);
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Masking with 0xff keeps negative bytes from sign-extending, and %02x pads, so
                // 0x0a becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required, so a platform without it is turned into an unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
