package org.renvaren.app.android.dictionary.match;

/**
 * A mutable holder for one match: its index, text, alternate text and a hidden flag. Each value is
 * set through a setter after the no-argument constructor and starts at its Java default of 0, null
 * or false.
 */
public class MatchInfo {
	   private int index;
	   private String text;
	   private String alternateText;
	   private boolean hidden;
	   
	   public MatchInfo() {
		   
	   }
	   
	   public String getText() {
		   return text;
	   }
	   
	   public void setIndex(int index) {
		   this.index = index;
	   }
	   
	   public void setText(String text) {
		   this.text = text;
	   }
	   
	   public void setHidden(boolean hidden) {
		   this.hidden = hidden;
	   }
	   
	   public String getAlternateText() {
		   return alternateText;
	   }
	   
	   public void setAlternateText(String alternateText) {
		   this.alternateText = alternateText;
	   }
	   
	   public int getIndex() {
		   return this.index;
	   }
}
