package org.renvaren.app.android.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the app's pages, usable from layouts.
 */
public class CustomisedWebView extends WebView {
	public CustomisedWebView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this constructor, so without it the view could not be named in XML.
	 */
	public CustomisedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
