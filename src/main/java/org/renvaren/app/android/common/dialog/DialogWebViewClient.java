/*
 * Sends each link navigation in the dialog's web view to the owner's openUrl and returns true, so
 * the web view never loads the link itself; finished pages are ignored.
 */
package org.renvaren.app.android.common.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DialogWebViewClient extends WebViewClient {

	final BaseWebDialog owner;

	protected DialogWebViewClient(BaseWebDialog owner) {
        this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.openUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

	}

}
