package org.renvaren.app.lib.common.util;

public class TextFormatter {
	/** Turns the escaped line breaks ("\n" written as two characters) of a config text into real ones. */
	public static String format(String text) {
		// Only that pair changes; other backslash pairs stay as written.
		return text.replace("\\n", "\n");
	}
}
