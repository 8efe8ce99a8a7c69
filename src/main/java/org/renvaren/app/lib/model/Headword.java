/*
 * A component pairing a fixed name with a details DataStore that starts empty.
 */
package org.renvaren.app.lib.model;

public class Headword extends Component {
    private String name;
    private DataStore details;

    public Headword(String name) {
        this.name = name;
        details = new DataStore();
    }

    public String getName() {
        return name;
    }

    public DataStore getDetails() {
        return details;
    }
}
