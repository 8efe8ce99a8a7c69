/*
 * Loads the shipped sample from src/main/assets the way the app does: config.xml first, then the
 * entries.txt list, then single entry files or an index file on demand. The tests then check
 * sorting, cross-references, rendered HTML and CSS, search ranking, parsing that goes on after odd
 * records, and note reordering. Each test gets a fresh Project from load. Some tests parse inline
 * LIFT records into that same Project, which adds to or overwrites the sample's entries.
 */
package org.renvaren.app.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.renvaren.app.lib.config.FieldKind;
import org.renvaren.app.lib.config.MoveAction;
import org.renvaren.app.lib.config.MoveOrigin;
import org.renvaren.app.lib.config.StyleDefaults;
import org.renvaren.app.lib.html.DictionaryHtmlWriter;
import org.renvaren.app.lib.lift.io.EntryFileLoader;
import org.renvaren.app.lib.lift.io.ldml.LdmlHandlerFactory;
import org.renvaren.app.lib.lift.io.lift.ExportSettingsTask;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.MatchType;
import org.renvaren.app.lib.model.Note;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.Sense;
import org.renvaren.app.lib.model.Sense2;
import org.renvaren.app.lib.model.Subsense;
import org.renvaren.app.lib.model.Translation;

/** The shipped sample, read through the lib's own readers in the order the app uses them. */
public class SampleDictionaryTest {
	private Project project;

	/**
	 * The path is relative to the working directory, so the tests must run from the module root.
	 */
	private static InputStream asset(String name) throws Exception {
		return new FileInputStream("src/main/assets/" + name);
	}

	/**
	 * Entry files are named by the entry's index, for example entries/9.xml, and are parsed into
	 * the shared project.
	 */
	private void loadEntry(Entry entry) throws Exception {
		ExportSettingsTask task = new ExportSettingsTask();
		task.setSource(project);
		task.parse(asset("entries/" + entry.getIndex() + ".xml"));
	}

	/**
	 * Wraps the inline records in a lift root so several entries parse as one document.
	 */
	private void parseRecords(String entries) throws Exception {
		ExportSettingsTask task = new ExportSettingsTask();
		task.setSource(project);
		task.parse(new ByteArrayInputStream(("<lift>" + entries + "</lift>").getBytes(StandardCharsets.UTF_8)));
	}

	private static int count(String text, String part) {
		// The limit of -1 keeps trailing empty pieces, so the number of pieces minus one is the
		// number of matches. For example, "a<div>b<div>" splits on "<div" into 3 pieces, giving 2.
		// The part is a regular expression.
		return text.split(part, -1).length - 1;
	}

	private Entry mainEntry(String form) {
		for (Entry entry : project.getMainEntries()) {
			if (entry.getLexicalForm().getFirstValue().equals(form)) return entry;
		}
		// Fails with the missing form as the message, so a lookup that does not exist names itself
		// in the test report.
		throw new AssertionError(form);
	}

	@Before
	public void load() throws Exception {
		// The config must be parsed before the entry list, since both write into this one Project.
		project = new Project();
		LdmlHandlerFactory config = new LdmlHandlerFactory();
		config.setProject(project);
		config.parse(asset("config.xml"));
		new EntryFileLoader(project).loadEntries(asset("entries.txt"));
		project.setFieldsEnabled(false);
	}

	@Test
	public void sampleLoadsSortedWithIndexesCrossReferenceAndSubentry() throws Exception {
		// There are 13 entries and 14 senses, but only 11 main entries. The entries at index 4 and
		// index 9 are checked below as ones whose data points at a main entry.
		assertEquals(13, project.getEntries().size());
		assertEquals(14, project.getSenses().size());
		List<String> forms = new ArrayList<>();
		for (Entry entry : project.getMainEntries()) forms.add(entry.getLexicalForm().getFirstValue());
		assertEquals("[aboa, abofra, akwaaba, bayere, dua, efie, kasa, nkwan, nnipa, nsuo, sika]", forms.toString());
		assertEquals(4, mainEntry("dua").getOrder());

		assertEquals(2, project.countIndexedFields());
		Sense english = project.findGroupByIndex(0);
		assertEquals("en", english.getField().getLanguageCode());
		// The English index is only filled once index-en.txt is loaded into it. Its subsenses are
		// expected in alphabetical order, from animal to yam.
		new EntryFileLoader(project).loadKeyValues(english, asset("index-en.txt"));
		assertTrue(english.isHidden());
		assertEquals("animal", english.getSubsense(0).getText());
		assertEquals("yam", english.getSubsense(english.getSubsenseCount() - 1).getText());
		// "tree" is fifth from the end, and its sense references stay unresolved until
		// resolveSenseReferences runs.
		Subsense tree = english.getSubsenses().get(english.getSubsenseCount() - 5);
		assertEquals("tree", tree.getText());
		project.resolveSenseReferences(tree);
		assertEquals(mainEntry("dua"), tree.getSenses().get(0).getEntry());

		Entry crossReference = project.getEntryAt(9);
		assertTrue(crossReference.hasData());
		// The data of entry 9 resolves to nsuo only after its own entry file is loaded.
		loadEntry(crossReference);
		assertEquals(mainEntry("nsuo"), crossReference.getData());

		Entry dua = mainEntry("dua");
		loadEntry(dua);
		loadEntry(project.getEntryAt(4));
		assertEquals(dua, project.getEntryAt(4).getData());
		assertEquals(1, dua.getNotes().size());
		// Loading entry files leaves the English index at 14 subsenses.
		assertEquals(14, english.getSubsenseCount());
	}

	@Test
	public void entryRendersWithGlossesExampleAndStyles() throws Exception {
		// The styles must be applied before rendering, or the CSS rules checked below would be
		// absent.
		StyleDefaults.applyEntryStyles(project.getSettings(), project.getFields());
		Entry aboa = mainEntry("aboa");
		loadEntry(aboa);
		DictionaryHtmlWriter writer = new DictionaryHtmlWriter("en");
		writer.setViewConfig(project);
		String html = writer.renderEntry(aboa);
		assertTrue(html, html.contains("<span class='gloss-en'>animal</span>"));
		assertTrue(html, html.contains("The animal sleeps under the trees."));
		assertTrue(html, html.contains("href='A-aboa.mp3'"));
		assertTrue(html, html.contains("span.gloss-en { font-family:font-en; color:#000080; }"));
		assertTrue(html, html.contains("body { font-family:font1; direction:ltr; font-size:18px;"));
	}

	@Test
	public void screenStylesGiveHexColours() {
		StyleDefaults.applyEntryStyles(project.getSettings(), project.getFields());
		String[][] uses = { { "ui.background", "background-color" }, { "ui.tabs", "color" }, { "ui.tabs", "background-color" },
			{ "ui.search-title", "background-color" }, { "ui.viewer-title-tw", "background-color" } };
		for (String[] use : uses) {
			String value = project.getSettings().getStylePropertyValue(use[0], use[1]);
			assertTrue(use[0] + " " + value, value.matches("#[0-9a-fA-F]{6}"));
		}
		assertEquals("#000000", project.getSettings().getTextColor());
	}

	@Test
	public void searchRanksGlossHitBeforeExampleHit() throws Exception {
		Pattern tree = Pattern.compile("tree");
		Entry dua = mainEntry("dua");
		Entry aboa = mainEntry("aboa");
		loadEntry(dua);
		loadEntry(aboa);
		// Both entries match "tree": dua in a gloss and aboa only in an example.
		assertTrue(dua.matchesPattern(tree, project.getFields()));
		assertTrue(aboa.matchesPattern(tree, project.getFields()));
		assertEquals(MatchType.MATCHED_GLOSS, dua.getMatchState());
		assertEquals(MatchType.MATCHED_EXAMPLE, aboa.getMatchState());
		// The test expects MATCHED_GLOSS to compare lower than MATCHED_EXAMPLE, so gloss hits rank
		// first.
		assertTrue(dua.getMatchState().compareTo(aboa.getMatchState()) < 0);
	}

	@Test
	public void recordsAfterASkippedEntryOrABareDefinitionFormStillLoad() throws Exception {
		// The first record has dateDeleted and is expected to be skipped. The second has a
		// definition form with no lang. Ids 11 and 12 must still load as primary entries.
		parseRecords("<entry id='x' dateDeleted='2020-01-01'><variant><form lang='tw'><text>v</text></form></variant>"
			+ "<main-entry id='3'/></entry>"
			+ "<entry id='11'><sense><definition><form><text>broth</text></form></definition></sense></entry>"
			+ "<entry id='12'><lexical-unit><form lang='tw'><text>nnipa</text></form></lexical-unit></entry>");
		assertTrue(project.getEntryAt(11).isPrimary());
		assertTrue(project.getEntryAt(12).isPrimary());
	}

	@Test
	public void relationRunEndingInAnUnresolvedOneClosesItsBlockAndHyphenatedHighlightStaysWhole() throws Exception {
		StyleDefaults.applyEntryStyles(project.getSettings(), project.getFields());
		// Id 11 takes the place of the sample entry at that index. E9 names an existing entry, and
		// E99 does not.
		parseRecords("<entry id='11'><lexical-unit><form lang='tw'><text>nkwan</text></form></lexical-unit>"
			+ "<sense><gloss lang='en'><text>-wan soup</text></gloss></sense>"
			+ "<relation type='ref' ref='E9'/><relation type='ref' ref='E99'/></entry>");
		DictionaryHtmlWriter writer = new DictionaryHtmlWriter("en");
		writer.setViewConfig(project);
		writer.setHighlight("wan", Pattern.CASE_INSENSITIVE);
		String html = writer.renderEntry(project.getEntryAt(11));
		// The resolved relation becomes a link to E-9, and the unresolved one must not leave a div
		// open.
		assertTrue(html, html.contains("<a href='E-9'>"));
		assertEquals(html, count(html, "<div"), count(html, "</div>"));
		// The hyphen in front of the highlighted "wan" is wrapped in a nowrap span, so it stays on
		// the same line as the highlight.
		assertTrue(html, html.contains("<span style=\"white-space: nowrap;\">-</span><span class='highlight'>wan</span> soup"));
	}

	@Test
	public void noteMovedAfterExamplesLandsAfterTheLastExample() {
		// Notes of kind "usage" found in senses are set to move after the examples.
		project.getSettings().getStyleSheet().addField(FieldKind.NOTE, "usage").getLabelSettings()
			.addMove(MoveOrigin.IN_SENSES, MoveAction.MOVE_AFTER_EXAMPLES);
		Sense2 sense = project.addEntry("x").addSense();
		Note note = new Note("usage");
		// The note is added before the example, so only reorderAllEntries can put it behind.
		sense.getItems().add(note);
		Translation example = sense.addExample();
		project.reorderAllEntries();
		assertEquals(Arrays.asList(example, note), sense.getItems());
	}
}
