package org.renvaren.app.lib.config;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The kinds of field that a label style names, by their config name.
 */
public enum FieldKind {
	NOTE("note"),
	RELATION("relation"),
	VARIANT("variant"),
	CUSTOM_FIELD("custom-field"),
	COMPLEX("complex");

	/**
	 * Filled once at class load from getName; a repeated config name would replace the earlier
	 * constant.
	 */
	private static final Map<String, FieldKind> byName = new HashMap<String, FieldKind>();

	static {
		for (FieldKind t : EnumSet.allOf(FieldKind.class)) {
			byName.put(t.getName(), t);
		}
	}

	private String name;

	private FieldKind(String value) {
		name = value;
	}

	/** An unknown or null name gives null. */
	public static FieldKind fromName(String value) {
		// Lookup is exact and case-sensitive.
		return value != null ? byName.get(value) : null;
	}

	public String getName() {
		return name;
	}
}
