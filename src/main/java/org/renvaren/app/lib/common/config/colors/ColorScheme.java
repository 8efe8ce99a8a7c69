/*
 * A colour scheme known only by its name, such as Sepia.
 */
package org.renvaren.app.lib.common.config.colors;

public class ColorScheme
{
	private String name;

	public ColorScheme(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}
}
