/*
 * A subsense's text with an optional translation and a list of linked Sense2 senses that is
 * created on first access. hasTranslation treats a null translation like blank text, and
 * clearTranslation resets the translation to null.
 */
package org.renvaren.app.lib.model;

import java.util.ArrayList;
import java.util.List;

import org.renvaren.app.lib.common.util.StringUtils;

public class Subsense {
	private String text;
	private String translation;
	private List<Sense2> senses;
	
	public Subsense(String text, String translation) {
		this.text = text;
		this.translation = translation;
	}
	
	public Subsense(String text) {
		this.text = text;
		this.translation = null;
	}
	
	public String getText() {
		return text;
	}
	
	public List<Sense2> getSenses() {
		if(senses == null) {
			senses = new ArrayList<Sense2>();
		}	
		return senses;
	}
	
	public String getTranslation() {
		return translation;
	}
	
	public boolean hasTranslation() {
		return StringUtils.isNotBlank(translation);
	}
	
	public void clearTranslation() {
		translation = null;
	}
}
