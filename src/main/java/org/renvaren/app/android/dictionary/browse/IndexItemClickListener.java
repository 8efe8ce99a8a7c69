/*
 * Turns a tap in the index list into an index selection for the owning fragment's listener, after
 * hiding the keyboard.
 */
package org.renvaren.app.android.dictionary.browse;

import android.view.View;
import android.widget.AdapterView;

import org.renvaren.app.lib.model.Sense;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final IndexListFragment owner;

	IndexItemClickListener(IndexListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.hideKeyboard();
		Sense index = owner.project.findGroupByIndex(owner.getIndexPosition());
		if (index != null) {
			int e = position;
			// With a non-empty filtered list, the tapped row is mapped back to its place in the
			// full list: a filtered row 0 that is third in entries yields 2.
			if (owner.filteredEntries.size() > 0) { // if filtered list, pretend it's the complete list
				e = owner.entries.indexOf(owner.filteredEntries.get(position));
			}
			owner.listener.onIndexSelected(index, e);
		}
	}
}
