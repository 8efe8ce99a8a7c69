package org.renvaren.app.android.dictionary.browse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.renvaren.app.android.common.TypefaceHelper;
import org.renvaren.app.android.dictionary.MainActivity;
import org.renvaren.app.android.dictionary.SpinnerDialog;
import org.renvaren.app.android.dictionary.adapter.EntryListAdapter;
import org.renvaren.app.lib.model.Sense;
import org.renvaren.app.lib.model.Subsense;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

/**
 * This fragment displays a list of lexical entries in an index. It also allows user to filter the list with words which start with
 * a specified prefix.
 */
public class IndexListFragment extends BaseListFragment {
	// Different levels of links to entries, activities, etc.
	OnIndexSelectedListener listener;
	// For filtering
	List<Subsense> entries;
	List<Subsense> filteredEntries;

	// Private member variables
	private SpinnerDialog dialog;

	/**
	 * NewApi is suppressed because setFastScrollAlwaysVisible is called only behind the SDK 16
	 * check.
	 */
	@SuppressLint("NewApi")
	private void showList(List<Subsense> senseList, String initialPrefs) {
		MainActivity activity = (MainActivity) getActivity();

		EntryListAdapter entryListAdapter = new EntryListAdapter(activity,
				getProject(), findIndex().getField(), senseList, initialPrefs);
		setListAdapter(entryListAdapter);
		Typeface f = TypefaceHelper.INSTANCE.getTypeface(getActivity(), getProject(),
                getListItemTitleStyleName());
		Typeface fs = TypefaceHelper.INSTANCE.getTypeface(getActivity(), getProject(),
                getListItemSubtitleStyleName());
		entryListAdapter.setTitleTypeface(f);
		entryListAdapter.setSubtitleTypeface(fs);

		setupListView();
		// Fast scroll is turned off while the adapter is swapped and back on afterwards, so the
		// scroller picks up the new adapter's data.
		listView.setFastScrollEnabled(false);
		listView.setAdapter(entryListAdapter);
		listView.setFastScrollEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			listView.setFastScrollAlwaysVisible(true);
		}
		attachItemClickListener();
		entryListAdapter.notifyDataSetChanged();
	}

	/**
	 * This method finishes loading after the index is loaded.
	 */
	final void finishLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
		setupFilter();
		// The empty prefix is only a fallback; filter() uses the filter box text when that box
		// exists.
		filter("");
	}

	/**
	 * Attaches item click listener to the list view to navigate to the selected entry.
	 */
	private void attachItemClickListener() {
		if (listView != null) {
			listView.setOnItemClickListener(new IndexItemClickListener(this));
		}
	}

	/**
	 * Finds the index for the selected fragment.
	 *
	 * @return The index selected.
	 */
	private Sense findIndex() {
		Sense i = null;
		// Returns null when no project is set, and callers such as getWritingSystem() then fail.
		if (project != null) {
			i = project.findGroupByIndex(getIndexPosition());
		}
		return i;
	}

	public static IndexListFragment newInstance(int indexPosition) {
		IndexListFragment f = new IndexListFragment();
		Bundle args = new Bundle();
		args.putInt("index-position", indexPosition);
		f.setArguments(args);
		return f;
	}

	@Override
	public void loadContent() {
		filteredEntries = new ArrayList<Subsense>();
		if (isReady()) { // We have all the requirements
			setupAlphabet();
			Sense index = findIndex();
			// An unloaded index is loaded in the background, which calls finishLoading() when
			// done; a loaded one is shown at once.
			if (!index.isHidden()) {
				dialog = null;
				new LoadIndexTask(this).execute(index);
			} else {
				finishLoading();
			}
		}
	}

	/**
	 * Called when a fragment is first attached to its activity.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			listener = (OnIndexSelectedListener) activity;
		} catch (ClassCastException e) {
			// Rethrown with a message naming the activity so a missing interface is clear at
			// attach time.
			throw new ClassCastException(activity.toString() + " must implement OnIndexSelectedListener");
		}
	}

	@Override
	protected String getAlphabetButtonStyleName() {
		return "ui.alphabet-button-" + getWritingSystem().getLanguageCode();
	}

	@Override
	protected String getListItemTitleStyleName() {
		return "ui.list-item-title-" + getWritingSystem().getLanguageCode();
	}

	@Override
	protected String getListItemSubtitleStyleName() {
		return "ui.list-item-subtitle-" + getProject().getPrimaryField().getLanguageCode();
	}

	@Override
	protected WritingSystem getWritingSystem() {
		return findIndex().getField();
	}

	@Override
	protected String getListName() {
		// Name includes the position, so each index gets its own list name, e.g. "index2".
		return "index" + Integer.toString(getIndexPosition());
	}

	public int getIndexPosition() {
		return getArguments().getInt("index-position", 0);
	}

	/**
	 * This method performs the actual filtering of the entries based on the prefix. It applies criteria for different languages as
	 * necessary.
	 *
	 * @param prefix
	 *            The prefix of the source word used to filter the entries.
	 */
	@Override
	protected void filter(String prefix) {
		// The filter box text, when present, overrides the prefix argument.
		String prefs = prefix;
		if (filterEditText != null) {
			prefs = filterEditText.getText().toString();
		}

		if (prefs != null) {
			int prefixLength = prefs.length();
			Sense indexItem = findIndex();

			// filteredEntries stays empty for an empty prefix, which the click listener takes to
			// mean the full list is showing.
			filteredEntries.clear();
			entries = indexItem.getSubsenses();
			if (prefixLength == 0) {
				showList(entries, "");
			} else {
				// The typed prefix is normalised like the items.
				String typed = indexItem.getField().removeExcluded(prefs);
				for (Subsense e : entries) {
					String displayText = e.getText();
					// Items are compared after writing-system normalisation, case-insensitively,
					// on the normalised prefix's length; shorter items never match.
					String itemText = indexItem.getField().removeExcluded(displayText);
					if (typed.length() <= itemText.length()) {
						if (typed.equalsIgnoreCase((String) itemText.subSequence(0, typed.length()))) {
							filteredEntries.add(e);
						}
					}

				}

				showList(filteredEntries, prefs);
			}

			// A pending selection is applied once after the list is rebuilt, then reset to -1.
			if (pendingSelection >= 0) {
				listView.setSelection(pendingSelection);
				pendingSelection = -1;
			}
		}
	}
}
