package org.renvaren.app.android.dictionary.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.renvaren.app.android.common.components.CustomisedWebView;
import org.renvaren.app.android.dictionary.DataLoader;
import org.renvaren.app.android.dictionary.R;
import org.renvaren.app.lib.model.Sense;
import org.renvaren.app.lib.model.Subsense;
import org.renvaren.app.lib.html.DictionaryHtmlWriter;

/**
 * Shows one index item, chosen by the "index-pos" and "index-item-pos" arguments.
 */
public class IndexEntryViewerFragment extends EntryFragment {

	public static IndexEntryViewerFragment newInstance(int indexPos, int itemPos) {
		IndexEntryViewerFragment f = new IndexEntryViewerFragment();
		Bundle args = new Bundle();
		args.putInt("index-pos", indexPos);
		args.putInt("index-item-pos", itemPos);
		f.setArguments(args);
		return f;
	}

	/**
	 * Reads the data on the entry and displays it on the entry viewer
	 */
	private void displayEntry() {
		Subsense e = getItem();
		if (e != null) {
			// The index part is loaded before HTML is built so the page has its full content.
			DataLoader.INSTANCE.loadIndexPart(e);
			DictionaryHtmlWriter htmlBuilder = new DictionaryHtmlWriter(getApp());
			htmlBuilder.setViewConfig(project);
			String html = htmlBuilder.renderEntryGroup(e);
			webView.loadDataWithBaseURL(htmlBuilder.getAssetBaseUrl(), html, "text/html", "UTF-8", null);
		}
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
		view = inflater.inflate(R.layout.viewer, container, false);
		webView = (CustomisedWebView) view.findViewById(R.id.webView1);
		setupWebView(webView);

		// Start filling content
		loadContent();

		return view;
	}

	public Sense getIndex() {
		// Both positions default to 0 when missing; out-of-range positions are not checked here.
		return getProject().getGroups().get(getIndexPos());
	}

	public Subsense getItem() {
		Sense index = getIndex();
		return index.getSubsense(getItemPos());
	}

	public int getIndexPos() {
		return getArguments().getInt("index-pos", 0);
	}

	public int getItemPos() {
		return getArguments().getInt("index-item-pos", 0);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
