package org.renvaren.app.lib.common.model;

import java.util.ArrayList;

/**
 * The names of the button groups of an app.
 */
public class ButtonGroups extends ArrayList<String>
{
    /**
     * Duplicates are kept; names are not checked.
     */
    public void addGroup(String name)
    {
        this.add(name);
    }
}
