package org.renvaren.app.lib.common.config;

import java.util.LinkedList;

import org.renvaren.app.lib.common.AppHost;
import org.renvaren.app.lib.common.model.Translation;
import org.renvaren.app.lib.common.xml.XmlHandler;
import org.xml.sax.Attributes;

/**
 * Reads an app's config file, keeping the stack of open elements. A translation that a subclass
 * opens gets the element's text at its end tag.
 */
public class ConfigFileHandler extends XmlHandler
{
	private LinkedList<String> elements = new LinkedList<String>();
	private AppHost lexicon;
	protected Translation currentTranslation;

	public void setLexicon(AppHost value)
	{
		this.lexicon = value;
	}

	/** The element that encloses the one that has just ended, or "" at the top. */
	protected String getParentElement()
	{
		return elements.isEmpty() ? "" : elements.peek();
	}

	@Override
	protected void onStartElement(String name, Attributes attributes)
	{
		elements.push(name);
		clearCharacters();
	}

	@Override
	protected void onEndElement(String name, String text)
	{
		elements.pop();
		if (name.equals("translation") && currentTranslation != null)
		{
			currentTranslation.setText(text.trim());
			currentTranslation = null;
		}
	}
}
