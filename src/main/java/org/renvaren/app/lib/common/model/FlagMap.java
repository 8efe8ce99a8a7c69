/*
 * Stores boolean flags as "true" or "false" strings under string keys.
 */
package org.renvaren.app.lib.common.model;

import java.util.HashMap;

import org.renvaren.app.lib.common.util.StringUtils;

public class FlagMap extends HashMap<String,String>
{
    public boolean getFlag(String key, boolean defaultValue)
    {
        boolean result = defaultValue;
        String val = this.get(key);
        if (StringUtils.isNotBlank(val))
        {
            // Only the exact text "true" reads as true. A present, non-blank value such as "yes"
            // reads as false and overrides the default.
            result = val.equals("true");
        }
        return result;
    }

    public void setFlag(String key, boolean value)
    {
        this.put(key, value ? "true" : "false");
    }

}
