/*
 * Holds the mutable runtime state of one app session: text size, language, resource lists, rules,
 * setting store, flags and several model containers. Nearly every field stays null until a
 * subclass calls initialize, so the other methods depend on that call coming first. Text lookups
 * go from the setting store to resolveText, which maps the stored value through the source index
 * for a language and then formats it. Boolean state is kept as "true" or "false" strings in the
 * FlagMap. The text size level moves in single steps within bounds that the subclass supplies.
 */
package org.renvaren.app.lib.common;

import org.renvaren.app.lib.common.model.Access;
import org.renvaren.app.lib.common.model.Backend;
import org.renvaren.app.lib.common.model.ButtonGroups;
import org.renvaren.app.lib.common.model.ButtonRow;
import org.renvaren.app.lib.common.model.ButtonRowList;
import org.renvaren.app.lib.common.model.FlagMap;
import org.renvaren.app.lib.common.model.InputConfig;
import org.renvaren.app.lib.common.model.KeyModifiers;
import org.renvaren.app.lib.common.model.LanguageMap;
import org.renvaren.app.lib.common.model.LayoutList;
import org.renvaren.app.lib.common.model.Options;
import org.renvaren.app.lib.common.model.ResourceList;
import org.renvaren.app.lib.common.model.RuleSet;
import org.renvaren.app.lib.common.model.UserData;
import org.renvaren.app.lib.common.model.CharCounter;
import org.renvaren.app.lib.common.model.Resource;
import org.renvaren.app.lib.common.model.content.StringTable;
import org.renvaren.app.lib.common.model.content.StringTables;
import org.renvaren.app.lib.common.model.settings.Setting;
import org.renvaren.app.lib.common.model.settings.SettingStore;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.common.util.TextFormatter;

/**
 * An AppSession must be subclassed for each particular app, to represent all the information
 * that is needed <B><I>at runtime</B></I>.
 * 
 */
public abstract class AppSession
{
		//------ Properties ------//

		private String language = Resource.DEFAULT_LANGUAGE;
		private String contentPath;
		private String headingText;
		/**
		 * Stays 0 until setLastUpdate is called; initialize does not reset it.
		 */
		private long lastUpdate = 0;
		/**
		 * Current text size level. initialize sets it to 17, and increaseTextSize,
		 * decreaseTextSize and setDefaultTextSize change it.
		 */
		private int level;
    private KeyModifiers hints;

    private ResourceList resources;
		private StringTables sourceIndex;
    private UserData userData;
		private CharCounter charCounter;
    private RuleSet rules;
    private Options options;
    private Access access;
    private ButtonGroups buttonGroups;
		private LayoutList layouts;
    private LanguageMap languages;
		private ButtonRowList buttonRows;
  	private Backend backend;
  	private ResourceList sources;

  	private SettingStore settingStore;
  	private FlagMap flags;

		//------ Properties ------//

		public boolean isAudioFilePrepared()
		{
				// An absent or blank flag yields the default false. Any stored text other than
				// exactly "true" also yields false.
				return this.getFlags().getFlag("audio-file-prepared", false);
		}

		public void setAudioFilePrepared(boolean value)
		{
  		this.getFlags().setFlag("audio-file-prepared", value);
		}

		/**
		 * No setter for this flag is shown. It becomes true only when "grandroid-loaded" is
		 * written to getFlags() directly.
		 */
		public boolean isGrandroidLoaded()
		{
  		return this.getFlags().getFlag("grandroid-loaded", false);
		}

		public boolean isExpiryShown()
		{
  		return this.getFlags().getFlag("expiry-shown", false);
		}

		public void setExpiryShown(boolean value)
		{
  		this.getFlags().setFlag("expiry-shown", value);
		}

		//------ Methods ------//

		public boolean hasRule(String name)
		{
				// rules is assigned in initialize, so this throws a NullPointerException on a
				// session that has not been initialized.
				return this.rules.containsRule(name);
		}

		/**
		 * For the "input-buttons" page, layoutName carries the button specification itself, which
		 * is parsed into button rows before the config is fetched. pageName must not be null,
		 * since equals is called on it.
		 */
		public InputConfig getInputConfig(String pageName, String layoutName)
		{
				if (pageName.equals("input-buttons"))
						setInputButtons(layoutName);
				return this.rules.getConfig(pageName, layoutName);
		}

		public void setInputButtons(String specification)
		{
				// The specification is kept as a rule. The rows are cleared before rebuilding, so
				// repeated calls replace the rows rather than append to them.
				this.getRules().setRule("input-buttons", specification);
				this.buttonRows.clear();

				// The regex "\\\\n" in the source matches a backslash followed by the letter n,
				// not a line break. For example, "a b\nc|C" written with a literal backslash-n
				// gives two rows: keys a and b, then one key with value c and label C.
				String[] rows = StringUtils.collapseSpaces(specification.trim()).split("\\\\n");
				for (int lRow = 0; lRow < rows.length; lRow++)
				{
						String line = rows[lRow].trim();
						// Blank rows, such as one between two consecutive separators, are skipped
						// and add no ButtonRow.
						if (line.length() > 0)
						{
								ButtonRow row = this.buttonRows.addRow();
								String[] keys = line.split(" ");
								for (int lKey = 0; lKey < keys.length; lKey++)
										row.addItem(keys[lKey].trim());
						}
				}
		}

		/**
		 * A missing setting yields 0. What a present setting returns for an absent key is up to
		 * Setting.getInt.
		 */
		public int getInt(String settingName, String key)
		{
				//* 0 (zero) if not found.

				Setting setting = this.getSettingStore().getSetting(settingName);
				return (setting != null) ? setting.getInt(key) : 0;
		}

		public String getString(String settingName, String key)
		{
				//* Empty string if not found.

				Setting setting = this.getSettingStore().getSetting(settingName);
				return (setting != null) ? setting.getString(key) : "";
		}

		public String lookupText(String settingName, String key, String language)
		{
				//* Empty string if not found.

				Setting setting = this.getSettingStore().getSetting(settingName);
				// The stored string is not returned raw: resolveText may replace it with a table
				// text for the language and then format it.
				return (setting != null) ? resolveText(setting.getString(key), language) : "";
		}

		public String getLocalizedText(String settingName, String key)
		{
				//* Uses the session's current language.

				return this.lookupText(settingName, key, this.getLanguage());
		}

		/**
		 * A blank source is returned unchanged. Otherwise a source not starting with "#" is used
		 * as a key into the source index, and a found table's text for the language replaces it.
		 * The result is then formatted unless it starts with "#", so "#raw" comes back as "#raw",
		 * hash included.
		 */
		protected String resolveText(String source, String language)
		{
				//* Text tagged with a leading "#" is neither looked up in the source index
				//* nor formatted.

				String result = source;
				if (StringUtils.isNotBlank(source))
				{
						if (! source.startsWith("#"))
						{
								StringTable table = this.getSourceIndex().findTable(source);
								if (table != null)
										result = table.getText(language);
						}

						// The test is on the result, not the source, so a table text that itself
						// starts with "#" also skips formatting.
						if (! result.startsWith("#"))
								result = TextFormatter.format(result);
				}
				return result;
		}

		//------ Methods ------//

		public void setContentPath(String value)
		{
				this.contentPath = value;
		}

		public void setHeadingText(String value)
		{
				this.headingText = value;
		}

		public void setLanguage(String value)
		{
				this.language = value;
		}
		
		public void setLastUpdate(long value)
		{
				this.lastUpdate = value;
		}

		/**
		 * Adds to the resources list, not to the separate sources list that getSources returns.
		 */
		public void addSource(String path, boolean selected)
		{
				Resource source = new Resource(path);
				source.setSelected(selected);
				this.getResources().add(source);
		}

		public void addUnselectedSource(String path)
		{
				this.addSource(path, false);
		}

		/**
		 * Until this runs, most fields are null, so subclasses must call it before using the
		 * session. The level starts at 17 without clamping to getMinTextSize or getMaxTextSize. layouts
		 * and userData stay null and are created on first request by their getters.
		 */
		protected void initialize()
		{
				this.sourceIndex = new StringTables("main");
				this.resources = new ResourceList();
				this.headingText = "";

				this.access = new Access();
				this.options = new Options();
				this.charCounter = new CharCounter();
				this.level = 17;
        this.rules = new RuleSet();
        // Must come before the addGroup calls below, which reach this field through
        // getButtonGroups.
        this.buttonGroups = new ButtonGroups();

        // Registers six groups in a fixed order on the freshly created ButtonGroups.
        this.getButtonGroups().addGroup("launcher");
        this.getButtonGroups().addGroup("splash");
        this.getButtonGroups().addGroup("ios-launcher");
        this.getButtonGroups().addGroup("ios-splash");
        this.getButtonGroups().addGroup("illustration");
        this.getButtonGroups().addGroup("border");

        this.layouts = null;
        this.buttonRows = new ButtonRowList();
        this.backend = new Backend();
        this.hints = new KeyModifiers();
        this.sources = new ResourceList();
        this.userData = null;

        this.settingStore = new SettingStore();
        this.languages = new LanguageMap();
        this.flags = new FlagMap();
  	}

		public abstract int getMinTextSize();
		public abstract int getMaxTextSize();

		public long getLastUpdate()
		{
				return this.lastUpdate;
		}

		/**
		 * Moves one step up only while the level is below getMaxTextSize. At or above the maximum
		 * the level is left unchanged.
		 */
		public void increaseTextSize()
		{
				if (this.level < getMaxTextSize())
						this.level = this.level + 1;
		}

		public void decreaseTextSize()
		{
				// Moves one step down only while the level is above getMinTextSize, so repeated
				// calls stop at the minimum.
				if (this.level > getMinTextSize())
						this.level = this.level - 1;
		}

		public void setDefaultTextSize(int value)
		{
 				// The value is clamped to [getMinTextSize, getMaxTextSize]. With min 10 and max 30, 40
 				// becomes 30 and 5 becomes 10. If min exceeds max, the min check runs last and
 				// wins.
 				this.level = value;
 				if (this.level > getMaxTextSize())
 						this.level = getMaxTextSize();

 				if (this.level < getMinTextSize())
 						this.level = getMinTextSize();
 		}

		public SettingStore getSettingStore()
		{
				return this.settingStore;
		}

		public FlagMap getFlags()
		{
				return this.flags;
		}

		public ResourceList getResources()
  	{
				return this.resources;
		}

		/**
		 * Builds a new list holding the selected resources in their original order. The Resource
		 * objects are the same ones held in resources, so changes to them show in both lists.
		 */
		public ResourceList getEnabledResources()
		{
				ResourceList result = new ResourceList();
				for (Resource record : this.resources)
				{
						if (record.isSelected())
								result.add(record);
				}
				return result;
		}

		public String getHeadingText()
		{
				return this.headingText;
		}

		public String getLanguage()
  	{
				return this.language;
		}

		public int getTextSize()
		{
				return this.level;
		}

		public StringTables getSourceIndex()
		{
				return this.sourceIndex;
		}

    public KeyModifiers getHints()
    {
        return this.hints;
    }

		public Backend getBackend()
		{
				return this.backend;
		}

    public Options getOptions()
    {
        return this.options;
    }

		public RuleSet getRules()
		{
				return this.rules;
		}

    public Access getAccess()
    {
        return this.access;
    }

		public CharCounter getCharCounter()
		{
				return this.charCounter;
		}

    /**
     * Created on first request, since initialize leaves it null. Later calls return the same
     * object.
     */
    public UserData getUserData()
    {
        if (this.userData == null)
            this.userData = new UserData();

        return this.userData;
    }

    public LanguageMap getLanguages()
    {
        return this.languages;
    }

		/**
		 * Created lazily in the same way as getUserData.
		 */
		public LayoutList getLayouts()
		{
				if (this.layouts == null)
						this.layouts = new LayoutList();
				return this.layouts;
		}

    public ButtonGroups getButtonGroups()
    {
        return this.buttonGroups;
    }

    /**
     * Filled independently of getResources. AppHost.findResource searches this list by name.
     */
    public ResourceList getSources()
    {
        return this.sources;
    }
}
