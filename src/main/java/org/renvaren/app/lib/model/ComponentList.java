/*
 * A list of components that can insert ahead of the first Reference and can report whether any
 * Translation is present.
 */
package org.renvaren.app.lib.model;

import java.util.ArrayList;

public class ComponentList extends ArrayList<Component> {
    /**
     * Inserts before the first Reference, shifting it and the later items right, so [text, ref,
     * text] becomes [text, new, ref, text]. With no Reference in the list, the component is
     * appended.
     */
    public void addBeforeText(Component component) {
        int index = -1;

        int i = 0;
        for(Component component2 : this) {
            if(component2 instanceof Reference) {
                index = i;
                break;
            }
            i++;
        }
        if(index >= 0) {
            add(index, component);
        } else {
            add(component);
        }
    }

    public boolean hasTranslations() {
        for(Component component : this) {
            if(component instanceof Translation) {
                return true;
            }
        }
        return false;
    }

}
