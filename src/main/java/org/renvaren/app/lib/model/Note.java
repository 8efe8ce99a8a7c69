/*
 * A component with a text, which Project looks up as a note style name, plus per-writing-system
 * values that sense searches scan.
 */
package org.renvaren.app.lib.model;

import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class Note extends Component
{
	private String text;
	private DataStore values;

	public Note(String text)
	{
		this.text = text;
		values = new DataStore();
	}

	public void addValue(WritingSystem field, String value)
	{
		values.addValue(field, value);
	}

	public String getText()
	{
		return text;
	}

	public DataStore getValues()
	{
		return values;
	}
}
