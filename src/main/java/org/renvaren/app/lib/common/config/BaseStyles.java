package org.renvaren.app.lib.common.config;

/**
 * The styles of the app's own screens, named "ui.…", which are not written into the pages' CSS.
 */
public class BaseStyles
{
	public static boolean isDefault(String styleName)
	{
		// styleName must not be null. Only the prefix is checked, so "ui." alone counts.
		return styleName.startsWith("ui.");
	}
}
