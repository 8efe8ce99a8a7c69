package org.renvaren.app.lib.common.model.content;

import org.renvaren.app.lib.common.model.Translations;

/**
 * One named string with its text in each language (or, for a colour, in each scheme).
 */
public class StringTable extends Translations
{
    private String name;

    public StringTable(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    /** The text in the given language, else the first text there is; never null. */
    @Override
    public String getText(String language)
    {
        String result = super.getText(language);
        // The fallback lets a colour missing from one scheme take another scheme's value.
        return (result != null) ? result : this.firstNonEmptyText();
    }
}
