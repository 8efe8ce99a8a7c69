/*
 * Maps the element names of a LIFT document to enum constants. Each constant has a full label and
 * an abbreviation, and both spellings resolve back to the constant through one lookup table built
 * when the class loads. fromName returns NONE for null or unknown names, so callers always get a
 * non-null constant to switch on.
 */
package org.renvaren.app.lib.lift.io.lift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum LiftElement
{
  NONE("0"),
  CITATION("citation", "c"),
  DEFINITION("definition", "d"),
  ENTRY("entry", "e"),
  EXAMPLE("example", "x"),
  ETYMOLOGY("etymology", "y"),
  FIELD("field", "z"),
  FORM("form", "f"),
  GLOSS("gloss", "g"),
  GRAMMATICAL_INFO("grammatical-info", "h"),
  ILLUSTRATION("illustration", "i"),
  LEXICAL_UNIT("lexical-unit", "l"),
  LABEL("label"),
  LIFT("lift"),
  MAIN_ENTRY("main-entry", "m"),
  NOTE("note", "n"),
  PRONUNCIATION("pronunciation", "p"),
  RELATION("relation", "r"),
  REVERSAL("reversal", "q"),
  SENSE("sense", "s"),
  SPAN("span"),
  TEXT("text", "t"),
  TRAIT("trait", "tr"),
  TRANSLATION("translation", "a"),
  VARIANT("variant", "v");

  private static final Map<String, LiftElement> elementsByName = new HashMap<String, LiftElement>();

  // Each element can be looked up by its full label and by its abbreviation
  static
  {
    for (LiftElement e : EnumSet.allOf(LiftElement.class))
    {
      elementsByName.put(e.getLabel(), e);
      if (!e.getLabel().equals(e.getAbbreviation()))
        elementsByName.put(e.getAbbreviation(), e);
    }
  }
  
  private String label;
  private String abbreviation;
  
  /**
   * Single-name constants use the same string for label and abbreviation, so the static block
   * registers them only once.
   */
  private LiftElement(String value)
  {
    this.label = value;
    this.abbreviation = value;
  }

  private LiftElement(String value, String abbrev)
  {
    this.label = value;
    this.abbreviation = abbrev;
  }

  /**
   * Example: both "sense" and "s" give SENSE, while "x1" or null give NONE.
   */
  public static LiftElement fromName(String name)
  {
    LiftElement result = name != null ? elementsByName.get(name) : null;
    if (result == null)
      result = LiftElement.NONE;
    return result;
  }
  
  public String getLabel()
  {
    return label;
  }

  public String getAbbreviation()
  {
    return abbreviation;
  }

  /**
   * Full and short names for the lang attribute, paired like the element labels and abbreviations.
   */
  public static String langAttribute = "lang";
  public static String langShortName = "l";
}
