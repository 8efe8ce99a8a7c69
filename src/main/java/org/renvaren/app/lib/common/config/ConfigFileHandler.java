package org.renvaren.app.lib.common.config;

import java.util.LinkedList;

import org.renvaren.app.lib.common.AppHost;
import org.renvaren.app.lib.common.model.Access;
import org.renvaren.app.lib.common.model.DeviceRule;
import org.renvaren.app.lib.common.model.Options;
import org.renvaren.app.lib.common.model.Translation;
import org.renvaren.app.lib.common.xml.XmlHandler;
import org.xml.sax.Attributes;

/**
 * Reads an app's config file, keeping the stack of open elements. A translation that a subclass
 * opens gets the element's text at its end tag. The app's own settings:
 * <ul>
 * <li>{@code <option name="…" value="…"/>}: a feature or expiry option (see {@link Options});</li>
 * <li>{@code <access rule="any|restricted|code" hint="…" code-length="…">} with {@code <imei>} and
 * {@code <serial>} children: the device rule and its whitelist; an unknown rule restricts the app
 * to the whitelisted devices;</li>
 * <li>{@code <audio-source url="…"/>}: where missing audio files are downloaded from;</li>
 * <li>{@code <about>}: the text of the about box.</li>
 * </ul>
 */
public class ConfigFileHandler extends XmlHandler
{
	/**
	 * Used as a stack: pushed at each start tag and popped at each end tag.
	 */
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
		// Text is gathered anew from each start tag.
		clearCharacters();
		if (name.equals("option"))
		{
			getOptions().add(attributes.getValue("name"), attributes.getValue("value"));
		}
		else if (name.equals("access"))
		{
			Access access = lexicon.createSession().getAccess();
			DeviceRule rule = DeviceRule.fromValue(attributes.getValue("rule"));
			// A missing or unknown rule falls back to restricted devices, never to open access.
			access.setDeviceRule(rule != null ? rule : DeviceRule.RESTRICTED_DEVICES);
			access.setAccessHint(attributes.getValue("hint"));
			// The length is set only when the attribute is present, so an earlier value stays
			// otherwise.
			if (attributes.getValue("code-length") != null)
				access.getSettings().setRule("access-code-length", attributes.getValue("code-length"));
		}
		else if (name.equals("audio-source"))
		{
			// A later audio-source element replaces an earlier one.
			lexicon.getSettings().setAudioSource(new WebSource(attributes.getValue("url")));
		}
	}

	private Options getOptions()
	{
		return lexicon.createSession().getOptions();
	}

	@Override
	protected void onEndElement(String name, String text)
	{
		// Popped first, so that getParentElement in a subclass sees the enclosing element.
		elements.pop();
		if (name.equals("imei"))
			lexicon.createSession().getAccess().getWhitelist().addImei(text);
		else if (name.equals("serial"))
			lexicon.createSession().getAccess().getWhitelist().addSerial(text);
		else if (name.equals("about"))
			getOptions().add("about-text", text.trim());
		// Reset to null afterwards, so a later translation end tag does not overwrite this text.
		if (name.equals("translation") && currentTranslation != null)
		{
			currentTranslation.setText(text.trim());
			currentTranslation = null;
		}
	}
}
