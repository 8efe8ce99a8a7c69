/*
 * Intercepts every link clicked in the entry web view and acts on its last path segment: "E-"
 * links select an entry, "A-" links play audio.
 */
package org.renvaren.app.android.dictionary.browse;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.renvaren.app.android.dictionary.DataLoader;
import org.renvaren.app.lib.model.Entry;

public class UrlClickHandler extends WebViewClient {
	final EntryFragment owner;

	protected UrlClickHandler(EntryFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// get string after last "/"
		int i = url.lastIndexOf("/");
		if (i >= 0) {
			url = url.substring(i + 1);
		}
		// For example a URL ending "/E-12" selects entry 12; a number not below the entry count is
		// ignored.
		if (url.startsWith("E-")) {
			// entry index
			int entryId = Integer.parseInt(url.substring(2));
			if (entryId < owner.getProject().getEntries().size()) {
				Entry entry = owner.getProject().getEntryAt(entryId);
				// An entry with data is loaded first and the entry it holds is selected instead of
				// itself.
				if (entry.hasData()) {
					DataLoader.INSTANCE.loadEntry(entry);
					Entry related = (Entry) entry.getData();
					if (related != null) {
						owner.entryListener.onEntrySelected(related.getOrder());
					}
				} else {
					owner.entryListener.onEntrySelected(entry.getOrder());
				}
			}
		} else if (url.startsWith("A-")) {
			// audio file refId
			String refId = url.substring(2);
			owner.playAudio(refId);
		}
		// Returning true keeps the web view from loading any clicked URL itself, including
		// unrecognised ones.
		return true; // We capture the click
	}
}
