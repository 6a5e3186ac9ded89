/*
 * Mutable bag of pay-request fields; WelrirelNSdk.startPay reads uid, role, server, product,
 * price, gameName and privateField from it.
 */
package com.welrirel.nsdk.bean;

/**支付请求信息
 */
public class NSPayInfo {
    public int buyNum;
    public int coinNum;
    public int serverId;
    public String uid;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String productId;
    public String productName;
    public String productDesc;
    public int price;
    public int ratio;
    public String gameName;
    public String giftId;
    public String privateField;
}
