package org.renvaren.app.lib.common.config.colors;

import java.util.ArrayList;

public class Palette extends ArrayList<PaletteColor>
{
	/** null for a null or unknown name. */
	public PaletteColor getColorByName(String name)
	{
		for (PaletteColor color : this)
		{
			// Names are compared exactly, so case must match, and the first match wins.
			if (color.getName().equals(name))
				return color;
		}
		return null;
	}
}
