/*
 * Lists the kinds of content source. Each has a long name and a one-letter short code, which
 * ResourceList uses when naming resources.
 */
package org.renvaren.app.lib.common.model;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SourceType
{
    NONE("none", "n"),
    ASSETS("assets", "a"),
    EXPANSION_FILE("expansion", "e"),
    FOLDER("folder", "f"),
    DOWNLOAD("download", "d"),
    FCBH("fcbh", "h");

    private String name;
    private String shortCode;

    //* Both the name and the short code map to the type.
    private static final Map<String,SourceType> BY_KEY = new HashMap<>();

    static {
        for (SourceType type : EnumSet.allOf(SourceType.class))
        {
            BY_KEY.put(type.getName(), type);
            BY_KEY.put(type.getShortCode(), type);
        }
    }

    /**
     * Accepts either form, case-sensitively: "assets" and "a" both give ASSETS. Null or any other
     * key gives null. No long name equals another type's short code, so no table entry overwrites
     * another.
     */
    public static SourceType fromKey(String key)
    {
        SourceType result = null;

        if (key != null)
            result = BY_KEY.get(key);

        return result;
    }


    private SourceType(String name, String shortCode)
    {
        this.name = name;
        this.shortCode = shortCode;
    }

    public String getName()
    {
        return this.name;
    }

    public String getShortCode()
    {
        return this.shortCode;
    }
}
