/*
 * Shows a fixed, non-cancelable yes/no dialog as soon as it is constructed; Yes ends the whole
 * process and No calls an empty hook a subclass can override.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExitAlert extends AlertDialog.Builder {
	
	public ExitAlert (Context context) {
		super(context);
		setTitle("Lip Makeup Idea");
		setMessage("Confirm to close application?");
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Stops the process outright, skipping normal activity teardown.
				System.exit(0);
			}
		});
		
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			cancelClickListener();
			}
		});
		
		setCancelable(false);
		//switch on the dialog box
		show();
	}
	
	
	public void cancelClickListener() { }
	
	public void okClickListener() { }
	
	public void okClickListener(int sNo) { }
	
}
