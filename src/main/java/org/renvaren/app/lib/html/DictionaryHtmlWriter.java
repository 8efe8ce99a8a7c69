/*
 * Turns dictionary entries into HTML strings, building all markup in the inherited output buffer.
 * Each public render method first clears that buffer, then writes the document start, a head with
 * inline style rules or a stylesheet link, the body and one or more entries. An entry is written
 * as headwords, pronunciations, examples, senses and notes, and component lists send each item to
 * a writer chosen by its runtime type. A display mode shared by every writer switches between a
 * block layout with one div per line and a run-on layout that flows inline with added punctuation
 * and entry links. The view configuration must be set before any render, since almost every writer
 * reads its fields and settings.
 */
package org.renvaren.app.lib.html;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.renvaren.app.lib.common.model.content.StringTables;
import org.renvaren.app.lib.common.model.fonts.Font;
import org.renvaren.app.lib.common.model.settings.Setting;
import org.renvaren.app.lib.common.model.styles.PropertyLayout;
import org.renvaren.app.lib.common.html.HtmlWriter;
import org.renvaren.app.lib.common.html.OutputFormat;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.Component;
import org.renvaren.app.lib.model.DataBundle;
import org.renvaren.app.lib.model.DataStore;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.FieldValue;
import org.renvaren.app.lib.model.Headword;
import org.renvaren.app.lib.model.NameValue;
import org.renvaren.app.lib.model.NamedItem;
import org.renvaren.app.lib.model.Note;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.Reference;
import org.renvaren.app.lib.model.Sense2;
import org.renvaren.app.lib.model.SenseNumberMode;
import org.renvaren.app.lib.model.Subsense;
import org.renvaren.app.lib.model.TextComponent;
import org.renvaren.app.lib.model.TextItem;
import org.renvaren.app.lib.model.Translation;
import org.renvaren.app.lib.config.AppConfig;
import org.renvaren.app.lib.config.DefaultStyles;
import org.renvaren.app.lib.config.FieldKind;
import org.renvaren.app.lib.config.LabelStyle;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

/**
 * Built on HtmlWriter with the APP output format, so the branches that test for the HTML format
 * run only if the inherited format is changed to HTML.
 */
public class DictionaryHtmlWriter extends HtmlWriter {

    /**
     * True, so the entry and sense blocks opened through openDivTag are wrapped in divs in both
     * display modes, unlike plain blocks.
     */
    private static boolean WRAP_DIVS = true;
    /**
     * Passed as useBlockFormatting for subentries, which gives their headwords the "subentry-name"
     * class.
     */
    private static boolean SUB_ENTRY_MODE = true;
    /**
     * Passed for top-level entries, so their headwords get the "entry-name" class.
     */
    private static boolean TOP_LEVEL_USABLE_SUB_ENTRY_MODE = false;

    /**
     * Set only by setDisplayMode; until a render method sets it, it is null and both isSingleEntry
     * and isMultipleEntry return false.
     */
    private EntryDisplayMode displayMode;
    private Project viewConfig;
    /**
     * Reset at the start of each writeEntry and set by writePartOfSpeech; writeSenses reads it so
     * the first sense does not repeat a part of speech already written.
     */
    private boolean partOfSpeechShown;

    private String highlightText;
    /**
     * Compiled in setHighlight; when null, highlightMatches returns its input unchanged.
     */
    private Pattern highlightPattern;

    /**
     * Set after headwords when the project has more than one vernacular field; the next
     * part-of-speech block takes a top-padding class and clears it, so it applies once.
     */
    private boolean needsTopPadding = false;

    /**
     * The four links become hrefs of the navigation buttons; a blank pair hides that pair of
     * buttons in writeNavigation.
     */
    private String firstEntryLink = "";
    private String previousEntryLink = "";
    private String nextEntryLink = "";
    private String lastEntryLink = "";

    /**
     * Selects which language's label text is taken from each label style.
     */
    private String languageCode;

    public DictionaryHtmlWriter(String languageCode) {
        super(OutputFormat.APP);
        this.languageCode = languageCode;
    }

    /**
     * Both tags must be present before anything is replaced, so a string holding only an opening
     * or only a closing tag comes back unchanged. For example "a <highlight>b</highlight>" becomes
     * "a <span class='highlight'>b</span>", and every occurrence is replaced.
     */
    private String replaceTagPair(String s, String nameTag, String openTag, String closeTag) {
        String startTag = "<" + nameTag + ">";
        String endTag = "</" + nameTag + ">";
        if (s.contains(startTag) && s.contains(endTag)) {
            return s.replace(startTag, openTag).replace(endTag, closeTag);
        }
        return s;
    }

    /**
     * The name test ignores case and gives one fixed class for every field; any other note gets
     * "note-" plus the field's language code, e.g. "note-en".
     */
    private String noteClassName(String noteName, WritingSystem field) {
        if (noteName.equalsIgnoreCase("scientific-name")) {
            return "scientific-name";
        }
        return "note-" + field.getLanguageCode();
    }

    /**
     * The class is the bare type when field is null and type plus "-" plus language code
     * otherwise; the text goes through formatText, so highlight tags and no-break fixes are
     * applied here.
     */
    private String wrapInSpan(String type, WritingSystem field, String text) {
        String spanType = (field != null ? type + "-" + field.getLanguageCode() : type);
        return "<span class='" + spanType + "'>" + formatText(text) + "</span>";
    }

    /**
     * In single-entry mode a div is always opened; in multiple-entry mode only when useWrapping is
     * true, so plain blocks vanish and their content runs inline. Callers must close with
     * closeDivTag using the same flag, or the tags will not balance.
     */
    private String openDivTag(String type, boolean useWrapping) {
        boolean wrap = isSingleEntry() || useWrapping;
        return (!wrap ? "" : "<div class='" + type + "'>");
    }

    private String variantClassName(WritingSystem field) {
        return "variant-" + field.getLanguageCode();
    }

    /**
     * Looks up the audio value for the field's language base; when it is non-blank, a link with
     * the "A-" prefix and an icon picked by color scheme ("Dark", "Sepia", otherwise black) is
     * returned. With no audio the result is an empty string, which callers test to choose the
     * plain layout.
     */
    private String audioLink(WritingSystem field, DataStore fieldValues) {
        String html = "";
        String audioContent = findPrefixedValue(field, fieldValues);
        if (StringUtils.isNotBlank(audioContent)) {
            String theme = getProject().getCurrentColorScheme();
            String image = (theme.equals("Dark") ? "audio_white_72x72.png" :
                (theme.equals("Sepia") ? "audio_sepia_72x72.png" : "audio_black_72x72.png"));
            html = "&nbsp;<a href='A-" + audioContent + "'><img src=\"" + image + "\" class=\"audio\" /></a>";
        }
        return html;
    }

    /**
     * Mirrors openDivTag: emits a closing div only in single-entry mode or when useWrapping is
     * true.
     */
    private String closeDivTag(boolean useWrapping) {
        boolean wrap = isSingleEntry() || useWrapping;
        return (!wrap ? "" : "</div>");
    }

    /**
     * Looks the style up by kind and name in the project's stylesheet; callers pass the result to
     * isFieldEnabled, which treats null as disabled.
     */
    private LabelStyle findDisplayField(FieldKind kind, String style) {
        return getProject().getStyleSheet().findStyle(kind, style);
    }

    /**
     * A non-blank "paradigm" name-value picks the variant style by that name; otherwise the
     * "(Default)" variant style is used.
     */
    private LabelStyle findVariantField(DataBundle variant) {
        String paradigm = variant.getNameValues().lookup("paradigm");
        if (StringUtils.isNotBlank(paradigm)) {
            return findDisplayField(FieldKind.VARIANT, paradigm);
        }
        return findDisplayField(FieldKind.VARIANT, "(Default)");
    }

    /**
     * Returns null for the last index, which tells relation and variant writers that no further
     * item continues their run.
     */
    private Component nextComponent(List<Component> items, int index) {
        if (index == items.size() - 1) { return null; }
        return items.get(index + 1);
    }

    /**
     * Appends fixed rules for the toolbar, content area, navigation bar and buttons; the ids and
     * classes match those written by writeNavigation and renderEntry. It is used only for the HTML
     * format.
     */
    private void appendDefaultCss(StringBuilder appendTo) {
        appendLine(appendTo, "");
        appendLine(appendTo, "#toolbar-top {");
        appendLine(appendTo, "    background: #FAFAFA;");
        appendLine(appendTo, "    border-bottom: 1px solid #DDD;");
        appendLine(appendTo, "    -moz-box-shadow: 0 5px 5px -5px #CCC;");
        appendLine(appendTo, "    -webkit-box-shadow: 0 5px 5px -5px #CCC;");
        appendLine(appendTo, "    box-shadow: 0 5px 5px -5px #CCC;");
        appendLine(appendTo, "    top: 0px;");
        appendLine(appendTo, "    width: 100%;");
        appendLine(appendTo, "    position: fixed;");
        appendLine(appendTo, "    z-index: 2000;");
        appendLine(appendTo, "    text-align: center;");
        appendLine(appendTo, "}");
        appendLine(appendTo, "#content {");
        appendLine(appendTo, "    max-width: 800px;");
        appendLine(appendTo, "    height: auto;");
        appendLine(appendTo, "    padding-left: 5%;");
        appendLine(appendTo, "    padding-right: 5%;");
        appendLine(appendTo, "    margin: 80px auto 150px;");
        appendLine(appendTo, "}");
        appendLine(appendTo, ".navigation-top {");
        appendLine(appendTo, "    text-align: center;");
        appendLine(appendTo, "    padding-top: 16px;");
        appendLine(appendTo, "    padding-bottom: 10px;");
        appendLine(appendTo, "}");
        appendLine(appendTo, ".button {");
        appendLine(appendTo, "    -webkit-border-radius: 4px;");
        appendLine(appendTo, "    -moz-border-radius: 4px;");
        appendLine(appendTo, "    border-radius: 4px;");
        appendLine(appendTo, "    border: solid 1px #CCCCCC;");
        appendLine(appendTo, "    background: #F0F0F0;");
        appendLine(appendTo, "    padding: 2px;");
        appendLine(appendTo, "    margin-left: 2px;");
        appendLine(appendTo, "    margin-right: 2px;");
        appendLine(appendTo, "    text-decoration: none;");
        appendLine(appendTo, "    color: #808080;");
        appendLine(appendTo, "    font-family: Arial, Helvetica, sans-serif;");
        appendLine(appendTo, "    font-weight: bold;");
        appendLine(appendTo, "    cursor: pointer;");
        appendLine(appendTo, "}");
        appendLine(appendTo, ".button:hover {");
        appendLine(appendTo, "    background: #DDDDDD;");
        appendLine(appendTo, "}");
        appendLine(appendTo, ".button a:link, .button a:visited {");
        appendLine(appendTo, "    text-decoration: none;");
        appendLine(appendTo, "    color: #808080;");
        appendLine(appendTo, "\t font-weight: bold;");
        appendLine(appendTo, "}");
        appendLine(appendTo, ".selectable {");
        appendLine(appendTo, "    cursor: pointer;");
        appendLine(appendTo, "}");
    }

    /**
     * Opens one block of the given style, writes each item through the first instanceof branch
     * that matches, and closes the block. An item of a type not listed writes nothing. Relations
     * and variants also get their neighbours so that consecutive items of the same kind can share
     * one line.
     */
    private void writeComponents(List<Component> items, String blockStyle) {
        writeLine(openBlock(blockStyle));
        for (int i = 0; i < items.size(); i++) {
            Component item = items.get(i);
            if (item instanceof Translation) {
                writeExample((Translation) item);
            } else if (item instanceof TextComponent) {
                writeIllustration((TextComponent) item);
            } else if (item instanceof Note) {
                writeNote((Note) item);
            } else if (item instanceof Headword) {
                writeCustomField((Headword) item);
            } else if (item instanceof Reference) {
                writeSubentry((Reference) item);
            } else if (item instanceof NamedItem) {
                Component previous = previousComponent(items, i);
                Component next = nextComponent(items, i);
                writeRelation((NamedItem) item, previous, next);
            } else if (item instanceof DataBundle) {
                Component previous = previousComponent(items, i);
                Component next = nextComponent(items, i);
                writeVariant((DataBundle) item, previous, next);
            }
        }
        output.append(closeDiv());
    }

    /**
     * For each sense, writes a wrapped sense block holding an optional part-of-speech block,
     * sub-items, a gloss block with one line per visible non-audio field, then the sense's items.
     * The number or bullet and an inline part of speech go only on the first gloss line.
     */
    private void writeSenses(List<Sense2> senses, Entry entry) {
        // Declared outside the loop, so once a sense switches it to the indented style, every
        // later sense of this entry keeps it for its sub-items and items.
        String detailBlockType = "fields-block";
        SenseNumberMode numbersMode = entry.getPartOfSpeechKind();
        for (int i = 0; i < senses.size(); i++) {
            Sense2 sense = senses.get(i);
            if (isMultipleEntry()) {
                writeLine(openDivTag("sense-block-multiple", WRAP_DIVS));
            } else {
                writeLine(openDivTag("sense-block-single", WRAP_DIVS));
            }
            // Numbers are shown only when the entry has more than one sense; with a single sense
            // this is empty and the line starts with just a bullet.
            String senseNumber = (senses.size() > 1 ? sense.getDefinition() : "");
            if (numbersMode == SenseNumberMode.NO_SENSE_NUMBER || numbersMode == SenseNumberMode.ONE_PART_OF_SPEECH_MANY_SENSE_NUMBERS) {
                // In these two modes a part-of-speech block is written only for senses whose
                // number is empty or "1". The first such sense writes it unless the entry already
                // showed one; a later one writes it only when its label text differs from the
                // previous sense's.
                if (senseNumber.equals("") || senseNumber.equals("1")) {
                    if (i == 0) {
                        if (!partOfSpeechShown) {
                            writePartOfSpeech(sense.getLabel(), entry);
                        }
                    } else {
                        Sense2 previousSense = senses.get(i - 1);
                        if (sense.getLabel().hasText() && !sense.getLabel().getText().equals(previousSense.getLabel().getText())) {
                            writePartOfSpeech(sense.getLabel(), entry);
                        }
                    }
                }
            }
            String senseNumberHtml = "";
            if (!senseNumber.equals("")) {
                // For example, number "2" gives the number span, a no-break space, a bullet span
                // and a further no-break space; without a number only the bullet and space remain.
                senseNumberHtml = wrapInSpan("sense-number", senseNumber) + "&nbsp;" + wrapInSpan("bullet", "&bull;") + "&nbsp;";
            } else {
                senseNumberHtml = wrapInSpan("bullet", "&bull;") + "&nbsp;";
            }
            String partOfSpeechHtml = "";
            // In this mode the part of speech goes inline before the first gloss, with a period
            // added when missing, e.g. "n" becomes "n.".
            if (numbersMode == SenseNumberMode.PART_OF_SPEECH_PER_SENSE_NUMBER) {
                if (sense.getLabel().hasText()) {
                    String partOfSpeech = sense.getLabel().getText();
                    if (!partOfSpeech.endsWith(".")) {
                        partOfSpeech = partOfSpeech + ".";
                    }
                    partOfSpeechHtml = wrapInSpan("part-of-speech", partOfSpeech + "&nbsp;");
                }
            }
            // Sub-items are written before the gloss block and items after it, so the two lists
            // sit on either side of the glosses.
            if (sense.hasSubItems()) {
                writeComponents(sense.getSubItems(), detailBlockType);
            }
            writeLine(openBlock("gloss-block"));
            String html = "";
            WritingSystem lastField = null;
            int glossCount = 0;
            for (WritingSystem field : viewConfig.getFields()) {
                if (!field.isVisible()) { continue; }
                if (!field.isAudio()) {
                    String gloss = sense.getGloss(field);
                    gloss = highlightMatches(gloss);
                    if (StringUtils.isNotBlank(gloss)) {
                        // A non-blank html means a gloss is already written. In multiple-entry
                        // mode the field div and closeDiv are empty, so html ends with the
                        // previous gloss span and this test sees its last character.
                        if (StringUtils.isNotBlank(html)) {
                            if (isMultipleEntry()) {
                                // A previous gloss ending in ".", "?" or "!" gets no ";"; for
                                // example "dog" gets a ";" span before the next gloss, while
                                // "dog." does not.
                                if (!html.endsWith(".</span>") && !html.endsWith("?</span>") && !html.endsWith("!</span>")) {
                                    html = html + wrapInSpan("gloss", lastField, ";");
                                }
                                gloss = " " + gloss;
                            }
                            // the indent block is opened once a further gloss follows the first one
                            if (glossCount == 0) {
                                if (numbersMode == SenseNumberMode.NO_SENSE_NUMBER) {
                                    html = html + openBlock("gloss-block-indent");
                                } else {
                                    html = html + openBlock("gloss-block-indent-more");
                                    detailBlockType = "fields-block-indent";
                                }
                            }
                            // Counts only glosses after the first, so a count above zero means the
                            // indent block was opened and must be closed after the loop.
                            glossCount++;
                        }
                        html = html + openFieldDiv("gloss-line", field);
                        html = html + senseNumberHtml + partOfSpeechHtml + wrapInSpan("gloss", field, gloss);
                        html = html + closeDiv();
                        // Cleared after the first written gloss so the number, bullet and part of
                        // speech are not repeated on later lines.
                        senseNumberHtml = "";
                        partOfSpeechHtml = "";
                        lastField = field;
                    }
                }
            }
            // Ends the sense with a period in run-on mode. If no gloss was written, lastField is
            // still null and the period span gets the bare "gloss" class.
            if (isMultipleEntry()) {
                if (!html.endsWith(".</span>") && !html.endsWith("?</span>") && !html.endsWith("!</span>")) {
                    html = html + wrapInSpan("gloss", lastField, ".");
                }
            }
            // Gloss markup is collected in a string and appended at once because each separator
            // depends on how the previous gloss ended.
            output.append(html);
            if (glossCount > 0) {
                output.append(closeDiv());
            }
            writeLine(closeDiv());
            if (sense.hasItems()) {
                writeComponents(sense.getItems(), detailBlockType);
            }
            writeLine(closeDivTag(WRAP_DIVS));
        }
    }

    /**
     * Writes a field block for a custom field whose style is visible. A label set to sit above
     * gets its own line; a label set beside is put before the first value line only. Each visible
     * non-audio field with a value becomes one line, wrapped in the style's before-item and
     * after-item text.
     */
    private void writeCustomField(Headword item) {
        LabelStyle style = findDisplayField(FieldKind.CUSTOM_FIELD, item.getName());
        if (!isFieldEnabled(style)) { return; }
        String label = style.getText(languageCode);
        boolean hasLabel = StringUtils.isNotBlank(label);
        boolean hasBesideLabel = style.isLabelBeside();
        writeLine(openBlock("field-block"));
        if (hasLabel && !hasBesideLabel) {
            label = prefixSpace(label);
            output.append(openBlock("label-line") + wrapInSpan("label", label) + closeDiv());
            hasLabel = false;
        }
        for (WritingSystem field : viewConfig.getFields()) {
            if (!field.isVisible()) { continue; }
            if (item.getDetails().hasValueFor(field) && !field.isAudio()) {
                output.append(openBlock("field-line"));
                if (hasLabel && hasBesideLabel) {
                    label = label + " ";
                    output.append(wrapInSpan("label", label));
                    hasLabel = false;
                }
                String value = item.getDetails().getValueFor(field);
                value = highlightMatches(value);
                value = prefixSpace(value);
                // The value already carries its leading space, then the item text is wrapped and
                // punctuation is checked on the whole. For example, in run-on mode with "[" and
                // "]" around value "x", this gives "[ x]" and then "[ x].".
                value = punctuate(style.getLabelProperties().getProperty("before-item") + value + style.getLabelProperties().getProperty("after-item"), ".");
                output.append(wrapInSpan(fieldClassName(item.getName(), field), value));
                output.append(closeDiv());
            }
        }
        writeLine(closeDiv());
    }

    /**
     * Writes one entry in a fixed order: headwords, pronunciations, examples, senses, notes.
     * Relations are resolved before the component lists because writeRelation skips any relation
     * whose target is still null. Subentries call back into this method, which resets the shared
     * part-of-speech flag again.
     */
    private void writeEntry(Entry entry, boolean useBlockFormatting, String label) {
        partOfSpeechShown = false;
        if (isMultipleEntry()) {
            writeLine(openDivTag("entry-block-multiple", WRAP_DIVS));
        } else {
            writeLine(openDivTag("entry-block-single", WRAP_DIVS));
        }
        writeHeadwords(entry, useBlockFormatting, label);
        writePronunciations(entry);
        viewConfig.resolveEntryRelations(entry);
        if (entry.hasExamples()) {
            writeComponents(entry.getExamples(), "fields-block");
        }
        if (entry.hasSenses()) {
            writeSenses(entry.getSenses(), entry);
        }
        if (entry.hasNotes()) {
            writeComponents(entry.getNotes(), "fields-block");
        }
        writeLine(closeDivTag(WRAP_DIVS));
    }

    /**
     * Clearing the buffer here is what makes each render start from an empty document, so every
     * render must call this before writing.
     */
    private void setDisplayMode(EntryDisplayMode mode) {
        displayMode = mode;
        output.setLength(0);
    }

    /**
     * Writes an example block: one line per visible vernacular field with example text, put in a
     * two-cell table beside its audio link when one exists. A translation block follows inside it
     * with one line per visible field that has a translation. The two closing divs at the end
     * close both blocks.
     */
    private void writeExample(Translation item) {
        writeLine(openBlock("example-block"));
        for (WritingSystem field : viewConfig.getFields()) {
            if (!field.isVisible()) { continue; }
            if (!field.hasVernacularRole()) { continue; }
            if (!field.isAudio()) {
                String example = item.getHeadwords().getValueFor(field);
                if (StringUtils.isNotBlank(example)) {
                    output.append(openBlock("example-text"));
                    String text = highlightMatches(example);
                    text = prefixSpace(text);
                    text = punctuate(text, ".");
                    String audioLink = audioLink(field, item.getHeadwords());
                    if (StringUtils.isNotBlank(audioLink)) {
                        output.append("<table style=\"font-size:100%\">");
                        output.append("<tr>");
                        output.append("<td style=\"padding:0; margin:0;\">");
                        output.append(wrapInSpan("example-text", field, text));
                        output.append("</td>");
                        output.append("<td style=\"padding:0; margin:0;\">");
                        output.append(wrapInSpan("audio", audioLink));
                        output.append("</td>");
                        output.append("</tr>");
                        output.append("</table>");
                    } else {
                        output.append(wrapInSpan("example-text", field, text));
                    }
                    output.append(closeDiv());
                }
            }
        }
        writeLine(openBlock("example-translation-block"));
        for (WritingSystem field : viewConfig.getFields()) {
            if (!field.isVisible()) { continue; }
            if (item.getTranslations().hasValueFor(field) && !field.isAudio()) {
                output.append(openFieldDiv("example-translation-line", field));
                String translation = item.getTranslations().getValueFor(field);
                translation = highlightMatches(translation);
                translation = prefixSpace(translation);
                translation = punctuate(translation, ".");
                output.append(wrapInSpan("example-translation", field, translation));
                output.append(closeDiv());
            }
        }
        writeLine(closeDiv());
        writeLine(closeDiv());
    }

    /**
     * Illustrations need the "show-illustrations" option and appear only in single-entry mode; the
     * text is used as the image source as it stands.
     */
    private void writeIllustration(TextComponent item) {
        if (!getProject().getOptions().getBoolean("show-illustrations")) { return; }
        String path = item.getText();
        if (isSingleEntry()) {
            output.append(openBlock("image-block"));
            output.append("<img src='" + path + "' width='200px' />");
            output.append(closeDiv());
        }
    }

    /**
     * The note's text selects its style under the note kind and also its class name. Label
     * placement follows the same above-or-beside rule as custom fields.
     */
    private void writeNote(Note item) {
        LabelStyle style = findDisplayField(FieldKind.NOTE, item.getText());
        if (!isFieldEnabled(style)) { return; }
        String type = item.getText();
        String label = style.getText(languageCode);
        boolean hasLabel = StringUtils.isNotBlank(label);
        boolean hasBesideLabel = style.isLabelBeside();
        writeLine(openBlock("note-block"));
        if (hasLabel && !hasBesideLabel) {
            label = prefixSpace(label);
            output.append(openBlock("label-line") + wrapInSpan("label", label) + closeDiv());
        }
        for (WritingSystem field : viewConfig.getFields()) {
            if (!field.isVisible()) { continue; }
            if (item.getValues().hasValueFor(field)) {
                if (!field.isAudio()) {
                    output.append(openBlock("note-line"));
                    if (hasLabel && hasBesideLabel) {
                        label = label + " ";
                        output.append(wrapInSpan("label", label));
                        hasLabel = false;
                    }
                    String value = item.getValues().getValueFor(field);
                    value = highlightMatches(value);
                    value = prefixSpace(value);
                    value = punctuate(style.getLabelProperties().getProperty("before-item") + value + style.getLabelProperties().getProperty("after-item"), ".");
                    output.append(wrapInSpan(noteClassName(type, field), value));
                    output.append(closeDiv());
                }
            }
        }
        writeLine(closeDiv());
    }

    /**
     * The block gets a top-padding class when the entry has examples or headwords left padding
     * pending, and the pending flag is then cleared. The shown flag is set even when the label has
     * no text, so the first-sense check in writeSenses still counts as satisfied.
     */
    private void writePartOfSpeech(TextItem item, Entry entry) {
        if (item.hasText()) {
            String blockClass = "part-of-speech-block";
            if (entry.hasExamples() || this.needsTopPadding) {
                blockClass = "part-of-speech-block" + " " + "top-padding";
                this.needsTopPadding = false;
            }
            writeLine(openBlock(blockClass));
            String partOfSpeech = item.getText();
            partOfSpeech = prefixSpace(partOfSpeech);
            partOfSpeech = punctuate(partOfSpeech, ".");
            output.append(wrapInSpan("part-of-speech", partOfSpeech));
            writeLine(closeDiv());
        }
        partOfSpeechShown = true;
    }

    /**
     * Consecutive relations with the same label, each with a target, merge into one run: the first
     * opens the relation block and label, the middle ones add ", " and the last closes. For
     * example, three linked items A, B, C under a beside label in single-entry mode give one line
     * "label A, B, C". With an above label each item gets its own line inside one block. Run-on
     * mode separates with spaces and commas and ends with ".".
     */
    private void writeRelation(NamedItem item, Component previous, Component next) {
        Object targetObject = item.getTarget();
        if (targetObject == null) { return; }
        LabelStyle style = findDisplayField(FieldKind.RELATION, item.getLabel());
        if (!isFieldEnabled(style)) { return; }
        Entry targetEntry = null;
        String targetText = "";
        // Stays -1 unless an entry is found, and -1 means the text is written without a link.
        int targetIndex = -1;
        String label = style.getText(languageCode);
        boolean hasLabel = StringUtils.isNotBlank(label);
        boolean hasBesideLabel = style.isLabelBeside();
        if (targetObject instanceof Entry) {
            targetEntry = (Entry) targetObject;
        } else if (targetObject instanceof Sense2) {
            targetEntry = ((Sense2)targetObject).getEntry();
        }
        // The target may be an Entry or a Sense2; a sense links to its owning entry. The text falls
        // back to the display form when the primary field renders blank. Any other target leaves
        // no link and empty text.
        if (targetEntry != null) {
            targetText = targetEntry.render(viewConfig.getPrimaryField());
            if (StringUtils.isBlank(targetText)) {
                targetText = targetEntry.getDisplayForm();
            }
            targetIndex = targetEntry.getIndex();
        }
        boolean sameAsPrevious = false;
        if (previous != null && previous instanceof NamedItem) {
            // The previous relation counts only if it had a target, because a relation without one
            // returns early and writes nothing.
            sameAsPrevious = ((NamedItem)previous).getLabel().equals(item.getLabel()) && ((NamedItem)previous).hasTarget();
        }
        boolean sameAsNext = false;
        if (next != null && next instanceof NamedItem) {
            // A next relation with no target writes nothing, so it does not continue the run.
            sameAsNext = ((NamedItem)next).getLabel().equals(item.getLabel()) && ((NamedItem)next).hasTarget();
        }
        if (!sameAsPrevious) {
            output.append(openBlock("relation-block"));
            if (hasLabel && !hasBesideLabel) {
                label = prefixSpace(label);
                output.append(openBlock("label-line") + wrapInSpan("label", label) + closeDiv());
                hasLabel = false;
            }
        }
        if (isMultipleEntry()) {
            if (sameAsPrevious) {
                output.append(", ");
            } else {
                output.append(" ");
            }
        } else {
            if (sameAsPrevious && hasBesideLabel) {
                output.append(", ");
            }
        }
        if (!sameAsPrevious || !hasBesideLabel) {
            output.append(openBlock("relation-line"));
        }
        if (!sameAsPrevious && hasLabel && hasBesideLabel) {
            label = label + " ";
            output.append(wrapInSpan("label", label));
        }
        // Entry links use the "E-" prefix with the entry's index, e.g. index 42 gives "E-42".
        if (targetIndex >= 0) {
            output.append("<a href='E-" + Integer.toString(targetIndex) + "'>");
        }
        output.append(wrapInSpan("relation-text", viewConfig.getPrimaryField(), targetText));
        if (targetIndex >= 0) {
            output.append("</a>");
        }
        if (!sameAsNext) {
            if (isMultipleEntry()) {
                output.append(".");
            } else {
                output.append(closeDiv());
                output.append(closeDiv());
            }
        } else { // the next item is the same
            // With an above label each relation has its own line, so the line closes even when the
            // run continues; with a beside label the line stays open for the next ", ".
            if (!hasBesideLabel) {
                output.append(closeDiv()); // relation line
            }
        }
    }

    /**
     * Subentries are written only in single-entry mode, only for references with index 1 that have
     * a page. A complex-form type picks the style, else a variant type does; with neither, the
     * subentry is shown. An above label gets its own line and is then cleared; otherwise the label
     * goes to writeEntry to sit beside the subentry's headword.
     */
    private void writeSubentry(Reference item) {
        if (isSingleEntry()) {
            if ((item.getIndex() == 1) && (item.hasPage())) {
                String complexType = item.getAttributes().lookup("complex-form-type");
                LabelStyle style = null;
                if (StringUtils.isNotBlank(complexType)) {
                    style = findDisplayField(FieldKind.COMPLEX, complexType);
                } else {
                    String variantType = item.getAttributes().lookup("variant-type");
                    if (StringUtils.isNotBlank(variantType)) {
                        style = findDisplayField(FieldKind.VARIANT, variantType);
                    }
                }
                if ((style != null ? style.isVisible() : true)) {
                    output.append(openBlock("subentry-block"));
                    String label = null;
                    if (style != null) {
                        label = style.getText(languageCode);
                        if (style.isLabelAbove() && StringUtils.isNotBlank(label)) {
                            label = prefixSpace(label);
                            output.append(openBlock("label-line") + wrapInSpan("label", label) + closeDiv());
                            label = null;
                        }
                    }
                    writeEntry(item.getPage(), SUB_ENTRY_MODE, label);
                    output.append(closeDiv());
                }
            }
        }
    }

    /**
     * Variants of the same style merge into one block, using the same run logic as relations.
     * Styles are compared by identity, so merging depends on the stylesheet returning the same
     * style object for the same name. A merged variant drops its label and, with a beside label,
     * starts with ", " instead of a new line.
     */
    private void writeVariant(DataBundle item, Component previous, Component next) {
        LabelStyle style = findVariantField(item);
        if (!isFieldEnabled(style)) { return; }
        boolean sameAsPrevious = false;
        if (previous != null && previous instanceof DataBundle) {
            sameAsPrevious = (style == findVariantField((DataBundle)previous));
        }
        boolean sameAsNext = false;
        if (next != null && next instanceof DataBundle) {
            sameAsNext = (style == findVariantField((DataBundle)next));
        }
        String label = (sameAsPrevious ? "" : style.getText(languageCode));
        boolean hasLabel = StringUtils.isNotBlank(label);
        boolean hasBesideLabel = style.isLabelBeside();
        if (!sameAsPrevious) {
            writeLine(openBlock("field-block"));
            if (hasLabel && !hasBesideLabel) {
                label = prefixSpace(label);
                output.append(openBlock("label-line") + wrapInSpan("label", label) + closeDiv());
                hasLabel = false;
            }
        }
        // Collects every "dialect" or "dialects" name-value, ignoring case, joined by ", ". For
        // example, "north" and "coast" give " (north, coast)" after the first written value only,
        // since the string is then cleared.
        String dialects = "";
        for (NameValue nameValue : item.getNameValues()) {
            if (nameValue.getName().equalsIgnoreCase("dialect") || nameValue.getName().equalsIgnoreCase("dialects")) {
                if (dialects.length() > 0) { dialects = dialects + ", "; }
                dialects = dialects + nameValue.getValue();
            }
        }
        for (WritingSystem field : viewConfig.getFields()) {
            if (!field.isVisible()) { continue; }
            if (item.getStore().hasValueFor(field) && !field.isAudio()) {
                if (sameAsPrevious && hasBesideLabel) {
                    output.append(", ");
                } else {
                    output.append(openBlock("field-line"));
                }
                if (hasLabel && hasBesideLabel) {
                    label = label + " ";
                    output.append(wrapInSpan("label", label));
                    hasLabel = false;
                }
                String value = item.getStore().getValueFor(field);
                value = highlightMatches(value);
                value = prefixSpace(value);
                value = punctuate(style.getLabelProperties().getProperty("before-item") + value + style.getLabelProperties().getProperty("after-item"), ".");
                output.append(wrapInSpan(variantClassName(field), value));
                if (StringUtils.isNotBlank(dialects)) {
                    output.append(" (" + dialects + ")");
                    dialects = "";
                }
                // A line stays open only when the next variant merges into it beside the label;
                // otherwise each value line closes at once.
                if (!sameAsNext || !hasBesideLabel) {
                    output.append(closeDiv());
                }
            }
        }
        // At the end of a run, run-on mode adds a period; single-entry mode closes the block.
        if (!sameAsNext) {
            if (isMultipleEntry()) {
                output.append(".");
            } else {
                output.append(closeDiv()); // field line
            }
        }
    }

    private boolean isFieldEnabled(LabelStyle style) {
        return (style != null && style.isVisible());
    }

    /**
     * Adds the given mark only in multiple-entry mode, and only when the text does not already end
     * in ".", "!" or "?", either directly or just before a closing span. For example, "cat"
     * becomes "cat." and "cat?" is left as it is.
     */
    private String punctuate(String text, String punc) {
        if (isMultipleEntry()) {
            if (!text.endsWith(".") && !text.endsWith("!") && !text.endsWith("?") &&
                !text.endsWith(".</span>") && !text.endsWith("!</span>") && !text.endsWith("?</span>")) {
                text = text + punc;
            }
        }
        return text;
    }

    /**
     * Only the field's language code goes into the class, e.g. "field-en".
     */
    private String fieldClassName(String fieldType, WritingSystem field) {
        return "field-" + field.getLanguageCode();
    }

    /**
     * Scans the fields in order and returns the value of the first visible audio field whose
     * language code starts with the given field's language base. The value can be blank if the
     * store has none; null means no such audio field exists.
     */
    private String findPrefixedValue(WritingSystem field, DataStore fieldValues) {
        for (WritingSystem audioField : viewConfig.getFields()) {
            if (!audioField.isVisible()) { continue; }
            if (audioField.isAudio() && audioField.getLanguageCode().startsWith(field.getLanguageBase())) {
                return fieldValues.getValueFor(audioField);
            }
        }
        return null;
    }

    private Component previousComponent(List<Component> items, int index) {
        if (index == 0) { return null; }
        return items.get(index - 1);
    }

    /**
     * Writes one line per visible vernacular non-audio field, using the entry's gloss for that
     * field instead of the lexical form when it is non-blank. Run-on mode wraps the name in an
     * entry link; single-entry mode may put an audio link beside it in a table. A label passed in
     * is shown once, before the first name only.
     */
    private void writeHeadwords(Entry entry, boolean useBlockFormatting, String label) {
        boolean labelShown = false;
        for (WritingSystem field : viewConfig.getFields()) {
            if (!field.isVisible()) { continue; }
            if (!field.hasVernacularRole()) { continue; }
            if (!field.isAudio()) {
                String name = entry.getLexicalForm().getValueFor(field);
                String gloss = null;
                if (entry.hasGloss()) {
                    gloss = entry.getGloss().getValueFor(field);
                }
                if (StringUtils.isNotBlank(gloss)) {
                    name = gloss;
                }
                if (StringUtils.isNotBlank(name)) {
                    name = highlightMatches(name);
                    String link = "";
                    writeLine(openBlock((field.hasVernacularRole() ? "entry-name-line-main" : "entry-name-line-alt")));
                    if (isMultipleEntry()) {
                        // When the entry has data that is not null, the link points to that data
                        // entry's index; otherwise it points to the entry's own index.
                        int targetIndex = (entry.hasData() ? ((entry.getData() != null) ? ((Entry)entry.getData()).getIndex() : entry.getIndex()) : entry.getIndex());
                        name = "<a href='E-" + Integer.toString(targetIndex) + "'>" + name + "</a>";
                    } else {
                        // Audio is looked up in the same store the name came from, so a
                        // gloss-based name gets the gloss's audio.
                        link = audioLink(field, (StringUtils.isNotBlank(gloss) ? entry.getGloss() : entry.getLexicalForm()));
                    }
                    String entryClass = useBlockFormatting ? "subentry-name" : "entry-name";
                    if (StringUtils.isNotBlank(link)) {
                        output.append("<table style=\"font-size:100%\">");
                        output.append("<tr>");
                        output.append("<td style=\"padding:0; margin:0;\">");
                        if (StringUtils.isNotBlank(label) && !labelShown) {
                            output.append(wrapInSpan("label", label)).append(" ");
                            labelShown = true;
                        }
                        output.append(wrapInSpan(entryClass, field, name));
                        output.append("</td>");
                        output.append("<td style=\"padding:0; margin:0;\">");
                        output.append(wrapInSpan("audio", link));
                        output.append("</td>");
                        output.append("</tr>");
                        output.append("</table>");
                    } else {
                        if (StringUtils.isNotBlank(label) && !labelShown) {
                            output.append(wrapInSpan("label", label)).append(" ");
                            labelShown = true;
                        }
                        output.append(wrapInSpan(entryClass, field, name));
                        if (field.hasVernacularRole()) {
                            // A positive sense count is shown as a subscript after the name, but
                            // only on lines without audio.
                            if (entry.getSenseCount() > 0) {
                                output.append(wrapInSpan("entry-homonym-index", "<sub>" + Integer.toString(entry.getSenseCount()) + "</sub>"));
                            }
                        }
                    }
                    writeLine(closeDiv());
                }
            }
        }
        // Read by the next part-of-speech block, which adds top padding when the project has more
        // than one vernacular field.
        needsTopPadding = viewConfig.hasMultipleVernacular();
    }

    /**
     * Opens a div only in single-entry mode, with class type plus language code, e.g.
     * "gloss-line-en"; callers close it with closeDiv, which also writes only in that mode, so the
     * tags stay balanced.
     */
    private String openFieldDiv(String fieldType, WritingSystem field) {
        return (isSingleEntry() ? ("<div class='" + fieldType + "-" + field.getLanguageCode() + "'>") : "");
    }

    private void writeMainEntry(Entry entry) {
        writeEntry(entry, TOP_LEVEL_USABLE_SUB_ENTRY_MODE, null);
    }

    /**
     * Plain blocks never ask for wrapping, so they exist only in single-entry mode.
     */
    private String openBlock(String blockType) {
        return openDivTag(blockType, false);
    }

    /**
     * Each non-blank pronunciation is put in square brackets, e.g. "[kat]", with two no-break
     * spaces before it in run-on mode; blank ones are skipped.
     */
    private void writePronunciations(Entry entry) {
        if (entry.hasExample()) {
            writeLine(openBlock("pronunciation-block"));
            for (FieldValue fieldValue : entry.getExample()) {
                String text = fieldValue.getText();
                if (StringUtils.isNotBlank(text)) {
                    text = "[" + text + "]";
                    if (isMultipleEntry()) {
                        text = "&nbsp;&nbsp;" + text;
                    }
                    output.append(wrapInSpan("prononciation", text));
                }
            }
            writeLine(closeDiv());
        }
    }

    /**
     * Puts a no-break space before "?" and "!" so the mark cannot wrap onto a new line, and turns
     * highlight tags into spans. A value starting with "-" keeps its first word from breaking; for
     * example "-ing form" becomes a no-wrap span around "-ing" followed by " form".
     */
    private String formatText(String value) {
        value = value.replace(" ?", "&nbsp;?");
        value = value.replace(" !", "&nbsp;!");
        String v = replaceTagPair(value, "highlight", "<span class='highlight'>", "</span>");
        if (v.startsWith("-")) {
            int i1 = v.indexOf(" ");
            int i2 = v.indexOf("<");
            if (i1 < 0 && i2 < 0) {
                v = "<span style=\"white-space: nowrap;\">" + v + "</span>";
            } else {
                // The cut is at the earlier of the first space and the first "<", so it never
                // lands inside a tag. A -1 from a missing one is skipped.
                int i = (i1 < 0) ? i2 : (i2 < 0) ? i1 : Math.min(i1, i2);
                v = "<span style=\"white-space: nowrap;\">" + v.substring(0, i) + "</span>" + v.substring(i);
            }
        }
        return v;
    }

    /**
     * Wraps each pattern match in highlight tags, keeping a leading or trailing space outside them
     * and moving one trailing comma, period or closing parenthesis outside as well. For example, a
     * match " cat," gives " <highlight>cat</highlight>,". The replacement is quoted, so "$" or "\"
     * in the text is inserted literally.
     */
    private String highlightMatches(String value) {
        String s = value;
        if (StringUtils.isNotBlank(s) && highlightPattern != null) {
            Matcher matcher = highlightPattern.matcher(s);
            StringBuffer result = new StringBuffer(s.length());
            while (matcher.find()) {
                String group = matcher.group(0);
                String prefix = group.startsWith(" ") ? " " : "";
                String suffix = group.endsWith(" ") ? " " : "";
                if (group.endsWith(",")) {
                    suffix = ",";
                    group = StringUtils.truncate(group, group.length() - 1);
                } else if (group.endsWith(".")) {
                    suffix = ".";
                    group = StringUtils.truncate(group, group.length() - 1);
                } else if (group.endsWith(")")) {
                    suffix = ")";
                    group = StringUtils.truncate(group, group.length() - 1);
                }
                matcher.appendReplacement(result, Matcher.quoteReplacement(prefix + "<highlight>" + group.trim() + "</highlight>" + suffix));
            }
            matcher.appendTail(result);
            s = result.toString();
        }
        return s;
    }

    /**
     * Adds a leading space only in run-on mode, so inline pieces stay apart while block lines stay
     * unchanged.
     */
    private String prefixSpace(String value) {
        return (isMultipleEntry() ? " " + value : value);
    }

    /**
     * Settings come from the view configuration, so it must be set before anything that reads
     * colors, options, fonts or styles.
     */
    private AppConfig getProject() {
        return viewConfig.getSettings();
    }

    /**
     * App mode puts the style rules inline; any other mode links to an external stylesheet.
     */
    private void writeHead() {
        writeLine("<head>");
        writeLine("<meta charset=\"utf-8\" />");
        if (isAppMode()) {
            writeStyle();
        } else {
            writeLine("<link rel=\"stylesheet\" href=\"css/stylesheet.css\" type=\"text/css\" />");
        }
        writeLine("</head>");
    }

    private void writeStyle() {
        writeLine("<style type=\"text/css\">");
        writeStyleRules();
        writeLine("</style>");
    }

    /**
     * Writes font faces, then adjusts the stored body setting: its font size comes from the
     * project text size, and its direction comes from whether its font reads right to left. These
     * changes are made before the loop, so if the body setting is written its CSS carries them.
     * Every named, non-default setting is then written as CSS with the current color table and
     * theme.
     */
    private void writeStyleRules() {
        writeFontFaces(getProject().getFonts(), getLanguage(), getProject().getFontOptions(), output);
        Setting bodySetting = getProject().getSettingStore().getSetting("body");
        if (bodySetting != null) {
            bodySetting.setProperty("font-size", getProject().getTextSize() + "px");
            String fontFamily = bodySetting.getProperty("font-family");
            Font fontFace = getProject().getFonts().find(fontFamily, "", "");
            if (fontFace != null) {
                bodySetting.setProperty("direction", (fontFace.isRightToLeft() ? "rtl" : "ltr"));
            }
        }
        StringTables stringTables = getProject().getColors();
        String theme = getProject().getCurrentColorScheme();
        // The HTML format gets rules spread over several lines; other formats get one line per
        // rule.
        PropertyLayout separator = (format == OutputFormat.HTML ? PropertyLayout.MULTI_LINE : PropertyLayout.SINGLE_LINE);
        for (Setting setting : getProject().getSettingStore()) {
            if (!DefaultStyles.isDefault(setting.getName())) {
                if (StringUtils.isNotBlank(setting.getName())) {
                    writeLine(setting.toCss(stringTables, theme, separator, clearScratch()));
                }
            }
        }
        if (getFormat() == OutputFormat.HTML) {
            appendDefaultCss(output);
        }
    }

    private String closeDiv() {
        return closeDivTag(false);
    }

    private boolean isSingleEntry() {
        return (displayMode == EntryDisplayMode.SINGLE_ENTRY);
    }

    private boolean isMultipleEntry() {
        return (displayMode == EntryDisplayMode.MULTIPLE_ENTRY);
    }

    /**
     * Renders every entry in run-on mode in list order; an empty list gives a document with an
     * empty body.
     */
    public String renderEntries(List<Entry> items) {
        setDisplayMode(EntryDisplayMode.MULTIPLE_ENTRY);
        writeDocumentStart();
        writeHead();
        writeBodyStart();
        for (Entry item : items) {
            writeMainEntry(item);
        }
        writeBodyEnd();
        writeDocumentEnd();
        return output.toString();
    }

    /**
     * Renders one entry in single-entry mode; only the HTML format adds the navigation toolbar and
     * a content div around the entry.
     */
    public String renderEntry(Entry item) {
        setDisplayMode(EntryDisplayMode.SINGLE_ENTRY);
        writeDocumentStart();
        writeHead();
        writeBodyStart();
        if (getFormat() == OutputFormat.HTML) {
            writeNavigation(item);
            writeLine("<div id=\"content\">");
        }
        writeMainEntry(item);
        if (getFormat() == OutputFormat.HTML) {
            writeLine(divClose());
        }
        writeBodyEnd();
        writeDocumentEnd();
        return output.toString();
    }

    /**
     * Uses run-on mode when the group has more than one sense and single-entry mode otherwise,
     * then writes the owning entry of each sense as a main entry.
     */
    public String renderEntryGroup(Subsense item) {
        setDisplayMode(item.getSenses().size() > 1 ? EntryDisplayMode.MULTIPLE_ENTRY : EntryDisplayMode.SINGLE_ENTRY);
        writeDocumentStart();
        writeHead();
        writeBodyStart();
        for (Sense2 sense : item.getSenses()) {
            Entry entry = sense.getEntry();
            writeMainEntry(entry);
        }
        writeBodyEnd();
        writeDocumentEnd();
        return output.toString();
    }

    /**
     * The value is compiled as a regular expression with the given flags, so its metacharacters
     * take effect, and an invalid pattern makes Pattern.compile throw. A blank value turns
     * highlighting off.
     */
    public void setHighlight(String value, int flags) {
        highlightText = value;
        if (StringUtils.isNotBlank(value)) {
            highlightPattern = Pattern.compile(value, flags);
        } else {
            highlightPattern = null;
        }
    }

    /**
     * Must be called before any render, since the writers read fields and settings through this
     * object.
     */
    public void setViewConfig(Project viewConfig) {
        this.viewConfig = viewConfig;
    }

    /**
     * Writes a fixed toolbar with the entry's display form as the title. The first and last
     * buttons appear when either of those links is non-blank, and the previous and next buttons
     * when either of those is; each button's title is a localized string.
     */
    public void writeNavigation(Entry entry) {
        boolean hasEndLinks = StringUtils.isNotBlank(firstEntryLink) || StringUtils.isNotBlank(lastEntryLink);
        boolean hasMiddleLinks = StringUtils.isNotBlank(previousEntryLink) || StringUtils.isNotBlank(nextEntryLink);
        writeLine("<div id=\"toolbar-top\">");
        writeLine("<div class=\"navigation-top\">");
        if (hasEndLinks) {
            output.append("  ");
            appendSpan(output, "button", "<a href='" + firstEntryLink + "' title='" + localize("Navigation_First_Entry") + "'>&nbsp;&lt;&lt;&nbsp;</a>");
            output.append(lineSeparator);
        }
        if (hasMiddleLinks) {
            output.append("  ");
            appendSpan(output, "button", "<a href='" + previousEntryLink + "' title='" + localize("Navigation_Previous_Entry") + "'>&nbsp;&nbsp;&lt;&nbsp;&nbsp;</a>");
            output.append(lineSeparator);
        }
        output.append("  ");
        writeLine("<span id=\"title\">" + entry.getDisplayForm() + "</span>");
        if (hasMiddleLinks) {
            output.append("  ");
            appendSpan(output, "button", "<a href='" + nextEntryLink + "' title='" + localize("Navigation_Next_Entry") + "'>&nbsp;&nbsp;&gt;&nbsp;&nbsp;</a>");
            output.append(lineSeparator);
        }
        if (hasEndLinks) {
            output.append("  ");
            appendSpan(output, "button", "<a href='" + lastEntryLink + "' title='" + localize("Navigation_Last_Entry") + "'>&nbsp;&gt;&gt;&nbsp;</a>");
            output.append(lineSeparator);
        }
        writeLine("</div>");
        writeLine("</div>");
    }

    /**
     * Splits the text on newlines, allowing carriage returns before them, and writes each line
     * into its own div. A blank line becomes a half-height spacer. The display mode is not
     * changed, but the buffer is cleared directly so the page starts empty.
     */
    public String renderText(String originalText) {
        String[] lines = originalText.split("[\r]*\n");
        output.setLength(0);
        writeDocumentStart();
        writeHead();
        writeLine("<body class=\"about\">");
        for (String s : lines) {
            if (StringUtils.isBlank(s)) {
                writeLine("<div style='line-height:50%'>&nbsp;</div>");
            } else {
                writeLine("<div>" + s + "</div>");
            }
        }
        writeBodyEnd();
        writeDocumentEnd();
        return output.toString();
    }

    /**
     * Returns a fixed file-scheme base location.
     */
    public String getAssetBaseUrl() {
        return "file:///android_asset/";
    }
}
