/*
 * Builds the signed JSON body for a member-info request from the current app id, channel and SDK
 * version.
 */
package com.welrirel.nsdk.bean;

import com.welrirel.nsdk.NSdk;
import com.welrirel.nsdk.NSdkConfig;
import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.util.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NSVipReqBean {
    private String appId;
    private String channel;
    private String userId;
    private String sid;
    private String ext;
    private String version;
    private String sign;

    public NSVipReqBean() {
        // appId, channel and version are read once at construction, so a bean that already exists
        // keeps the values it was built with.
        appId = NSdkConfig.appInfo.appId;
        channel =  NSdk.getInstance().getChannel();
        version = NSdk.getInstance().getSdkVersion();
    }

    /**
     * Signs "appId|channel|uid|sid|version|appKey"; a null uid or sid is appended as the text
     * "null", so the signature still covers it.
     */
    public String toJson(String sid, String uid) {
        this.sid = sid;
        this.userId = uid;
        final StringBuilder builder = new StringBuilder();
        builder.append(appId);
        builder.append("|");
        builder.append(channel);
        builder.append("|");
        builder.append(uid);
        builder.append("|");
        builder.append(sid);
        builder.append("|");
        builder.append(version);
        builder.append("|");
        builder.append(NSdkConfig.appInfo.appKey);
        sign = SignUtil.sign(builder.toString().getBytes());

        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the name, so any null field is left out of
            // the output rather than written as null.
            json.put("gameId", appId);
            json.put("channel", channel);
            json.put("userId", userId);
            json.put("sid", this.sid);
            json.put("ext", ext);
            json.put("version", version);
            json.put("sign", sign);
        } catch (JSONException e) {
            Logger.getInstance().info("组装获取会员会员信息异常：", e);
            // On failure the result is an empty string, not JSON.
            return "";
        }
        return json.toString();
    }
}
