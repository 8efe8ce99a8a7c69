package org.renvaren.app.lib.common.html;

/**
 * Chooses the prologue, root element and non-breaking space that HtmlWriter writes.
 */
public enum OutputFormat {
	APP, // html for display in the app
	EPUB, // xhtml for an EPUB
	HTML // generic html suitable for viewing in a browser
}
