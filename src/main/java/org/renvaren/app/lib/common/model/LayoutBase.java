/*
 * Holds a name and a row and column position, all set once by the constructor.
 */
package org.renvaren.app.lib.common.model;

public class LayoutBase
{
  private String name;
  private int row;
  private int column;

  public LayoutBase(String name, int row, int column)
  {
    this.name = name;
    this.row = row;
    this.column = column;
  }
}
