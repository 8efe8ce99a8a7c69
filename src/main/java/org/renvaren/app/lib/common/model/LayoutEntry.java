/*
 * Pairs a layout key with a layout style, passing an empty string and two zeros to the LayoutBase
 * constructor.
 */
package org.renvaren.app.lib.common.model;

public class LayoutEntry extends LayoutBase
{

  private LayoutKey left;
  private LayoutStyle right;
  
  public LayoutEntry(LayoutKey left, LayoutStyle right)
  {
    super("", 0, 0);
    this.left = left;
    this.right = right;
  }  
}
