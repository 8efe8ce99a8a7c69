package org.renvaren.app.lib.common.model.styles;

/**
 * How a list of CSS properties is laid out: on one line, or one property a line.
 */
public enum PropertyLayout
{
	/**
	 * Declaration order fixes ordinal() and the order values() returns.
	 */
	SINGLE_LINE, MULTI_LINE;
}
