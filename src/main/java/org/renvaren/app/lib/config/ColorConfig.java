/*
 * Sets up color definitions for each color scheme. applyColors first fills every scheme from a
 * fixed table, where each row holds a key followed by its Normal, Sepia and Dark values. Then,
 * when the configured main color is found in the palette, it overwrites several Normal-scheme
 * entries and the Dark link color with shades derived from that palette color.
 */
package org.renvaren.app.lib.config;

import org.renvaren.app.lib.common.config.BaseColorConfig;
import org.renvaren.app.lib.common.util.ColorUtils;
import org.renvaren.app.lib.common.util.StringUtils;

/**
 * Colors configuration settings that can depend on theme or user settings
 *
 */
public class ColorConfig extends BaseColorConfig {

	/**
	 * Maps a scheme name to its column in colorTable; any name other than Sepia or Dark, including
	 * an unknown one, gets column 1, the Normal values.
	 */
	private static int themeIndex(String theme) {
		int i = 1;
		if (theme.equals("Normal")) {
			i = 1; // column number for the theme
		} else if (theme.equals("Sepia")) {
			i = 2;
		} else if (theme.equals("Dark")) {
			i = 3;
		}
		return i;
	}

	public static void applyColors(AppConfig a_config) {
		initColors(a_config);

		applyColorTable(a_config, colorTable);

		// custom dynamic colors
		org.renvaren.app.lib.common.config.colors.PaletteColor colorEntry = getPalette().getColorByName(a_config.getMainColor());
		// When the main color has no palette entry, all colors keep the values the table gave
		// them.
		if (colorEntry != null) {
			String color = colorEntry.getName();
			String colorTop = ColorUtils.getShadeColor(color, colorEntry.getShade());

			// The status bar uses a darker shade than the palette shade: shade "500" parses to
			// 500, which is under 1000, so adj is 200 and getColorHex is asked for shade "700".
			int v = StringUtils.parseAllDigits(colorEntry.getShade());

			// shade offset for the status bar color
			int adj = v < 1000 ? 200 : 100;

			String linkColor = getColorHex(color, colorEntry.getLinkShade(), "#000000");
			String statusBarColor = getColorHex(color, Integer.toString(v+adj), "#000000");
			String tabColor = getColorHex(color, "100", "#e0e0e0");

			// Only the Normal scheme takes these palette colors, apart from the Dark link color,
			// which reuses the shade-100 tab color; Sepia keeps its table values.
			setColor(a_config, "ActionBarTopColor", "Normal", colorTop);
			setColor(a_config, "ActionBarBottomColor", "Normal", colorTop);
			setColor(a_config, "StatusBarColor", "Normal", statusBarColor);
			setColor(a_config, "TitleBackgroundColor", "Normal", tabColor);
			setColor(a_config, "TabBackgroundColor", "Normal", tabColor);
			setColor(a_config, "LinkColor", "Normal", linkColor);
			setColor(a_config, "LinkColor", "Dark", tabColor);
		}
	}

	/**
	 * For each row, finds or creates the named color definition, sets its value in every
	 * configured scheme from the column themeIndex picks, then marks it system defined. Each row
	 * needs four entries so that column 3 exists.
	 */
	private static void applyColorTable(AppConfig a_config, String[][] colorTable) {
		for (int i = 0; i < colorTable.length; i++) {
			String name = colorTable[i][0];
			org.renvaren.app.lib.common.config.colors.ColorDefinition cd = a_config.getColors().findColor(name);
			if (cd == null) {
				cd = a_config.getColors().addColor(name);
			}
			for (org.renvaren.app.lib.common.config.colors.ColorScheme c : a_config.getColorSchemes()) {
				int col = themeIndex(c.getName());
				String scheme = c.getName();
				String v = colorTable[i][col];
				cd.setValue(scheme, v);
			}
			cd.setSystemDefined(true);
		}
	}

	private static final String[][] colorTable = {
		// { colorKey . . . , Normal , Sepia , Dark }
		{ "ActionBarTopColor"		  , "#000040", "#4E342E", "#181818" },
		{ "ActionBarBottomColor"	, "#000028", "#4E342E", "#181818" },
		{ "StatusBarColor"			  , "#000000", "#3E2723", "#121212" },

		{ "TextColor"		 			 , "#000000", "#5a4129", "#e0e0e0" },
		{ "BackgroundColor"		,	"#f0f0f0", "#e9d8ba", "#000000" },
		{ "TitleBackgroundColor", "#c5cae9", "#e9d8ba", "#303030" },
		{ "TabBackgroundColor"	, "#c5cae9", "#e9d8ba", "#303030" },
		{ "TabTextColor"			  , "#000000", "#5a4129", "#e0e0e0" },
		{ "PopupBackgroundColor", "#e6e6e6", "#e9d8ba", "#101010" },

		{ "TextHighlightColor", "#d9d9d9", "", "#404040" },

		// text colors used in entries and senses
		{ "LinkColor",			 "#000080", "#513a24", "cyan" },
		{ "TextColor1",			 "#000080", "#000080", "#00FFFF"},
		{ "TextColor2",			 "#800000", "#800000", "#800000" },
		{ "TextColor3",			 "#008000", "#008000", "#008000" },
		{ "TextColor4",			 "#800080", "#800080", "#800080" },
		{ "TextColor5",			 "#0000FF", "#0000FF", "#FFFFFF" },
		{ "TextColor6",			 "#FF0000", "#FF0000", "#FFFFFF" },
		{ "TextColor7",			 "#0000FF", "#0000FF", "#FFFFFF" },
		{ "TextColor8",			 "#0000FF", "#0000FF", "#FFFFFF" },

		{ "SearchTextColor",						"#000000", "#000000", "#e0e0e0" },
		{ "SearchButtonColor",					"#505050", "#505050", "#505050" },
		{ "SearchButtonTextColor",			"#FFFFFF", "#FFFFFF", "#FFFFFF" },
		{ "SearchProgressButtonColor",	"#a0a0a0", "#a0a0a0", "#a0a0a0" },
		{ "SearchProgressButtonTextColor", "#FFFFFF", "#FFFFFF", "#FFFFFF" },
	};



}
