/*
 * Application-level hooks for a channel plugin: init takes a string parameter map, and the others
 * match Application creation, configuration changes and attachBaseContext.
 */
package com.welrirel.nsdk.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Map;

public interface ApplicationHandler {

	public void init(Map<String,String> paramsMap);
	
	public void onApplicationCreate(Application app);
	
	public void onApplicationConfigurationChanged(Application app, Configuration newConfig);
	
	public void attachBaseContext(Application app, Context base);
}
