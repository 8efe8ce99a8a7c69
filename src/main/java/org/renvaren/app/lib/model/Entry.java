/*
 * One dictionary entry. It holds a lexical form, an optional gloss and example, an ordered list of
 * Sense2 senses, lazily created examples, notes and extra lists, and flags for search and display
 * state. matchesPattern searches the lexical forms and then each sense. render and renderSenseLine
 * build display text, and renderSenseLine caches its result. containsEntry scans examples, senses
 * and notes for a cross-reference to another entry's headword.
 */
package org.renvaren.app.lib.model;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class Entry {
    public Entry() {
    }

    private int order;
    private Object data;
    /**
     * A new entry starts hidden, with match state MATCHED_NONE and a match count of zero; only the
     * setters change these.
     */
    private boolean visible = false;
    private MatchType matchState = MatchType.MATCHED_NONE;
    private int matchCount = 0;

    /**
     * setData sets this flag to whether data is non-null, but setHasData can overwrite it
     * independently of data.
     */
    private boolean hasData;

    public DataStore getLexicalForm() {
        return lexicalForm;
    }

    private DataStore lexicalForm = new DataStore();

    /**
     * The gloss and example stay null until getGloss or getExample creates them. hasGloss and
     * hasExample read the fields directly, so checking never creates an empty store.
     */
    private DataStore gloss = null;

    private DataStore example = null;

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public boolean hasData() {
        return hasData;
    }

    public void setData(Object data) {
        this.data = data;
        this.hasData = data != null;
    }

    public Object getData() {
        return data;
    }

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    private int senseCount = 0;

    /**
     * Holds renderSenseLine's result once it is built. Only setCachedText resets it, so after
     * senses change the old line is returned until it is set to null.
     */
    private String cachedText = null;

    public void setCachedText(String cachedText) {
        this.cachedText = cachedText;
    }

    public void setSenseCount(int senseCount) {
        this.senseCount = senseCount;
    }

    public int getSenseCount() {
        return senseCount;
    }

    /**
     * Holds -1 until setSenseIndex is called.
     */
    private int senseIndex = -1;

    public int getSenseIndex() {
        return senseIndex;
    }

    public void setSenseIndex(int senseIndex) {
        this.senseIndex = senseIndex;
    }

    private String headword;

    public void setHeadword(String headword) {
        this.headword = headword;
    }

    public String getHeadword() {
        return headword;
    }

    /**
     * Senses keep the order in which addSense added them; getSense(0) is the sense renderSenseLine
     * uses.
     */
    private List<Sense2> senses = new ArrayList<Sense2>(2);

    /**
     * The examples and notes lists are created on first get. hasExamples and hasNotes therefore
     * test for null before checking the size.
     */
    private ComponentList examples = null;

    private ComponentList notes = null;


    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public MatchType getMatchState() {
        return matchState;
    }

    public void setMatchState(MatchType matchState) {
        this.matchState = matchState;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public boolean hasGloss() {
        return gloss != null ? gloss.hasValue() : false;
    }

    public DataStore getGloss() {
        if (gloss == null) {
            gloss = new DataStore();
        }
        return gloss;
    }

    public boolean hasExample() {
        return example != null ? example.hasValue() : false;
    }

    public DataStore getExample() {
        if (example == null) {
            example = new DataStore();
        }
        return example;
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to size minus 1.
     */
    public Sense2 getSense(int index) {
        return senses.get(index);
    }

    public String getDisplayForm() {
        // hasGloss is tested first, so a missing gloss is not created just to be read.
        return hasGloss() ? getGloss().getFirstValue() : getLexicalForm().getFirstValue();
    }

    public Sense2 addSense() {
        Sense2 sense = new Sense2(this);
        senses.add(sense);
        return sense;
    }

    public List<Sense2> getSenses() {
        return senses;
    }

    public boolean hasSenses() {
        return senses.size() > 0;
    }

    /**
     * Created on the first getExtra call.
     */
    private NameValueList extra = null;

    public NameValueList getExtra() {
        if (extra == null) {
            extra = new NameValueList();
        }
        return extra;
    }

    public boolean hasExamples() {
        return examples != null && examples.size() > 0;
    }

    public ComponentList getExamples() {
        if (examples == null) {
            examples = new ComponentList();
        }
        return examples;
    }

    public boolean hasNotes() {
        return notes != null && notes.size() > 0;
    }

    public ComponentList getNotes() {
        if (notes == null) {
            notes = new ComponentList();
        }
        return notes;
    }

    /**
     * Only references of kind 1 whose ref equals the entry's headword count.
     */
    private boolean hasCrossReference(List<Component> components, Entry entry) {
        for (Component component : components) {
            if (component instanceof Reference) {
                Reference reference = (Reference) component;
                // Only references with index 1 are compared. A null headword never matches, and
                // getType() must not return null here.
                if (reference.getIndex() == 1) {
                    if (reference.getType().equals(entry.getHeadword()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks in the examples first, then in each sense, then in the notes, and stops at the first cross-reference
     * found.
     */
    public boolean containsEntry(Entry entry) {
        boolean result = false;
        if (hasExamples()) {
            result = hasCrossReference(getExamples(), entry);
        }
        if (!result && hasSenses()) {
            for (Sense2 sense : getSenses()) {
                // Sense items are checked with the same reference rule as the examples and notes.
                result = hasCrossReference(sense.getItems(), entry);
                if (result)
                    break;
            }
        }
        if (!result && hasNotes()) {
            result = hasCrossReference(getNotes(), entry);
        }
        return result;
    }

    /**
     * Reads each sense's label as a part of speech and its definition as a sense number. For
     * example, (n,"1"),(n,"2") gives ONE_PART_OF_SPEECH_MANY_SENSE_NUMBERS, while (n,"1"),(v,"2")
     * returns PART_OF_SPEECH_PER_SENSE_NUMBER at the second sense. Before any sense numbered 1,
     * onePartOfSpeech is empty, so a first sense (n,"2") alone already gives
     * PART_OF_SPEECH_PER_SENSE_NUMBER. With no senses, the result is NO_SENSE_NUMBER.
     */
    public SenseNumberMode getPartOfSpeechKind() {
        SenseNumberMode partOfSpeechKind = SenseNumberMode.NO_SENSE_NUMBER;
        String onePartOfSpeech = "";
        for (Sense2 sense : senses) {
            String partOfSpeech = sense.getLabel().getText();
            String senseNumber = sense.getDefinition();
            // A definition such as "1 to run" counts as sense 1. Any other definition is compared
            // as the whole string.
            if (senseNumber.startsWith("1 ")) {
                senseNumber = "1";
            }
            if (senseNumber.equals("1")) {
                // Each sense numbered 1 replaces the part of speech used for comparison, so
                // (n,"1"),(v,"1") ends as ONE_PART_OF_SPEECH_MANY_SENSE_NUMBERS.
                partOfSpeechKind = SenseNumberMode.ONE_PART_OF_SPEECH_MANY_SENSE_NUMBERS;
                onePartOfSpeech = partOfSpeech;
            }
            if (!senseNumber.equals("1") && StringUtils.isNotBlank(senseNumber) && StringUtils.isNotBlank(partOfSpeech) && !partOfSpeech.equals(onePartOfSpeech)) {
                partOfSpeechKind = SenseNumberMode.PART_OF_SPEECH_PER_SENSE_NUMBER;
                break;
            }
        }
        return partOfSpeechKind;
    }

    private boolean primary = false;

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    private boolean compound = false;

    public void setCompound(boolean compound) {
        this.compound = compound;
    }

    public boolean isCompound() {
        return compound;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setMatchCount(int count) {
        matchCount = count;
    }

    public String renderSenseLine(WritingSystem entryModel) {
        // The line is built only on the first call; later calls return the cached text even if a
        // different writing system is passed.
        if (cachedText == null) {
            StringBuilder strTemp = new StringBuilder();
            strTemp.setLength(0);

            if (hasSenses()) {
                Sense2 sense = getSense(0);

                String strSensePartOfSpeech = "";
                if (sense.getLabel().hasText()) {
                    // The label becomes "{label.} ", with a dot added when it is missing: "n"
                    // gives "{n.} " and "adj." gives "{adj.} ".
                    strSensePartOfSpeech = "{" + sense.getLabel().getText();
                    if (!strSensePartOfSpeech.endsWith(".")) {
                        strSensePartOfSpeech += ".";
                    }
                    strSensePartOfSpeech += "} ";
                }
                strTemp.append(strSensePartOfSpeech);

                String strSenseDisplayForm = "";
                if (sense.hasGlosses()) {
                    // Glosses are preferred over override glosses. Within each, the value for the
                    // given writing system is used, falling back to the first value when that
                    // value is blank.
                    strSenseDisplayForm = sense.getGlosses().getValueFor(entryModel);
                    if (StringUtils.isBlank(strSenseDisplayForm)) {
                        strSenseDisplayForm = sense.getGlosses().getFirstValue();
                    }
                } else if (sense.hasOverrideGlosses()) {
                    strSenseDisplayForm = sense.getOverrideGlosses().getValueFor(entryModel);
                    if (StringUtils.isBlank(strSenseDisplayForm)) {
                        strSenseDisplayForm = sense.getOverrideGlosses().getFirstValue();
                    }
                }
                // Each " ; " separator becomes ", ", so "run ; go" becomes "run, go". An entry
                // with no senses caches an empty line.
                strTemp.append(strSenseDisplayForm.replace(" ; ", ", "));
            }

            cachedText = strTemp.toString();
        }

        return cachedText;
    }

    /**
     * @param entryDataStore The writing system to render for.
     * @return The gloss rendering, or the lexical form rendering if there is no gloss or its rendering is blank.
     */
    public String render(WritingSystem entryDataStore) {
        String rendering;
        if (hasGloss()) {
            // Even though there is a gloss, if there is not a rendering, show the lexical name
            rendering = getGloss().getValueFor(entryDataStore);
            if (StringUtils.isBlank(rendering)) {
                rendering = getLexicalForm().getValueFor(entryDataStore);
            }
        } else {
            // If there is no gloss, just show the lexical name
            rendering = getLexicalForm().getValueFor(entryDataStore);
        }
        return rendering;
    }

    public boolean matchesPattern(Pattern pattern, List<WritingSystem> filteredEntries) {
        // Check the lexical forms
        boolean result = false;
        // Uses find, so the pattern may match anywhere in a form; blank forms are skipped. Only a
        // lexical-form hit sets the match state in this method.
        for (FieldValue form : getLexicalForm()) {
            String pronunciation = form.getText();
            if (StringUtils.isNotBlank(pronunciation)) {
                result = pattern.matcher(pronunciation).find();
                if (result) {
                    setMatchState(MatchType.MATCHED_LEXICAL_NAME);
                    break;
                }
            }
        }

        if (!result) {
            // Check each sense
            for (Sense2 sense : getSenses()) {
                // A hit found through a sense returns true without this method changing the
                // entry's match state.
                result = sense.matches(pattern, filteredEntries);
                if (result)
                    break;
            }
        }

        return result;
    }
}
