package org.renvaren.app.lib.config;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Where a field is moved to; NO_MOVE leaves it in place.
 */
public enum MoveAction {
	/**
	 * The after-senses and before-senses names are also MoveOrigin names, but each enum has its
	 * own map.
	 */
	NO_MOVE("none"),
	MOVE_AFTER_SENSES("after-senses"),
	MOVE_BEFORE_EXAMPLES("before-examples"),
	MOVE_AFTER_EXAMPLES("after-examples"),
	MOVE_BEFORE_SENSES("before-senses");

	private static final Map<String, MoveAction> byName = new HashMap<String, MoveAction>();

	static {
		for (MoveAction t : EnumSet.allOf(MoveAction.class)) {
			byName.put(t.getName(), t);
		}
	}

	private String name;

	private MoveAction(String value) {
		name = value;
	}

	/** An unknown or null name gives null. */
	public static MoveAction fromName(String value) {
		return value != null ? byName.get(value) : null;
	}

	public String getName() {
		return name;
	}
}
