/*
 * Turns the answer to a VIP info request into a callback on NSdkExt, with a VIP success or failure
 * code.
 */
package com.welrirel.nsdk.channel;

import android.app.Activity;

import com.welrirel.nsdk.NSdkExt;
import com.welrirel.nsdk.NSdkStatusCode;
import com.welrirel.nsdk.util.RequestTask;

import org.json.JSONException;
import org.json.JSONObject;

class VipInfoTask extends RequestTask {
	VipInfoTask(Activity context, String vipInfoKey) {
		super(context, vipInfoKey);
	}

	@Override
	protected void onSuccess(JSONObject resultJson) throws JSONException {
		// Only the code HF_SC_000 counts as success, and then the whole answer is handed on. A
		// missing code or msg throws a JSONException, which RequestTask sends to onFailure.
		if ("HF_SC_000".equals(resultJson.getString("code"))) {
			NSdkExt.getInstance().getVipInfoCallBack(NSdkStatusCode.VIP_SUCCESS, resultJson.toString());
		} else {
			NSdkExt.getInstance().getVipInfoCallBack(NSdkStatusCode.VIP_FAILURE, resultJson.getString("msg"));
		}
	}

	@Override
	protected void onFailure(String message) {
		NSdkExt.getInstance().getVipInfoCallBack(NSdkStatusCode.VIP_FAILURE, message);
	}
}
