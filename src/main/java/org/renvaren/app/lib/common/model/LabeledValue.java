/*
 * Parses one entry into a value and a label, split on "|".
 */
package org.renvaren.app.lib.common.model;

import java.util.List;

import org.renvaren.app.lib.common.util.StringUtils;

public class LabeledValue
{
    private String value;
    private String label;

    public LabeledValue(String entry)
    {
        // Without a "|", or with a leading one, the whole entry is both value and label, so "|x"
        // stays "|x". Otherwise the first part, trimmed, is the value and the second part,
        // trimmed, is the label. With only one part, the label stays null.
        if (!entry.contains("|") || entry.startsWith("|"))
        {
            this.value = entry;
            this.label = entry;
        }
        else
        {
            List<String> keys = StringUtils.splitOn(entry, '|');

            this.value = keys.get(0).trim();

            if (keys.size() > 1)
                this.label = keys.get(1).trim();
        }
    }
}
