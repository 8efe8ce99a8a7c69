package org.renvaren.app.lib.common.model.fonts;

import java.util.ArrayList;

public class FontList extends ArrayList<Font>
{
	/** The first font of the family, or null. */
	public Font find(String family, String weight, String style)
	{
		for (Font font : this)
		{
			if (font.getFamily().equals(family))
				return font;
		}
		return null;
	}
}
