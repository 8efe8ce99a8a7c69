/*
 * Adds a fixed list of option names and default values, all held as strings even when they stand
 * for flags or numbers, to the configuration's options in table order.
 */
package org.renvaren.app.lib.config;

/**
 * Settings configuration values
 *
 */
public class SettingsDefaults {

	private static final String[][] settings = {
		// { name, value }
		{ "search", "true" },
		{ "replace-underscore-space", "true" },
		{ "omit-index-items-starting-with", "true" },
		{ "omit-index-items-starting-with-chars", "? ( ) [ ] \" , ; * @ # | { }" },
		{ "omit-index-items-starting-with-digit", "true" },
		{ "omit-index-items-longer-than", "true" },
		{ "omit-index-items-longer-than-number", "30" },
		{ "splash-screen", "false"},
		{ "splash-screen-duration", "800"},
		{ "splash-screen-ios", "false"},
		{ "splash-screen-duration-ios", "800"},
		
		{ "show-illustrations", "false" },
		{ "resize-illustrations", "true" },
		{ "resize-illustrations-width", "480" },

	};

	public static void applySettings(AppConfig a_config) {
		for (int i = 0; i < settings.length; i++) {
			// Each row must hold the name at index 0 and the value at index 1.
			a_config.getOptions().add(settings[i][0], settings[i][1]);
		}
	}

}
