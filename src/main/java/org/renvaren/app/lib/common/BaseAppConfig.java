package org.renvaren.app.lib.common;

import java.util.ArrayList;
import java.util.List;

import org.renvaren.app.lib.common.config.WebSource;
import org.renvaren.app.lib.common.config.colors.ColorScheme;
import org.renvaren.app.lib.common.data.SortKeyGenerator;
import org.renvaren.app.lib.common.model.TextSource;
import org.renvaren.app.lib.common.model.Translation;
import org.renvaren.app.lib.common.model.content.StringTable;
import org.renvaren.app.lib.common.model.content.StringTables;
import org.renvaren.app.lib.common.model.fonts.FontList;

/**
 * The session of an app with its configuration: styles, colours by scheme, fonts, features and
 * interface strings.
 */
public abstract class BaseAppConfig extends AppSession implements TextSource
{
	private StringTables colors;
	private List<ColorScheme> colorSchemes;
	/**
	 * Starts as "Normal", the first scheme that BaseColorConfig adds.
	 */
	private String currentColorScheme = "Normal";
	private String mainColor;
	private String programType;
	private FontList fonts;
	private WebSource audioSource;
	/**
	 * 0 until an audio download has been enqueued.
	 */
	private long downloadId;

	/**
	 * Creates the stores. Subclasses fill them after calling this.
	 */
	protected void initConfig()
	{
		// Runs before the stores are made. Calling initConfig again replaces them with empty ones.
		initialize();
		this.colors = new StringTables("colors");
		this.colorSchemes = new ArrayList<ColorScheme>();
		this.fonts = new FontList();
	}

	public void setProgramType(String value) { this.programType = value; }
	public String getMainColor() { return this.mainColor; }
	public StringTables getColors() { return this.colors; }
	public List<ColorScheme> getColorSchemes() { return this.colorSchemes; }
	public String getCurrentColorScheme() { return this.currentColorScheme; }
	public FontList getFonts() { return this.fonts; }

	/** Where missing audio files are downloaded from; null when the config names none. */
	public WebSource getAudioSource() { return this.audioSource; }
	public void setAudioSource(WebSource value) { this.audioSource = value; }

	/** The DownloadManager id of the audio download under way. */
	public long getDownloadId() { return this.downloadId; }
	public void setDownloadId(long value) { this.downloadId = value; }

	/** Whether the pages leave out the font faces. */
	public boolean getFontOptions() { return false; }

	/**
	 * A new generator on each call, so each caller has its own key.
	 */
	public SortKeyGenerator getSortKeyGenerator() { return new SortKeyGenerator(); }

	public void addColorScheme(String name)
	{
		this.colorSchemes.add(new ColorScheme(name));
	}

	/** The colour's value in the scheme when value names a colour, else value itself. */
	public String resolveColor(String value, String scheme)
	{
		// A value that names no colour, such as "#ffffff", is returned as it is.
		String color = this.colors.getColor(value, scheme);
		return (color != null) ? color : value;
	}

	/** The style's property, with a colour name resolved in the current scheme; "" when not set. */
	public String getStylePropertyValue(String style, String property)
	{
		return resolveColor(getString(style, property), getCurrentColorScheme());
	}

	@Override
	public String getText(String key)
	{
		return lookupString(key, getLanguage());
	}

	@Override
	public String getDefaultText(String key)
	{
		// Falls back to the English text, and gives null when the key or its English text is
		// missing.
		return lookupString(key, "en");
	}

	private String lookupString(String key, String language)
	{
		// An unknown key, or a table with no entry for the language, gives null rather than an
		// exception.
		StringTable table = getSourceIndex().findTable(key);
		Translation entry = (table != null) ? table.findEntry(language) : null;
		return (entry != null) ? entry.getText() : null;
	}
}
