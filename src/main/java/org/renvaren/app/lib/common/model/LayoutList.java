/*
 * Keeps layout entries in order, creating and appending one for each key and style pair.
 */
package org.renvaren.app.lib.common.model;

import java.util.ArrayList;

public class LayoutList extends ArrayList<LayoutEntry>
{
  public LayoutEntry addLayoutEntry(LayoutKey left, LayoutStyle right)
  {
    LayoutEntry result;
    result = new LayoutEntry(left, right);
    this.add(result);
    
    return result;
  }
}
