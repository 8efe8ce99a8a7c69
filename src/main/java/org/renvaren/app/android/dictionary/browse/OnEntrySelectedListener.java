package org.renvaren.app.android.dictionary.browse;

/**
 * Implemented by the host activity to open an entry in the viewer.
 */
public interface OnEntrySelectedListener {
	/**
	 * lexiconIndex is the entry's position in the lexicon list.
	 */
	void onEntrySelected(int lexiconIndex);
}
