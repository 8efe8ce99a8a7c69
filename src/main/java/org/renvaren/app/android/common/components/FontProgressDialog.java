package org.renvaren.app.android.common.components;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A progress dialog whose message is shown in the given typeface (the system font when null).
 */
public class FontProgressDialog extends ProgressDialog {
	private final Typeface typeface;

	public FontProgressDialog(Context context, Typeface typeface) {
		super(context);
		this.typeface = typeface;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looked up after super.onCreate has built the layout. The null check covers a layout
		// without the standard message id.
		TextView message = (TextView) findViewById(android.R.id.message);
		if (message != null && typeface != null)
			message.setTypeface(typeface);
	}
}
