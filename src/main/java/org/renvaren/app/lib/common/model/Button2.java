/*
 * Describes one button by label, code, tooltip and icon. A new button has an empty label, while
 * its code, tooltip and icon stay null until set.
 */
package org.renvaren.app.lib.common.model;

import org.renvaren.app.lib.common.util.StringUtils;

public class Button2
{
		private String label;
		private int maxLength;
		private int index;
		private String code;
		private String icon;
		private String tooltip;

		public void setLabel(String label) { this.label = label; }
		public void setCode(String code) { this.code = code; }
		public void setTooltip(String value) { this.tooltip = value; }

		public String getLabel() { return this.label; }
		public String getCode() { return this.code; }
		public String getTooltip() { return this.tooltip; }
		public String getIcon() { return this.icon; }

		public boolean hasIcon() { return StringUtils.isNotBlank(this.icon); }
		/**
		 * A null or blank code counts as absent. AppHost.findItem then compares the item as an
		 * empty string.
		 */
		public boolean hasCode() { return StringUtils.isNotBlank(this.code); }

	public Button2()
		{
				this.label = "";
				this.maxLength = 100;
				this.index = 0;
		}
}
