package org.renvaren.app.lib.config;

import java.util.ArrayList;

/**
 * The label styles of the lexicon's fields, by kind and name.
 */
public class LexiconSource extends ArrayList<LabelStyle> {

	/** The field's style, added on first use. */
	public LabelStyle addField(FieldKind kind, String name) {
		LabelStyle style = findStyle(kind, name);
		if (style == null) {
			style = new LabelStyle(kind, name);
			add(style);
		}
		return style;
	}

	/** null when the field has no style. */
	public LabelStyle findStyle(FieldKind kind, String name) {
		for (LabelStyle style : this) {
			// Both kind and name must match, so one name under two kinds gives two styles; the
			// first match wins.
			if (style.getType() == kind && style.getLabel().equals(name)) {
				return style;
			}
		}
		return null;
	}
}
