/*
 * Groups subsenses under one writing system and a count fixed at construction. Subsenses are added
 * either with a translation or with one linked Sense2, and they keep insertion order until
 * sortSubsenses reorders them by the writing system's sort key. getLetters then reads the same
 * list to collect distinct first letters.
 */
package org.renvaren.app.lib.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class Sense {
	private int count;
	private boolean hidden = false;
	private WritingSystem field;
	private List<Subsense> subsenses;
	
	/**
	 * count is stored as given and is not tied to the list size; getSubsenseCount returns the
	 * number of subsenses.
	 */
	public Sense(WritingSystem field, int count) {
		this.field = field;
		this.subsenses = new ArrayList<Subsense>();
		this.count = count;
	}
	
	public WritingSystem getField() {
		return field;
	}
	
	public Subsense getSubsense(int index) {
		return subsenses.get(index);
	}
	
	public Subsense addSubsense(String text, String translation) {
		Subsense subsense = new Subsense(text, translation);
		subsenses.add(subsense);
		return subsense;
	}
	
	/**
	 * Unlike addSubsense, it returns nothing and leaves the new subsense's translation null.
	 */
	public void addSubsenseWithSense(String text, Sense2 senseOfEntry) {
		Subsense subsense = new Subsense(text);
		subsense.getSenses().add(senseOfEntry);
		subsenses.add(subsense);
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public boolean isHidden() {
		return this.hidden;
	}
	
	public int getSubsenseCount() {
		return subsenses.size();
	}
	
	public List<Subsense> getSubsenses() {
		return subsenses;
	}
	
	/**
	 * Puts the items in the order of their writing system's sort keys.
	 */
	public void sortSubsenses() {
		// Sorts in place the same list that getSubsenses returns, in the order that compareTo on
		// the sort keys gives.
		Collections.sort(subsenses, (a, b) -> field.getSortKey(a.getText()).compareTo(field.getSortKey(b.getText())));
	}

	public int getCount() {
		return count;
	}
	
	/**
	 * Distinct lowercase first letters of the subsense texts, in order, e.g. "Apple",
	 * "ant", "9x" give ["a"].
	 */
	public List<String> getLetters() {
		// The TreeSet drops duplicates and keeps the letters in natural String order, so "b", "a",
		// "b" give ["a","b"].
		Set<String> letters = new TreeSet<String>();
		for(Subsense subsense : this.getSubsenses()) {
			String text = subsense.getText();
			if(StringUtils.isNotBlank(text)) {
				// Only the first char is examined, so a text starting with a digit, space or
				// punctuation adds nothing.
				String firstLetter = text.substring(0, 1);
				if(StringUtils.isNotBlank(firstLetter) && Character.isLetter(firstLetter.charAt(0))) {
					letters.add(firstLetter.toLowerCase());
				}
			}
		}
		String[] arrayCopy = new String[letters.size()];
		String[] arrayOfLetters = letters.toArray(arrayCopy);
		// Arrays.asList gives a fixed-size list: elements can be set but not added or removed.
		return Arrays.asList(arrayOfLetters);
	}
}
