/*
 * Forwards Activity lifecycle events to one listener plugin that PluginFactory creates for the
 * activity plugin type. The dispatcher is a lazily created shared instance. initComponent must run
 * before events can reach the listener, because every dispatch method checks for a null listener
 * and quietly drops the event until creation has succeeded. If plugin creation throws, the error
 * is logged and the listener stays null, so dispatches remain no-ops and a later initComponent
 * call tries again.
 */
package com.welrirel.nsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.channel.ActivityLifecycleListener;

final class ComponentDispatcher {

	private static ComponentDispatcher instance = null;

	/**
	 * Null until initComponent succeeds; each dispatch method skips its event while it is null.
	 */
	private ActivityLifecycleListener lifecycleHandler = null;

	private Logger logger = null;

	private ComponentDispatcher() {
		logger = Logger.getInstance();
	}

	public void initComponent() {
		// Once a listener exists, repeated calls return without creating another plugin.
		if (this.lifecycleHandler == null) {
			try {
				// If the factory returns another type, the cast throws ClassCastException, which
				// the catch below logs like any other creation error.
				this.lifecycleHandler = (ActivityLifecycleListener) PluginFactory
						.getInstance().createPlugin(
								PluginType.activity.toString());
			} catch (Exception e) {
				logger.error("组件初始化异常：", e);
			}
		}
	}

	public void dispatchActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		if (lifecycleHandler != null)
			lifecycleHandler.onActivityResult(activity, requestCode, resultCode,
					data);
	}

	public void dispatchBackPressed(Activity activity) {
		if (lifecycleHandler != null)
			lifecycleHandler.onBackPressed(activity);
	}

	public void dispatchStart(Activity activity) {
		if (lifecycleHandler != null)
			lifecycleHandler.onStart(activity);
	}

	public void dispatchPause(Activity activity) {
		if (lifecycleHandler != null)
			lifecycleHandler.onPause(activity);
	}

	public void dispatchResume(Activity activity) {
		if (lifecycleHandler != null)
			lifecycleHandler.onResume(activity);
	}

	public void dispatchStop(Activity activity) {
		if (lifecycleHandler != null)
			lifecycleHandler.onStop(activity);
	}

	public void dispatchDestroy(Activity activity) {
		if (lifecycleHandler != null)
			lifecycleHandler.onDestroy(activity);
	}

	public void dispatchRestart(Activity activity) {
		if (lifecycleHandler != null)
			lifecycleHandler.onRestart(activity);
	}

	public void dispatchNewIntent(Activity activity, Intent intent) {
		if (lifecycleHandler != null)
			lifecycleHandler.onNewIntent(activity, intent);
	}

	public void dispatchConfigurationChanged(Activity activity,
			Configuration newConfig) {
		if (lifecycleHandler != null)
			lifecycleHandler.onConfigurationChanged(activity, newConfig);
	}

	public static ComponentDispatcher getInstance() {
		// Created on first use; the constructor fetches the shared Logger.
		if (instance == null) {
			instance = new ComponentDispatcher();
		}

		return instance;
	}
}
