/*
 * Handles the exit dialog's confirm button: it dismisses the dialog and reports EXIT_COMFIRM, with
 * no data, through the owning component's nsdk exit callback.
 */
package com.welrirel.nsdk.channel;

import android.content.DialogInterface;

import com.welrirel.nsdk.NSdkStatusCode;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final AbstractSdkComponent owner;
	ExitConfirmListener(AbstractSdkComponent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.nsdk.onExitCallBack(NSdkStatusCode.EXIT_COMFIRM, null);
	}
}
