/*
 * Which part of an entry a search hit; Sense2.matches sets the gloss, example and notes kinds.
 */
package org.renvaren.app.lib.model;

public enum MatchType
{
	MATCHED_NONE, MATCHED_LEXICAL_NAME, MATCHED_GLOSS, MATCHED_EXAMPLE, MATCHED_NOTES;
}
