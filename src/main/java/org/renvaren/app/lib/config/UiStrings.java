/*
 * Registers default English text for interface strings: each row's key is added to the
 * configuration's source index and its text stored under language "en".
 */
package org.renvaren.app.lib.config;

/**
 * User Interface default string translations
 *
 */
public class UiStrings {

	/**
	 * Rows are { key, English text }. "%,d" is a java.util.Formatter pattern that prints an
	 * integer with grouping separators, so formatting 12345 gives "Found: 12,345" in an English
	 * locale; "%device-id%" is stored as literal text, and applyStrings does no substitution on
	 * it.
	 */
	private static final String[][] strings = {
		// { string name >> Default language }
		{ "Menu_Search", "Search" },
		{ "Menu_Settings", "Settings" },
		{ "Menu_About", "About" },
		{ "Menu_Text_Size", "Text Size" },
		
		{ "Menu_Edit", "Edit" },
		
		{ "Button_OK", "OK" },
		{ "Button_Yes", "Yes" },
		{ "Button_No", "No" },
		{ "Button_Close", "Close" },

		{ "Access_Input_Title", "Access Code" },
		{ "Access_Input_Info", "This app needs an access code for this device.\n\nDevice ID: %device-id%\n\nPlease enter the access code:" },

		{ "Audio_Download_Title", "Audio Download" },
		{ "Audio_Download_Confirm", "Download audio file?" },
		{ "Audio_Download_Auto", "Download automatically from now on" },
		{ "Audio_Download_Connect", "To download audio files, please connect to the internet." },
		{ "Audio_Download_Error", "Download Error:" },
		{ "Audio_Downloading", "Downloading audio..." },
		{ "Audio_Check_Connection", "Please check your internet connection." },
		{ "Audio_File_Not_Found", "Audio file not found" },
		
		{ "Search", "Search" },
		{ "Search_Text_Hint", "Search" },
		{ "Search_Match_Whole_Words", "Match whole words" },
		{ "Search_Match_Accents", "Match accents and tones" },
		{ "Search_Searching", "Searching..." },
		{ "Search_Number_Found", "Found: %,d" },
		{ "Search_No_Matches_Found", "No matches found" },


	};

	public static void applyStrings(AppConfig a_config) {
		for (int i = 0; i < strings.length; i++) {
			a_config.getSourceIndex().addString(strings[i][0]).addText("en", strings[i][1]);
		}
	}

}
