package org.renvaren.app.android.dictionary.match;

import java.util.ArrayList;
import java.util.List;

import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Sense;

/**
 * Ordered list of committed matches plus one pending current selection.
 */
public class MatchList  {
	private List<SearchMatch> matches;
	private SearchMatch current;
	
	public MatchList() {
		this.matches = new ArrayList<SearchMatch>();
	}
	
	/**
	 * Gets the last.
	 */
	public SearchMatch getLast() {
		// Returns null on an empty list, which addMatch treats as "always add".
		if(this.matches.size() > 0 ) {
			return this.matches.get(this.matches.size() - 1);
		} else {
			return null;
		}
	}
	
	/// <summary>
    /// Select the item that matched.
    /// </summary>
    /// <param name="parent">The parent.</param>
    /// <param name="position">The position.</param>
	public void select(PageMode parent, int position) {
        // Each select replaces any uncommitted current match; it is not added until commit().
        this.current = new SearchMatch(parent, position);
    }
	
	public void select(PageMode parent, List<Entry> entries, MatchInfo matchedSense) {
        this.current = new SearchMatch(parent, entries, matchedSense);
    }
	
	/**
	 * 
	 * @param parent The parent.
	 * @param senseGroup The sense number group.
	 * @param position The position.
	 */
	public void select(PageMode parent, Sense senseGroup, int position) {
        this.current = new SearchMatch(parent, senseGroup, position);
    }
	
	/**
	 * 
	 * @param match The search match.
	 */
	public void addMatch(SearchMatch match) {
        // Skips a match whose position and parent equal the last one's, so repeats in a row are
        // stored once.
        SearchMatch last = this.getLast();
        // Parent is compared by reference, and entry-based matches all use position -1.
        if (last == null ||
            (last != null && (last.getPosition() != match.getPosition()) ||
            (last.getParent() != match.getParent()))) {
            this.matches.add(match);
        }
    }
	
	/**
	 * Gets the current.
	 */
	public SearchMatch getCurrent() {
		return this.current;
	}
	
	/**
	 * Commits the current match.
	 */
	public void commit() {
        // Committing twice without a new select adds nothing the second time, since the same match
        // is then last.
        if (this.current != null) { 
            this.addMatch(this.current);
        }
    }
}
