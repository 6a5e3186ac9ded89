/*
 * Runnable that clears the given SDK's actionPending flag on whatever thread runs it.
 */
package com.welrirel.nsdk;

class ResetFlagRunnable implements Runnable {
	final NSdk sdk;
	ResetFlagRunnable(NSdk sdk) {
		this.sdk = sdk;
	}
	@Override
	public void run() {
		this.sdk.actionPending = false;
	}
}
