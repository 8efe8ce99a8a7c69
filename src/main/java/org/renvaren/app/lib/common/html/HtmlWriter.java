/*
 * Builds HTML text for one of three output formats into a StringBuilder that subclasses fill and
 * read. The format set in the constructor, or later through setFormat, fixes the
 * non-breaking-space entity and the app-mode flag, and writeDocumentStart reads it to pick the
 * prologue. Call writeDocumentStart first, since it empties the buffer, then the body and closing
 * helpers in nesting order; a second scratch buffer serves short-lived string building.
 */
package org.renvaren.app.lib.common.html;

import org.renvaren.app.lib.common.model.fonts.Font;
import org.renvaren.app.lib.common.model.fonts.FontList;
import org.renvaren.app.lib.common.model.styles.PropertyLayout;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.common.util.TextLookup;

public class HtmlWriter {
	// class variables
	protected static String lineSeparator = System.getProperty("line.separator");

	// instance variables
	protected StringBuilder output; // main output buffer
	protected OutputFormat format;
	/**
	 * Text built in it must be turned into a String before the next clearScratch call wipes it.
	 */
	private StringBuilder scratch; // scratch buffer

	// properties
	private String language = "";
	private boolean appMode = true;
	protected String nbsp = "&nbsp;";
	protected String indent = "";

	// static functions
	protected static void appendSpan(StringBuilder sb, String cssClass, String text) {
		sb.append("<span class=\"").append(cssClass).append("\">").append(text)
			.append("</span>");
	}

	protected static String localize(String key) {
		return TextLookup.INSTANCE.lookupText(key);
	}

	// constructor
	public HtmlWriter(OutputFormat format) {
		this.initialize(format);
	}
	
	// private functions
	private void initialize(OutputFormat format) {
		this.output = new StringBuilder();
		this.output.setLength(0);
		this.scratch = new StringBuilder();

		this.setFormat(format);
	}

	// protected functions
	protected String wrapInSpan(String cssClass, String text) {
		StringBuilder sb = this.clearScratch();
		appendSpan(sb, cssClass, text);

		return sb.toString();
	}

	/**
	 * Empties and returns the same builder each time, so two callers cannot hold it at once.
	 */
	protected StringBuilder clearScratch() {
		this.scratch.delete(0, this.scratch.length());
		return this.scratch;
	}

	protected void writeLine(String s) {
		this.output.append(s).append(lineSeparator);
	}

	protected void appendLine(StringBuilder sb, String s) {
		sb.append(s).append(lineSeparator);
	}

	protected void writeFontFaces(FontList fontFaces, String fontRoot, boolean suppressFonts, StringBuilder sb) {
		if (suppressFonts == false) {
			for (Font fontFace : fontFaces) {
				appendLine(sb, "@font-face {");
				appendLine(sb, "    font-family: " + fontFace.getFamily() + ";");

				String fileName = fontFace.getFileName();
				if (StringUtils.isNotBlank(fontRoot)) {
					fileName = fontRoot + "/" + fileName;
				}
				appendLine(sb, "    src: url('" + fileName + "');");

				String props = fontFace.getProperties(PropertyLayout.SINGLE_LINE);
				if (StringUtils.isNotBlank(props)) {
					appendLine(sb, "    " + props);
				}

				appendLine(sb, "}");
			}
			appendLine(sb, "");
		}
	}

	// properties
	public void setFormat(OutputFormat format) {
		this.format = format;

		switch (format) {
			case APP:
				this.nbsp = "&nbsp;";
				this.appMode = true;
				break;
			case EPUB:
				// XML predefines only five named entities, so EPUB XHTML uses the numeric form of
				// the non-breaking space.
				this.nbsp = "&#160;";
				this.appMode = false;
				break;
			case HTML:
				this.nbsp = "&nbsp;";
				this.appMode = false;
				break;
		}
	}
	
	// functions
	protected void writeDocumentStart() {
		// Drops anything left from an earlier document, so this call must come before any other
		// write.
		this.output.setLength(0); // clear the contents

		switch (this.format) {
			case APP:
				this.writeLine("<html>");
				break;
			case EPUB:
				this.writeLine("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				this.writeLine("<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\" xml:lang=\"en\" lang=\"en\">");
				break;
			case HTML:
				this.writeLine("<!DOCTYPE html>");
				this.writeLine("<html>");
				break;
		}
	}

	protected void writeDocumentEnd() {
		this.writeLine("</html>");
	}

	protected void writeBodyStart() {
		this.writeLine("<body>");
	}

	protected void writeBodyEnd() {
		this.writeLine("</body>");
	}

	protected String divClose() {
		return "</div>";
	}

	// properties
	public OutputFormat getFormat() {
		return this.format;
	}

	protected boolean isAppMode() {
		return this.appMode;
	}

	public String getLanguage() {
		return this.language;
	}
}
