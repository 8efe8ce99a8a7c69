/*
 * A list of text values, each tagged with a writing system or a style id, with lookups by writing
 * system. Writing systems are compared by identity, not equality, and every lookup acts on the
 * first match only, so a later value for the same field is never read or updated. Lookups that
 * find nothing give an empty string.
 */
package org.renvaren.app.lib.model;

import java.util.ArrayList;

import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class DataStore extends ArrayList<FieldValue>
{

	public boolean hasValue()
	{
		for (FieldValue value : this)
		{
			if (StringUtils.isNotBlank(value.getText()))
			{
				return true;
			}
		}
		return false;
	}

	public String getFirstValue()
	{
		for (FieldValue value : this)
		{
			if (StringUtils.isNotBlank(value.getText()))
			{
				return value.getText();
			}
		}
		return "";
	}

	public String getValueFor(WritingSystem field)
	{
		for (FieldValue value : this)
		{
			if (value.getField() == field)
			{
				return value.getText();
			}
		}
		return "";
	}

	public void addValue(String labelStyleId, String value)
	{
		add(new FieldValue(labelStyleId, value));
	}

	public void addValue(WritingSystem field, String value)
	{
		add(new FieldValue(field, value));
	}

	/**
	 * Changes only the first value for the field; when the field has no value yet, nothing is
	 * added.
	 */
	public void setValueFor(WritingSystem field, String value)
	{
		for (FieldValue item : this)
		{
			if (item.getField() == field)
			{
				item.setText(value);
				break;
			}
		}
	}

	public boolean hasValueFor(WritingSystem field)
	{
		for (FieldValue item : this)
		{
			if (item.getField() == field)
			{
				return true;
			}
		}
		return false;
	}
}
