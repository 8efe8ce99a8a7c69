/*
 * Resolves keys through a settable source, falling back to default text and then the key itself; a
 * literal backslash-n becomes a newline, and no source or a blank key gives "".
 */
package org.renvaren.app.lib.common.util;

import org.renvaren.app.lib.common.model.TextSource;

public enum TextLookup {
	INSTANCE;
	
	private TextSource lookup;

	public String lookupText(String key) {
		String text = "";

		if ((this.lookup != null) && StringUtils.isNotBlank(key)) {
			text = this.lookup.getText(key);
			if (text == null) {
				text = this.lookup.getDefaultText(key);

				if (text == null) {
					text = key;
				}
			}

			text = text.replace("\\n", "\n");
		}

		return text;
	}

	public void setLookup(TextSource lookup) {
		this.lookup = lookup;
	}
}
