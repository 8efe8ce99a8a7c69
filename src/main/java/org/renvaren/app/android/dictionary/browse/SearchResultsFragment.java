/*
 * Renders a list of matched entries as one HTML page in the viewer's web view, with the match
 * highlighted. newInstance stores the results and the match directly on the new fragment. When the
 * fragment is made anew, those fields are null. In that case onCreateView first takes them from
 * the viewer's current search match, then inflates the layout, sets up the web view and calls
 * loadContent.
 */
package org.renvaren.app.android.dictionary.browse;

import java.util.List;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.renvaren.app.android.common.components.CustomisedWebView;
import org.renvaren.app.android.dictionary.LayoutResIds;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.android.dictionary.match.MatchInfo;
import org.renvaren.app.android.dictionary.match.SearchMatch;
import org.renvaren.app.lib.html.DictionaryHtmlWriter;
import org.renvaren.app.lib.model.Entry;

/**
 * The page of search results: every matched entry, with the matches highlighted.
 */
public class SearchResultsFragment extends EntryFragment {

	private List<Entry> results;
	private MatchInfo match;

	public static SearchResultsFragment newInstance(List<Entry> results, MatchInfo match) {
		SearchResultsFragment f = new SearchResultsFragment();
		f.results = results;
		f.match = match;
		return f;
	}

	@Override
	public void loadContent() {
		// setFontSize and applyTheme also reach this method, so each call rebuilds the whole page
		// from the stored results with the current config.
		if (isReady()) {
			DictionaryHtmlWriter htmlBuilder = new DictionaryHtmlWriter(getApp());
			htmlBuilder.setViewConfig(getProject());
			htmlBuilder.setHighlight(match.getAlternateText(), match.getIndex());
			String html = htmlBuilder.renderEntries(results);
			// The base URL lets relative links in the generated HTML resolve against the writer's
			// assets, not the empty origin of raw data.
			webView.loadDataWithBaseURL(htmlBuilder.getAssetBaseUrl(), html, "text/html", "UTF-8", null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// After the page was made anew, the results are the viewer's current ones.
		if (results == null) {
			SearchMatch current = getViewerState().getCurrent();
			results = current.getSubEntries();
			match = current.getMatchedSense();
		}
		view = inflater.inflate(LayoutResIds.viewer, container, false);
		webView = (CustomisedWebView) view.findViewById(ViewResIds.webView1);
		setupWebView(webView);
		loadContent();
		return view;
	}
}
