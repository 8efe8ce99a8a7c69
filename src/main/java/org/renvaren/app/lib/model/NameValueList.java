/*
 * An ArrayList of NameValue pairs with a case-insensitive lookup by name.
 */
package org.renvaren.app.lib.model;

import java.util.ArrayList;

/**
 * A general collection of Name Value objects
 */
public class NameValueList  extends ArrayList<NameValue> {
	public NameValueList() {
	}

	/**
	 * Scans the whole list, so the last matching name wins; returns "" when no name matches.
	 */
	public String lookup(String key) {
		String value = "";
		for (NameValue x : this) {
			value = (x.getName().equalsIgnoreCase(key)) ? x.getValue() : value;
		}
		return value;
	}
}
