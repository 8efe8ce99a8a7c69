/*
 * Callbacks for moving to the previous or next item.
 */
package org.renvaren.app.android.dictionary.browse;

public interface NavigationCallbacks {
	public void onPrevious();

	public void onNext();
}
