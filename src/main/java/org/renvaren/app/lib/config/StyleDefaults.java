/*
 * Defines default display styles as rows of name, description and a CSS-like definition whose
 * color values name color keys such as TextColor or BackgroundColor. applyBaseStyles adds the
 * fixed interface and entry styles, grouped under categories. applyEntryStyles adds styles per
 * writing system by appending its language code to each name prefix and putting its font family
 * first in each definition. Sense styles for each gloss writing system are tied to the next
 * numbered text color, TextColor1, TextColor2 and so on.
 */
package org.renvaren.app.lib.config;

import org.renvaren.app.lib.common.model.settings.SettingStore;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;
import org.renvaren.app.lib.model.writingsystem.EntryList;

/**
 * Default style definitions for the user interface and entries
 *
 */
public class StyleDefaults {

	/**
	 * Rows with an empty name are category headers: applyBaseStyles adds the description as a
	 * category name and does not use the definition.
	 */
	private static final String[][] baseStyles = {
		// { style name, description, definition }
		{ "ui.background", "Main Background Color", "background-color:BackgroundColor;" },
		{ "ui.bar.action", "Action Bar", "color-top:ActionBarTopColor; color-bottom:ActionBarBottomColor;" },
		{ "ui.menu", "Menu", "font-family:font1;" },
		{ "ui.tabs", "Tabs", "font-family:font1; color:TabTextColor; background-color:TabBackgroundColor;" },
		{ "ui.search-title", "Search Title", "font-family:font1; font-size:16sp; font-weight:bold; background-color:TitleBackgroundColor;" },
		{ "ui.button.about-close", "About Close Button", "font-family:font1; font-size:18sp; font-weight:normal;" },

		{ "body", "Body", "font-family:font1; direction:ltr; font-size:20px; font-weight:normal; color:TextColor; background-color:BackgroundColor; margin-top:15px; margin-left:4%; margin-right:4%;" },
		{ "body.about", "About Box", "margin-left:4%; margin-right:4%; color:TextColor; background-color:BackgroundColor;" },

		{ "", "Paragraph Styles", "" },
		{ "div.entry-block-multiple", "Entry Block Multiple", "border-bottom:thin solid #BBB; padding-bottom:15px; margin-bottom:15px;" },
		{ "div.entry-block-single", "Entry Block Single", "" },
		{ "div.entry-name-line-main", "Entry Name Line", "padding-bottom:3px;" },
		{ "div.entry-name-line-alt", "Entry Name Line", "padding-bottom:3px; padding-left:10px;" },
		{ "div.sense-block-multiple", "Sense Block Multiple", "padding-top:5px;" },
		{ "div.gloss-block", "Gloss Block", "padding-top:10px; padding-left:5px;" },
		{ "div.gloss-block-indent", "Gloss Block Indent", "padding-left:10px;" },
		{ "div.gloss-block-indent-more", "Gloss Block Indent More", "padding-left:23px;" },
		{ "div.fields-block", "Fields Block", "padding-left:15px; }" },
		{ "div.fields-block-indent", "Fields Block Indent", "padding-left:28px;" },
		{ "div.example-block", "Example Block", "padding-top:10px;" },
		{ "div.example-translation-block", "Example Trans Block", "padding-left:5px;" },
		{ "div.image-block", "Image Block", "padding-top:10px; padding-left:10px;" },
		{ "div.relation-block", "Relation Block", "padding-top:10px;" },
		{ "div.relation-line", "Relation Line", "padding-left:1em; text-indent:-1em;" },
		{ "div.note-block", "Note Block", "padding-top:10px;" },
		{ "div.note-line", "Note Line", "padding-left:1em; text-indent:-1em;" },
		{ "div.field-block", "Custom Field Block", "padding-top:10px;" },
		{ "div.field-line", "Custom Field Line", "padding-left:1em; text-indent:-1em;" },
		{ "div.subentry-block", "Subentry Block", "padding-top:20px;" },
		{ "div.pronunciation-block", "Pronunciation Block", "padding-top:4px; padding-bottom:8px;" },
		{ "div.top-padding", "Top Padding", "padding-top:10px;" },
		{ "div.bottom-padding", "Bottom Padding", "padding-bottom:6px;" },

		{ "", "Character Styles", "" },
		{ "span.highlight", "Highlighting", "background-color:#9EF6F9;" },
		{ "span.part-of-speech", "Part of Speech", "font-style:italic; color:TextColor5;" },
		{ "span.sense-number", "Sense Number", "font-weight:bold;" },
		{ "span.bullet", "Bullet", "font-weight:bold;" },
		{ "span.label", "Label", "font-style:italic;" },
		{ "span.prononciation", "Pronunciation", "color:TextColor1;" },
		{ "span.entry-homonym-index", "Homonymn Index", "font-size:70%; font-weight:bold;" },
		{ "span.scientific-name", "Scientific Name", "font-style:italic; text-decoration:underline;" },
		{ "span.underline", "Underline", "text-decoration:underline;" },
		{ "span.bold", "Bold", "font-weight:bold;" },
		{ "span.italic", "Italic", "font-style:italic;" },
		{ "span.bold-underline", "Bold Underline", "font-weight:bold; text-decoration:underline;" },
		{ "span.italic-underline", "Italic Underline", "font-style:italic; text-decoration:underline;" },
		{ "img.audio", "Audio Icon", "height:1.4em; width:1.4em; vertical-align:middle; padding-left:6px;" },
	};

	/**
	 * Prefixes end in "-" so the language code can be appended directly: "ui.list-item-title-"
	 * with code "en" gives "ui.list-item-title-en". These are added only for the main vernacular
	 * writing system and for gloss writing systems.
	 */
	private static final String[][] listStyles = {
		// { style name prefix, description, definition }
		{ "ui.viewer-title-", "Viewer Title", "font-size:16sp; font-weight:bold; background-color:TitleBackgroundColor;" },
		{ "ui.alphabet-button-", "Alphabet Button", "font-size:15sp; font-weight:bold;" },
		{ "ui.list-item-title-", "List Item Title", "font-size:15sp; font-weight:bold;" },
		{ "ui.list-item-subtitle-", "List Item Subtitle", "font-size:13sp;" },
	};

	/**
	 * Used for the main vernacular writing system; entryNameStylesAlt has the same rows but with
	 * entry and subentry names at 100% and no custom field row, and is used for other writing
	 * systems with a vernacular role.
	 */
	private static final String[][] entryNameStyles = {
		// { style name prefix, description, definition }
		{ "span.entry-name-", "Entry Name", "font-size:130%; font-weight:bold; color:TextColor; }" },
		{ "span.entry-name- a:link", "Entry Name Link", "font-size:100%; font-weight:bold; color:TextColor; }" },
		{ "span.subentry-name-", "Sub Entry Name", "font-size:110%; font-weight:bold; color:TextColor; }" },
		{ "span.example-text-", "Example Text", "font-size:95%; font-weight:bold; color:TextColor; }" },
		{ "span.relation-text-", "Relation Text", "font-weight:bold; color:TextColor; }" },
		{ "span.variant-", "Variant", "font-weight:bold; color:TextColor; }" },
		{ "span.field-", "Custom Field", "font-weight:bold; font-size:95%; color:TextColor;" },
	};

	private static final String[][] entryNameStylesAlt = {
		// { style name prefix, description, definition }
		{ "span.entry-name-", "Entry Name", "font-size:100%; font-weight:bold; color:TextColor; }" },
		{ "span.entry-name- a:link", "Entry Name Link", "font-size:100%; font-weight:bold; color:TextColor; }" },
		{ "span.subentry-name-", "Sub Entry Name", "font-size:100%; font-weight:bold; color:TextColor; }" },
		{ "span.example-text-", "Example Text", "font-size:95%; font-weight:bold; color:TextColor; }" },
		{ "span.relation-text-", "Relation Text", "font-weight:bold; color:TextColor; }" },
		{ "span.variant-", "Variant", "font-weight:bold; color:TextColor; }" },
	};

	/**
	 * Every definition here uses the token TextColor, which addSenseStyles renames per writing
	 * system.
	 */
	private static final String[][] senseStyles = {
		// { style name prefix, description, definition }
		{ "span.gloss-", "Gloss", "color:TextColor;" },
		{ "span.example-translation-", "Example Translation", "font-size:95%; color:TextColor;" },
		{ "span.note-", "Note", "font-size:90%; color:TextColor;" },
		{ "span.field-", "Custom Field", "font-size:95%; color:TextColor;" },
	};

	/**
	 * Runs in table order, so each category is added before the styles that follow it in the
	 * table.
	 */
	public static void applyBaseStyles(AppConfig a_config) {
		for (int i = 0; i < baseStyles.length; i++) {
			// an empty style name starts a new category
			if (StringUtils.isBlank(baseStyles[i][0])) {
				a_config.getSettingStore().addCategory(baseStyles[i][1]);
			} else {
				a_config.getSettingStore().addStyle(baseStyles[i][0], baseStyles[i][1], baseStyles[i][2]).setSystemDefined(true);
			}
		}
	}

	/**
	 * For each writing system in the list, adds styles only when it is enabled and visible. Roles
	 * decide the sets: the main vernacular and any gloss system get list styles, any with a
	 * vernacular role get entry name styles, and any with a gloss role get sense styles.
	 */
	public static void applyEntryStyles(AppConfig a_config, EntryList entries) {
		SettingStore a_sheet = a_config.getSettingStore();

		// each set of sense styles uses the next numbered text color
		int refNum = 1;
		for (WritingSystem entry : entries) {
			// defExists tests whether this language already has the first style of the table its
			// role uses, so that a category for its display name is not added again when its
			// styles are already present. The first two branches check the same name, since both
			// tables start with "span.entry-name-".
			boolean defExists = entry == entries.getVernacular() ?
				a_sheet.hasStyle(entryNameStyles[0][0] + entry.getLanguageCode()) :
				entry.hasVernacularRole() ?
					a_sheet.hasStyle(entryNameStylesAlt[0][0] + entry.getLanguageCode()) :
					a_sheet.hasStyle(senseStyles[0][0] + entry.getLanguageCode());

			if (entry.isEnabled() && entry.isVisible()) {
				if (entry == entries.getVernacular() || entry.hasGlossRole()) {
					// The category goes before the list styles here, and is not added again below.
					if (!defExists) a_sheet.addCategory(entry.getDisplayName());
					// Setting defExists true here keeps the later check from adding the category a
					// second time after the list styles.
					defExists = true;

					for (int j = 0; j < listStyles.length; j++) {
						String styleName = listStyles[j][0] + entry.getLanguageCode();
						String styleDef = "font-family:" + entry.getFontFamily() + "; " + listStyles[j][2];
						a_sheet.addStyle(styleName , listStyles[j][1] + " (" + entry.getDisplayName() + ")", styleDef).setSystemDefined(true);
					}
				}

				if (!defExists) a_sheet.addCategory(entry.getDisplayName());

				if (entry.hasVernacularRole()) {
					addBlockStyles(entry, a_sheet, entry == entries.getVernacular() ? entryNameStyles : entryNameStylesAlt);
				}
				if (entry.hasGlossRole()) {
					addSenseStyles(entry, a_sheet, refNum);
					// refNum counts only enabled, visible gloss-role systems, so with English then
					// French as gloss systems, English sense styles use TextColor1 and French ones
					// use TextColor2.
					refNum++;
				}
			}
		}
	}

	/**
	 * Builds each sense style as prefix plus language code, with the definition
	 * "font-family:<font>; " plus the table text, then renames every "TextColor" to
	 * "TextColor<refNum>". For code "en" and refNum 1 the gloss style is "span.gloss-en" with
	 * "font-family:<font>; color:TextColor1;". The description gets the display name in
	 * parentheses.
	 */
	private static void addSenseStyles(WritingSystem entry, SettingStore a_sheet, int refNum) {
		for (int j = 0; j < senseStyles.length; j++) {
			String styleName = senseStyles[j][0] + entry.getLanguageCode();
			String styleDef = "font-family:" + entry.getFontFamily() + "; " + senseStyles[j][2];
			styleDef = styleDef.replace("TextColor", "TextColor" + Integer.toString(refNum));
			a_sheet.addStyle(styleName, senseStyles[j][1] + " (" + entry.getDisplayName() + ")", styleDef).setSystemDefined(true);
		}
	}

	private static void addBlockStyles(WritingSystem entry, SettingStore a_sheet, String[][] styleTable) {
		for (int j = 0; j < styleTable.length; j++) {
			String styleName = styleTable[j][0];
			// For the link row the language code goes before " a:link" rather than at the end:
			// with code "xyz", "span.entry-name- a:link" becomes "span.entry-name-xyz a:link", a
			// selector for links inside the entry name span. Other names just take the code at the
			// end, as in "span.variant-xyz".
			if (styleName.endsWith("a:link")) {
				styleName = styleName.replace(" a:link", entry.getLanguageCode() + " a:link");
			} else {
				styleName += entry.getLanguageCode();
			}

			String styleDef = "font-family:" + entry.getFontFamily() + "; " + styleTable[j][2];
			a_sheet.addStyle(styleName, styleTable[j][1] + " (" + entry.getDisplayName() + ")", styleDef).setSystemDefined(true);
		}
	}

}
