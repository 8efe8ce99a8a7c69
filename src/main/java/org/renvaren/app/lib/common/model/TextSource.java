package org.renvaren.app.lib.common.model;

/**
 * A source of interface strings; both lookups give null for an unknown key.
 */
public interface TextSource
{
    String getText(String key);

    /**
     * The fallback text for a key. The app config uses English.
     */
    String getDefaultText(String key);
}
