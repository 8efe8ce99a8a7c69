package org.renvaren.app.lib.common.model;

/**
 * Named rules, stored as strings.
 */
public class RuleSet extends FlagMap
{
    public boolean containsRule(String name)
    {
        return this.containsKey(name);
    }

    public void setRule(String name, String value)
    {
        this.put(name, value);
    }

    public void addRule(String name, String value)
    {
        // The same as setRule: a repeated name replaces the earlier value.
        this.put(name, value);
    }

    /** "" when the rule is missing. */
    public String getString(String name)
    {
        String value = this.get(name);
        return (value != null) ? value : "";
    }

    /** 0 when the rule is missing or not a number. */
    public int getInt(String name)
    {
        // Trimmed first, so " 30 " gives 30.
        return org.renvaren.app.lib.common.util.StringUtils.parseIntOrZero(getString(name).trim());
    }

    public InputConfig getConfig(String pageName, String layoutName)
    {
        return null;
    }
}
