/*
 * Holds seven boolean resource ids as compile-time int constants, numbered 2131034112 through
 * 2131034118 in the same alphabetical order as the names are listed, so each value is distinct.
 */
package org.renvaren.app.android.dictionary;

/** Resource ids of boolean values. */
public final class BoolResIds {
  public static final int abc_action_bar_embed_tabs = 2131034112;
  public static final int abc_action_bar_embed_tabs_pre_jb = 2131034113;
  public static final int abc_action_bar_expanded_action_views_exclusive = 2131034114;
  public static final int abc_config_actionMenuItemAllCaps = 2131034115;
  public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034116;
  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034117;
  public static final int splash_image = 2131034118;
}
