package org.renvaren.app.lib.common.xml;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses an XML stream with a new handler from the subclass.
 */
public abstract class XmlHandlerFactory
{
	protected abstract XmlHandler createHandler();

	public void parse(InputStream stream) throws Exception
	{
		// Each call makes a fresh handler, so no collected text carries over between streams.
		SAXParserFactory.newInstance().newSAXParser().parse(stream, createHandler());
	}
}
