package org.renvaren.app.lib.common.config;

import java.util.LinkedHashMap;
import java.util.Map;

import org.renvaren.app.lib.common.model.styles.PropertyLayout;

/**
 * Named properties in the order they were set, such as the CSS properties of a style.
 */
public class PropertyList extends LinkedHashMap<String, String>
{
	public void setProperty(String name, String value)
	{
		// Setting a name again replaces its value but keeps its first position.
		this.put(name, value);
	}

	/** "" when the property is not set. */
	public String getProperty(String name)
	{
		String value = this.get(name);
		return (value != null) ? value : "";
	}

	/** "name:value;" for each property, separated by a space or a line break. */
	public String format(PropertyLayout layout)
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> property : this.entrySet())
		{
			// Multi-line gives "    color: red;\n" per property; single line gives "color:red;
			// font-weight:bold;".
			if (layout == PropertyLayout.MULTI_LINE)
				sb.append("    ").append(property.getKey()).append(": ").append(property.getValue()).append(";\n");
			else
				sb.append(sb.length() > 0 ? " " : "").append(property.getKey()).append(":").append(property.getValue()).append(";");
		}
		return sb.toString();
	}
}
