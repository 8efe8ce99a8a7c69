/*
 * Holds a lexicon project's entries, senses, writing-system fields and one index group per gloss
 * field, and derives index, relation links and display order from them. findOrAddField keeps
 * vernacular fields ahead of the others and gives each new gloss field a group. indexSense fills
 * those groups with gloss words, filtered by the length and first-character options.
 * resolveEntryRelations links named items to entries or senses, and reorderAllEntries moves
 * components as their label styles say. sortEntries collects the main entries and sorts them by
 * the primary field's sort keys. The AppConfig is both the settings and the session.
 */
package org.renvaren.app.lib.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.renvaren.app.lib.common.AppHost;
import org.renvaren.app.lib.common.AppSession;
import org.renvaren.app.lib.common.data.ContentItem;
import org.renvaren.app.lib.common.model.CharCounter;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.config.AppConfig;
import org.renvaren.app.lib.config.FieldKind;
import org.renvaren.app.lib.config.LabelStyle;
import org.renvaren.app.lib.config.MoveAction;
import org.renvaren.app.lib.config.MoveOrigin;
import org.renvaren.app.lib.model.writingsystem.EntryList;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;
import org.renvaren.app.lib.model.writingsystem.WritingSystemType;

public class Project extends AppHost implements ContentItem
{
	private String leadingLanguage;
	private String trailingLanguage;
	private String language;
	/**
	 * Null until getOmittedChars first builds it from the options; it is reused after that.
	 */
	private String omittedChars;
	private String lexiconDb;
	private String source;
	/**
	 * Matches each run of digits; resolveSenseReferences reads sense indexes with it.
	 */
	private Pattern numberPattern = null;
	private boolean autoSortEnabled = true;
	private boolean fieldsEnabled = true;
	/**
	 * Zero means the length option has not been read yet, -1 means no limit, and a positive value
	 * is the longest index item kept.
	 */
	private int omitLengthLimit = 0;
	private AppConfig settings = new AppConfig();

	private List<Entry> entries = new ArrayList<Entry>(100);
	private List<Sense2> senses = new ArrayList<Sense2>(100);
	private List<Entry> mainEntries = new ArrayList<Entry>(100);
	private EntryList fields = new EntryList();
	private Senses groups = new Senses();
	/**
	 * Headword to entry, filled by addEntry; a repeated headword replaces the earlier entry here.
	 */
	private Hashtable<String, Entry> entriesByKey = new Hashtable<String, Entry>();
	/**
	 * Read as the last lookup in resolveRelation, after position and headword lookups.
	 */
	private Hashtable<String, Sense2> sensesByKey = new Hashtable<String, Sense2>();

	public Project()
	{
		numberPattern = Pattern.compile("(\\d+)");
	}

	/**
	 * Finds or creates the group for this gloss field, strips tags, and splits on semicolons, so
	 * "house; home" adds two items, "house" and "home". addIndexEntry trims and filters each
	 * piece.
	 */
	private void addIndexEntries(WritingSystem indexEntry, Sense2 current, String indexText)
	{
		Sense group = findGroup(indexEntry);

		if (group == null)
		{
			group = addGroup(indexEntry);
		}

		String value = indexText.trim();
		value = StringUtils.stripTags(value);

		if (value.contains(";"))
		{
			List<String> items = StringUtils.splitOn(value, ';');

			for (String item : items)
			{
				addIndexEntry(current, group, item);
			}
		}
		else
		{
			addIndexEntry(current, group, value);
		}
	}

	/**
	 * Only named items are resolved. When the type after its first character is numeric, an E or S
	 * prefix selects a lookup by position. If that gives null because the index is out of range or
	 * the prefix is neither, the whole type is tried as a headword key, then as a sense key. With
	 * no match the target is left as it was.
	 */
	private void resolveRelation(Component component)
	{
		if (component instanceof NamedItem)
		{
			NamedItem item = (NamedItem)component;
			String itemType = item.getType();
			String id = StringUtils.isNotBlank(itemType) ? itemType.substring(1) : "";
			boolean isNumericId = StringUtils.isNumeric(id);
			Object target = null;

			// Types like "E12" or "S7" refer to an entry or sense by its position
			if (isNumericId)
			{
				int anId = StringUtils.parseAllDigits(itemType);
				if (itemType.startsWith("E"))
				{
					target = getEntryAt(anId);
				}
				else if (itemType.startsWith("S"))
				{
					target = getSenseAt(anId);
				} 
			}
			if (target == null)
			{
				target = findEntryByKey(itemType);
			} 
			
			if (target != null)
			{
				item.setTarget(target);
			}
			else
			{
				Sense2 sense = sensesByKey != null ? sensesByKey.get(itemType) : null; 
				if (sense != null)
				{
					item.setTarget(sense);
				}
			}
		}
	}

	/**
	 * Pieces that are blank after trimming, too long, or that start with an omitted character are
	 * dropped. Because blank pieces stop here, shouldIndex always gets at least one character.
	 */
	private void addIndexEntry(Sense2 current, Sense group, String value)
	{
		value = value.trim();
		if ( StringUtils.isNotBlank(value) && shouldIndex(value) )
		{
			group.addSubsenseWithSense(value, current);
		}
	}

	/**
	 * Picks the label style that decides where a component moves: notes by their text as a note
	 * style, named items by their label as a relation style. References and any other kind give
	 * null, so they never move.
	 */
	private LabelStyle getIndexField(Component component)
	{
		LabelStyle useStyle = null;

		if (component instanceof Note)
		{
			Note note = (Note)component;
			useStyle = getSettings().getStyleSheet().findStyle(FieldKind.NOTE, note.getText());
		}
		else if (component instanceof Reference)
		{
			useStyle = null;
		}
		else if (component instanceof NamedItem)
		{
			NamedItem namedItem = (NamedItem)component;
			useStyle = getSettings().getStyleSheet().findStyle(FieldKind.RELATION, namedItem.getLabel());
		}

		return useStyle;
	}

	/**
	 * The entry's index is its position in entries, so getEntryAt(entry.getIndex()) returns it and
	 * an "E" relation can reach it. The headword goes into the key map only when isEnabled() is
	 * true.
	 */
	public Entry addEntry(String headword)
	{
		Entry entry = new Entry();

		entry.setHeadword(headword);
		entry.setIndex(entries.size());

		entries.add(entry);

		if (isEnabled())
		{
			entriesByKey.put(headword, entry);
		}

		return entry;
	}

	/**
	 * The group's number is the count of groups before it, so the first group gets 0.
	 */
	public Sense addGroup(WritingSystem field)
	{
		Sense group = new Sense(field, groups.size());

		groups.add(group);
		return group;
	}

	public void setAutoSortEnabled(boolean autoSortEnabled)
	{
		this.autoSortEnabled = autoSortEnabled;
	}

	@Override
	public AppSession createSession()
	{
		// The same object getSettings returns, so session and settings share state.
		return settings;
	}

	public void setFieldsEnabled(boolean fieldsEnabled)
	{
		this.fieldsEnabled = fieldsEnabled;
	}

	public boolean isFieldsEnabled()
	{
		return fieldsEnabled;
	}
	
	public Entry getEntryAt(int index)
	{
		// An out-of-range index gives null rather than throwing, which lets resolveRelation fall
		// back to key lookups.
		return index >= 0 && index < entries.size() ? entries.get(index) : null;
	}

	public Sense findGroup(WritingSystem field)
	{
		for (Sense group : groups)
		{
			if (group.getField() == field)
			{
				return group;
			}
		}
		return null;
	}

	/**
	 * Counts only enabled, visible fields that have a group, the same set countIndexedFields
	 * counts. With fields A (group), B (hidden), C (group), index 1 gives C's group; an index past
	 * the count gives null.
	 */
	public Sense findGroupByIndex(int targetIndex)
	{
		Sense match = null;
		int groupCount = 0;

		for (int i = 0; i < getFields().size() && match == null; i++)
		{

			WritingSystem field = getFields().get(i);

			if (field.isEnabled() && field.isVisible())
			{
				Sense group = findGroup(field);

				if (group != null)
				{
					if (groupCount == targetIndex)
					{
						match = group;
					}
					groupCount++;
				}
			}
		}
		return match;
	}

	public void setTrailingLanguage(String trailingLanguage)
	{
		this.trailingLanguage = trailingLanguage;
	}

	public void setLeadingLanguage(String value)
	{
		this.leadingLanguage = value;
	}

	public void setLanguage(String value)
	{
		this.language = value;
	}

	public AppConfig getSettings()
	{
		return settings;
	}

	public List<Entry> getEntries()
	{
		return entries;
	}

	/**
	 * Distinct lowercased first characters of primary-field forms, in order. Non-letters are
	 * skipped.
	 */
	public List<String> getIndexLetters()
	{
		WritingSystem primaryField = getPrimaryField();
		// A TreeSet drops repeats and keeps the letters in string order, so "Bat", "ant", "apple"
		// and "1x" give a and b.
		Set<String> letterSet = new TreeSet<String>();

		for (Entry entry : getEntries())
		{
			String word = entry.getLexicalForm().getValueFor(primaryField);

			if ( StringUtils.isNotBlank(word) )
			{
				String firstLetter = word.substring(0, 1);

				if (StringUtils.isNotBlank(firstLetter) && Character.isLetter(firstLetter.charAt(0)))
				{
					letterSet.add(firstLetter.toLowerCase());
				}
			}
		}

		String[] letters = letterSet.toArray(new String[letterSet.size()]);
		// The result is a new list, so callers can change it without touching the set.
		LinkedList<String> letterList = new LinkedList<String>(Arrays.asList(letters));

		return letterList;
	}

	public List<Entry> getMainEntries()
	{
		return mainEntries;
	}

	public Entry getMainEntryAt(int index)
	{
		return index >= 0 && index < mainEntries.size() ? mainEntries.get(index) : null;
	}

	/**
	 * The role is added before hasMultipleVernacular runs, so the count includes this field. When
	 * it is the only vernacular field, it moves to the front and skips exemplars. A field that
	 * already has the role is left alone.
	 */
	public void markVernacularField(WritingSystem field)
	{
		if (!field.hasVernacularRole())
		{
			field.addRole(WritingSystemType.VERNACULAR);

			if (!hasMultipleVernacular())
			{
				field.setSkipExemplars(true);
				fields.remove(field);
				fields.insertAt(0, field);
			}
		}
	}

	public WritingSystem findField(String id)
	{
		return fields.findByCode(id);
	}

	public WritingSystem findOrAddField(String fieldId, WritingSystemType fieldRole)
	{
		EnumSet<WritingSystemType> roles = EnumSet.noneOf(WritingSystemType.class);
		roles.add(fieldRole);
		return findOrAddField(fieldId, roles);
	}

	/**
	 * A new vernacular field goes first and skips exemplars when there is no primary field yet.
	 * Otherwise it goes just before the field getNonVernacular returns, or at the end, and keeps
	 * exemplars. Other new fields are appended, and a new gloss field also gets an index group. An
	 * existing field is returned unchanged apart from the font step below.
	 */
	public WritingSystem findOrAddField(String fieldId, EnumSet<WritingSystemType> fieldRoles)
	{
		WritingSystem useField = findField(fieldId);
		if (useField == null)
		{
			useField = new WritingSystem(fieldId);
			useField.setRoles(fieldRoles);

			if (useField.hasVernacularRole())
			{
				if (!hasPrimaryField())
				{
					fields.insertAt(0, useField);
					useField.setSkipExemplars(true);
				}
				else
				{
					WritingSystem nonVernacular = fields.getNonVernacular();
					if (nonVernacular != null)
					{
						fields.insertAt(fields.indexOf(nonVernacular), useField);
					}
					else
					{
						fields.addSystem(useField);
					}
					useField.setSkipExemplars(false);
				}
			}
			else
			{
				fields.addSystem(useField);
			}

			if (useField.hasGlossRole())
			{
				addGroup(useField);
			}
		}

		// Runs for found and new fields alike, giving any field without a font a fresh CharCounter
		// when isEnabled() is true.
		if (isEnabled())
		{
			if (useField != null && useField.getFont() == null)
			{
				useField.setFont(new CharCounter());
			}
		}
		return useField;
	}

	/**
	 * For each enabled gloss field, the value is chosen in steps: the base gloss, replaced by a
	 * non-blank extra gloss (trimmed), where a lone "*" blanks it; a blank result then falls back
	 * to the override gloss. Example: base "run", extra "*", override "dash" indexes "dash".
	 * Nothing is indexed when fields are disabled.
	 */
	public void indexSense(Entry entry, Sense2 current)
	{
		if ( isFieldsEnabled() )
		{
			for (WritingSystem indexEntry : getFields())
			{
				if (indexEntry.hasGlossRole() && indexEntry.isEnabled())
				{
					String value = current.getGlosses().getValueFor(indexEntry);

					if (current.hasExtraGlosses())
					{
						String extra = current.getExtraGlosses().getValueFor(indexEntry);

						if ( StringUtils.isNotBlank(extra) )
						{
							if (extra.trim().equals("*"))
							{
								value = "";
							}
							else
							{
								value = extra.trim();
							}
						}
					}

					if (StringUtils.isBlank(value) && current.hasOverrideGlosses())
					{
						value = current.getOverrideGlosses().getValueFor(indexEntry);
					}
					if ( StringUtils.isNotBlank(value) )
					{
						addIndexEntries(indexEntry, current, value);
					}
				}
			}
		}
	}

	/**
	 * The entry's visible flag marks it as resolved. A hidden entry has its examples, each sense's
	 * items and sub-items, and its notes resolved, and is then made visible, so a second call does
	 * nothing.
	 */
	public void resolveEntryRelations(Entry component)
	{
		if (!component.isVisible())
		{
			if (component.hasExamples())
			{
				for (Component subcomponent : component.getExamples())
				{
					resolveRelation(subcomponent);
				}
			}

			for (Sense2 sense : component.getSenses())
			{
				if (sense.hasItems())
				{
					for (Component subcomponent : sense.getItems())
					{
						resolveRelation(subcomponent);
					}
				}

				if (sense.hasSubItems())
				{
					for (Component subcomponent : sense.getSubItems())
					{
						resolveRelation(subcomponent);
					}
				}

			}

			if (component.hasNotes())
			{
				for (Component subcomponent : component.getNotes())
				{
					resolveRelation(subcomponent);
				}
			}
			component.setVisible(true);
		}
	}

	public EntryList getFields()
	{
		return fields;
	}

	public WritingSystem getPrimaryField()
	{
		return fields.getVernacular();
	}

	public Entry findEntryByKey(String key)
	{
		Entry entry = entriesByKey != null ? entriesByKey.get(key) : null;

		return entry != null ? entry : null;
	}

	public Sense2 getSenseAt(int index)
	{
		return index >= 0 && index < senses.size() ? senses.get(index) : null;
	}

	public boolean hasPrimaryField()
	{
		return getPrimaryField() != null;
	}

	/**
	 * Keeps entries with no data but a non-blank lexical form and numbers them in entries order.
	 * Each call appends to mainEntries without clearing it.
	 */
	public void collectMainEntries()
	{
		int order = 0;

		for (Entry entry : getEntries())
		{
			if (!entry.hasData() && entry.getLexicalForm().hasValue())
			{
				mainEntries.add(entry);
				entry.setOrder(order);
				order++;
			}
		}
	}

	/**
	 * Collects the main entries and, unless the config says the lexicon is sorted already, puts
	 * them in the order of the primary field's sort keys, numbering them 0, 1, 2 in that order.
	 */
	public void sortEntries()
	{
		collectMainEntries();
		final WritingSystem field = getPrimaryField();
		// Compares the sort keys of the primary-field forms. Orders are then renumbered to match
		// list positions, replacing the numbering from collectMainEntries. With sorting off, the
		// collection order stays.
		if (autoSortEnabled)
		{
			Collections.sort(mainEntries, (a, b) -> field.getSortKey(a.getLexicalForm().getValueFor(field))
				.compareTo(field.getSortKey(b.getLexicalForm().getValueFor(field))));
			for (int i = 0; i < mainEntries.size(); i++)
			{
				mainEntries.get(i).setOrder(i);
			}
		}
	}

	public void setLexiconDb(String value)
	{
		this.lexiconDb = value;
	}

	/** The folder of the lexicon's own audio files: its database name from the config. */
	@Override
	public String getFolderName()
	{
		return lexiconDb;
	}

	public void setSource(String value)
	{
		this.source = value;
	}

	public List<Sense2> getSenses()
	{
		return senses;
	}

	/**
	 * Every digit run in the translation is read as a sense index, so "3, 17" adds senses 3 and
	 * 17, and indexes past the list are skipped. The translation is then cleared, so a later call
	 * adds nothing.
	 */
	public void resolveSenseReferences(Subsense component)
	{
		if (component.hasTranslation())
		{
			Matcher matcher = numberPattern.matcher(component.getTranslation());

			while (matcher.find())
			{
				int anId = Integer.parseInt(matcher.group(1));

				if (anId >= 0 && anId < senses.size())
				{
					component.getSenses().add(senses.get(anId));
				}
			}

			component.clearTranslation();
		}
	}

	/**
	 * True once two or more fields carry the vernacular role.
	 */
	public boolean hasMultipleVernacular()
	{
		boolean hasExtra = false;
		int found = 0;

		for (WritingSystem entry : getFields())
		{
			if (entry.getRoles().contains(WritingSystemType.VERNACULAR))
			{
				found++;
			}
		}
		if (found > 1)
		{
			hasExtra = true;
		}
		return hasExtra;
	}

	public Senses getGroups()
	{
		return groups;
	}

	/**
	 * The length of the sequence that findGroupByIndex indexes into.
	 */
	public int countIndexedFields()
	{
		int count = 0;

		for (WritingSystem field : getFields())
		{
			if (field.isEnabled() && field.isVisible())
			{
				Sense group = findGroup(field);

				if (group != null)
				{
					count++;
				}
			}
		}
		return count;
	}

	public void reorderAllEntries()
	{
		for (Entry entry : getEntries())
		{
			reorderEntryItems(entry);
		}
	}

	/**
	 * Moves components between the entry's examples, its senses' items and its notes, as each
	 * component's label style says. Removals wait until each loop ends so a list is not changed
	 * while it is being iterated, and the shared moved list is cleared after each use.
	 */
	private void reorderEntryItems(Entry entry)
	{
		boolean hasTranslation;
		ComponentList moved = new ComponentList();

		if (entry.hasExamples())
		{
			for (Component component : entry.getExamples())
			{
				LabelStyle useField = getIndexField(component);

				if (useField != null)
				{
					// Components before the senses whose action is move-after go to the front of
					// the notes through addBeforeText.
					MoveAction target = useField.getLabelSettings().getMoveAction(MoveOrigin.BEFORE_SENSES);

					switch (target)
					{
						case MOVE_AFTER_SENSES:
							entry.getNotes().addBeforeText(component);
							moved.add(component);
							break;
						default:
							break;
					}
				}
			}

			for (Component component : moved)
			{
				entry.getExamples().remove(component);
			}

			moved.clear();
		}

		if (entry.hasSenses())
		{
			for (Sense2 sense : entry.getSenses())
			{
				if (sense.hasItems())
				{
					int offset = 0;
					int foundAt = -1;
					boolean found = false;
					ComponentList beforeMove = null;
					ComponentList afterMove = null;

					// Moves inside a sense need its items to have translations. found turns true
					// at the first translation, and foundAt keeps that position.
					hasTranslation = sense.getItems().hasTranslations();

					for (Component component : sense.getItems())
					{
						LabelStyle useField = getIndexField(component);

						if (component instanceof Translation)
						{
							found = true;
							if (foundAt < 0)
							{
								foundAt = offset;
							}
						}
						if (useField != null)
						{
							MoveAction target = useField.getLabelSettings().getMoveAction(MoveOrigin.IN_SENSES);

							switch (target)
							{
								// Only items after the first translation move before it.
								case MOVE_BEFORE_EXAMPLES:
									if (found && hasTranslation)
									{
										if (beforeMove == null)
										{
											beforeMove = new ComponentList();
										}

										beforeMove.add(component);
									}
									break;
								case MOVE_AFTER_EXAMPLES:
									// Only items before the first translation move after the last
									// one.
									if (!found && hasTranslation)
									{
										if (afterMove == null)
										{
											afterMove = new ComponentList();
										}
										afterMove.add(component);
									}
									break;
								default:
									break;
							}
						}
						offset += 1;
					}

					// Each item is taken out and put back at foundAt plus its rank, so the items
					// land before the first translation in their old order: [T, N1, N2] becomes
					// [N1, N2, T].
					if (beforeMove != null)
					{
						offset = 0;
						for (Component component : beforeMove)
						{
							sense.getItems().remove(component);
							sense.getItems().add(foundAt + offset, component);
							offset += 1;
						}
					}

					// lastTranslation is the position of the last translation. For [A, T1, T2] it
					// is 2; removing A puts T2 at 1, and A goes in at 2, giving [T1, T2, A]. Later
					// items follow at rising offsets.
					if (afterMove != null)
					{
						int lastTranslation = 0;
						offset = 0;

						for (Component component : sense.getItems())
						{
							lastTranslation = component instanceof Translation ? offset : lastTranslation;
							offset += 1;
						}

						offset = 1;
						for (Component component : afterMove)
						{
							// Each moved item lies before the last translation, so removing it
							// shifts that translation one to the left.
							sense.getItems().remove(component);
							lastTranslation -= 1;
							sense.getItems().add(lastTranslation + offset, component);
							offset += 1;
						}
					}
				}
			}
		}

		if (entry.hasNotes())
		{
			for (Component component : entry.getNotes())
			{
				LabelStyle useField = getIndexField(component);

				if (useField != null)
				{
					MoveAction target = useField.getLabelSettings().getMoveAction(MoveOrigin.AFTER_SENSES);

					switch (target)
					{
						// Notes whose action is move-before are appended to the examples.
						case MOVE_BEFORE_SENSES:
							entry.getExamples().add(component);
							moved.add(component);
							break;
						default:
							break;
					}
				}
			}

			for (Component component : moved)
			{
				entry.getNotes().remove(component);
			}

			moved.clear();
		}
	}

	/**
	 * The length option is read on first use: turned off, it sets -1; otherwise it takes the
	 * configured number. With a limit of 5, "house" passes and "houses" is dropped. Surviving
	 * names are then checked by their first character against the omitted characters.
	 */
	private boolean shouldIndex(String name)
	{
		boolean ok = true;

		if (omitLengthLimit == 0)
		{
			if (getSettings().getOptions().getBoolean("omit-index-items-longer-than"))
			{
				omitLengthLimit = getSettings().getOptions().getInt("omit-index-items-longer-than-number");
			}
			else
			{
				omitLengthLimit = -1;
			}
		}

		if (omitLengthLimit > 0) 
		{
			ok = name.length() <= omitLengthLimit;
		}

		if (ok)
		{
			String firstChar = name.substring(0, 1);

			if (getOmittedChars().indexOf(firstChar) >= 0)
			{
				ok = false;
			}
		}
		return ok;
	}

	/**
	 * Built once from the options: the configured characters, plus the ten digits when the digit
	 * option is on. It stays empty when neither option is set, so then no name is dropped for its
	 * first character.
	 */
	private String getOmittedChars()
	{
		if (omittedChars == null)
		{
			omittedChars = "";

			if (getSettings().getOptions().getBoolean("omit-index-items-starting-with"))
			{
				omittedChars += getSettings().getOptions().getString("omit-index-items-starting-with-chars");
			}

			if (getSettings().getOptions().getBoolean("omit-index-items-starting-with-digit"))
			{
				omittedChars += "0123456789";
			}
		}
		return omittedChars;
	}

	public boolean hasEntries()
	{
		return getEntries().size() > 0;
	}
}
