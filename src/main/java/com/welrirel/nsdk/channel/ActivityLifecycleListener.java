/*
 * Callbacks a channel plugin receives for its host Activity's lifecycle. They match the Activity
 * methods of the same names, with the Activity passed first. ComponentDispatcher forwards each
 * event to the single plugin that implements this interface.
 */
package com.welrirel.nsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface ActivityLifecycleListener {

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	
	public void onBackPressed(Activity activity);
	
	public void onStart(Activity activity);

	public void onPause(Activity activity);

	public void onResume(Activity activity);

	public void onStop(Activity activity);

	public void onDestroy(Activity activity);
	
	public void onRestart(Activity activity);
	
	public void onNewIntent(Activity activity, Intent intent);
	
	public void onConfigurationChanged(Activity activity, Configuration newconfig);
}
