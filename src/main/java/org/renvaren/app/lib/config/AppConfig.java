/*
 * Builds the application's configuration on top of BaseAppConfig, filling it with default styles,
 * colors, options, text size and interface strings, and exposing a few fixed interface values such
 * as padding and the 10 to 60 text size range.
 */
package org.renvaren.app.lib.config;

import org.renvaren.app.lib.common.BaseAppConfig;

/**
 * Application Configuration and default definitions
 *
 */
public class AppConfig extends BaseAppConfig {

	private LexiconSource styleSheet;
	private int textSize = 18;

	public AppConfig() {
		super();
		// textSize is already 18 when initConfig runs here, because field initializers run after
		// super() returns and before the rest of the constructor body.
		initConfig(); // add our own specifics
	}

	public String getBackgroundColor() {
		return getStylePropertyValue("ui.background", "background-color");
	}

	public String getTextColor() {
		String t = getColors().getColor("TextColor", getCurrentColorScheme());
		return resolveColor(t, getCurrentColorScheme());
	}

	public int getPadding() {
		return 20;
	}

	public LexiconSource getStyleSheet() {
		return styleSheet;
	}

	@Override
	protected void initConfig() {
		super.initConfig();
		setProgramType("DAB");
		StyleDefaults.applyBaseStyles(this);
		ColorConfig.applyColors(this);
		SettingsDefaults.applySettings(this);
		setDefaultTextSize(this.textSize);
		UiStrings.applyStrings(this);

		this.styleSheet = new LexiconSource();
	}

	@Override
	public int getMinTextSize() {
		return 10;
	}

	@Override
	public int getMaxTextSize() {
		return 60;
	}

}
