/*
 * Splash-screen animation listener: start and repeat events are ignored, and when the animation
 * ends it calls startGameActivity on the splash activity it was built with.
 */
package com.welrirel.nsdk;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
	final NSdkSplashActivity activity;
	SplashAnimationListener(NSdkSplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.startGameActivity();
	}
}
