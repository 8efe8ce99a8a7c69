/*
 * Does nothing yet: the constructor ignores its context and showMessage is empty.
 */
package org.renvaren.app.android.common.context;

import android.content.Context;

public class ContextHelper {
	public ContextHelper(Context c) {
		
	}
	
	public void showMessage(String m) {
		
	}
}
