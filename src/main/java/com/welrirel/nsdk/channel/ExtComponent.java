/*
 * Optional extras a channel may offer. The defaults do nothing or return null, except vipinfo,
 * which sends the current token and the given guid in a VIP info request.
 */
package com.welrirel.nsdk.channel;

import android.app.Activity;

import com.welrirel.nsdk.NSdkConfig;
import com.welrirel.nsdk.bean.NSRoleInfo;
import com.welrirel.nsdk.bean.NSVipReqBean;

public abstract class ExtComponent {
	public void submitLoginGameRole(Activity context, NSRoleInfo roleInfo) {
	}

	public String getCurrentAppId() {
		return null;
	}

	public void vipinfo(Activity activity, String guid) {
		new VipInfoTask(activity, NSdkConfig.getVipInfoKey())
				.execute(new NSVipReqBean().toJson(NSdkConfig.token, guid));
	}
}
