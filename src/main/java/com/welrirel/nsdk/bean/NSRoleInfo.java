/*
 * Holds the role data a game reports and turns it into JSON. toJson gives the plain fields;
 * toJsonByNsdk adds a sign, an MD5 over six fields joined by '|' and ending with the app key. Both
 * are built on one private builder, so any field added there shows up in both forms.
 */
package com.welrirel.nsdk.bean;

import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.util.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**角色信息实体类
 */
public class NSRoleInfo {
    /**
     * The game may leave this null; the SDK supplies the logged-in user's id before reporting.
     */
    public String userId;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String zoneId;
    public String zoneName;
    public String dataType;

    /**
     * Filled by the SDK before the role is reported.
     */
    public String hfChannelId;
    public String channel;
    public String appId;
    public String otherInfo;

    public String toJson() {
        return toJsonObject().toString();
    }

    /**
     * The role report for the NSDK server, signed as gameId|channel|userId|roleId|zoneId|appKey.
     */
    public String toJsonByNsdk(String appKey) {
        JSONObject json = toJsonObject();
        // appId is sent under the key gameId. A null field is written as the text "null" in the
        // signed content, while put() with null leaves that key out of the JSON. For example, a
        // null userId gives "a|c|null|r1|2|k".
        String content = appId + "|" + channel + "|" + userId + "|" + roleId + "|" + zoneId + "|" + appKey;
        try {
            json.put("sign", SignUtil.sign(content.getBytes()));
        } catch (JSONException e) {
            Logger.getInstance().warn("组装角色信息异常：", e);
            // If the sign cannot be added, an empty object is returned rather than an unsigned
            // report.
            return "{}";
        }
        return json.toString();
    }

    private JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("gameId", appId);
            json.put("channel", channel);
            json.put("hfChannelId", hfChannelId);
            json.put("userId", userId);
            json.put("roleId", roleId);
            json.put("roleName", roleName);
            json.put("roleLevel", roleLevel);
            json.put("zoneId", zoneId);
            json.put("zoneName", zoneName);
            json.put("dataType", dataType);
            json.put("otherInfo", otherInfo);
        } catch (JSONException e) {
            // A failed put is only logged, and the object built so far is returned.
            Logger.getInstance().warn("组装角色信息异常：", e);
        }
        return json;
    }
}
