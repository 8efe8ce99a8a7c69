/*
 * Pairs a text with either a writing system or a style id. Each constructor sets one of the two
 * and leaves the other null, so values built from a style id never match a writing-system lookup
 * in DataStore.
 */
package org.renvaren.app.lib.model;

import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class FieldValue
{
	private WritingSystem field;
	private String key;
	private String text;

	public FieldValue(String styleId, String text)
	{
		this.key = styleId;
		this.text = text;
		this.field = null;
	}

	public FieldValue(WritingSystem field, String text)
	{
		this.field = field;
		this.key = null;
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	public WritingSystem getField()
	{
		return field;
	}
}
