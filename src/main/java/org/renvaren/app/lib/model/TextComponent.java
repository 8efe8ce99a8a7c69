/*
 * A component that holds one text string fixed at construction.
 */
package org.renvaren.app.lib.model;

public class TextComponent extends Component {
    private String text;

    public TextComponent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
