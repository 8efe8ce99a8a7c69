/*
 * A font face whose family, file name and text direction are fixed at construction, with CSS
 * properties kept in the order they were set.
 */
package org.renvaren.app.lib.common.model.fonts;

import org.renvaren.app.lib.common.config.PropertyList;
import org.renvaren.app.lib.common.model.styles.PropertyLayout;

/**
 * A font face that the pages load from a file.
 */
public class Font
{
	private String family;
	private String fileName;
	private boolean rightToLeft;
	private PropertyList properties = new PropertyList();

	public Font(String family, String fileName, boolean rightToLeft)
	{
		this.family = family;
		this.fileName = fileName;
		this.rightToLeft = rightToLeft;
	}

	public String getFamily() { return this.family; }
	public String getFileName() { return this.fileName; }
	public boolean isRightToLeft() { return this.rightToLeft; }

	/**
	 * Formats the properties as "name:value;" pairs in the given layout; with no properties set,
	 * the result is an empty string.
	 */
	public String getProperties(PropertyLayout layout)
	{
		return this.properties.format(layout);
	}
}
