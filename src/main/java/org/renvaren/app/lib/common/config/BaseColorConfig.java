package org.renvaren.app.lib.common.config;

import org.renvaren.app.lib.common.BaseAppConfig;
import org.renvaren.app.lib.common.config.colors.Palette;
import org.renvaren.app.lib.common.config.colors.PaletteColor;
import org.renvaren.app.lib.common.util.ColorUtils;

/**
 * The colour schemes and the palette that a main colour is chosen from.
 */
public class BaseColorConfig
{
	/**
	 * Built on first use, then shared by every caller.
	 */
	private static Palette palette;

	protected static void initColors(BaseAppConfig config)
	{
		// The order here is the order of the scheme list; "Normal" matches the config's starting
		// scheme.
		config.addColorScheme("Normal");
		config.addColorScheme("Sepia");
		config.addColorScheme("Dark");
	}

	/** Every palette colour, with its action bar in shade 700 and its links in shade 900. */
	protected static Palette getPalette()
	{
		if (palette == null)
		{
			palette = new Palette();
			for (String name : ColorUtils.getColorNames())
				palette.add(new PaletteColor(name, "700", "900"));
		}
		return palette;
	}

	protected static String getColorHex(String color, String shade, String fallback)
	{
		String result = ColorUtils.getShadeColor(color, shade);
		// When no shade is found, the fallback is returned.
		return (result != null) ? result : fallback;
	}

	protected static void setColor(BaseAppConfig config, String name, String scheme, String value)
	{
		// The colour must already have been added with addColor, since findColor gives null
		// otherwise.
		config.getColors().findColor(name).setValue(scheme, value);
	}
}
