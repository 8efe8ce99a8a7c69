package org.renvaren.app.android.dictionary;

/** Resource ids of menus. */
public final class MenuResIds {
  /**
   * The same name as LayoutResIds.main, but it holds type 0x0C, so it only resolves when used as a
   * menu id.
   */
  public static final int main = 2131492864;
  public static final int options_menu = 2131492865;
}
