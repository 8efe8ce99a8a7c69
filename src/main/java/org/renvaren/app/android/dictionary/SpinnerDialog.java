package org.renvaren.app.android.dictionary;

import android.app.ProgressDialog;
import android.content.Context;

import org.renvaren.app.lib.common.util.TextLookup;

/**
 * A spinner that shows while a search runs.
 */
public class SpinnerDialog extends ProgressDialog {

	public SpinnerDialog(Context context) {
		super(context);
	}

	/** Creates the spinner and shows it. */
	public static SpinnerDialog createProgressDialog(Context context) {
		SpinnerDialog dialog = new SpinnerDialog(context);
		dialog.setProgressStyle(STYLE_SPINNER);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage(TextLookup.INSTANCE.lookupText("Search_Searching"));
		dialog.show();
		return dialog;
	}
}
