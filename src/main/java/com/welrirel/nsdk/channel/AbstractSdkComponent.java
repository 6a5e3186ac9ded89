/*
 * Base for channel SDK components. It runs the shared pay, role-submission, exit and
 * account-switch flows and leaves the channel-specific steps to subclasses. pay builds a sign
 * request from the payment info and sends it through PayOrderTask, which calls startPay with the
 * server's order id. submitLoginGameRole verifies the session token first through SidVerifyTask
 * when no user id is known; otherwise it fills in the role directly. Both paths end in
 * subUserInfoToNsdk followed by startSubmitLoginGameRole.
 */
package com.welrirel.nsdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.welrirel.nsdk.NSdk;
import com.welrirel.nsdk.NSdkConfig;
import com.welrirel.nsdk.SDKState;
import com.welrirel.nsdk.util.DeviceInfo;
import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.util.OrderRequestTask;
import com.welrirel.nsdk.util.RequestTask;
import com.welrirel.nsdk.bean.NSPayInfo;
import com.welrirel.nsdk.bean.NSRoleInfo;
import com.welrirel.nsdk.bean.NSignReqBean;
import com.welrirel.nsdk.bean.VerifyBean;

public abstract class AbstractSdkComponent implements SdkComponent {

	public NSdk nsdk = null;
	public Logger log = null;
	protected ExtComponent extComponent = null;
	public SDKState state = SDKState.Default;

	/**
	 * Written by SidVerifyTask after a successful token check; it is static, so all components
	 * share it.
	 */
	static String verifiedUserId = null;

	protected abstract void startPay(Activity context, NSPayInfo payInfo, String orderId, String extendStr);

	protected abstract void startSubmitLoginGameRole(Activity activity,	NSRoleInfo roleInfo);

	public AbstractSdkComponent() {
		nsdk = NSdk.getInstance();
		log = Logger.getInstance();
	}

	@Override
	public void pay(final Activity activity, final NSPayInfo payInfo) {
		// activity serves both as the request context and as the activity later handed to
		// startPay.
		OrderRequestTask task = new PayOrderTask(this, activity, NSdkConfig.getSignKey(), payInfo, activity);
		NSignReqBean.Builder builder = new NSignReqBean.Builder();
		builder.userId = payInfo.uid;
		builder.serverId = payInfo.serverId;
		builder.roleId = payInfo.roleId;
		builder.money = payInfo.price;
		builder.itemSubject = payInfo.productId;
		builder.itemBody = payInfo.productDesc;
		builder.privateField = payInfo.privateField;
		builder.giftId = payInfo.giftId;
		
		builder.roleName = payInfo.roleName; //角色名称
		
		// extend starts empty; subclasses may change it, and other builder fields, in
		// updateReqBean before build.
		builder.extend = "";
		this.updateReqBean(payInfo, builder);
	
		NSignReqBean payInfoBean = builder.build();
		payInfoBean.otherInfo = DeviceInfo.getOtherInfo(activity);
		String payInfoStr = payInfoBean.toJson();
		task.execute(payInfoStr);
	}
	
	@Override
	public void submitLoginGameRole(Activity activity, NSRoleInfo roleInfo) {
		// Without a token this only logs, and the flow continues either way.
		if (NSdkConfig.token == null || NSdkConfig.token.length() == 0) {
			log.debug("SID验证异常，还未登陆");
		}
		
		// A null or empty userId starts token verification; the role is completed and submitted
		// only in SidVerifyTask's success callback.
		if (TextUtils.isEmpty(roleInfo.userId)) {
			RequestTask task = new SidVerifyTask(this, activity, NSdkConfig.getVerifyTokenKey(),
					roleInfo, activity); 
			VerifyBean verifyBean = new VerifyBean();
			verifyBean.gameId = NSdkConfig.appInfo.appId;
			verifyBean.sid = NSdkConfig.token;
			// Null becomes "" so verifyBean gets an empty string rather than null.
			if (roleInfo.userId == null) {
				roleInfo.userId = "";
			}
			verifyBean.userId = roleInfo.userId;
			verifyBean.channel = nsdk.getChannel();
			verifyBean.version = nsdk.getSdkVersion();
			String verifyInfo = verifyBean.toJson(NSdkConfig.appInfo.appKey);
			task.execute(verifyInfo);
		} else {
			Logger.getInstance().debug("userId != null");
			// Unlike the verification path, this path also sets hfChannelId.
			roleInfo.hfChannelId = DeviceInfo.getChannelId(activity);
			roleInfo.channel = nsdk.getChannel();
			roleInfo.appId = NSdkConfig.appInfo.appId;
			roleInfo.otherInfo = DeviceInfo.getOtherInfo(activity);
			subUserInfoToNsdk(activity, roleInfo);
			startSubmitLoginGameRole(activity, roleInfo);
		}
	}
	
	/**
	 * Hook for subclasses to adjust the sign request before it is built; by default it does
	 * nothing.
	 */
	protected void updateReqBean(NSPayInfo payInfo, NSignReqBean.Builder builder) {
	}
	
	@Override
	public void showPersonalCenter(Activity activity) {		
	}
	
	@Override
	public void showToolBar(Activity activity) {
	}

	@Override
	public void hideToolBar(Activity activity) {
	}

	@Override
	public ExtComponent getNSExtComponent() {
		return this.extComponent;
	}
	
	@Override
	public void accountSwitch(Activity activity) {
		// Switching account reuses the subclass's login flow.
		login(activity);
	}

	final void subUserInfoToNsdk(Activity activity, NSRoleInfo roleInfo) {
		// Reports the role to the server; ReportPlayerInfoTask only logs the result.
		RequestTask task = new ReportPlayerInfoTask(this, activity, NSdkConfig.getPolyUserInfoKey());
		task.execute(roleInfo.toJsonByNsdk(NSdkConfig.appInfo.appKey));
	}

	@Override
	public void exit(Activity activity) {
		// Each button dismisses the dialog and sends its own exit status through
		// nsdk.onExitCallBack.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("确定要退出？");
		builder.setTitle("提示");
		builder.setPositiveButton("退出", new ExitConfirmListener(this));

		builder.setNegativeButton("取消", new ExitCancelListener(this));
		builder.create().show();
	}
}
