package org.renvaren.app.android.dictionary.match;

import java.util.List;

import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Sense;

/**
 * One search hit. Which fields are set depends on the constructor used; the others stay null or 0.
 */
public class SearchMatch {
	private int position;
	private List<Entry> subEntries;
	private PageMode parent;
	private Sense senseGroup;
	private MatchInfo matchedSense;
	
	/**
	 * Initializes a new instance of the <see cref="T:SearchMatch"/> class.
	 * @param parent The object that is a parent of the search match.
	 * @param entries The entries of the match.
	 * @param matchedSense The information about the matched sense.
	 */
	public SearchMatch(PageMode parent, List<Entry> entries, MatchInfo matchedSense) {
		this.parent = parent;
		// -1 marks a match made from entries rather than from a position.
		this.position = -1;
		this.senseGroup = null;
		this.matchedSense = matchedSense;
		this.subEntries = entries;
	}
	
	/**
	 * Initializes a new instance of the <see cref="T:SearchMatch"/> class.
	 * @param parent The object that is a parent of the search match.
	 * @param position The position of this match within its container.
	 * @param senseGroup The sense group that matches the search.
	 */
	public SearchMatch(PageMode parent, Sense senseGroup, int position) {
		// subEntries and matchedSense are left null for this kind of match.
		this.parent = parent;
		this.position = position;
		this.senseGroup = senseGroup;
	}

	/**
	 * Initializes a new instance of the <see cref="T:SearchMatch"/> class.
	 * @param parent Object that is a parent of the search match.
	 * @param position Position of the object within its container.
	 */
	public SearchMatch(PageMode parent, int position) {
		// Only parent and position are set; senseGroup, subEntries and matchedSense stay null.
		this.parent = parent;
		this.position = position;
	}
	
	/**
	 * Gets the position.
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Gets the parent.
	 */
	public PageMode getParent() {
		return parent;
	}
	
	/**
	 * Null unless built with the sense group constructor.
	 */
	public Sense getSenseGroup() {
		return senseGroup;
	}
	
	/**
	 * Null unless built with the entries constructor.
	 */
	public List<Entry> getSubEntries() {
		return subEntries;
	}
	
	public MatchInfo getMatchedSense() {
		return matchedSense;
	}
}
