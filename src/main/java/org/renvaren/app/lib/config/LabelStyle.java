/*
 * Holds how one field's label is shown: its text per language, whether it is visible and
 * displayed, and layout properties. The constructor sets defaults, then initLabels picks default
 * text or hides the label based on the label name and the field kind.
 */
package org.renvaren.app.lib.config;

import org.renvaren.app.lib.common.config.PropertyList;
import org.renvaren.app.lib.common.model.Translation;
import org.renvaren.app.lib.common.model.Translations;
import org.renvaren.app.lib.common.util.StringUtils;

/**
 * Label style definition for a field label name
 * 
 */
public class LabelStyle {

	private FieldKind type;
	private String label;
	private Translations labels;
	private boolean visible;
	private boolean displayed;
	private PropertyList labelProperties;
	private LabelSettings labelSettings;

	public LabelStyle(FieldKind fieldKind, String label) {
		this.visible = true;
		this.type = fieldKind;
		this.label = label;
		this.labels = new Translations();
		this.displayed = true;
		this.labelProperties = new PropertyList();
		this.labelProperties.put("before-item", "");
		this.labelProperties.put("after-item", "");
		this.labelProperties.put("label-position", "beside"); // "above"

		this.labelSettings = new LabelSettings();

		initLabels();
	}

	private void initLabels() {
		// Underscores and hyphens are removed only for the labelName checks, so "Literal_Meaning"
		// and "literal-meaning" both match LiteralMeaning, while checks on the raw label, such as
		// "_component-lexeme", need the exact characters apart from case.
		String labelName = label.replace("_", "");
		labelName = labelName.replace("-", "");

		// The first matching branch wins, so a VARIANT field whose label is "ref" gets "See
		// also:", not "Variant:".
		if (label.equalsIgnoreCase("ref")) {
			labels.addText("default", "See also:");
			labels.addText("fr", "Voir aussi :");
		} else if (labelName.equalsIgnoreCase("LiteralMeaning")) {
			labels.addText("default", "Lit:");
		} else if (label.equalsIgnoreCase("main")) {
			labels.addText("default", "See main entry:");
		} else if (labelName.equalsIgnoreCase("minorentry")) {
			labels.addText("default", "See also:");
			labels.addText("fr", "Voir aussi :");
		} else if (label.equalsIgnoreCase("_component-lexeme")) {
			labels.addText("default", "See:");
			labels.addText("fr", "Voir :");

		} else if (label.equalsIgnoreCase("encyclopedic")) {
			// These branches only clear flags and add no text, so getText returns "" for such
			// labels.
			this.displayed = false;
		} else if (labelName.equalsIgnoreCase("ImportResidue")) { // Import Residue off
			this.visible = false;
			this.displayed = false;
		} else if (labelName.equalsIgnoreCase("ScientificName")) {
			this.displayed = false;
		} else if (labelName.equalsIgnoreCase("SummaryDefinition")) {
			this.displayed = false;
		} else if (label.equalsIgnoreCase("NO ESPECIFICADO")) {
			this.displayed = false;

		} else if (type == FieldKind.VARIANT && label.equalsIgnoreCase("(Default)")) {
			labels.addText("default", "Variant:");

		} else if (label.length() > 0) {
			// Any other non-empty label gets its first character upper-cased and a colon added:
			// "etymology" becomes "Etymology:". An empty label gets no text.
			String lbl = label.substring(0, 1).toUpperCase() + label.substring(1);
			labels.addText("default", lbl + ":");
		}
	}

	/**
	 * Returns "" when the label is not displayed; otherwise the text for the language, falling
	 * back to the default text when that is blank.
	 */
	public String getText(String language) {
		String result = "";
		if (this.isDisplayed()) {
			result = this.labels.getText(language);
			if (StringUtils.isBlank(result)) {
				result = this.labels.getDefaultText();
			}
		}
		return result;
	}

	public FieldKind getType() {
		return type;
	}

	public Translation addTranslation(String language, String translation) {
		return this.labels.setText(language, translation);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getLabel() {
		return this.label;
	}

	public void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public boolean isDisplayed() {
		return this.displayed;
	}

	public boolean isLabelAbove() {
		return this.getLabelProperties().get("label-position").equals("above");
	}

	public boolean isLabelBeside() {
		return !this.isLabelAbove();
	}

	public PropertyList getLabelProperties() {
		return this.labelProperties;
	}

	public LabelSettings getLabelSettings() {
		return this.labelSettings;
	}

}
