/*
 * Names one language and holds its translations keyed by text key.
 */
package org.renvaren.app.lib.common.model;

public class Language
{
    private Translations translations;
    private String name;

    public String getName() { return this.name; }
    public Translations getTranslations() { return this.translations; }

    public Language(String name)
    {
        this.name = name;
        this.translations = new Translations();
    }

    /**
     * Replaces the text of an existing key instead of adding a duplicate, and returns that entry.
     */
    public Translation setTranslation(String key, String text)
    {
        return this.translations.setText(key, text);
    }

}
