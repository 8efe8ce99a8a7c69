package org.renvaren.app.lib.common.model.settings;

import java.util.ArrayList;

/**
 * The styles, in the order they were added. A style added again under the same name overrides the
 * earlier one.
 */
public class SettingStore extends ArrayList<Setting>
{
	public void addCategory(String title)
	{
		// A category is an entry with an empty name and definition, kept in list order among the
		// styles.
		this.add(new Setting("", title, ""));
	}

	public Setting addStyle(String name, String description, String definition)
	{
		Setting result = new Setting(name, description, definition);
		this.add(result);
		return result;
	}

	public boolean hasStyle(String name)
	{
		return getSetting(name) != null;
	}

	/** The last style of that name, or null. */
	public Setting getSetting(String name)
	{
		// Scanning from the end makes the latest addStyle of a name win.
		for (int i = this.size() - 1; i >= 0; i--)
		{
			if (this.get(i).getName().equals(name))
				return this.get(i);
		}
		return null;
	}
}
