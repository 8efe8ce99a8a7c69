/*
 * Turns a tap in the lexicon list into an entry selection, passing the entry's own order rather
 * than its row.
 */
package org.renvaren.app.android.dictionary.browse;

import android.view.View;
import android.widget.AdapterView;

class LexiconItemClickListener implements AdapterView.OnItemClickListener {
	final LexiconListFragment owner;

	LexiconItemClickListener(LexiconListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Hide soft keyboard if it is showing
		owner.hideKeyboard();

		if (owner.getActivity() == null) { // Not attached to an activity
			return;
		}
		// A non-empty filtered list gives the tapped entry's order; otherwise the row position is
		// passed as is.
		int e =
				(owner.entries.size() > 0) ? owner.entries.get(position).getOrder() : position;
		owner.listener.onEntrySelected(e);
	}
}
