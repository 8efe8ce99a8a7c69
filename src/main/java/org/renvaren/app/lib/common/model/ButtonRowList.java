/*
 * An ordered list of button rows; addRow appends an empty row and returns that same instance.
 */
package org.renvaren.app.lib.common.model;

import java.util.ArrayList;

public class ButtonRowList extends ArrayList<ButtonRow>
{
    public ButtonRow addRow()
    {
        ButtonRow result = new ButtonRow();
        this.add(result);
        return result;
    }
}
