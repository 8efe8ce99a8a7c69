package org.renvaren.app.lib.config;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Where a field stands in an entry before it is moved.
 */
public enum MoveOrigin {
	BEFORE_SENSES("before-senses"),
	IN_SENSES("in-senses"),
	AFTER_SENSES("after-senses");

	/**
	 * Built once when the class loads from each constant's config name.
	 */
	private static final Map<String, MoveOrigin> byName = new HashMap<String, MoveOrigin>();

	static {
		for (MoveOrigin t : EnumSet.allOf(MoveOrigin.class)) {
			byName.put(t.getName(), t);
		}
	}

	private String name;

	private MoveOrigin(String value) {
		name = value;
	}

	/** An unknown or null name gives null. */
	public static MoveOrigin fromName(String value) {
		// Matching is exact and case-sensitive, so "In-Senses" gives null.
		return value != null ? byName.get(value) : null;
	}

	public String getName() {
		return name;
	}
}
