package org.renvaren.app.android.common;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import org.renvaren.app.lib.common.AppHost;
import org.renvaren.app.lib.common.AppSession;
import org.renvaren.app.lib.common.model.fonts.Font;
import org.renvaren.app.lib.common.util.StringUtils;

/**
 * Loads the typefaces that the app's styles name and applies a style's font to a view.
 */
public enum TypefaceHelper {
	INSTANCE;

	/**
	 * Each family is loaded once and then kept for the life of the process, shared by every caller
	 * of the single instance.
	 */
	private final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	/**
	 * The typeface of the style's font family: null for a blank family or "system" (the system
	 * font), a font file the config lists, else the font of that name that the device has.
	 */
	public Typeface getTypeface(Context context, AppHost host, String styleName) {
		// Every call makes a new session to read the style.
		String family = host.createSession().getString(styleName, "font-family");
		if (StringUtils.isBlank(family) || family.equals("system"))
			return null;
		Typeface typeface = typefaces.get(family);
		if (typeface == null) {
			Font font = host.getSettings().getFonts().find(family, "", "");
			// A font file listed in the config takes precedence over a device font of the same
			// name.
			typeface = (font != null) ? loadAsset(context, font.getFileName()) : null;
			// A listed file that fails to load falls back to the device font of that name.
			if (typeface == null)
				typeface = Typeface.create(family, Typeface.NORMAL);
			// The fallback is cached too, so a file that failed is not tried again.
			typefaces.put(family, typeface);
		}
		return typeface;
	}

	/** Applies the typeface (when not null) and the style's font size and weight. */
	public void applyFont(AppHost host, TextView view, String styleName, Typeface typeface) {
		AppSession session = host.createSession();
		boolean bold = session.getString(styleName, "font-weight").equals("bold");
		// With neither a typeface nor bold, the view keeps its own typeface. Bold with a null
		// typeface gives the default bold face.
		if (typeface != null || bold)
			view.setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
		int size = session.getInt(styleName, "font-size");
		// A size of zero or less leaves the view's size. Sizes are in sp, so they follow the
		// user's font scale.
		if (size > 0)
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void applyFont(AppHost host, TextView view, String styleName, Activity activity) {
		applyFont(host, view, styleName, getTypeface(activity, host, styleName));
	}

	/** Loads the font for devices whose own fonts lack the script, and records that it is loaded. */
	public boolean loadGrandroid(Context context, AppHost host) {
		Typeface typeface = loadAsset(context, "grandroid.ttf");
		if (typeface != null) {
			// Cached under "grandroid", so a style naming that family gets it without a font entry
			// in the config.
			typefaces.put("grandroid", typeface);
			host.createSession().getFlags().setFlag("grandroid-loaded", true);
		}
		return typeface != null;
	}

	private Typeface loadAsset(Context context, String fileName) {
		try {
			return Typeface.createFromAsset(context.getAssets(), fileName);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
