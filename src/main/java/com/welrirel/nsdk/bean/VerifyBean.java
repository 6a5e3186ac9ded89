/*
 * Builds the JSON body for a token check: five fields plus an MD5 sign over them and the app key,
 * joined by '|' in a fixed order.
 */
package com.welrirel.nsdk.bean;

import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.util.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed request that verifies a login token (sid) for its userId.
 */
public class VerifyBean {
    public String gameId;
    public String sid;
    public String userId;
    public String channel;
    public String version;

    /**
     * Signed as gameId|channel|userId|sid|version|appKey, like the VIP request.
     */
    public String toJson(String appKey) {
        // String concatenation turns a null field into the text "null", so the sign still has six
        // parts.
        String content = gameId + "|" + channel + "|" + userId + "|" + sid + "|" + version + "|" + appKey;
        JSONObject json = new JSONObject();
        try {
            json.put("gameId", gameId);
            json.put("channel", channel);
            json.put("userId", userId);
            json.put("sid", sid);
            json.put("version", version);
            json.put("sign", SignUtil.sign(content.getBytes()));
        } catch (JSONException e) {
            Logger.getInstance().warn("组装验证信息异常：", e);
            // On failure the result is an empty string, not JSON.
            return "";
        }
        return json.toString();
    }
}
