package org.renvaren.app.lib.common.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that hands each element on with its name, and at its end with the text collected
 * since the characters were last cleared.
 */
public abstract class XmlHandler extends DefaultHandler
{
	/**
	 * SAX may split one element's text over several characters() calls, so the pieces are
	 * collected here.
	 */
	private StringBuilder characters = new StringBuilder();

	protected void onStartElement(String name, Attributes attributes)
	{
	}

	protected void onEndElement(String name, String text)
	{
	}

	protected String getCharacters()
	{
		return characters.toString();
	}

	protected void clearCharacters()
	{
		characters.setLength(0);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		onStartElement(qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		// Text is not kept per element: a parent's text before a child goes to that child's
		// onEndElement.
		String text = getCharacters();
		clearCharacters();
		onEndElement(qName, text);
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		characters.append(ch, start, length);
	}
}
