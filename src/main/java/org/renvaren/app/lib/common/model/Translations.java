/*
 * Keeps Translation entries in a list that is searched by key, with setText updating an existing
 * entry or adding a new one. Equality ignores order: two lists are equal when they have the same
 * size and every key of this one has an entry with the same text in the other.
 */
package org.renvaren.app.lib.common.model;

import java.util.ArrayList;

import org.renvaren.app.lib.common.util.StringUtils;

/**
 * Container for a set of Translation objects.
 * 
 */
public class Translations extends ArrayList<Translation>
{
    /**
     * Key read by getDefaultText. It is a non-final static, so changing it affects every
     * Translations instance.
     */
    public static String defaultKey = "default";

    public Translation addText(String key, String text)
    {
        Translation result = new Translation(key, text);
        this.add(result);
        return result;
    }

  /**
   * Updates the entry that findEntry returns, adding a new one only when the key is absent.
   */
  public Translation setText(String key, String text)
  {
    Translation result = this.findEntry(key);
    if (result == null)
        result = addText(key, text);
    else
        result.setText(text);

    return result;
  }

  public String getText(String key)
    {
    	String result = null;
    	Translation entry = this.findEntry(key);
    	if (entry != null)
    		result = entry.getText();
    	return result;
    }

    public String getDefaultText()
    {
        return this.getText(defaultKey);
    }

    /**
     * Skips null and blank texts and returns "" when all are blank or the list is empty.
     * getFirstText, by contrast, returns the first entry's text as it is.
     */
    public String firstNonEmptyText()
    {
        String result = "";
        for (Translation entry : this)
        {
            if (StringUtils.isNotBlank(entry.getText()))
            {
                result = entry.getText();
                break;
            }
        }
        return result;
    }

    public String getFirstText()
    {
        String result = "";
        if (this.size() > 0)
        {
            result = this.get(0).getText();
        }
        return result;
    }

    /**
     * The loop has no break, so with duplicate keys, which addText can create, the last matching
     * entry is returned. Returns null when nothing matches.
     */
    public Translation findEntry(String key)
    {
        Translation result = null;
        for (Translation entry : this)
        {
            if (entry.getKey().equals(key))
            {
                result = entry;
            }
        }
        return result;
    }

  @Override
  public boolean equals(Object other)
  {
      boolean result = false;

      if (other instanceof Translations)
      {
          Translations trn = (Translations) other;

          result = (trn.size() == this.size());

          if (result)
          {
              for (Translation entry : this)
              {
                  Translation match = trn.findEntry(entry.getKey());
                  // Once a mismatch sets result to false, it stays false for the rest of the loop.
                  result = ((match != null)
                      && entry.getText().equals(match.getText())) ? result : false;
              }
          }
      }

      return result;
  }

  /** Equal lists have the same size whatever their order, so the size is their hash. */
  @Override
  public int hashCode()
  {
      return size();
  }
}
