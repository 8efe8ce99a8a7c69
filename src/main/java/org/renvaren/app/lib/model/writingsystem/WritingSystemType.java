/*
 * Names the two roles a writing system can hold, VERNACULAR and GLOSS, each with the string key it
 * is stored under. The keys are indexed in a static map when the class loads.
 */
package org.renvaren.app.lib.model.writingsystem;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum WritingSystemType
{
  VERNACULAR("main"),
  GLOSS("gloss");
  
  private static final Map<String, WritingSystemType> byName = new HashMap<String, WritingSystemType>();

  static
  {
    for (WritingSystemType t : EnumSet.allOf(WritingSystemType.class))
    {
      byName.put(t.getKey(), t);
    }
  }
  
  private String key;
  
  private WritingSystemType(String value)
  {
    key = value;
  }
  
  public String getKey()
  {
    return key;
  }
}
