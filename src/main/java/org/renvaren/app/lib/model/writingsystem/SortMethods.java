package org.renvaren.app.lib.model.writingsystem;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SortMethods
{
  DEFAULT("default"),
  SIMPLE("simple"),
  ICU_RULES("icu-rules"),
  SAME_AS("same-as");

  private static final Map<String, SortMethods> typesByName = new HashMap<String, SortMethods>();

  static
  {
    for (SortMethods t : EnumSet.allOf(SortMethods.class))
    {
      typesByName.put(t.getName(), t);
    }
  }
  
  private String name;
  
  private SortMethods(String value)
  {
    name = value;
  }

  /**
   * Unlike LiftElement.fromName, an unknown or null name gives null rather than a default, so
   * callers must check the result.
   */
  public static SortMethods fromName(String value)
  {
    return value != null ? typesByName.get(value) : null;
  }
  
  public String getName()
  {
    return name;
  }
}
