package org.renvaren.app.lib.common.model;

import java.util.HashMap;

import org.renvaren.app.lib.common.util.StringUtils;

/**
 * Container for a set of characters implemented as a HashMap that is indexed on 
 * codePoint values using Java Codepoint indexing (as opposed to encoding-specific
 * indexing).
 */

public class CharCounter extends HashMap<Integer,CharInfo>
{
    public void countText(String text)
    {
        // Whitespace-only text is skipped entirely, so its spaces are never counted.
        if (StringUtils.isNotBlank(text))
        {
            int len = text.length();
            int pos = 0;
            while (pos < len)
            {
                // Walks by code point, so a supplementary character such as U+1F600 is counted
                // once. Its text holds two chars, and pos advances by charCount.
                int codePoint = text.codePointAt(pos);
                int charCount = Character.charCount(codePoint);
                countChar(codePoint, text.substring(pos, pos + charCount));
                pos += charCount;
            }
        }
    }

    /**
     * True when the counted text needs a font of its own on that Android version: before Android 5
     * (API 21) the system fonts have no characters beyond the Latin, Greek and Cyrillic blocks.
     */
    public boolean supportsApi(int sdk)
    {
        if (sdk >= 21)
            return false;
        for (int codePoint : this.keySet())
        {
            if (codePoint >= 0x0530)
                return true;
        }
        return false;
    }

    public void countChar(int codePoint, String text)
    {
        // The first occurrence adds an entry with count 1. Later occurrences only increment it,
        // keeping the first text given.
        CharInfo entry = this.get(codePoint);
        if (entry != null)
            entry.increment();
        else
            this.put(codePoint, new CharInfo(codePoint, text));         
    }

}
