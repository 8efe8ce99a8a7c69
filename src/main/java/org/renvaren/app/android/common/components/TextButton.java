package org.renvaren.app.android.common.components;

import android.content.Context;
import android.widget.Button;

/**
 * A button that shows a piece of text, such as a letter of the alphabet.
 */
public class TextButton extends Button {
	/**
	 * There is only the code constructor, so the button is made in code, not inflated from XML.
	 */
	public TextButton(Context context) {
		super(context);
	}
}
