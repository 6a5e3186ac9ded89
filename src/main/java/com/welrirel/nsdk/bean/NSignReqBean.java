/*
 * Assembles a pay-order request. Callers fill the public fields of NSignReqBean.Builder, and build
 * copies them into a new bean, adds the channel and a fixed srcType, then signs a pipe-joined
 * subset. toJson writes every field into a JSONObject, including fields that are left out of the
 * signature.
 */
package com.welrirel.nsdk.bean;

import com.welrirel.nsdk.NSdk;
import com.welrirel.nsdk.NSdkConfig;
import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.util.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signed JSON body for a pay order; build it through NSignReqBean.Builder, which sets sign.
 */
public class NSignReqBean {
    /**
     * The field initializer reads NSdkConfig.appInfo before the constructor body runs, so the
     * config must be loaded before build is called.
     */
    String appId = NSdkConfig.appInfo.appId;
    String userId;
    String roleId;
    int serverId;
    String channel;
    String srcType; //支付来源类型
    int money;
    String sign;

    private String itemBody;//商品体
    private String itemSubject;//商品标题
    private String giftId;
    private String roleName;//角色名称
    private String privateField;
    private String extend;

    //拓展字段
    public String otherInfo;

    NSignReqBean(Builder builder) {
        userId = builder.userId;
        roleId = builder.roleId;
        serverId = builder.serverId;
        channel = NSdk.getInstance().getChannel();
        // Every bean gets the same srcType string, "4".
        srcType = String.valueOf(4);
        money = builder.money;
        itemSubject = builder.itemSubject;
        itemBody = builder.itemBody;
        giftId = builder.giftId;
        privateField = builder.privateField;
        extend = builder.extend;
        roleName = builder.roleName;
    }

    /**
     * Null string fields drop out of the output, since JSONObject.put with null removes the name;
     * on JSONException the result is "{}".
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameId", appId);
            jsonObject.put("userId", userId);
            jsonObject.put("roleId", roleId);
            jsonObject.put("serverId", serverId);
            jsonObject.put("channel", channel);
            jsonObject.put("srcType", srcType);
            jsonObject.put("money", money);
            jsonObject.put("itemSubject", itemSubject);
            jsonObject.put("itemBody", itemBody);//商品体
            jsonObject.put("itemSubject", itemSubject);//商品标题
            jsonObject.put("giftId", giftId);
            jsonObject.put("privateField", privateField);
            jsonObject.put("extend", extend);
            jsonObject.put("roleName", roleName);
            jsonObject.put("otherInfo", otherInfo);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            Logger.getInstance().warn("转换签名Json异常：", e);
            return "{}";
        }
        return jsonObject.toString();
    }

    public static class Builder {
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

        public NSignReqBean build() {
            NSignReqBean bean = new NSignReqBean(this);
            // Only appId, userId, roleId, serverId, channel, srcType, money and appKey are signed,
            // in that order; for example g1, u1, r1, 3, ch, "4", 600 and key K give
            // "g1|u1|r1|3|ch|4|600|K".
            StringBuilder builder = new StringBuilder(512);
            builder.append(bean.appId).append("|");
            builder.append(bean.userId).append("|");
            builder.append(bean.roleId).append("|");
            builder.append(bean.serverId).append("|");
            builder.append(bean.channel).append("|");
            builder.append(bean.srcType).append("|");
            builder.append(bean.money).append("|");
            builder.append(NSdkConfig.appInfo.appKey);
            // sign is set only here, after construction, so a bean made with the constructor alone
            // has a null sign.
            bean.sign = SignUtil.sign(builder.toString().getBytes());
            return bean;
        }
    }
}
