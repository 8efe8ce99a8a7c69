package org.renvaren.app.lib.common.data;

/**
 * The text of an app's page, such as its about box.
 */
public class PageSource
{
	/**
	 * Starts empty, so getText gives null only after null is set.
	 */
	private String text = "";

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}
}
