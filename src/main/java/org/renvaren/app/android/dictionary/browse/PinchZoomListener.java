/*
 * Turns pinch gestures into text-size steps in the app config, applies the new size as the
 * fragment's zoom and notifies its zoom listener.
 */
package org.renvaren.app.android.dictionary.browse;

import android.view.ScaleGestureDetector;

import org.renvaren.app.lib.config.AppConfig;

class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final EntryFragment owner;

	PinchZoomListener(EntryFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Gestures within 100 ms of the last handled one are consumed without any change.
		if (System.currentTimeMillis() - owner.lastZoomTime <= 100) {
			return true;
		}
		// detector.getScaleFactor() will be > 1 if zooming in
		int scaleFactor = (int) (detector.getScaleFactor() * 100);
		AppConfig appConfig = owner.getConfig();
		// The factor is truncated to hundredths: 1.08 gives 108, a step up; 0.995 gives 99, a step
		// down; exactly 100 changes nothing.
		if (scaleFactor > 100) {
			appConfig.increaseTextSize(); // Increase text size
			owner.setZoom(appConfig.getTextSize()); // Set zoom value
		} else if (scaleFactor < 100) {
			appConfig.decreaseTextSize(); // Decrease text size
			owner.setZoom(appConfig.getTextSize());
		}
		owner.zoomListener.onZoomChanged();
		owner.lastZoomTime = System.currentTimeMillis();
		return true;
	}
}
