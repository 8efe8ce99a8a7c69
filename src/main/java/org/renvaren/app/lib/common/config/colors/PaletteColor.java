package org.renvaren.app.lib.common.config.colors;

/**
 * A palette colour that can be the app's main colour: the shade of its action bar, and the shade
 * of its links.
 */
public class PaletteColor
{
	private String name;
	private String shade;
	private String linkShade;

	/**
	 * Shades are given as names, such as "700" for the bar and "900" for links.
	 */
	public PaletteColor(String name, String shade, String linkShade)
	{
		this.name = name;
		this.shade = shade;
		this.linkShade = linkShade;
	}

	public String getName() { return this.name; }
	public String getShade() { return this.shade; }
	public String getLinkShade() { return this.linkShade; }
}
