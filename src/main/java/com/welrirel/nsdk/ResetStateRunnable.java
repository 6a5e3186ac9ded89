/*
 * Runnable whose run sets actionPending to false on the NSdk it was built with.
 */
package com.welrirel.nsdk;

class ResetStateRunnable implements Runnable {
	final NSdk sdk;

	ResetStateRunnable(NSdk sdk) {
		this.sdk = sdk;
	}

	public void run() {
		sdk.actionPending = false;
	}
}
