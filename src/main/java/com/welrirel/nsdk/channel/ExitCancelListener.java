/*
 * Handles the exit dialog's cancel button: it dismisses the dialog and reports EXIT_CANCLE, with
 * no data, through the owning component's nsdk exit callback.
 */
package com.welrirel.nsdk.channel;

import android.content.DialogInterface;

import com.welrirel.nsdk.NSdkStatusCode;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final AbstractSdkComponent owner;
	ExitCancelListener(AbstractSdkComponent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.nsdk.onExitCallBack(NSdkStatusCode.EXIT_CANCLE, null);
	}
}
