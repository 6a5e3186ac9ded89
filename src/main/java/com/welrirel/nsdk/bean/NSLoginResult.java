/*
 * Carries a login outcome to callers; the five-argument constructor sets every field, while the
 * empty constructor leaves strings null and isLogin false.
 */
package com.welrirel.nsdk.bean;

/** 登录结果实体类
 */
public class NSLoginResult {
    public String uid;
    public String sid;
    public String msg;

    // 是否已经登陆
    public boolean isLogin = false;
    // 账号
    public String account;

    public NSLoginResult() {
    }

    public NSLoginResult(String uid, String sid, String msg, boolean isLogin, String account) {
        this.uid = uid;
        this.sid = sid;
        this.msg = msg;
        this.isLogin = isLogin;
        this.account = account;
    }

}
