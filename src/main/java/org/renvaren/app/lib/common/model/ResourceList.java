/*
 * Keeps resources in insertion order and builds new names from a type's short code and a running
 * count of that type. Lookups go by exact name or by selection. ensureDefault gives an empty list
 * a single selected assets resource.
 */
package org.renvaren.app.lib.common.model;

import java.util.ArrayList;

import org.renvaren.app.lib.common.util.StringUtils;

public class ResourceList extends ArrayList<Resource>
{
    
  /**
   * Returns an empty string for an empty list.
   */
  public String getFirstName()
  {
    String result = "";
    if (this.size() > 0)
    {
      result = this.get(0).getName();
    }
    return result;
  }

  public Resource addResourceNamed(String name)
  {
    Resource result;
    result = new Resource(name);
    this.add(result);
    return result;
  }
    
  /**
   * The name comes from nextNameFor before the resource is added. With two ASSETS resources
   * already present, the new one is named "a3".
   */
  public Resource addResourceOfType(SourceType resourceType)
  {
    Resource result;
    String name = nextNameFor(resourceType);
    result = new Resource(name);
    result.setType(resourceType);
    this.add(result);
    return result;
  }

  /**
   * Returns the name of the selected resource, or of the first resource 
   * if none of them is selected.
   */
  public String getDefaultName()
  {
    String result = "";

    // Prefers the first selected resource. With none selected, it falls back to the first
    // resource's name, or to "" when the list is empty.
    Resource source = this.findSelected();
    if (source != null)
    {
      result = source.getName();
    }
    else
    {
      result = this.getFirstName();
    }
    
    return result;
  }

  /**
   * Builds the short code followed by one more than the current count of that type, for example
   * "d1" for the first DOWNLOAD.
   */
  public String nextNameFor(SourceType resourceType)
  {
    String result;

    result = resourceType.getShortCode() +
        Integer.toString(countOfType(resourceType) + 1);

    return result;
  }
  
  /**
   * Uses an exact, case-sensitive name match. A null or blank name returns null without scanning.
   */
  public Resource findResource(String name)
  {
    Resource result = null;
    
    if (StringUtils.isNotBlank(name))
    {
      for (Resource source : this)
      {
        if (source.getName().equals(name))
        {
          result = source;
          break;
        }
      }
    }
    
    return result;
  }
  
  public int countOfType(SourceType resourceType)
  {
    int result = 0;
    for (Resource resource : this)
      if (resource.getType() == resourceType)
        ++result;
    return result;
  }
  
  /**
   * Returns the first resource marked as selected, if any.
   */  
  public Resource findSelected()
  {
    Resource result = null;
    for (Resource source : this)
    {
      if (source.isSelected())
      {
        result = source;
        break;
      }
    }
    return result;
  }
  
  /**
   * Acts only on an empty list: it adds one ASSETS resource named "a1" with path "Source 1" and
   * selects it.
   */
  public void ensureDefault()
  {
    if (this.isEmpty())
    {
      Resource source = 
          this.addResourceOfType(SourceType.ASSETS);
      source.setPath("Source 1");
      source.setSelected(true);
    }
    
  }

}
