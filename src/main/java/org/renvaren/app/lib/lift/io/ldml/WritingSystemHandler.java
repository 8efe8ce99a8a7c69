/*
 * Builds project settings from a writing-system XML stream through SAX callbacks: start tags
 * create or select an object (an audio item, a style-sheet field, a writing system) and keep it in
 * a field, and nested elements and end tags then fill it from attributes and element text. The
 * writingSystem and currentField fields are set at their element's start and cleared at its end,
 * while audioFile keeps the latest audio item. Child elements whose context field is null are
 * ignored, so children outside their parent change nothing. setProject must be called before
 * parsing, since most branches use the project.
 */
package org.renvaren.app.lib.lift.io.ldml;

import java.util.EnumSet;

import org.renvaren.app.lib.common.config.ConfigFileHandler;
import org.renvaren.app.lib.common.model.Button2;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.config.FieldKind;
import org.renvaren.app.lib.config.LabelStyle;
import org.renvaren.app.lib.config.MoveAction;
import org.renvaren.app.lib.config.MoveOrigin;
import org.renvaren.app.lib.model.writingsystem.SortMethods;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;
import org.renvaren.app.lib.model.writingsystem.WritingSystemType;
import org.xml.sax.Attributes;

public class WritingSystemHandler extends ConfigFileHandler {

  private Project project;
  private WritingSystem writingSystem = null;
  private Button2 audioFile = null;
  /**
   * Language of the latest form start tag, read at the matching form end to key its text; it is
   * null when the attribute is missing.
   */
  private String formLang = "";
  private LabelStyle currentField;

  public WritingSystemHandler() {
  }

  /**
   * Call before parsing; the project is also handed to the superclass through setLexicon.
   */
  public void setProject(Project project) {
    this.project = project;
    setLexicon(project);
  }

  @Override
  protected void onStartElement(String elemText, Attributes atts) {
    super.onStartElement(elemText, atts);
    if (elemText.equals("audio")) {
      // Each audio element adds a new unnamed item; a following filename element gives it a label
      // from src, and the filename text sets its code at the end tag.
      audioFile = project.addItem("");
    }
    else if (elemText.equals("filename")) {
      if (audioFile != null) {
        String value = atts.getValue("src");
        if (StringUtils.isNotBlank(value)) {
          audioFile.setLabel(value);
        }
      }
    }
    else if (elemText.equals("field")) {
      String type = atts.getValue("type");
      String name = atts.getValue("name");
      String value = atts.getValue("show");
      if ((name != null) && (type != null)) {
        // Both type and name are needed; the style returned becomes the target for field-feature,
        // field-move, label and translation elements until the field end tag.
        currentField = project.getSettings().getStyleSheet().addField(FieldKind.fromName(type), name);
        if (StringUtils.isNotBlank(value)) {
          // parseBoolean is false for anything but a case-insensitive "true", so show="yes" hides
          // the field.
          currentField.setVisible(Boolean.parseBoolean(value));
        }
      }
    }
    else if (elemText.equals("field-feature")) {
      if (currentField != null) {
        String name = atts.getValue("name");
        String value = atts.getValue("value");
        if ((name != null) && (value != null)) {
          currentField.getLabelProperties().setProperty(name, value);
        }
      }
    }
    else if (elemText.equals("field-move")) {
      if (currentField != null) {
        String origin = atts.getValue("origin");
        String action = atts.getValue("action");
        if ((origin != null) && (action != null)) {
          currentField.getLabelSettings().addMove(MoveOrigin.fromName(origin), MoveAction.fromName(action));
        }
      }
    }
    else if (elemText.equals("label")) {
      if (currentField != null) {
        String value = atts.getValue("show");
        if (StringUtils.isNotBlank(value)) {
          currentField.setDisplayed(Boolean.parseBoolean(value));
        }
      }
    }
    else if (elemText.equals("writing-system")) {
      String code = atts.getValue("code");
      if (code != null) {
        // Roles are found by substring, so a type naming both keys sets both roles, and one naming
        // neither leaves the set empty.
        EnumSet<WritingSystemType> type = EnumSet.noneOf(WritingSystemType.class);
        String value = atts.getValue("type");
        if (value != null) {
          if (value.contains(WritingSystemType.VERNACULAR.getKey())) {
            type.add(WritingSystemType.VERNACULAR);
          }
          if (value.contains(WritingSystemType.GLOSS.getKey())) {
            type.add(WritingSystemType.GLOSS);
          }
        }
        // An existing writing system with this code is reused or a new one is added; it then
        // receives the trait, sort, font and form children until the end tag.
        writingSystem = project.findOrAddField(code, type);
        value = atts.getValue("enabled");
        if (value != null) {
          // The value is trimmed first, so " true " enables the writing system.
          writingSystem.setEnabled(Boolean.valueOf(value.trim()));
        }
      }
    }
    else if (elemText.equals("trait")) {
      if (writingSystem != null) {
        String name = atts.getValue("name");
        String value = atts.getValue("value");
        if ((name != null) && (value != null)) {
          if (name.equalsIgnoreCase("indexed")) {
            writingSystem.setVisible(Boolean.valueOf(value.trim()));
          }else if (name.equalsIgnoreCase("sort-needed")) {
            // sort-needed only affects the project when it belongs to the primary writing system,
            // compared by identity.
            if (writingSystem == project.getPrimaryField()) {
              project.setAutoSortEnabled(Boolean.valueOf(value.trim()));
            }
          }
        }
      }
    }
    else if (elemText.equals("translation")) {
      if (currentField != null) {
        String value = atts.getValue("lang");
        if (value != null) {
          currentTranslation = currentField.addTranslation(value, "");
        }
      }
    }
    else if (elemText.equals("form")) {
      // Kept until the form end tag, where the parent element decides whether the text is a
      // display name or an abbreviation.
      formLang = atts.getValue("lang");
    }
    else if (elemText.equals("sort-method")) {
      String value = atts.getValue("type");
      if (value != null) {
        if (writingSystem != null) {
          writingSystem.getCollation().setSortType(SortMethods.fromName(value));
        }
      }
    }
    else if (elemText.equals("sort-lines")) {
      if (writingSystem != null) {
        // The tag list is cleared here so the sort-line elements that follow replace any earlier
        // lines instead of adding to them.
        writingSystem.getCollation().getTags().clear();
      }
    }
    else if (elemText.equals("same-as")) {
      if (writingSystem != null) {
        String value = atts.getValue("lang");
        if (value != null) {
          writingSystem.getCollation().setSortName(value);
        }
      }
    }
  }

  @Override
  protected void onEndElement(String elemText, String text) {
    super.onEndElement(elemText, text);
    if (elemText.equals("lexicon-db")) {
      project.setLexiconDb(text);
    }
    else if (elemText.equals("source")) {
      project.setSource(text);
    }
    else if (elemText.equals("writing-system")) {
      // Clearing the context keeps traits, sort elements and forms outside a writing-system
      // element from changing the last one read.
      writingSystem = null;
    }
    else if (elemText.equals("form")) {
      // Only forms under display-names or abbrev are kept, stored per language; forms under any
      // other parent are ignored.
      if (getParentElement().equalsIgnoreCase("display-names")) {
        if (writingSystem != null) {
          writingSystem.getKeyboard().setText(formLang, text);
        }
      }
      else if (getParentElement().equalsIgnoreCase("abbrev")) {
        if (writingSystem != null) {
          writingSystem.getAltKeyboard().setText(formLang, text);
        }
      }
    }
    else if (elemText.equals("filename")) {
      if (audioFile != null) {
        audioFile.setCode(text);
      }
    }
    else if (elemText.equals("field")) {
      // Ends the context for field-feature, field-move, label and translation elements.
      currentField = null;
    }
    else if (elemText.equals("font-family")) {
      if (writingSystem != null) {
        writingSystem.setFontFamily(text);
      }
    }
    else if (elemText.equals("alphabet")) {
      if (writingSystem != null) {
        writingSystem.parseMainExemplars(text);
      }
    }
    else if (elemText.equals("input-buttons")) {
      if (writingSystem != null) {
        writingSystem.parseAuxiliaryExemplars(text);
      }
    }
    else if (elemText.equals("ignore-chars")) {
      if (writingSystem != null) {
        writingSystem.parseExcludedChars(text);
      }
    }
    else if (elemText.equals("sort-line")) {
      if (writingSystem != null) {
        // Lines are appended in document order after sort-lines emptied the list.
        writingSystem.getCollation().getTags().add(text);
      }
    }
    else if (elemText.equals("rules")) {
      if (writingSystem != null) {
        writingSystem.getCollation().setSortRules(text);
      }
    }
  }
}
