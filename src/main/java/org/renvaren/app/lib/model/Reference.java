/*
 * A named cross-reference to a target entry (page), an alternate entry and an index; both entries
 * can be replaced through setters and either may be null, and hasPage reports whether a page is
 * set.
 */
package org.renvaren.app.lib.model;

/**
 * A cross-reference to an entry, with an optional alternate entry
 */
public class Reference extends NamedItem {

	private Entry page = null;
	private Entry alternate = null;
	private int index;

	public Reference(String name, Entry alternate, Entry page, int index) {
		super(name, "");
		this.alternate = alternate;
		this.page = page;
		this.index = index;
	}

	public void setPage(Entry entry) {
		this.page = entry;
	}

	public void setAlternate(Entry entry) {
		this.alternate = entry;
	}

	public boolean hasPage() {
		return this.page != null;
	}

	public Entry getPage() {
		return this.page;
	}

	public Entry getAlternate() {
		return this.alternate;
	}

	public int getIndex() {
		return this.index;
	}
}
