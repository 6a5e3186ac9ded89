package com.welrirel.nsdk;

import com.welrirel.nsdk.bean.NSAppInfo;

/**
 * Global static variables.<br>
 * 全局变量类.<br>
 */
@SuppressWarnings("unused")
public final class NSdkConfig {
    /**
     * 是否调试模式.<br>
     */
    static boolean debugMode = false;

    /**
     * 获取调试模式.<br>
     *
     * @return 是否调试模式<br>
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Config file's version.<br>
     * 配置文件的版本.<br>
     */
    static int configVersion = 1;

    /**
     * get the version of NsdkConfig.<br>
     *
     * 获取{@link SdkConfig} 配置类的版本.<br>
     *
     * @return Version of the Configuration.<br>
     *         配置文件版本号.<br>
     */
    public static int getConfigVersion() {
        return configVersion;
    }

    /**
     * data of application .<br>
     * 应用基本数据.<br>
     */
    public static NSAppInfo appInfo = null;

    /**
     * Sdk version.<br>
     * 主sdk版本号.<br>
     */
    public static String sdkVersion = null;

    /**
     * prefix of the verifyToken and polyUserInfo keys.<br>
     */
    public static String sessionPrefix = "";

    /**
     * sign key's prefix.<br>
     */
    public static String signPrefix = "";

    public static String token = "";

    /**
     * get sign api key
     *
     * @return NSDK signKey.
     */
    public static String getSignKey() {
        // For example, the prefix "x_" gives "x_sign"; with the default empty prefix it is just
        // "sign".
        return signPrefix + "sign";
    }

    /**
     * get verifyToken api key
     *
     * @return NSDK verifyToken key.
     */
    public static String getVerifyTokenKey() {
        // This shares sessionPrefix with getPolyUserInfoKey and getVipInfoKey, so changing the
        // prefix renames all three keys.
        return sessionPrefix + "verifyToken";
    }

    /**
     * get polyUserinfo key
     *
     * @return polyUserinfo key
     */
    public static String getPolyUserInfoKey() {
        return sessionPrefix + "polyUserInfo";
    }

    /**
     * get vipInfo key
     *
     * @return vipInfo key
     */
    public static String getVipInfoKey() {
        return sessionPrefix + "vipInfo";
    }

    public static boolean landscape = true;
}
