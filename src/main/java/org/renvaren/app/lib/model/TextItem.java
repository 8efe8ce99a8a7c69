/*
 * A component holding optional text that is null until set; hasText is false for null or blank
 * text.
 */
package org.renvaren.app.lib.model;

import org.renvaren.app.lib.common.util.StringUtils;

public class TextItem extends Component
{
	private String text = null;

	public TextItem()
	{
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value; 
	}

	public boolean hasText()
	{
		return StringUtils.isNotBlank(text);
	}
}
