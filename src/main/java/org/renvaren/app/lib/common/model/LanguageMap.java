/*
 * Keeps languages in insertion order and looks them up by name without regard to case. Text
 * lookups first find the language's translations and then the key within them. The default code
 * starts as "en" and selects the language that getTextWithDefault reads.
 */
package org.renvaren.app.lib.common.model;

import java.util.ArrayList;

public class LanguageMap extends ArrayList<Language>
{
    private String defaultCode;
	private Language defaultLanguage;

    public String getDefaultCode() { return this.defaultCode; }
	
	public void setDefaultCode(String value) { this.defaultCode = value; } 
	
	public Language addLanguage(String name)
	{
		Language result = new Language(name);
		this.add(result);
		return result;
	}
	
	/**
	 * Returns null when no language has that name, or when its translations lack the key.
	 */
	public String getText(String name, String key)
    {
    	String result = null;
    	Translations translations = this.findTranslations(name);
    	if (translations != null)
    		result = translations.getText(key);
    	return result;
    }

    public String getTextWithDefault(String key)
    {
        String result = null;
        // The key's text in the language named by the default code.
        result = this.getText(this.getDefaultCode(), key);
        return result;
    }

    /**
     * Returns the text of the language's first stored translation, or "" when it has none. Returns
     * null when the language is missing.
     */
    public String getFirstText(String name)
    {
    	String result = null;
    	Translations translations = this.findTranslations(name);
    	if (translations != null)
    		result = translations.getFirstText();
    	return result;
    }

    public Translations findTranslations(String key)
    {
        Translations result = null;

        for (Language language : this)
        {
            if (language.getName().equalsIgnoreCase(key))
            {
                result = language.getTranslations();
                break;
            }
        }

        return result;
    }

    /**
     * Reuses a language whose name matches ignoring case, so "EN" finds an existing "en" instead
     * of adding a second one. Only a missing name appends a new Language.
     */
    public Language findOrAddLanguage(String name)
    {
        Language result = null;

        for (Language language : this)
        {
            if (language.getName().equalsIgnoreCase(name))
            {
                result = language;
                break;
            }
        }

        if (result == null)
        {
            result = this.addLanguage(name);
        }

        return result;
    }

    public LanguageMap()
    {
    	this.defaultCode = "en";
		this.defaultLanguage = new Language("");
    }

}
