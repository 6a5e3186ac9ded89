/*
 * Handles the reply to the session token check that submitLoginGameRole sends when a role has no
 * user id. On status YHYZ_000 it stores the returned user id and completes the role with channel,
 * app id and device info. It then reports the role and hands it to the subclass's
 * startSubmitLoginGameRole. Any other status, or a failed request, is only logged, so the role is
 * not submitted.
 */
package com.welrirel.nsdk.channel;

import android.app.Activity;

import com.welrirel.nsdk.NSdkConfig;
import com.welrirel.nsdk.util.DeviceInfo;
import com.welrirel.nsdk.util.RequestTask;
import com.welrirel.nsdk.bean.NSRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

class SidVerifyTask extends RequestTask {

	final NSRoleInfo roleInfo;
	final Activity activity;
	final AbstractSdkComponent owner;
	SidVerifyTask(AbstractSdkComponent owner, Activity context, String key,
			NSRoleInfo roleInfo, Activity activity) {
		super(context, key);
		this.owner = owner;
		this.roleInfo = roleInfo;
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject jsonData) throws JSONException {
		String code = jsonData.getString("status");
		if ("YHYZ_000".equals(code)) {
			// The id is kept in the shared static field as well as on this role.
			AbstractSdkComponent.verifiedUserId = jsonData.getString("userId");
			roleInfo.userId = AbstractSdkComponent.verifiedUserId;
			roleInfo.channel = owner.nsdk.getChannel();
			roleInfo.appId = NSdkConfig.appInfo.appId;
			roleInfo.otherInfo = DeviceInfo.getOtherInfo(activity);
			owner.subUserInfoToNsdk(activity, roleInfo);
			owner.startSubmitLoginGameRole(activity, roleInfo);
		} else {
			owner.log.debug("SID验证失败：" + jsonData.getString("msg"));
		}
	}

	@Override
	protected void onFailure(String message) {
		owner.log.debug("SID验证异常：" + message);
	}

}
