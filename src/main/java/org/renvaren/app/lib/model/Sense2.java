/*
 * One sense of an entry: a definition, glosses per writing system in three stores, a label, and
 * lists of items, sub-items and subtypes created on first request. Base glosses build up with " ;
 * " between parts, override glosses take precedence when read through getGloss, and Project reads
 * extra glosses when indexing. matches searches glosses, then examples, then notes, and records on
 * the owning entry what matched.
 */
package org.renvaren.app.lib.model;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class Sense2
{
	private String definition = "";
	private DataStore glosses;
	/**
	 * Null until first requested through their getters; the has-methods check for null and never
	 * create the stores.
	 */
	private DataStore overrideGlosses;
	private DataStore extraGlosses;
	private TextItem label = new TextItem();
	private ComponentList items;
	private ComponentList subItems;
	private List<NameValue> subtypes;
	private String senseKey;
	private int senseNumber;
	private Entry entry;

	public Sense2(Entry entry)
	{
		this.entry = entry;
		glosses = new DataStore();
		overrideGlosses = null;
		extraGlosses = null;
	}

	public String getDefinition()
	{
		return definition;
	}

	/**
	 * A non-blank override gloss for the field wins, else the base gloss is used. " ; " joins
	 * become ", ", so "run ; go" reads "run, go". With no glosses, the result is empty.
	 */
	public String getGloss(WritingSystem field)
	{
		String gloss;

		if (hasOverrideGlosses())
		{
			gloss = overrideGlosses.getValueFor(field);

			if (StringUtils.isBlank(gloss))
			{
				gloss = glosses.getValueFor(field);
			}
		}
		else if (hasGlosses())
		{
			gloss = glosses.getValueFor(field);
		}
		else
		{
			gloss = "";
		}
		return gloss.replace(" ; ", ", ");
	}

	public void setSenseNumber(int index)
	{
		senseNumber = index;
	}

	public void setSenseKey(String objectId)
	{
		senseKey = objectId;
	}

	public void addOverrideGloss(WritingSystem field, String value)
	{
		getOverrideGlosses().addValue(field, value);
	}

	/**
	 * Stops at the first hit and records it on the entry. Glosses are searched first, and a gloss
	 * hit also saves the gloss length as the match count. Then come each example's headwords in
	 * non-gloss fields and its translations, then note values. A false result leaves the entry's
	 * match state untouched.
	 */
	public boolean matches(Pattern pattern, List<WritingSystem> glossFields)
	{
		boolean match = false;

		for (WritingSystem field : glossFields)
		{
			String gloss = getGloss(field);

			if (StringUtils.isNotBlank(gloss))
			{
				Matcher matcher = pattern.matcher(gloss);
				match = matcher.find();

				if (match)
				{
					entry.setMatchState(MatchType.MATCHED_GLOSS);
					entry.setMatchCount(gloss.length());
					break;
				}
			}
		}

		if (!match && hasItems())
		{
			for (Component component : getItems())
			{
				Translation translation = component instanceof Translation ? (Translation)component : null;

				if (translation != null)
				{
					for (WritingSystem field : glossFields)
					{
						// Headwords are checked only in fields without the gloss role; gloss
						// fields are searched in the translations below.
						if (!field.hasGlossRole())
						{
							String headword = translation.getHeadwords().getValueFor(field);

							if (StringUtils.isNotBlank(headword))
							{
								Matcher matcher = pattern.matcher(headword);

								match = matcher.find();

								if (match)
								{
									entry.setMatchState(MatchType.MATCHED_EXAMPLE);
									break;
								}
							}
						}
					}

					if (!match)
					{
						for (WritingSystem field : glossFields)
						{
							String gloss = translation.getTranslations().getValueFor(field);

							if (StringUtils.isNotBlank(gloss))
							{
								Matcher matcher = pattern.matcher(gloss);
								match = matcher.find();

								if (match)
								{
									entry.setMatchState(MatchType.MATCHED_EXAMPLE);
									break;
								}
							}
						}
					}

					if (match)
					{
						break;
					}
				}
			}
		}

		if (!match && hasItems())
		{
			for (Component component : getItems())
			{
				Note note = component instanceof Note ? (Note)component : null;

				if (note != null)
				{
					for (WritingSystem field : glossFields)
					{
						String gloss = note.getValues().getValueFor(field);

						if (StringUtils.isNotBlank(gloss))
						{
							Matcher matcher = pattern.matcher(gloss);
							match = matcher.find();

							if (match)
							{
								entry.setMatchState(MatchType.MATCHED_NOTES);
								break;
							}
						}
					}

					if (match)
					{
						break;
					}
				}
			}
		}

		return match;
	}

	public Entry getEntry()
	{
		return entry;
	}

	public void setDefinition(String value)
	{
		definition = value;
	}

	/**
	 * Joins repeated glosses for a field with " ; ", so adding "run" then "go" stores "run ; go".
	 * A blank existing value is replaced instead.
	 */
	public void addGloss(WritingSystem field, String gloss)
	{
		if (glosses.hasValueFor(field))
		{
			String have = glosses.getValueFor(field);

			if (StringUtils.isNotBlank(have))
			{
				glosses.setValueFor(field, have + " ; " + gloss);
			}
			else
			{
				glosses.setValueFor(field, gloss);
			}
		}
		else
		{
			glosses.addValue(field, gloss);
		}
	}

	public Translation addExample()
	{
		Translation translation = new Translation();
		getItems().add(translation);
		return translation;
	}

	public void setLabel(String label1)
	{
		label.setText(label1);
	}

	/**
	 * Works like addGloss, except that "*" replaces any existing value outright; Project reads a
	 * lone "*" as blanking the gloss for indexing. The getter call creates the store, so the later
	 * direct uses of extraGlosses are never null.
	 */
	public void addExtraGloss(WritingSystem field, String value)
	{
		String existing = getExtraGlosses().getValueFor(field);

		if (StringUtils.isNotBlank(existing))
		{
			if (value.equals("*"))
			{
				extraGlosses.setValueFor(field, "*");
			}
			else
			{
				extraGlosses.setValueFor(field, existing + " ; " + value);
			}
		}
		else if (extraGlosses.hasValueFor(field))
		{
			extraGlosses.setValueFor(field, value);
		}
		else
		{
			extraGlosses.addValue(field, value);
		}
	}

	/**
	 * Counts stored values even when their text is blank, unlike hasGlosses.
	 */
	public boolean hasOverrideGlosses()
	{
		return overrideGlosses != null && overrideGlosses.size() > 0;
	}

	public boolean hasAnyGloss()
	{
		return hasOverrideGlosses() || hasGlosses();
	}

	public boolean hasGlosses()
	{
		return glosses != null ? glosses.hasValue() : false;
	}

	public boolean hasExtraGlosses()
	{
		return extraGlosses != null && extraGlosses.size() > 0;
	}

	public boolean hasItems()
	{
		return items != null && items.size() > 0;
	}

	public ComponentList getItems()
	{
		if (items == null)
		{
			items = new ComponentList();
		}
		return items;
	}

	public boolean hasSubItems()
	{
		return subItems != null && subItems.size() > 0;
	}

	public ComponentList getSubItems()
	{
		if (subItems == null)
		{
			subItems = new ComponentList();
		}
		return subItems;
	}

	public List<NameValue> getSubtypes()
	{
		if (subtypes == null)
		{
			subtypes = new ArrayList<NameValue>(3);
		}
		return subtypes;
	}

	public DataStore getGlosses()
	{
		return glosses;
	}

	public DataStore getExtraGlosses()
	{
		if (extraGlosses == null)
		{
			extraGlosses = new DataStore();
		}
		return extraGlosses;
	}

	public DataStore getOverrideGlosses()
	{
		if (overrideGlosses == null)
		{
			overrideGlosses = new DataStore();
		}
		return overrideGlosses;
	}

	public TextItem getLabel()
	{
		return label;
	}

	/**
	 * Empty means no non-blank base gloss, no override values, no items and an empty definition.
	 */
	public boolean isEmpty()
	{
		return !hasAnyGloss() && !hasItems() && definition.equals("");
	}
}
