/*
 * Describes one writing system: its language code, roles, keyboard labels, exemplar characters,
 * collation and font. Exemplar and excluded-character lists arrive as space-separated strings and
 * are parsed into lists, and a blank string leaves the list null. removeExcluded and getSortKey
 * strip the excluded characters, which the constructor seeds from the punctuation string, before
 * text is compared. Several getters fill in defaults on first use: a built-in alphabet for a few
 * language codes, an empty alternate keyboard, and a font family named after the code.
 */
package org.renvaren.app.lib.model.writingsystem;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.renvaren.app.lib.common.model.CharCounter;
import org.renvaren.app.lib.common.model.Translations;
import org.renvaren.app.lib.common.util.StringUtils;

public class WritingSystem
{
  /**
   * Space-separated alphabets in the format parseMainExemplars expects, used by getMainExemplars
   * as fallbacks.
   */
  private static String alphabetEn = "a b c d e f g h i j k l m n o p q r s t u v w x y z";
  private static String alphabetFr = "a b c d e f g h i j k l m n o p q r s t u v w x y z";
  private static String alphabetDe = "a b c d e f g h i j k l m n o p q r s t u v w x y z";
  private static String alphabetEs = "a b c d e f g h i j k l m n " + "\u00f1" + 
      " o p q r s t u v w x y z";
  private static String alphabetPt = "a b c d e f g h i j k l m n o p q r s t u v w x y z";
  private static String alphabetId = "a b c d e f g h i j k l m n o p q r s t u v w x y z";
  private static String alphabetBm = "a b c d e " + "\u025b" + " f g h i j k l m n \u0272 \u014b o " +
      "\u0254 p r s t u w y z";
  /**
   * Default excluded characters, split on spaces like the alphabets so that each symbol becomes
   * one entry.
   */
  private static String punctuation = "- = ~ * ( ) [ ] " + "\u00a1" + " " + "\u00bf";
  
  /**
   * Set only through setRoles, which must be called before hasGlossRole, hasVernacularRole or
   * addRole, because these read the set directly.
   */
  private EnumSet<WritingSystemType> roles;
  private Translations altKeyboard = null;
  private boolean showInLexicon = false;
  private boolean audio = false;
  private boolean skipExemplars = false;
  private List<String> mainExemplars = null;
  private List<String> excludedChars = null;
  private List<String> auxiliaryExemplars = null;
  private String languageCode;
  private Translations keyboard;
  private boolean enabled;
  private boolean visible;
  private CollationSettings collation;
  private String fontFamily;
  private CharCounter font;
  
  public WritingSystem(String languageCode)
  {
    this.languageCode = languageCode;
    keyboard = new Translations();
    altKeyboard = null;
    enabled = true;
    visible = true;
    skipExemplars = false;
    collation = new CollationSettings();
    mainExemplars = new ArrayList<String>();
    fontFamily = "";
    font = null;
    // languageCode must not be null here. A code containing "-audio", such as "fr-audio", makes
    // isAudio true.
    audio = languageCode.contains("-audio");
    // Seeds the excluded list so that sort keys ignore these punctuation symbols even when nothing
    // else is configured.
    parseExcludedChars(punctuation);
  }
  
  public String getLanguageCode()
  {
    return languageCode;
  }
  
  public void setRoles(EnumSet<WritingSystemType> value)
  {
    roles = value;
  }
  
  /**
   * After trimming and collapsing spaces, the input is split on single spaces. A blank input sets
   * the list to null rather than empty, which removeExcluded treats as nothing to strip.
   */
  public void parseExcludedChars(String list)
  {
    list = list.trim();
    list = StringUtils.collapseSpaces(list);
    if (list.length() > 0)
    {
      String[] items = list.split(" ");
      excludedChars = new ArrayList<String>();
      for (String item : items)
        excludedChars.add(item.trim());
    }
    else
      excludedChars = null;
  }
  
  public void setVisible(boolean value)
  {
    visible = value;
  }

  public Translations getKeyboard()
  {
    return keyboard;
  }
  
  public void parseAuxiliaryExemplars(String list)
  {
    list = list.trim();
    list = StringUtils.collapseSpaces(list);
    if (list.length() > 0)
    {
      String[] items = list.split(" ");
      auxiliaryExemplars = new ArrayList<String>();
      for (String item : items)
        auxiliaryExemplars.add(item.trim());
    }
    else
      auxiliaryExemplars = null;
  }

  public void setSkipExemplars(boolean value)
  {
    skipExemplars = value;
  }
  
  /**
   * Removes every occurrence of each excluded item, in list order. With the default list, "(a-b)"
   * becomes "ab".
   */
  public String removeExcluded(String text)
  {
    String result = text;
    if (excludedChars != null)
    {
      for (String item : excludedChars)
      {
        result = result.replace(item, "");
      }
    }
    return result;
  }
  
  /**
   * The key that text sorts by: lower case, without the excluded characters, so that it starts
   * with the letter of the alphabet that the text is listed under.
   */
  public String getSortKey(String text)
  {
    // Example with the default excluded list: "[Table]" becomes "table".
    return removeExcluded(text).toLowerCase();
  }

  public void setShowInLexicon(boolean value)
  {
    showInLexicon = value;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setFontFamily(String text)
  {
    fontFamily = text;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public EnumSet<WritingSystemType> getRoles()
  {
    return roles;
  }

  public boolean hasGlossRole()
  {
    return roles.contains(WritingSystemType.GLOSS);
  }
  
  public boolean hasVernacularRole()
  {
    return roles.contains(WritingSystemType.VERNACULAR);
  }
  
  public boolean isSkipExemplars()
  {
    return skipExemplars;
  }

  public List<String> getMainExemplars()
  {
    // Fall back to a built-in alphabet for some known languages
    if (mainExemplars == null || mainExemplars.isEmpty())
    {
      // The comparison ignores case but uses the whole code, so "EN" matches while "en-GB" gets no
      // fallback and the list stays as it was.
      if (getLanguageCode().equalsIgnoreCase("en"))
        parseMainExemplars(alphabetEn);
      else
        if (getLanguageCode().equalsIgnoreCase("fr"))
          parseMainExemplars(alphabetFr);
        else
          if (getLanguageCode().equalsIgnoreCase("es"))
            parseMainExemplars(alphabetEs);
          else
            if (getLanguageCode().equalsIgnoreCase("de"))
              parseMainExemplars(alphabetDe);
            else
              if (getLanguageCode().equalsIgnoreCase("pt"))
                parseMainExemplars(alphabetPt);
              else
                if (getLanguageCode().equalsIgnoreCase("id"))
                  parseMainExemplars(alphabetId);
                else
                  if (getLanguageCode().equalsIgnoreCase("bm") || getLanguageCode().equalsIgnoreCase("bam"))
                    parseMainExemplars(alphabetBm);
    }
    return mainExemplars;
  }
  
  /**
   * This can set mainExemplars to a fallback alphabet as a side effect, because it goes through
   * getMainExemplars.
   */
  public boolean hasMainExemplars()
  {
    List<String> items = getMainExemplars();
    return items != null && !items.isEmpty();
  }
  
  public List<String> getAuxiliaryExemplars()
  {
    return auxiliaryExemplars;
  }

  public Translations getAltKeyboard()
  {
    // Created on first request, so this getter never returns null.
    if (altKeyboard == null)
      altKeyboard = new Translations();
    return altKeyboard;
  }

  public String getDisplayName()
  {
    String result = getLanguageCode();
    // Example: code "bm" with keyboard text "Bambara" gives "Bambara [bm]"; with no keyboard text
    // the result is just "bm".
    if (StringUtils.isNotBlank(getKeyboard().firstNonEmptyText()))
      result = getKeyboard().firstNonEmptyText() + " [" + result + "]";
    return result;
  }

  public String getFontFamily()
  {
    // A blank family is replaced once and stored, so code "es" gives "font-es".
    if (StringUtils.isBlank(fontFamily))
      fontFamily = "font-" + getLanguageCode();
    return fontFamily;
  }

  public CharCounter getFont()
  {
    return font;
  }
  
  public CollationSettings getCollation()
  {
    return collation;
  }

  public boolean isAudio()
  {
    return audio;
  }

  public void setMainExemplars(List<String> exemplars)
  {
    mainExemplars = exemplars;
  }
  
  public void parseMainExemplars(String list)
  {
    list = list.trim();
    list = StringUtils.collapseSpaces(list);
    if (list.length() > 0)
    {
      String[] items = list.split(" ");
      mainExemplars = new ArrayList<String>();
      for (String item : items)
        mainExemplars.add(item.trim());
    }
    else
      mainExemplars = null;
  }

  public void setEnabled(boolean value)
  {
    enabled = value;
  }

  public void setFont(CharCounter font)
  {
    this.font = font;
  }
  
  /**
   * Adding a role other than GLOSS to a system that lacks the gloss role disables it. Adding
   * GLOSS, or adding any role once GLOSS is present, leaves enabled unchanged.
   */
  public void addRole(WritingSystemType role)
  {
    roles.add(role);
    if (!hasGlossRole())
      enabled = false;
  }

  public String getLanguageBase()
  {
    // Example: "pt-BR" gives "pt"; the empty string covers splitOn returning no parts.
    List<String> parts = StringUtils.splitOn(languageCode, '-');
    return parts.size() > 0 ? parts.get(0) : "";
  }
}
