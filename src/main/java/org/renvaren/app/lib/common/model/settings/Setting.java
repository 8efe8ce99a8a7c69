package org.renvaren.app.lib.common.model.settings;

import org.renvaren.app.lib.common.config.PropertyList;
import org.renvaren.app.lib.common.model.content.StringTables;
import org.renvaren.app.lib.common.model.styles.PropertyLayout;
import org.renvaren.app.lib.common.util.StringUtils;

/**
 * A named style with its CSS properties, parsed from a definition such as
 * "font-weight:bold; color:TextColor;". A blank name marks a category header.
 */
public class Setting
{
	private String name;
	private String description;
	private boolean systemDefined;
	private PropertyList properties = new PropertyList();

	/**
	 * "font-weight:bold; color:TextColor;" gives font-weight=bold and color=TextColor, in that
	 * order.
	 */
	public Setting(String name, String description, String definition)
	{
		this.name = name;
		this.description = description;
		// A stray "}" at the end of a definition is not part of any property.
		for (String part : definition.replace("}", "").split(";"))
		{
			int pos = part.indexOf(':');
			// pos > 0 skips parts with no colon or an empty name, such as ":red" or the blank
			// after the last ";".
			if (pos > 0)
				this.properties.setProperty(part.substring(0, pos).trim(), part.substring(pos + 1).trim());
		}
	}

	public String getName() { return this.name; }
	public String getDescription() { return this.description; }
	public void setSystemDefined(boolean value) { this.systemDefined = value; }

	public String getProperty(String name)
	{
		return this.properties.getProperty(name);
	}

	public void setProperty(String name, String value)
	{
		this.properties.setProperty(name, value);
	}

	/** "" when the property is not set. */
	public String getString(String key)
	{
		return getProperty(key);
	}

	/** The leading number of the value, 0 when it is not set. */
	public int getInt(String key)
	{
		return StringUtils.parseIntOrZero(getProperty(key));
	}

	/** The CSS rule, with colour names resolved to their value in the theme. */
	public String toCss(StringTables colors, String theme, PropertyLayout layout, StringBuilder scratch)
	{
		PropertyList resolved = new PropertyList();
		for (String key : this.properties.keySet())
		{
			String value = this.properties.get(key);
			String color = colors.getColor(value, theme);
			resolved.setProperty(key, (color != null) ? color : value);
		}
		// The rule is appended to scratch and the whole buffer is returned, so anything already in
		// scratch comes first. A single line reads "name { a:b; }".
		scratch.append(this.name).append(layout == PropertyLayout.MULTI_LINE ? " {\n" : " { ");
		scratch.append(resolved.format(layout)).append(layout == PropertyLayout.MULTI_LINE ? "}\n" : " }");
		return scratch.toString();
	}
}
