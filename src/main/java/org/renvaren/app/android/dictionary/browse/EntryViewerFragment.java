package org.renvaren.app.android.dictionary.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.renvaren.app.android.common.components.CustomisedWebView;
import org.renvaren.app.android.dictionary.DataLoader;
import org.renvaren.app.android.dictionary.R;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.html.DictionaryHtmlWriter;

/**
 * This fragment displays the lexical entry that has been selected and its information in detail.
 */
public class EntryViewerFragment extends EntryFragment {
	// Private member variables
	private Entry entry;
	/**
	 * Stays -1 until the view is created from the "entry-index" argument.
	 */
	private int entryIndex = -1;

	/**
	 * Reads the data on the entry and displays it on the entry viewer
	 */
	private void displayEntry() {
		// Nothing is shown while the fragment is not ready or no lexicon entry exists at the
		// index.
		entry = findEntry();
		if (entry != null) {
			// Entry details are loaded before building HTML so the page contains the full entry.
			DataLoader.INSTANCE.loadEntry(entry);
			DictionaryHtmlWriter htmlBuilder = new DictionaryHtmlWriter(getApp());
			htmlBuilder.setViewConfig(getProject());
			String html = htmlBuilder.renderEntry(entry);
			webView.loadDataWithBaseURL(htmlBuilder.getAssetBaseUrl(), html, "text/html", "UTF-8", null);
		}
	}

	private Entry findEntry() {
		Entry e = null;

		// Returns null until isReady() holds, so callers must handle a missing entry.
		if (isReady()) {
			e = getProject().getMainEntryAt(getEntryIndex());

		}
		return e;
	}

	public static EntryViewerFragment newInstance(int entryIndex) {
		EntryViewerFragment f = new EntryViewerFragment();
		Bundle args = new Bundle();
		args.putInt("entry-index", entryIndex);
		// Arguments are stored in a Bundle rather than fields so they survive fragment
		// re-creation.
		f.setArguments(args);
		return f;
	}

	@Override
	public void loadContent() {
		refresh();
	}

	public void refresh() {
		displayEntry();
	}

	/**
	 * Called to do initial creation of the fragment creating the view of this fragment.
	 *
	 * @param inflater
	 *            The LayoutInflater object that can be used to inflate views in the fragment
	 * @param container
	 *            If non-null, this is the parent view that the fragment's UI should be attached to.
	 * @param savedInstanceState
	 *            If non-null, this fragment is being re-constructed from a previous saved state as given here.
	 * @return Return the View for the fragment's UI.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The index must be read before loadContent(), which looks up the entry by it; a missing
		// argument gives entry 0.
		entryIndex = getArguments().getInt("entry-index", 0);
		view = inflater.inflate(R.layout.viewer, container, false);
		webView = (CustomisedWebView) view.findViewById(R.id.webView1);
		setupWebView(webView);

		// Start filling content
		loadContent();

		return view;
	}

	public int getEntryIndex() {
		return entryIndex;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
