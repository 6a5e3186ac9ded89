/* Stand-in for the channel's own SDK, which no registry serves: see YhSDK. */
package com.welrirel.guildsdk;

/**
 * The channel's server addresses, set from its config list.
 */
public class Constants {
    public static String AUTH_SERVER_URL = null;
    public static String PAY_SERVER_URL = null;
    public static String USERCENTER_SERVER_URL = null;
    public static String USERAPPCENTER_URL = null;
    public static String VERIFY = null;
    public static String API_SERVER_URL = null;
}
