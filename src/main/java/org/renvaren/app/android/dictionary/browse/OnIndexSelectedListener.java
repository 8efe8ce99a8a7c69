package org.renvaren.app.android.dictionary.browse;

import org.renvaren.app.lib.model.Sense;

/**
 * This interface must be implemented by activities that contain this fragment to allow an interaction in this fragment to be
 * communicated to the activity and potentially other fragments contained in that activity.
 * <p/>
 * See the Android Training lesson <a href= "http://developer.android.com/training/basics/fragments/communicating.html" >Communicating
 * with Other Fragments</a> for more information.
 */
public interface OnIndexSelectedListener {
	/**
	 * position is the item's position in the index's full item list, not in a filtered view.
	 */
	void onIndexSelected(Sense indexItem, int position);
}
