package org.renvaren.app.lib.common.model.content;

import java.util.ArrayList;

import org.renvaren.app.lib.common.config.colors.ColorDefinition;

/**
 * A named set of string tables: the interface strings, or the colours by scheme.
 */
public class StringTables extends ArrayList<StringTable>
{
    private String name;

    public StringTables(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    /** null when there is no table of that name. */
    public StringTable findTable(String name)
    {
        for (StringTable table : this)
        {
            // Names are compared exactly, and the first table of a name wins.
            if (table.getName().equals(name))
                return table;
        }
        return null;
    }

    public StringTable addString(String name)
    {
        // A known name returns the existing table, so names stay unique here.
        StringTable result = findTable(name);
        if (result == null)
        {
            result = new StringTable(name);
            this.add(result);
        }
        return result;
    }

    public ColorDefinition findColor(String name)
    {
        StringTable table = findTable(name);
        // A plain string table of that name is not a colour and gives null.
        return (table instanceof ColorDefinition) ? (ColorDefinition) table : null;
    }

    public ColorDefinition addColor(String name)
    {
        // Unlike addString, this does not check for an existing name, and findColor never reaches
        // a second colour of that name.
        ColorDefinition result = new ColorDefinition(name);
        this.add(result);
        return result;
    }

    /** The colour's value in the scheme, or null for an unknown colour. */
    public String getColor(String name, String scheme)
    {
        ColorDefinition color = findColor(name);
        return (color != null) ? color.getText(scheme) : null;
    }
}
