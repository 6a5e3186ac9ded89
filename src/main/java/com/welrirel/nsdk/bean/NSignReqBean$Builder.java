package com.welrirel.nsdk.bean;

import com.welrirel.nsdk.NSdkConfig;
import com.welrirel.nsdk.util.SignUtil;

/**
 * Fill the public fields, then call build once; the bean copies them at construction.
 */
public class NSignReqBean$Builder {
    public String extend;
    public String giftId;
    public String itemBody;
    public String itemSubject;
    public int money;
    public String privateField;
    public String roleId;
    public String roleName;
    public int serverId;
    public String userId;

    /**
     * The signing string is appId|userId|roleId|serverId|channel|srcType|money|appKey, e.g.
     * "a|u|r|1|c|4|600|k".
     */
    public NSignReqBean build() {
        NSignReqBean bean = new NSignReqBean(this);
        StringBuilder builder = new StringBuilder(512);
        // The field order must match the server's check; null strings are appended as "null".
        builder.append(bean.appId).append("|");
        builder.append(bean.userId).append("|");
        builder.append(bean.roleId).append("|");
        builder.append(bean.serverId).append("|");
        builder.append(bean.channel).append("|");
        builder.append(bean.srcType).append("|");
        builder.append(bean.money).append("|");
        builder.append(NSdkConfig.appInfo.appKey);
        // Signs the platform default byte encoding; the sign is fixed at build time.
        bean.sign = SignUtil.sign(builder.toString().getBytes());
        return bean;
    }
}
