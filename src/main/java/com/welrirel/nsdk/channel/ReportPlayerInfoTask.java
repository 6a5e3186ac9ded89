/*
 * Receives the server's reply to a player info report. Code HF_SC_000 is logged as success; any
 * other code logs the server's msg as a warning, and a failed request logs its message. Nothing
 * else changes.
 */
package com.welrirel.nsdk.channel;

import android.app.Activity;

import com.welrirel.nsdk.util.RequestTask;

import org.json.JSONException;
import org.json.JSONObject;

class ReportPlayerInfoTask extends RequestTask {
	final AbstractSdkComponent owner;
	ReportPlayerInfoTask(AbstractSdkComponent owner, Activity context, String polyUserKey) {
		super(context, polyUserKey);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(JSONObject resultJson) throws JSONException {
		String code = resultJson.getString("code");
		if ("HF_SC_000".equals(code)) {
			owner.log.debug("[NSDK]上报玩家信息成功");
		} else {
			owner.log.warn("[NSDK]上报玩家信息失败：" + resultJson.getString("msg"));
		}
	}

	@Override
	protected void onFailure(String message) {
		owner.log.warn("[NSDK]上报玩家信息异常：" + message);
	}
}
