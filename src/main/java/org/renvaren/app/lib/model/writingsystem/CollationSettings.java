/*
 * Holds how a writing system sorts: the sort method, rules text, a sort name and a list of tags,
 * starting as DEFAULT with null rules and an empty name.
 */
package org.renvaren.app.lib.model.writingsystem;

import java.util.ArrayList;
import java.util.List;

public class CollationSettings
{
  private SortMethods sortType = SortMethods.DEFAULT;
  private String sortRules = null;
  private String sortName = "";
  private List<String> tags = new ArrayList<String>();
  
  public CollationSettings()
  {
  }
  
  /**
   * Returns the field itself, so callers add tags by changing this list directly.
   */
  public List<String> getTags()
  {
    return tags;
  }

  public void setSortRules(String sortRules)
  {
    this.sortRules = sortRules;
  }
  
  public void setSortType(SortMethods sortType)
  {
    this.sortType = sortType;
  }

  public void setSortName(String sortName)
  {
    this.sortName = sortName;
  }
}
