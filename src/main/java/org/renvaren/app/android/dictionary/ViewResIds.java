/*
 * Maps 97 view and menu item names to ids that fill 2131230720 through 2131230816 with every value
 * used once (816 - 720 + 1 = 97). Unlike the other resource id classes here, the order of names
 * does not follow value order: action_bar_activity_content holds the lowest value, while
 * aboutLayout, listed first, holds 2131230784. All fields are compile-time constants that Java
 * copies into the classes reading them.
 */
package org.renvaren.app.android.dictionary;

/** Resource ids of views and menu items. */
public final class ViewResIds {
  /**
   * The three about fields are listed as Layout, Text, View by name but hold 2131230784,
   * 2131230785 and 2131230783, so aboutView is the smallest of the three.
   */
  public static final int aboutLayout = 2131230784;
  public static final int aboutText = 2131230785;
  public static final int aboutView = 2131230783;
  public static final int action_bar = 2131230769;
  /**
   * Lowest id in the class, 2131230720, followed by action_bar_spinner at 2131230721 three lines
   * down.
   */
  public static final int action_bar_activity_content = 2131230720;
  public static final int action_bar_container = 2131230768;
  public static final int action_bar_root = 2131230764;
  public static final int action_bar_spinner = 2131230721;
  public static final int action_bar_subtitle = 2131230751;
  public static final int action_bar_title = 2131230750;
  public static final int action_context_bar = 2131230770;
  public static final int action_menu_divider = 2131230722;
  public static final int action_menu_presenter = 2131230723;
  public static final int action_mode_bar = 2131230766;
  public static final int action_mode_bar_stub = 2131230765;
  public static final int action_mode_close_button = 2131230752;
  /**
   * action_settings holds 2131230813, the value just below the three menu_ fields that close the
   * class.
   */
  public static final int action_settings = 2131230813;
  public static final int activity_chooser_view_content = 2131230753;
  /**
   * always, collapseActionView, ifRoom, never and withText hold the consecutive values 2131230742
   * to 2131230746 in that name order, although the listing scatters them.
   */
  public static final int always = 2131230742;
  public static final int barButtons = 2131230797;
  public static final int beginning = 2131230739;
  /**
   * btnPrev 2131230804, txtTitle 2131230805 and btnNext 2131230806 are adjacent values even though
   * they are listed far apart.
   */
  public static final int btnNext = 2131230806;
  public static final int btnOK = 2131230793;
  public static final int btnPrev = 2131230804;
  public static final int btnSearch = 2131230810;
  public static final int checkbox = 2131230761;
  public static final int chkWholeWords = 2131230811;
  public static final int collapseActionView = 2131230743;
  public static final int container = 2131230800;
  public static final int decor_content_parent = 2131230767;
  public static final int default_activity_button = 2131230756;
  public static final int dialog = 2131230747;
  public static final int disableHome = 2131230732;
  public static final int dropdown = 2131230748;
  public static final int edit_query = 2131230771;
  public static final int edtSearch = 2131230809;
  public static final int edtText = 2131230798;
  public static final int end = 2131230740;
  public static final int expand_activities_button = 2131230754;
  public static final int expanded_menu = 2131230760;
  public static final int home = 2131230724;
  public static final int homeAsUp = 2131230733;
  public static final int icon = 2131230758;
  public static final int ifRoom = 2131230744;
  public static final int image = 2131230755;
  public static final int imageView1 = 2131230786;
  public static final int imgView = 2131230794;
  public static final int insideView = 2131230790;
  public static final int item_subtitle = 2131230796;
  public static final int item_title = 2131230795;
  public static final int layBottom = 2131230787;
  public static final int listMode = 2131230729;
  /**
   * ViewResIds.list_item is 2131230757 while LayoutResIds.list_item is 2130903068, so the two
   * same-named fields are not interchangeable.
   */
  public static final int list_item = 2131230757;
  public static final int lstView = 2131230799;
  public static final int middle = 2131230741;
  public static final int never = 2131230745;
  public static final int none = 2131230734;
  public static final int normal = 2131230730;
  public static final int pager = 2131230802;
  public static final int popupView = 2131230807;
  public static final int progressBar1 = 2131230789;
  public static final int progress_circular = 2131230725;
  public static final int progress_horizontal = 2131230726;
  public static final int radio = 2131230763;
  public static final int search_badge = 2131230773;
  public static final int search_bar = 2131230772;
  public static final int search_button = 2131230774;
  public static final int search_close_btn = 2131230779;
  public static final int search_edit_frame = 2131230775;
  public static final int search_go_btn = 2131230781;
  public static final int search_mag_icon = 2131230776;
  public static final int search_plate = 2131230777;
  public static final int search_src_text = 2131230778;
  public static final int search_voice_btn = 2131230782;
  public static final int seekBar1 = 2131230808;
  public static final int shortcut = 2131230762;
  public static final int showCustom = 2131230735;
  public static final int showHome = 2131230736;
  public static final int showTitle = 2131230737;
  public static final int split_action_bar = 2131230727;
  public static final int submit_area = 2131230780;
  public static final int tabMode = 2131230731;
  public static final int tabs = 2131230801;
  /**
   * title at 2131230759, item_title at 2131230795 and txtTitle at 2131230805 are three different
   * ids despite the shared word.
   */
  public static final int title = 2131230759;
  public static final int titleBar = 2131230803;
  public static final int txtIntroTitle = 2131230788;
  public static final int txtTitle = 2131230805;
  public static final int up = 2131230728;
  public static final int useLogo = 2131230738;
  public static final int viewLine = 2131230792;
  public static final int webView = 2131230791;
  public static final int webView1 = 2131230812;
  public static final int withText = 2131230746;
  public static final int wrap_content = 2131230749;
  /**
   * The menu_ fields break name order by coming after wrap_content, and their values run downward:
   * menu_about 2131230816, menu_font 2131230815, menu_search 2131230814, the top three ids of the
   * class.
   */
  public static final int menu_about = 2131230816;
  public static final int menu_font = 2131230815;
  public static final int menu_search = 2131230814;
}
