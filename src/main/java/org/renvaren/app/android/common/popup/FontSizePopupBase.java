/*
 * Shows a focusable popup under an anchor view, holding a seek bar that sets the config's default
 * text size. Subclasses supply the layout and the seek bar's id. Each move of the bar writes the
 * new size and then runs the optional change listener.
 */
package org.renvaren.app.android.common.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import org.renvaren.app.lib.common.BaseAppConfig;
import org.renvaren.app.lib.common.AppHost;

/**
 * A popup by a view with a seek bar that sets the text size of the app's pages.
 */
public abstract class FontSizePopupBase implements SeekBar.OnSeekBarChangeListener {
	private final PopupWindow popup;
	private final BaseAppConfig config;
	private final SeekBar seekBar;
	private Runnable changeListener;

	public FontSizePopupBase(Activity activity, AppHost host, View relativeToView) {
		config = host.getSettings();
		View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
		seekBar = (SeekBar) view.findViewById(getSeekBarId());
		// The bar counts from zero, so with a minimum of 12 and a maximum of 30 its max is 18, and
		// a current size of 16 gives progress 4.
		seekBar.setMax(config.getMaxTextSize() - config.getMinTextSize());
		seekBar.setProgress(config.getTextSize() - config.getMinTextSize());
		// The listener is set after setProgress, so the initial position does not write the size
		// or run the change listener.
		seekBar.setOnSeekBarChangeListener(this);
		popup = new PopupWindow(view, relativeToView.getWidth(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.showAsDropDown(relativeToView);
	}

	/**
	 * This is called from the constructor, before the subclass's own fields are set.
	 */
	protected abstract int getLayoutId();

	protected abstract int getSeekBarId();

	/** Called after each change of the text size. */
	public void setChangeListener(Runnable listener) {
		changeListener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Maps progress back to a size: progress 4 with a minimum of 12 stores 16.
		config.setDefaultTextSize(config.getMinTextSize() + progress);
		if (changeListener != null)
			changeListener.run();
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
