package com.welrirel.nsdk;

/**
 * 代表NSDK执行(初始化、支付、登录、支付)的状态<br>
 * <br>数字代表含义示例<br>
 * <br>00 成功<br>
 * <br>01 失败<br>
 */
@SuppressWarnings("unused")
public class NSdkStatusCode {
    /**
     * 初始化成功<br>
     */
    public static final int INIT_SUCCESS = 10;

    /**
     * 初始化失败<br>
     */
    public static final int INIT_FAILURE = 11;

    /**
     * 登录成功<br>
     */
    public static final int LOGIN_SUCCESS = 20;

    /**
     * 登录失败<br>
     */
    public static final int LOGIN_FAILURE = 21;

    /**
     * 登录取消<br>
     */
    public static final int LOGIN_CANCEL = 22;

    /**
     * 登录状态未知<br>
     */
    public static final int LOGIN_OTHER = 23;

    /**
     * 登录时弹出提示框<br>
     */
    public static final int LOGIN_ALERT = 24;


    /**
     * 支付成功<br>
     */
    public static final int PAY_SUCCESS = 30;

    /**
     * 支付失败<br>
     */
    public static final int PAY_FAILURE = 31;

    /**
     * 支付取消<br>
     */
    public static final int PAY_CANCEL = 32;

    /**
     * 支付中<br>
     */
    public static final int PAY_PAYING = 33;

    /**
     * 支付状态未知<br>
     */
    public static final int PAY_OTHER = 34;

    /**
     * 支付不会回调<br>
     */
    public static final int PAY_NOCALLBACK = 35;

    /**
     * 支付时弹出提示框<br>
     */
    public static final int PAY_ALERT = 36;

    /**
     * 成功获得VIP信息<br>
     */
    public static final int VIP_SUCCESS = 40;

    /**
     * VIP信息获取失败，该渠道没有这个接口<br>
     */
    public static final int VIP_NO_CHANNEL = 41;

    /**
     * VIP信息获取失败<br>
     */
    public static final int VIP_FAILURE = 42;

    /**
     * 退出游戏确认<br>
     */
    public static final int EXIT_COMFIRM = 50;

    /**
     * 取消退出游戏<br>
     */
    public static final int EXIT_CANCLE = 51;

    /**
     * 切换帐号成功<br>
     */
    public static final int SWITCH_SUCCESS = 60;

    /**
     * 切换帐号失败<br>
     */
    public static final int SWITCH_FAILURE = 61;

    /**
     * 注销帐号成功<br>
     */
    public static final int LOGOUT_SUCCESS = 70;

    /**
     * 注销帐号失败<br>
     */
    public static final int LOGOUT_FAILURE = 71;

    /**
     * 验证密码(手机)成功<br>
     */
    public static final int VERIFY_PASSWORD_SUCCESS = 81;
    /**
     * 验证密码(手机)出错,密码不正确或者重复请求<br>
     */
    public static final int VERIFY_PASSWORD_ERROR = 82;

}
