/*
 * Holds three optional modifier strings, all null at first; only the secondary one has a setter.
 */
package org.renvaren.app.lib.common.model;

public class KeyModifiers
{
  private String primary;
  private String secondary;
  private String tertiary;

    public void setSecondary(String value)
    {
        this.secondary = value;
    };

    public KeyModifiers()
    {
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
    }
}
