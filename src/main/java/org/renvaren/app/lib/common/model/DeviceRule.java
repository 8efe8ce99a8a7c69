/*
 * Lists the device rules, each with a short string value. A value maps back to its rule through a
 * table filled once when the enum loads.
 */
package org.renvaren.app.lib.common.model;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum DeviceRule
{
    ANY_DEVICE("any"),
    RESTRICTED_DEVICES("restricted"),
    CODE_REQUIRED("code");

    private static final Map<String,DeviceRule> LOOKUP = new HashMap<>();

    static {
        for (DeviceRule rule : EnumSet.allOf(DeviceRule.class))
            LOOKUP.put(rule.getValue(), rule);
    }

    private String value;

    /**
     * Uses an exact, case-sensitive match on the value. "code" gives CODE_REQUIRED, while "Code",
     * an unknown value or null gives null.
     */
    public static DeviceRule fromValue(String value)
    {
        DeviceRule result = null;

        if (value != null)
            result = LOOKUP.get(value);

        return result;
    }

    private DeviceRule(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return this.value;
    }

}
