package org.renvaren.app.lib.common.config;

/**
 * A web address that the app's files, such as audio, are fetched from.
 */
public class WebSource
{
	private String baseUrl;

	public WebSource(String baseUrl)
	{
		// May be null when the config element has no url attribute.
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl()
	{
		return baseUrl;
	}
}
