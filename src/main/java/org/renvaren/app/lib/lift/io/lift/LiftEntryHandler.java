/*
 * Reads LIFT entry XML through SAX callbacks and fills the project with entries, senses, examples,
 * notes, variants, relations and custom fields. Each start tag shifts a four-level window of
 * element kinds (current, parent, grandparent, ancestor) and opens an object in one of the
 * current-object fields; child elements attach to whichever is set, with list children placed
 * through currentFieldList. Text from text and span elements is gathered in currentText and routed
 * by appendText according to the parent and grandparent kinds. Subentry and component relations
 * are queued and resolved at the lift end tag, once every entry exists, when entries are also
 * sorted and missing index letters filled in. setProject must be called before parsing.
 */
package org.renvaren.app.lib.lift.io.lift;

import java.util.ArrayList;
import java.util.List;

import org.renvaren.app.lib.common.model.CharCounter;
import org.renvaren.app.lib.common.data.SortKeyGenerator;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.common.xml.XmlHandler;
import org.renvaren.app.lib.model.Component;
import org.renvaren.app.lib.model.ComponentList;
import org.renvaren.app.lib.model.DataBundle;
import org.renvaren.app.lib.model.DataStore;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Headword;
import org.renvaren.app.lib.model.NameValue;
import org.renvaren.app.lib.model.NamedItem;
import org.renvaren.app.lib.model.Note;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.Reference;
import org.renvaren.app.lib.model.Sense;
import org.renvaren.app.lib.model.Sense2;
import org.renvaren.app.lib.model.TextComponent;
import org.renvaren.app.lib.model.Translation;
import org.renvaren.app.lib.config.AppConfig;
import org.renvaren.app.lib.config.FieldKind;
import org.renvaren.app.lib.config.LexiconSource;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;
import org.renvaren.app.lib.model.writingsystem.WritingSystemType;
import org.xml.sax.Attributes;

/**
 * Captures entry records from a full set of lift content.
 */
public class LiftEntryHandler extends XmlHandler {

  private Project project;
  private LexiconSource lexicon;
  private AppConfig projectData;
  private WritingSystem currentForm = null;
  private Entry currentEntry = null;
  private Sense2 currentSense = null;
  private Translation currentExample = null;
  private NamedItem currentRelation = null;
  private Note currentNote = null;
  private DataStore currentReversal = null;
  private DataBundle currentVariant = null;
  private Headword currentCustomField = null;
  /**
   * Senses started in the current entry; reset at each entry start and used both to reuse existing
   * senses by position and to number them.
   */
  private int senseCount = 0;
  private String currentText = null;
  /**
   * The window moves down one level on each start tag and back up on each end tag; only four
   * levels are held, so on the way out ancestorTag is refilled with NONE.
   */
  private LiftElement currentTag = LiftElement.NONE;
  private LiftElement parentTag = LiftElement.NONE;
  private LiftElement grandparentTag = LiftElement.NONE;
  private LiftElement ancestorTag = LiftElement.NONE;
  /**
   * Subentry and component references gathered while parsing and linked only at the lift end,
   * since the entry they name may appear later in the file.
   */
  private List<Reference> subentries = new ArrayList<Reference>();
  private boolean recordSortKeys = false;
  /**
   * Generated once, at the first audio-form text while recording, and reused as the label for
   * every item added after that.
   */
  private String sortKey = null;

  public LiftEntryHandler() {
  }

  /**
   * The value is a position in the project's writing-system list, so "2" picks the third; text
   * that is not a number gives null.
   */
  private WritingSystem findWritingSystem(String index) {
    WritingSystem result = null;
    try {
      result = project.getFields().get(Integer.parseInt(index));
    }
    catch (NumberFormatException exc) {
    }
    return result;
  }

  /**
   * Settings and their style sheet are cached here; both stay null when the project is null.
   */
  public void setProject(Project proj) {
    project = proj;
    projectData = (project != null) ? project.getSettings() : null;
    lexicon = (projectData != null) ? projectData.getStyleSheet() : null;
  }

  public void setRecordSortKeys(boolean value) {
    recordSortKeys = value;
  }

  public Project getProject() {
    return project;
  }

  /**
   * Field names are registered in the style sheet only while the project is enabled; otherwise the
   * call does nothing.
   */
  private void recordChange(FieldKind field, String name) {
    if (project.isEnabled()) {
      lexicon.addField(field, name);
    }
  }

  private void startEntry(Attributes atts) {
    // An entry with a non-blank dateDeleted is skipped: currentEntry and senseCount keep whatever
    // values they had.
    boolean deleted = !StringUtils.isBlank(atts.getValue("dateDeleted"));
    if (!deleted) {
      String idRef = atts.getValue("id");
      // A numeric id looks up an entry by position; a missing entry or a non-numeric id adds a new
      // entry keyed by the id. An entry already marked primary, which happens when its entry
      // element closed earlier in this parse, is skipped by nulling currentEntry; any other found
      // entry is reused with its headword set to the id and its lexical form cleared.
      if (StringUtils.isNumeric(idRef)) {
        int index = Integer.parseInt(idRef);
        currentEntry = project.getEntryAt(index);
      }
      else {
        currentEntry = null;
      }
      if (currentEntry == null) {
        currentEntry = project.addEntry(idRef);
      }
      else if (currentEntry.isPrimary()) {
        currentEntry = null;
      }
      else {
        currentEntry.setHeadword(idRef);
        currentEntry.getLexicalForm().clear();
      }
      if (currentEntry != null) {
        String value = atts.getValue("order");
        if (value != null) {
          try {
            int order = Integer.parseInt(value);
            // order must be a positive integer; zero, negative or unparsable values leave the
            // sense count unchanged.
            if (order > 0) {
              currentEntry.setSenseCount(order);
            }
          }
          catch (NumberFormatException exc) {
          }
        }
      }
      senseCount = 0;
    }
  }

  private boolean isSelected(WritingSystem entry) {
    // True only for a non-null writing system that reports itself as audio; it decides which texts
    // are recorded with sort keys.
    return (entry != null) ? entry.isAudio() : false;
  }

  private void appendText(String text) {
    // Called at each text end tag; currentText may already hold characters and span markup
    // gathered inside the text element, and the whole accumulated string is stored below.
    currentText += text.toString();
    if (project.isEnabled()) {
      // Characters are counted on the accumulated text before underscores are replaced.
      appendStrippedText(currentText);
      if (project.getSettings().getOptions().getBoolean("replace-underscore-space")) {
        currentText = currentText.replaceAll("_", " ");
      }
    }
    // The target is chosen by the parent, then the grandparent: text in a form under lexical-unit
    // goes to the entry's lexical form, while text in a form under citation goes to its gloss,
    // each keyed by currentForm.
    switch (parentTag) {
      case FORM:
        switch (grandparentTag) {
          case LEXICAL_UNIT:
            if (currentEntry != null) {
              currentEntry.getLexicalForm().addValue(currentForm, currentText);
            }
            break;
          case CITATION:
            if (currentEntry != null) {
              currentEntry.getGloss().addValue(currentForm, currentText);
            }
            break;
          case EXAMPLE:
            if (currentExample != null) {
              currentExample.getHeadwords().addValue(currentForm, currentText);
            }
            break;
          case PRONUNCIATION:
            if (currentEntry != null) {
              currentEntry.getExample().addValue(currentForm, currentText);
            }
            break;
          case TRANSLATION:
            if (currentExample != null) {
              currentExample.addTranslation(currentForm, currentText);
            }
            break;
          case REVERSAL:
            if (currentSense != null) {
              currentSense.addExtraGloss(currentForm, currentText);
            }
            break;
          case FIELD:
            if (currentCustomField != null) {
              currentCustomField.getDetails().addValue(currentForm, currentText);
            }
            break;
          case NOTE:
            if (currentNote != null) {
              currentNote.addValue(currentForm, currentText);
            }
            break;
          case VARIANT:
            if (currentVariant != null) {
              currentVariant.set(currentForm, currentText);
            }
            break;
          case DEFINITION:
            if (currentSense != null) {
              currentSense.addOverrideGloss(currentForm, currentText);
              // Marks the writing system as used only for form-wrapped definitions, not for bare
              // DEFINITION text. A form with no writing system marks none.
              if (currentForm != null) {
                currentForm.setShowInLexicon(true);
              }
            }
            break;
        }
        break;
      case DEFINITION:
        if (currentSense != null) {
          currentSense.addOverrideGloss(currentForm, currentText);
        }
        break;
      case GLOSS:
        if (currentSense != null) {
          currentSense.addGloss(currentForm, currentText);
        }
        break;
      case REVERSAL:
        if (currentSense != null) {
          currentSense.addExtraGloss(currentForm, currentText);
        }
        break;
    }
    // While recording, each distinct audio-form text becomes one project item labelled with the
    // shared sort key; text already present is skipped.
    if (recordSortKeys) {
      if (isSelected(currentForm)) {
        if (sortKey == null) {
          SortKeyGenerator sortKeyGen = getProject().getSettings().getSortKeyGenerator();
          sortKeyGen.generate();
          sortKey = sortKeyGen.getKey();
        }
        if (!project.containsItem(currentText)) {
          project.addItem(currentText).setLabel(sortKey);
        }
      }
    }
  }

  /**
   * Reuses the entry's existing sense at position senseCount, clearing its items, or appends a new
   * sense that also joins the project's sense list. Numbering: a lone sense gets no number; when a
   * second sense starts the first is set to "1" and the new one to "2", and a third gets "3" while
   * the first is set to "1" again.
   */
  private void startSense(Attributes atts) {
    if (currentEntry != null) {
      if (senseCount > 0) {
        currentEntry.getSense(0).setDefinition("1");
      }
      if (currentEntry.getSenses().size() > senseCount) {
        currentSense = currentEntry.getSense(senseCount);
        currentSense.getItems().clear();
      }
      else {
        currentSense = currentEntry.addSense();
        project.getSenses().add(currentSense);
      }
      String id = atts.getValue("id");
      if (id != null) {
        currentSense.setSenseKey(id);
      }
      senseCount++;
      if (senseCount > 1) {
        currentSense.setDefinition(Integer.toString(senseCount));
      }
    }
  }

  private void appendStrippedText(String text) {
    CharCounter plaintext = (currentForm != null) ? currentForm.getFont() : null;
    if (plaintext != null) {
      // Span markup is removed before counting, so <span class="x">ab</span> counts as "ab"; only
      // opening tags with a lowercase class name match the first pattern.
      plaintext.countText(text.replaceAll("<span class=\"[a-z]+\">", "").replaceAll("</span>", ""));
    }
  }

  private void startExample(Attributes atts) {
    // An example outside a sense opens nothing, so its text has no target.
    if (currentSense != null) {
      currentExample = currentSense.addExample();
    }
  }

  /**
   * The field is added to the current list and kept as currentCustomField until the field end tag,
   * so its form text fills the details.
   */
  private void startCustomField(Attributes atts) {
    String fieldName = atts.getValue("type");
    if ((fieldName != null) && (currentFieldList() != null)) {
      currentCustomField = new Headword(fieldName);
      currentFieldList().add(currentCustomField);
      recordChange(FieldKind.CUSTOM_FIELD, fieldName);
    }
  }

  private void addDefaultVariant() {
    // A new bundle is made for each variant element; later form text and traits fill it through
    // currentVariant.
    currentVariant = new DataBundle();
    // currentFieldList returns null outside an entry, for example in a skipped one; the variant
    // is then kept nowhere.
    if (currentFieldList() != null) {
      currentFieldList().add(currentVariant);
    }
    recordChange(FieldKind.VARIANT, "(Default)");
  }

  /**
   * Both attributes are needed and the type is compared ignoring case. Subentry and component
   * references are queued for linkSubentries; any other type becomes a named item and is
   * registered as a relation name.
   */
  private void startRelation(Attributes atts) {
    String type = atts.getValue("type");
    String ref = atts.getValue("ref");
    if ((type != null) && (ref != null)) {
      List<Component> nodes = currentFieldList();
      if (nodes != null) {
        // kind 1: subentry, kind 2: component entry
        if (type.equalsIgnoreCase("subentry")) {
          Reference node = new Reference(ref, currentEntry, null, 1);
          node.setLabel(type);
          nodes.add(node);
          subentries.add(node);
          currentRelation = node;
        }
        else if (type.equalsIgnoreCase("_component-lexeme")) {
          Reference node = new Reference(ref, null, currentEntry, 2);
          node.setLabel(type);
          nodes.add(node);
          subentries.add(node);
          currentRelation = node;
        }
        else {
          NamedItem node = new NamedItem(ref, type);
          nodes.add(node);
          currentRelation = node;
          recordChange(FieldKind.RELATION, type);
        }
      }
    }
  }

  /**
   * Example: before any sense opens (senseCount 0) children go to the entry's examples, after a
   * sense has closed they go to its notes, and inside a sense they go to its items once it has a
   * gloss, else to its sub-items. With neither an entry nor a sense the result is null and callers
   * drop the element.
   */
  private List<Component> currentFieldList() {
    // Entry-level list outside a sense (or for a lone sense that shares it),
    // otherwise one of the current sense's lists.
    ComponentList result = null;
    if (currentEntry != null) {
      if (currentSense == null) {
        if (senseCount > 0) {
          result = currentEntry.getNotes();
        }
        else {
          result = currentEntry.getExamples();
        }
      }
      else if ((currentEntry.getSenses().size() == 1) && currentSense.isEmpty()) {
        result = currentEntry.getExamples();
      }
    }
    if ((result == null) && (currentSense != null)) {
      if (currentSense.hasAnyGloss()) {
        result = currentSense.getItems();
      }
      else {
        result = currentSense.getSubItems();
      }
    }
    return result;
  }

  /**
   * Runs at the lift end tag: links queued references, sorts only when there are no main entries,
   * then, when the project is enabled, reorders entries and fills main exemplars.
   */
  private void finishLift() {
    linkSubentries();
    if (project.getMainEntries().size() == 0) {
      project.sortEntries();
    }
    if (project.isEnabled()) {
      project.reorderAllEntries();
    }
    if (project.isEnabled()) {
      // Exemplars already set, for example from a writing-system file, are kept; only writing
      // systems without them get the index letters.
      if (!project.getPrimaryField().hasMainExemplars()) {
        List<String> codes = project.getIndexLetters();
        project.getPrimaryField().setMainExemplars(codes);
      }
      for (Sense index : project.getGroups()) {
        if (!index.getField().hasMainExemplars()) {
          List<String> codes = index.getLetters();
          index.getField().setMainExemplars(codes);
        }
      }
    }
  }

  /**
   * The reference's type holds the target id, looked up by key when the project is enabled and
   * otherwise by position, with unparsable text giving 0. Kind 1 sets the target's data to the
   * entry that held the relation and stores the target as the page. Kind 2 sets the holding
   * entry's data to the component, stores the component as the alternate and adds a reverse
   * subentry note to the component unless it already contains the entry. Targets that are not
   * found stay unlinked.
   */
  private void linkSubentries() {
    for (Reference node : subentries) {
      Entry entry = null;
      if (project.isEnabled()) {
        String entryId = node.getType();
        entry = project.findEntryByKey(entryId);
      }
      else {
        int index = StringUtils.parseIntOrZero(node.getType());
        entry = project.getEntryAt(index);
      }
      if (entry != null) {
        switch (node.getIndex()) {
          case 1:
            entry.setData(node.getAlternate());
            node.setPage(entry);
            break;
          case 2:
            node.getPage().setData(entry);
            node.setAlternate(entry);
            if (!entry.containsEntry(node.getPage())) {
              Reference note = new Reference(node.getPage().getHeadword(), node.getAlternate(), node.getPage(), 1);
              note.setLabel("subentry");
              note.setAttributes(node.getAttributes());
              entry.getNotes().add(note);
            }
            break;
        }
      }
    }
  }

  @Override
  protected void onEndElement(String elemText, String text) {
    // Runs before the window moves up, so during a text end tag parentTag is the text's parent,
    // such as form, and grandparentTag is the form's parent.
    LiftElement localname = LiftElement.fromName(elemText);
    switch (localname) {
      case ENTRY:
        if (currentEntry != null) {
          // Marking the entry primary makes startEntry skip any later entry element that resolves
          // to it again.
          currentEntry.setPrimary(true);
          currentEntry = null;
        }
        break;
      case EXAMPLE:
        currentExample = null;
        break;
      case FIELD:
        currentCustomField = null;
        break;
      case VARIANT:
        currentVariant = null;
        break;
      case NOTE:
        currentNote = null;
        break;
      case LIFT:
        finishLift();
        break;
      case REVERSAL:
        currentReversal = null;
        break;
      case RELATION:
        currentRelation = null;
        break;
      case SENSE:
        if (currentSense != null) {
          // The sense is indexed only when it closes, after all its glosses and children are read.
          project.indexSense(currentEntry, currentSense);
          currentSense = null;
        }
        break;
      case SPAN:
        // With the characters flushed at span start, this rebuilds inline markup: a<span
        // class="x">b</span>c gives currentText "a", then the opening tag, "b</span>" here, and
        // "c" added by appendText.
        currentText += text + "</span>";
        clearCharacters();
        break;
      case TEXT:
        appendText(text);
        break;
    }
    currentTag = parentTag;
    parentTag = grandparentTag;
    grandparentTag = ancestorTag;
    ancestorTag = LiftElement.NONE;
  }

  @Override
  protected void onStartElement(String elemText, Attributes attribs) {
    // The window moves before dispatch, so the handlers below see the enclosing element in
    // parentTag.
    ancestorTag = grandparentTag;
    grandparentTag = parentTag;
    parentTag = currentTag;
    currentTag = LiftElement.fromName(elemText);
    switch (currentTag) {
      case ENTRY:
        startEntry(attribs);
        break;
      case EXAMPLE:
        startExample(attribs);
        break;
      case FIELD:
        if (currentEntry != null) {
          startCustomField(attribs);
        }
        break;
      case NOTE:
        // Only notes with a type are kept, added to the current list and registered as a note
        // name.
        String label = attribs.getValue("type");
        if (label != null) {
          List<Component> nodes = currentFieldList();
          if (nodes != null) {
            currentNote = new Note(label);
            nodes.add(currentNote);
            recordChange(FieldKind.NOTE, label);
          }
        }
        break;
      case VARIANT:
        addDefaultVariant();
        break;
      case RELATION:
        startRelation(attribs);
        break;
      case REVERSAL:
        if (currentSense != null) {
          currentReversal = currentSense.getExtraGlosses();
        }
        break;
      case SENSE:
        startSense(attribs);
        break;
      case GRAMMATICAL_INFO:
        if (currentSense != null) {
          // Inside a reversal the grammatical-info is ignored; only one directly under the sense
          // sets its label.
          if (currentReversal == null) {
            label = attribs.getValue("value");
            if (label != null) {
              currentSense.setLabel(label);
            }
          }
        }
        break;
      case MAIN_ENTRY:
        String ref = attribs.getValue("id");
        // A main-entry in a skipped entry has no current entry to go to.
        if ((ref != null) && (currentEntry != null)) {
          int value = StringUtils.parseAllDigits(ref);
          currentEntry.setSenseIndex(value);
        }
        break;
      case ILLUSTRATION:
        label = attribs.getValue("href");
        if (label != null) {
          List<Component> nodes = currentFieldList();
          if (nodes != null) {
            nodes.add(new TextComponent(label));
          }
        }
        break;
      case TRAIT:
        String name = attribs.getValue("name");
        String value = attribs.getValue("value");
        if ((name != null) && (value != null)) {
          NameValue property = new NameValue(name, value);
          // Traits are routed by their immediate parent; a trait under any other element, or whose
          // parent object is null, is dropped.
          if ((parentTag == LiftElement.ENTRY) && (currentEntry != null)) {
            currentEntry.getExtra().add(property);
          }
          else if ((parentTag == LiftElement.SENSE) && (currentSense != null)) {
            currentSense.getSubtypes().add(property);
          }
          else if ((parentTag == LiftElement.RELATION) && (currentRelation != null)) {
            currentRelation.getAttributes().add(property);
            if (property.hasValue()) {
              // Relation traits register their complex-form-type and variant-type values as field
              // names.
              if (name.equalsIgnoreCase("complex-form-type")) {
                recordChange(FieldKind.COMPLEX, property.getValue());
              }
              else if (name.equalsIgnoreCase("variant-type")) {
                recordChange(FieldKind.VARIANT, property.getValue());
              }
            }
          }
          else if ((parentTag == LiftElement.VARIANT) && (currentVariant != null)) {
            currentVariant.getNameValues().add(property);
            if (property.hasValue() && name.equalsIgnoreCase("paradigm")) {
              recordChange(FieldKind.VARIANT, property.getValue());
            }
          }
        }
        break;
      case TEXT:
        // Each text element starts a fresh accumulator; span tags inside it add to it.
        currentText = "";
        break;
      case SPAN:
        // class is preferred over lang, and a span with neither is written as a bare tag.
        name = "class";
        value = attribs.getValue("class");
        if (value == null) {
          name = "lang";
          value = attribs.getValue("lang");
        }
        if (value != null) {
          currentText = currentText + getCharacters() + "<span " + name + "=\"" + value + "\">";
        }
        else {
          currentText = currentText + getCharacters() + "<span>";
        }
        break;
      case FORM:
        // The short attribute is a position in the writing-system list, the long one a code; if
        // both are blank the form gets no writing system.
        label = attribs.getValue(LiftElement.langShortName);
        if (StringUtils.isNotBlank(label)) {
          currentForm = findWritingSystem(label);
        }
        else {
          label = attribs.getValue(LiftElement.langAttribute);
          if (StringUtils.isNotBlank(label)) {
            // Forms under lexical-unit, citation or example use a vernacular writing system, found
            // or added, and an existing one gains the vernacular role. Other forms are found or
            // added as gloss writing systems only inside an entry; otherwise currentForm keeps its
            // earlier value.
            if ((parentTag == LiftElement.LEXICAL_UNIT) || (parentTag == LiftElement.CITATION) || (parentTag == LiftElement.EXAMPLE)) {
              currentForm = project.findField(label);
              if (currentForm == null) {
                currentForm = project.findOrAddField(label, WritingSystemType.VERNACULAR);
              }
              else if (!currentForm.hasVernacularRole()) {
                project.markVernacularField(currentForm);
              }
            }
            else if (currentEntry != null) {
              currentForm = project.findOrAddField(label, WritingSystemType.GLOSS);
              if ((!currentForm.hasGlossRole() && (parentTag == LiftElement.TRANSLATION)) || (parentTag == LiftElement.REVERSAL)) {
                currentForm.addRole(WritingSystemType.GLOSS);
              }
            }
          }
          else {
            currentForm = null;
          }
        }
        break;
      case GLOSS:
        // Same lookup as for form, but a writing system found by code is always shown in the
        // lexicon and given the gloss role.
        label = attribs.getValue(LiftElement.langShortName);
        if (StringUtils.isNotBlank(label)) {
          currentForm = findWritingSystem(label);
        }
        else {
          label = attribs.getValue(LiftElement.langAttribute);
          if (StringUtils.isNotBlank(label)) {
            currentForm = project.findOrAddField(label, WritingSystemType.GLOSS);
            currentForm.setShowInLexicon(true);
            if (!currentForm.hasGlossRole()) {
              currentForm.addRole(WritingSystemType.GLOSS);
            }
          }
          else {
            currentForm = null;
          }
        }
        break;
    }
    // Characters are cleared after every start tag, so the text read at an end tag begins after
    // the latest start tag.
    clearCharacters();
  }
}
