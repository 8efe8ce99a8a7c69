package org.renvaren.app.android.dictionary.match;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * What a pager shows: the lists of the main screen, or one of the viewer's kinds of pages.
 */
public enum PageMode {
	/**
	 * Each code must be unique, or fromCode returns only the later mode.
	 */
	LIST_LEXICON_ITEMS("lexicon-items"),
	LIST_INDEX_ITEMS("index-items"),
	VIEWER_SINGLE_ENTRY("single-entry"),
	VIEWER_INDEX_ITEM("index-item"),
	VIEWER_SEARCH_RESULTS("search-results");

	/**
	 * Filled once in the static block, after every constant exists.
	 */
	private static final Map<String, PageMode> byCode = new HashMap<String, PageMode>();

	static {
		for (PageMode mode : EnumSet.allOf(PageMode.class)) {
			byCode.put(mode.getCode(), mode);
		}
	}

	private String code;

	private PageMode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/** null for an unknown or null code. */
	public static PageMode fromCode(String code) {
		return code != null ? byCode.get(code) : null;
	}
}
