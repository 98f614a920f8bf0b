/*
 * Builds and at once shows an alert dialog titled with the app name; the constructor chosen picks
 * numeric input, a plain message, a yes/no confirm or a pick list. Clicks are routed to the empty
 * callbacks at the end, so a caller gets results by subclassing and overriding the matching
 * okClickListener or cancelClickListener.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.config.Constants;

public class AppAlert extends AlertDialog.Builder {
	
	public static final String APP_NAME = Constants.APP_NAME;
	public static final String TYPE_INPUT_NUMBER = "Numeric";
	/**
	 * Null unless the numeric constructor sets it; the OK handler uses that to pick which
	 * okClickListener overload runs.
	 */
	EditText input = null;

	public AppAlert (Context context, String message, String sAllowType) {
		super(context);
		setTitle(APP_NAME);
		setMessage(message);
		
		// sAllowType must not be null, since equals is called on it; any other value gives a plain
		// message dialog with no input box.
		if(sAllowType.equals(TYPE_INPUT_NUMBER)) {
			input = new EditText(context);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Digits only and at most five of them, so the largest value that can be typed is
			// 99999.
			setEditTextMaxLength(input, 5);
			
			// The box is wrapped in a LinearLayout padded 20 pixels left and right so it does not
			// touch the dialog edges.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout ll = new LinearLayout(context);
			ll.setPadding(20, 0, 20, 0);
			input.setLayoutParams(lp);
			ll.addView(input);
			
			setView(ll);
		}
		
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if(input != null) {
					// Passed as typed; empty if OK is tapped with nothing entered.
					String sItemNo = input.getText().toString();
					okClickListener(sItemNo);
				} else {
					okClickListener();
				}
			}
		});
		
		setCancelable(true); 
		
		//switch on the dialog box
		show();
	}
	
	public AppAlert (Context context, String message) {
		super(context);
		setTitle(APP_NAME);
		setMessage(message);
		
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			  okClickListener();
			}
		});
		
		// Not cancelable, so Back does not close it and OK is the only way out.
		setCancelable(false); 
		
		//switch on the dialog box
		show();
		
	}
	
	public AppAlert (Context context, String title, String message, boolean confirm) {
		super(context);
		setTitle(APP_NAME+" : "+title);
		setMessage(message);
		
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				okClickListener();
			}
		});
		
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				cancelClickListener();
			}
		});
		
		// Back cannot dismiss it, so the user must answer Yes or No.
		setCancelable(false);
		 
		//switch on the dialog box
		show();
		
	}
	
	public AppAlert (Context context, String message, boolean confirm) {
		super(context);
		setTitle(APP_NAME);
		setMessage(message);
		
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				okClickListener();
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
	
	public AppAlert (Context context, String title, String[] values) {
		super(context);
		setTitle(title);
		setItems(values, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	// which is the zero-based index into values, e.g. 0 for the first entry.
		    	okClickListener(which);
		    }
		});
		
		// Back closes this cancelable dialog and reports through cancelClickListener; choosing an
		// item only dismisses it.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				cancelClickListener();
			}
		});
		
		setCancelable(true); 
		
		//switch on the dialog box
		show();
	}
	
	/**
	 * Method to set the maximum length of an EditText Box
	 * @param editText
	 * @param iLength
	 */
	public void setEditTextMaxLength(EditText editText, int iLength) {
		// Replaces any filters already on the box with this single length filter.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(iLength) });
	}
	
	/**
	 * Callback hooks that do nothing here; override them to react to the buttons.
	 */
	public void cancelClickListener() {  }
	
	public void okClickListener() { }
	
	public void okClickListener(int sNo) { }
	
	public void okClickListener(String sNo) { }
	
}
