package com.welrirel.nsdk.channel;

import android.app.Activity;

import com.welrirel.nsdk.bean.NSRoleInfo;

public abstract class ExtComponent {
	public void submitLoginGameRole(Activity context, NSRoleInfo roleInfo) {
	}

	public String getCurrentAppId() {
		return null;
	}

	public void vipinfo(Activity activity, String json) {
	}
}
