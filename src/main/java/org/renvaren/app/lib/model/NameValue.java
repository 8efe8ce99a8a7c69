package org.renvaren.app.lib.model;

import org.renvaren.app.lib.common.util.StringUtils;

/**
 * A name with its value, such as a LIFT trait.
 */
public class NameValue {
	private String name;
	private String value;

	/**
	 * Neither argument is checked, so either may be null.
	 */
	public NameValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Only the value is checked; the name plays no part.
	 */
	public boolean hasValue() {
		return StringUtils.isNotBlank(value);
	}
}
