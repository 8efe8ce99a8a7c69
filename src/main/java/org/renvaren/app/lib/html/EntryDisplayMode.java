package org.renvaren.app.lib.html;

/**
 * Whether a page shows one entry or a list of entries.
 */
public enum EntryDisplayMode {
	/**
	 * Declaration order fixes ordinal() and the order of values().
	 */
	SINGLE_ENTRY, MULTIPLE_ENTRY
}
