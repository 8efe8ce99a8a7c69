package org.renvaren.app.lib.lift.io;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.Sense;
import org.renvaren.app.lib.model.Sense2;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

/**
 * Loads entries and key/value lists from tab-separated text.
 */
public class EntryFileLoader {
  Project project;

  public EntryFileLoader(Project project) {
    this.project = project;
  }

  /**
   * Reads lines of the form "form TAB M|S TAB sense-count TAB text", skipping
   * lines that start with '#'. Each line with a sense count creates an entry
   * with that many senses, which are also added to the project.
   */
  public void loadEntries(InputStream inputStream) {
    // Entry and sense indexes run on across the whole file, so sense indexes are global, not per
    // entry.
    int entryIndex = 0;
    int senseIndex = 0;
    WritingSystem primaryLang = project.getPrimaryField();
    // The character class also matches a literal '|', so a kind of "|" is accepted and treated
    // like "M". The greedy first group means a form containing tabs keeps all but the last three
    // fields.
    Pattern parts = Pattern.compile("(.*)\\t([M|S])\\t(\\d+)\\t(.*)");
    Scanner scanner = new Scanner(inputStream);
    while (scanner.hasNextLine()) {
      String line = scanner.nextLine();
      if (!line.startsWith("#")) {
        Matcher m = parts.matcher(line);
        if (m.find()) {
          String lexicalForm = m.group(1);
          String kind = m.group(2);
          String senseCountText = m.group(3);
          String text = m.group(4);
          // Always true once the pattern matches, because group 3 needs at least one digit.
          if (StringUtils.isNotBlank(senseCountText)) {
            Entry entry = project.addEntry(Integer.toString(entryIndex));
            entry.setIndex(entryIndex);
            entryIndex++;
            if (StringUtils.isNotBlank(lexicalForm)) {
              entry.getLexicalForm().addValue(primaryLang, lexicalForm);
            }
            // Only kind "S" marks the entry as having data; "M" and "|" leave it false.
            entry.setHasData(kind.equals("S"));
            // A digit run longer than int range throws NumberFormatException and aborts the whole
            // load.
            int senseCount = Integer.parseInt(senseCountText);
            for (int i = 0; i < senseCount; i++) {
              Sense2 sense = entry.addSense();
              project.getSenses().add(sense);
              sense.setSenseNumber(senseIndex);
              senseIndex++;
            }
            entry.setCachedText(text);
          }
        }
      }
    }
    scanner.close();
    // Sorting runs once after all lines, so entries are in file order while loading.
    project.sortEntries();
  }

  /**
   * Reads lines of the form "key TAB value" into the given index, skipping
   * lines that start with '#'.
   */
  public void loadKeyValues(Sense index, InputStream inputStream) {
    Scanner scanner = new Scanner(inputStream);
    while (scanner.hasNextLine()) {
      String line = scanner.nextLine();
      if (!line.startsWith("#")) {
        // Only the first tab splits; "a\tb\tc" gives key "a" and value "b\tc". Lines without a tab
        // are dropped.
        int pos = line.indexOf("\t");
        if (pos >= 0) {
          index.addSubsense(StringUtils.truncate(line, pos), StringUtils.takeLast(line, line.length() - pos - 1));
        }
      }
    }
    scanner.close();
    index.sortSubsenses();
    // The index is hidden even when the stream held no usable lines.
    index.setHidden(true);
  }

}
