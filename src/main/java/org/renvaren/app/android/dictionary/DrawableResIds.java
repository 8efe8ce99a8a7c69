package org.renvaren.app.android.dictionary;

/** Resource ids of drawables. */
public final class DrawableResIds {
  /**
   * Must equal the app's resource id for this drawable, or another image is drawn.
   */
  public static final int x_mark = 2130837504;
}
