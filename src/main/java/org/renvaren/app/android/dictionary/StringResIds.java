package org.renvaren.app.android.dictionary;

/** Resource ids of strings. */
public final class StringResIds {
  /**
   * Must equal the app's resource id for this string, or another text shows.
   */
  public static final int search_results_title = 2131361792;
}
