package org.renvaren.app.lib.common.model;

/**
 * A text stored under a key, such as a language code.
 */
public class Translation
{
    private String key;
    private String text;

    /**
     * key is a language code, or a scheme name for colours.
     */
    public Translation(String key, String text)
    {
        this.key = key;
        this.text = text;
    }

    public String getKey() { return this.key; }
    public String getText() { return this.text; }
    public void setText(String value) { this.text = value; }
}
