package org.renvaren.app.lib.common.config.colors;

import org.renvaren.app.lib.common.model.content.StringTable;

/**
 * A named colour with its value in each colour scheme.
 */
public class ColorDefinition extends StringTable
{
	private boolean systemDefined;

	public ColorDefinition(String name)
	{
		super(name);
	}

	public void setValue(String scheme, String value)
	{
		// Stored like a translation, with the scheme name, e.g. "Dark", as the key.
		this.setText(scheme, value);
	}

	public void setSystemDefined(boolean value)
	{
		this.systemDefined = value;
	}
}
