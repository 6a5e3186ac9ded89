package com.welrirel.nsdk.channel;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final AbstractSdkComponent owner;
	ExitCancelListener(AbstractSdkComponent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.nsdk.onExitCallBack(51, null);
	}
}
