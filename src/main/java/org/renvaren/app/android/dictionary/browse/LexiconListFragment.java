package org.renvaren.app.android.dictionary.browse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.renvaren.app.android.common.TypefaceHelper;
import org.renvaren.app.android.dictionary.MainActivity;
import org.renvaren.app.android.dictionary.adapter.SenseListAdapter;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

/**
 * This fragment displays a list of all lexical entries. It also allows user to filter the list with words that start with a specified
 * prefix.
 */
public class LexiconListFragment extends BaseListFragment {
	// Various levels of listeners
	OnEntrySelectedListener listener;
	// For filtering
	List<Entry> entries; // filtered list

	/**
	 * NewApi is suppressed because setFastScrollAlwaysVisible is called only behind the SDK 16
	 * check.
	 */
	@SuppressLint("NewApi")
	private void showList(List<Entry> senseList, String initialPrefs) {
		MainActivity activity = (MainActivity) getActivity();

		SenseListAdapter entryListAdapter = new SenseListAdapter(activity,
				getProject(), getProject().getPrimaryField(), senseList, initialPrefs);
		setListAdapter(entryListAdapter);
		Typeface f = TypefaceHelper.INSTANCE.getTypeface(getActivity(), getProject(),
                getListItemTitleStyleName());
		Typeface fs = TypefaceHelper.INSTANCE.getTypeface(getActivity(), getProject(),
                getListItemSubtitleStyleName());
		entryListAdapter.setTitleTypeface(f);
		entryListAdapter.setSubtitleTypeface(fs);

		setupListView();
		// Fast scroll is turned off while the adapter is swapped and back on afterwards, so the
		// scroller picks up the new data.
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
	 * Attaches item click listener to the list view to navigate to the selected entry.
	 */
	private void attachItemClickListener() {
		if (listView != null) {
			listView.setOnItemClickListener(new LexiconItemClickListener(this));
		}
	}

	public static LexiconListFragment newInstance(Project project) {
		LexiconListFragment f = new LexiconListFragment();
		// The project is set on the instance, not in arguments, so it is not restored if the
		// fragment is re-created.
		f.setProject(project);
		return f;
	}

	@Override
	public void loadContent() {
		if (isReady()) { // We have all the requirements
			// entries must exist before filter() clears and fills it.
			entries = new ArrayList<Entry>();
			setupFilter();
			filter("");
			setupAlphabet();
		}
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			listener = (OnEntrySelectedListener) activity;
		} catch (ClassCastException e) {
			// Rethrown with a message naming the activity so a missing interface is clear at
			// attach time.
			throw new ClassCastException(activity.toString() + " must implement OnEntrySelectedListener");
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
		return "ui.list-item-subtitle-" + getProject().getFields().getGloss().getLanguageCode();
	}

	@Override
	protected WritingSystem getWritingSystem() {
		return project.getPrimaryField();
	}

	@Override
	protected String getListName() {
		return "lexicon";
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
		String prefs = prefix;
		if (filterEditText != null) {
			prefs = filterEditText.getText().toString();
		}
		if (prefs != null) {
			int prefixLength = prefs.length();
			// Empty prefix shows the project's full lexicon list, and entries stays empty.
			List<Entry> nativeList = getProject().getMainEntries();

			entries.clear();
			if (prefixLength == 0) {
				showList(nativeList, "");
			} else {
				// The typed prefix is normalised like the items.
				String typed = getProject().getPrimaryField().removeExcluded(prefs);
				for (Entry e : nativeList) {
					String displayText = e.getDisplayForm();
					// Headwords are compared after writing-system normalisation,
					// case-insensitively; headwords shorter than the prefix never match.
					String itemText = getProject().getPrimaryField().removeExcluded(displayText);
					if (typed.length() <= itemText.length()) {
						if (typed.equalsIgnoreCase((String) itemText.subSequence(0, typed.length()))) {
							entries.add(e);
						}
					}
				}
				showList(entries, prefs);
			}

			// A pending selection is applied once after the list is rebuilt, then reset to -1.
			if (pendingSelection >= 0) {
				listView.setSelection(pendingSelection);
				pendingSelection = -1;
			}
		}
	}
}
