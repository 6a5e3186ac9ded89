/*
 * Contract that every channel SDK component fulfils for the game, covering setup, account,
 * payment, exit and UI calls, each taking the current Activity. getNSExtComponent exposes optional
 * extras. AbstractSdkComponent supplies shared flows for several of these.
 */
package com.welrirel.nsdk.channel;

import android.app.Activity;

import com.welrirel.nsdk.bean.NSPayInfo;
import com.welrirel.nsdk.bean.NSRoleInfo;

import java.util.Map;

public interface SdkComponent {

	void init(Activity context, Map<String, String> sdkConfig);

	void login(Activity context);

	void pay(Activity context, NSPayInfo payInfo);

	void logout(Activity context);

	void exit(Activity context);
	
	void accountSwitch(Activity context);
	
	void showPersonalCenter(Activity context);
	
	void submitLoginGameRole(Activity context, NSRoleInfo roleInfo);
	
	void showToolBar(Activity context);
	
	void hideToolBar(Activity context);

	ExtComponent getNSExtComponent();
}
