/*
 * Holds one row of buttons as LabeledValue items, each parsed from its entry text as it is added.
 */
package org.renvaren.app.lib.common.model;

import java.util.ArrayList;
import java.util.List;

public class ButtonRow
{
    private List<LabeledValue> items;

    public LabeledValue addItem(String entry)
    {
        LabeledValue lbl = new LabeledValue(entry);
        this.items.add(lbl);
        return lbl;
    }

    public ButtonRow()
    {
        this.items = new ArrayList<>();
    }
}
