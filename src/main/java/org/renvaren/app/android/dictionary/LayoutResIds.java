/*
 * Lists 37 layout ids, 2130903040 through 2130903076, with each value one higher than the line
 * above and the names in alphabetical order, so the values are distinct and contiguous. These are
 * the lowest values among the resource id classes in this package, below BoolResIds, which starts
 * at 2131034112.
 */
package org.renvaren.app.android.dictionary;

/** Resource ids of layouts. */
public final class LayoutResIds {
  public static final int abc_action_bar_title_item = 2130903040;
  public static final int abc_action_bar_up_container = 2130903041;
  public static final int abc_action_bar_view_list_nav_layout = 2130903042;
  public static final int abc_action_menu_item_layout = 2130903043;
  public static final int abc_action_menu_layout = 2130903044;
  public static final int abc_action_mode_bar = 2130903045;
  public static final int abc_action_mode_close_item_material = 2130903046;
  public static final int abc_activity_chooser_view = 2130903047;
  public static final int abc_activity_chooser_view_include = 2130903048;
  public static final int abc_activity_chooser_view_list_item = 2130903049;
  public static final int abc_expanded_menu_layout = 2130903050;
  public static final int abc_list_menu_item_checkbox = 2130903051;
  public static final int abc_list_menu_item_icon = 2130903052;
  public static final int abc_list_menu_item_layout = 2130903053;
  public static final int abc_list_menu_item_radio = 2130903054;
  public static final int abc_popup_menu_item_layout = 2130903055;
  public static final int abc_screen_content_include = 2130903056;
  public static final int abc_screen_simple = 2130903057;
  public static final int abc_screen_simple_overlay_action_mode = 2130903058;
  public static final int abc_screen_toolbar = 2130903059;
  public static final int abc_search_dropdown_item_icons_2line = 2130903060;
  public static final int abc_search_view = 2130903061;
  public static final int abc_simple_dropdown_hint = 2130903062;
  /**
   * about_box comes right after the abc_ block because the b in abc sorts before the o in about,
   * so it takes 2130903063, the 24th value.
   */
  public static final int about_box = 2130903063;
  public static final int activity_splash_image = 2130903064;
  public static final int activity_splash_title = 2130903065;
  public static final int dialog_about = 2130903066;
  public static final int dialog_image_viewer = 2130903067;
  public static final int list_item = 2130903068;
  public static final int list_view = 2130903069;
  /**
   * LayoutResIds.main, 2130903070, and MenuResIds.main, 2131492864, share a name but not a value,
   * so the class prefix decides which id a reference gets.
   */
  public static final int main = 2130903070;
  public static final int main_lists = 2130903071;
  public static final int main_viewer = 2130903072;
  public static final int popup_fontsize = 2130903073;
  public static final int search = 2130903074;
  public static final int support_simple_spinner_dropdown_item = 2130903075;
  /**
   * viewer at 2130903076 ends the run; list_item above, at 2130903068, differs from
   * ViewResIds.list_item at 2131230757.
   */
  public static final int viewer = 2130903076;
}
