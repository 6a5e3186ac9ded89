/*
 * Handles the server's reply to the order request made by AbstractSdkComponent.pay. A zero status
 * starts the channel payment with the returned order id. Any other status, or a failed request,
 * reports PAY_FAILURE through nsdk.onPayCallback.
 */
package com.welrirel.nsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import com.welrirel.nsdk.NSdkStatusCode;
import com.welrirel.nsdk.util.OrderRequestTask;
import com.welrirel.nsdk.bean.NSPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderTask extends OrderRequestTask {
	final Activity activity;
	final AbstractSdkComponent owner;
	final NSPayInfo payInfo;
	PayOrderTask(AbstractSdkComponent owner, Activity context, String key,
			NSPayInfo payInfo, Activity activity) {
		super(context, key);
		this.owner = owner;
		this.payInfo = payInfo;
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject response) throws JSONException {
		// getString throws JSONException when msg or extend is absent, so both keys must be
		// present even in a failure reply.
		int status = response.getInt("status");
		String orderId = response.getString("msg");
		String extend = response.getString("extend");
		if( status == 0) {
			// msg may carry "orderId@uid"
			if (orderId != null && orderId.contains("@")) {
				String [] tokens = orderId.split("@");
				// Example: msg "1001@u42" gives order id 1001 and overwrites payInfo.uid with u42
				// before startPay.
				orderId = tokens[0];
				String uid = tokens[1];
				payInfo.uid = uid;
			}
			owner.startPay(activity, payInfo, orderId, extend);
		}
		else {
			// The failure text is the server's msg, or a default message when msg is empty.
			owner.nsdk.onPayCallback(NSdkStatusCode.PAY_FAILURE, TextUtils.isEmpty(orderId) ? "创建订单失败" : orderId);
		}
	}

	@Override
	protected void onFailure(String message) {
		owner.nsdk.onPayCallback(NSdkStatusCode.PAY_FAILURE, message);
	}
}
