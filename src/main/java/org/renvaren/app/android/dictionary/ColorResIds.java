/*
 * Maps 328 color names to int ids that together fill 2131099648 through 2131099975 with no gap and
 * no repeat. Fields are listed in character order of their names, yet the values form three runs:
 * four abc_ fields hold 2131099648 to 2131099651, every field from accent_color to the end holds
 * 2131099652 to 2131099966 in listing order, and nine other abc_ fields hold 2131099967 to
 * 2131099975. Each field, a static final int set from a literal, is a compile-time constant that
 * Java copies into every class reading it, so a changed value reaches those classes only after
 * they are recompiled.
 */
package org.renvaren.app.android.dictionary;

/** Resource ids of colors. */
public final class ColorResIds {
  /**
   * This field sorts first by name yet holds 2131099967, one above yellow_A700 at the bottom of
   * the list; the high run it opens is the only place where values exceed 2131099966.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099967;
  public static final int abc_background_cache_hint_selector_material_light = 2131099968;
  /**
   * Holds 2131099648, the smallest value in the class; since the values are contiguous, 2131099975
   * - 2131099648 + 1 gives the field count of 328. Because no two fields share a value, any set of
   * them can serve as case labels in one switch without a duplicate-label compile error.
   */
  public static final int abc_input_method_navigation_guard = 2131099648;
  /**
   * The four abc_primary_text fields take 2131099969 to 2131099972; within each pair dark is one
   * below light because dark sorts first, the same rule the consecutive run follows further down.
   */
  public static final int abc_primary_text_disable_only_material_dark = 2131099969;
  public static final int abc_primary_text_disable_only_material_light = 2131099970;
  public static final int abc_primary_text_material_dark = 2131099971;
  public static final int abc_primary_text_material_light = 2131099972;
  /**
   * abc_search_url_text and its _normal, _pressed and _selected fields share a prefix but not a
   * run: the bare name holds 2131099973 in the high run, while the three suffixed names hold
   * 2131099649 to 2131099651 in the low run.
   */
  public static final int abc_search_url_text = 2131099973;
  public static final int abc_search_url_text_normal = 2131099649;
  public static final int abc_search_url_text_pressed = 2131099650;
  public static final int abc_search_url_text_selected = 2131099651;
  /**
   * The abc_secondary_text pair, 2131099974 and 2131099975, closes both the high run and the whole
   * range of the class.
   */
  public static final int abc_secondary_text_material_dark = 2131099974;
  public static final int abc_secondary_text_material_light = 2131099975;
  /**
   * From accent_color down, each value is one more than the field above it, so a field's value is
   * 2131099652 plus how many fields it lies below accent_color: amber_100, three lines further, is
   * 2131099655, and yellow_A700, 314 fields further, is 2131099966.
   */
  public static final int accent_color = 2131099652;
  public static final int accent_material_dark = 2131099653;
  public static final int accent_material_light = 2131099654;
  /**
   * A full palette family here spans 14 consecutive values, ten numbered shades and four A shades;
   * amber runs from 2131099655 to 2131099668.
   */
  public static final int amber_100 = 2131099655;
  public static final int amber_200 = 2131099656;
  public static final int amber_300 = 2131099657;
  public static final int amber_400 = 2131099658;
  /**
   * amber_50 falls between amber_400 and amber_500 because names compare character by character
   * and 50 sorts after 400 and before 500, so its 2131099659 lies between their 2131099658 and
   * 2131099660 rather than ahead of amber_100.
   */
  public static final int amber_50 = 2131099659;
  public static final int amber_500 = 2131099660;
  public static final int amber_600 = 2131099661;
  public static final int amber_700 = 2131099662;
  public static final int amber_800 = 2131099663;
  public static final int amber_900 = 2131099664;
  /**
   * The A shades come after the 900 shade because a digit sorts before an upper-case letter, which
   * gives amber_A100 to amber_A700 the last four amber values, 2131099665 to 2131099668.
   */
  public static final int amber_A100 = 2131099665;
  public static final int amber_A200 = 2131099666;
  public static final int amber_A400 = 2131099667;
  public static final int amber_A700 = 2131099668;
  /**
   * The background_floating pair, 2131099669 and 2131099670, comes first among the background_
   * fields because floating sorts before material and tab.
   */
  public static final int background_floating_material_dark = 2131099669;
  public static final int background_floating_material_light = 2131099670;
  /**
   * Each material_dark and material_light pair is adjacent with dark one lower, here 2131099671
   * and 2131099672, again because dark sorts before light.
   */
  public static final int background_material_dark = 2131099671;
  public static final int background_material_light = 2131099672;
  public static final int background_tab_pressed = 2131099673;
  public static final int black = 2131099674;
  /**
   * blue with no suffix precedes blue_100 since a name that is a prefix of another sorts first, so
   * the blue family starts one value early at 2131099675 and, with its A shades, ends at
   * 2131099689.
   */
  public static final int blue = 2131099675;
  public static final int blue_100 = 2131099676;
  public static final int blue_200 = 2131099677;
  public static final int blue_300 = 2131099678;
  public static final int blue_400 = 2131099679;
  public static final int blue_50 = 2131099680;
  public static final int blue_500 = 2131099681;
  public static final int blue_600 = 2131099682;
  public static final int blue_700 = 2131099683;
  public static final int blue_800 = 2131099684;
  public static final int blue_900 = 2131099685;
  public static final int blue_A100 = 2131099686;
  public static final int blue_A200 = 2131099687;
  public static final int blue_A400 = 2131099688;
  public static final int blue_A700 = 2131099689;
  /**
   * blue_grey has ten numbered shades and no A shades, so it spans only 2131099690 to 2131099699;
   * brown below is the same size at 2131099706 to 2131099715.
   */
  public static final int blue_grey_100 = 2131099690;
  public static final int blue_grey_200 = 2131099691;
  public static final int blue_grey_300 = 2131099692;
  public static final int blue_grey_400 = 2131099693;
  public static final int blue_grey_50 = 2131099694;
  public static final int blue_grey_500 = 2131099695;
  public static final int blue_grey_600 = 2131099696;
  public static final int blue_grey_700 = 2131099697;
  public static final int blue_grey_800 = 2131099698;
  public static final int blue_grey_900 = 2131099699;
  /**
   * The six bright_foreground fields, 2131099700 to 2131099705, sit between blue_grey_900 and
   * brown_100 purely by name order.
   */
  public static final int bright_foreground_disabled_material_dark = 2131099700;
  public static final int bright_foreground_disabled_material_light = 2131099701;
  public static final int bright_foreground_inverse_material_dark = 2131099702;
  public static final int bright_foreground_inverse_material_light = 2131099703;
  public static final int bright_foreground_material_dark = 2131099704;
  public static final int bright_foreground_material_light = 2131099705;
  public static final int brown_100 = 2131099706;
  public static final int brown_200 = 2131099707;
  public static final int brown_300 = 2131099708;
  public static final int brown_400 = 2131099709;
  public static final int brown_50 = 2131099710;
  public static final int brown_500 = 2131099711;
  public static final int brown_600 = 2131099712;
  public static final int brown_700 = 2131099713;
  public static final int brown_800 = 2131099714;
  public static final int brown_900 = 2131099715;
  /**
   * The button_material pair, 2131099716 and 2131099717, separates brown_900 from cyan_100 in the
   * name order.
   */
  public static final int button_material_dark = 2131099716;
  public static final int button_material_light = 2131099717;
  /**
   * In every family with A shades, the A700 value is the 100 value plus 13; cyan runs 2131099718
   * to 2131099731.
   */
  public static final int cyan_100 = 2131099718;
  public static final int cyan_200 = 2131099719;
  public static final int cyan_300 = 2131099720;
  public static final int cyan_400 = 2131099721;
  public static final int cyan_50 = 2131099722;
  public static final int cyan_500 = 2131099723;
  public static final int cyan_600 = 2131099724;
  public static final int cyan_700 = 2131099725;
  public static final int cyan_800 = 2131099726;
  public static final int cyan_900 = 2131099727;
  public static final int cyan_A100 = 2131099728;
  public static final int cyan_A200 = 2131099729;
  public static final int cyan_A400 = 2131099730;
  public static final int cyan_A700 = 2131099731;
  /**
   * dark_grey at 2131099732 is a single value and not part of the grey family, which sorts later
   * under g.
   */
  public static final int dark_grey = 2131099732;
  public static final int deep_orange_100 = 2131099733;
  public static final int deep_orange_200 = 2131099734;
  public static final int deep_orange_300 = 2131099735;
  public static final int deep_orange_400 = 2131099736;
  public static final int deep_orange_50 = 2131099737;
  public static final int deep_orange_500 = 2131099738;
  public static final int deep_orange_600 = 2131099739;
  public static final int deep_orange_700 = 2131099740;
  public static final int deep_orange_800 = 2131099741;
  public static final int deep_orange_900 = 2131099742;
  public static final int deep_orange_A100 = 2131099743;
  public static final int deep_orange_A200 = 2131099744;
  public static final int deep_orange_A400 = 2131099745;
  public static final int deep_orange_A700 = 2131099746;
  public static final int deep_purple_100 = 2131099747;
  public static final int deep_purple_200 = 2131099748;
  public static final int deep_purple_300 = 2131099749;
  public static final int deep_purple_400 = 2131099750;
  public static final int deep_purple_50 = 2131099751;
  public static final int deep_purple_500 = 2131099752;
  public static final int deep_purple_600 = 2131099753;
  public static final int deep_purple_700 = 2131099754;
  public static final int deep_purple_800 = 2131099755;
  public static final int deep_purple_900 = 2131099756;
  public static final int deep_purple_A100 = 2131099757;
  public static final int deep_purple_A200 = 2131099758;
  public static final int deep_purple_A400 = 2131099759;
  public static final int deep_purple_A700 = 2131099760;
  /**
   * The four dim_foreground fields, 2131099761 to 2131099764, are placed after deep_purple_A700
   * since dim sorts after deep.
   */
  public static final int dim_foreground_disabled_material_dark = 2131099761;
  public static final int dim_foreground_disabled_material_light = 2131099762;
  public static final int dim_foreground_material_dark = 2131099763;
  public static final int dim_foreground_material_light = 2131099764;
  public static final int green_100 = 2131099765;
  public static final int green_200 = 2131099766;
  public static final int green_300 = 2131099767;
  public static final int green_400 = 2131099768;
  public static final int green_50 = 2131099769;
  public static final int green_500 = 2131099770;
  public static final int green_600 = 2131099771;
  public static final int green_700 = 2131099772;
  public static final int green_800 = 2131099773;
  public static final int green_900 = 2131099774;
  public static final int green_A100 = 2131099775;
  public static final int green_A200 = 2131099776;
  public static final int green_A400 = 2131099777;
  public static final int green_A700 = 2131099778;
  /**
   * grey also lacks A shades but adds grey_1000b and grey_1000w, which follow grey_100 because it
   * is their prefix; they take 2131099780 and 2131099781, pushing grey_200 to 2131099782, and the
   * family's twelve values end with grey_900 at 2131099790.
   */
  public static final int grey_100 = 2131099779;
  public static final int grey_1000b = 2131099780;
  public static final int grey_1000w = 2131099781;
  public static final int grey_200 = 2131099782;
  public static final int grey_300 = 2131099783;
  public static final int grey_400 = 2131099784;
  public static final int grey_50 = 2131099785;
  public static final int grey_500 = 2131099786;
  public static final int grey_600 = 2131099787;
  public static final int grey_700 = 2131099788;
  public static final int grey_800 = 2131099789;
  public static final int grey_900 = 2131099790;
  /**
   * highlight, 2131099791, precedes highlighted_text_material_dark at 2131099792 because it is a
   * prefix of that name.
   */
  public static final int highlight = 2131099791;
  public static final int highlighted_text_material_dark = 2131099792;
  public static final int highlighted_text_material_light = 2131099793;
  public static final int hint_foreground_material_dark = 2131099794;
  public static final int hint_foreground_material_light = 2131099795;
  public static final int indigo_100 = 2131099796;
  public static final int indigo_200 = 2131099797;
  public static final int indigo_300 = 2131099798;
  public static final int indigo_400 = 2131099799;
  public static final int indigo_50 = 2131099800;
  public static final int indigo_500 = 2131099801;
  public static final int indigo_600 = 2131099802;
  public static final int indigo_700 = 2131099803;
  public static final int indigo_800 = 2131099804;
  public static final int indigo_900 = 2131099805;
  public static final int indigo_A100 = 2131099806;
  public static final int indigo_A200 = 2131099807;
  public static final int indigo_A400 = 2131099808;
  public static final int indigo_A700 = 2131099809;
  public static final int lexpro_blue = 2131099810;
  /**
   * light_blue mirrors blue: the bare name at 2131099811 comes first, and its family, A shades
   * included, ends at light_blue_A700, 2131099825.
   */
  public static final int light_blue = 2131099811;
  public static final int light_blue_100 = 2131099812;
  public static final int light_blue_200 = 2131099813;
  public static final int light_blue_300 = 2131099814;
  public static final int light_blue_400 = 2131099815;
  public static final int light_blue_50 = 2131099816;
  public static final int light_blue_500 = 2131099817;
  public static final int light_blue_600 = 2131099818;
  public static final int light_blue_700 = 2131099819;
  public static final int light_blue_800 = 2131099820;
  public static final int light_blue_900 = 2131099821;
  public static final int light_blue_A100 = 2131099822;
  public static final int light_blue_A200 = 2131099823;
  public static final int light_blue_A400 = 2131099824;
  public static final int light_blue_A700 = 2131099825;
  public static final int light_green_100 = 2131099826;
  public static final int light_green_200 = 2131099827;
  public static final int light_green_300 = 2131099828;
  public static final int light_green_400 = 2131099829;
  public static final int light_green_50 = 2131099830;
  public static final int light_green_500 = 2131099831;
  public static final int light_green_600 = 2131099832;
  public static final int light_green_700 = 2131099833;
  public static final int light_green_800 = 2131099834;
  public static final int light_green_900 = 2131099835;
  public static final int light_green_A100 = 2131099836;
  public static final int light_green_A200 = 2131099837;
  public static final int light_green_A400 = 2131099838;
  public static final int light_green_A700 = 2131099839;
  public static final int lime_100 = 2131099840;
  public static final int lime_200 = 2131099841;
  public static final int lime_300 = 2131099842;
  public static final int lime_400 = 2131099843;
  public static final int lime_50 = 2131099844;
  public static final int lime_500 = 2131099845;
  public static final int lime_600 = 2131099846;
  public static final int lime_700 = 2131099847;
  public static final int lime_800 = 2131099848;
  public static final int lime_900 = 2131099849;
  public static final int lime_A100 = 2131099850;
  public static final int lime_A200 = 2131099851;
  public static final int lime_A400 = 2131099852;
  public static final int lime_A700 = 2131099853;
  /**
   * The link_text pair, 2131099854 and 2131099855, follows lime_A700 because lin sorts after lim.
   */
  public static final int link_text_material_dark = 2131099854;
  public static final int link_text_material_light = 2131099855;
  /**
   * The five material_ fields occupy 2131099856 to 2131099860; material_blue_grey_950 is a shade
   * with no counterpart among the blue_grey_ fields above.
   */
  public static final int material_blue_grey_800 = 2131099856;
  public static final int material_blue_grey_900 = 2131099857;
  public static final int material_blue_grey_950 = 2131099858;
  public static final int material_deep_teal_200 = 2131099859;
  public static final int material_deep_teal_500 = 2131099860;
  public static final int orange_100 = 2131099861;
  public static final int orange_200 = 2131099862;
  public static final int orange_300 = 2131099863;
  public static final int orange_400 = 2131099864;
  public static final int orange_50 = 2131099865;
  public static final int orange_500 = 2131099866;
  public static final int orange_600 = 2131099867;
  public static final int orange_700 = 2131099868;
  public static final int orange_800 = 2131099869;
  public static final int orange_900 = 2131099870;
  public static final int orange_A100 = 2131099871;
  public static final int orange_A200 = 2131099872;
  public static final int orange_A400 = 2131099873;
  public static final int orange_A700 = 2131099874;
  public static final int pink_100 = 2131099875;
  public static final int pink_200 = 2131099876;
  public static final int pink_300 = 2131099877;
  public static final int pink_400 = 2131099878;
  public static final int pink_50 = 2131099879;
  public static final int pink_500 = 2131099880;
  public static final int pink_600 = 2131099881;
  public static final int pink_700 = 2131099882;
  public static final int pink_800 = 2131099883;
  public static final int pink_900 = 2131099884;
  public static final int pink_A100 = 2131099885;
  public static final int pink_A200 = 2131099886;
  public static final int pink_A400 = 2131099887;
  public static final int pink_A700 = 2131099888;
  /**
   * primary_color (2131099889) and primary_dark_color (2131099890) both sort ahead of
   * primary_dark_material_dark (2131099891), the first because c comes before d and the second
   * because, after the shared primary_dark_ text, c comes before m.
   */
  public static final int primary_color = 2131099889;
  public static final int primary_dark_color = 2131099890;
  public static final int primary_dark_material_dark = 2131099891;
  public static final int primary_dark_material_light = 2131099892;
  public static final int primary_material_dark = 2131099893;
  public static final int primary_material_light = 2131099894;
  /**
   * The four primary_text fields run 2131099895 to 2131099898 with default before disabled, since
   * de sorts before di.
   */
  public static final int primary_text_default_material_dark = 2131099895;
  public static final int primary_text_default_material_light = 2131099896;
  public static final int primary_text_disabled_material_dark = 2131099897;
  public static final int primary_text_disabled_material_light = 2131099898;
  public static final int purple_100 = 2131099899;
  public static final int purple_200 = 2131099900;
  public static final int purple_300 = 2131099901;
  public static final int purple_400 = 2131099902;
  public static final int purple_50 = 2131099903;
  public static final int purple_500 = 2131099904;
  public static final int purple_600 = 2131099905;
  public static final int purple_700 = 2131099906;
  public static final int purple_800 = 2131099907;
  public static final int purple_900 = 2131099908;
  public static final int purple_A100 = 2131099909;
  public static final int purple_A200 = 2131099910;
  public static final int purple_A400 = 2131099911;
  public static final int purple_A700 = 2131099912;
  public static final int red_100 = 2131099913;
  public static final int red_200 = 2131099914;
  public static final int red_300 = 2131099915;
  public static final int red_400 = 2131099916;
  public static final int red_50 = 2131099917;
  public static final int red_500 = 2131099918;
  public static final int red_600 = 2131099919;
  public static final int red_700 = 2131099920;
  public static final int red_800 = 2131099921;
  public static final int red_900 = 2131099922;
  public static final int red_A100 = 2131099923;
  public static final int red_A200 = 2131099924;
  public static final int red_A400 = 2131099925;
  public static final int red_A700 = 2131099926;
  /**
   * Between red_A700 and teal_100 sit nine single fields, from ripple_material_dark to
   * switch_thumb_normal_material_light, holding 2131099927 to 2131099935 with silver at
   * 2131099933.
   */
  public static final int ripple_material_dark = 2131099927;
  public static final int ripple_material_light = 2131099928;
  public static final int secondary_text_default_material_dark = 2131099929;
  public static final int secondary_text_default_material_light = 2131099930;
  public static final int secondary_text_disabled_material_dark = 2131099931;
  public static final int secondary_text_disabled_material_light = 2131099932;
  public static final int silver = 2131099933;
  public static final int switch_thumb_normal_material_dark = 2131099934;
  public static final int switch_thumb_normal_material_light = 2131099935;
  public static final int teal_100 = 2131099936;
  public static final int teal_200 = 2131099937;
  public static final int teal_300 = 2131099938;
  public static final int teal_400 = 2131099939;
  public static final int teal_50 = 2131099940;
  public static final int teal_500 = 2131099941;
  public static final int teal_600 = 2131099942;
  public static final int teal_700 = 2131099943;
  public static final int teal_800 = 2131099944;
  public static final int teal_900 = 2131099945;
  public static final int teal_A100 = 2131099946;
  public static final int teal_A200 = 2131099947;
  public static final int teal_A400 = 2131099948;
  public static final int teal_A700 = 2131099949;
  /**
   * title_blue1, title_blue2 and white take 2131099950 to 2131099952, falling between teal_A700
   * and yellow_100 by name order.
   */
  public static final int title_blue1 = 2131099950;
  public static final int title_blue2 = 2131099951;
  public static final int white = 2131099952;
  public static final int yellow_100 = 2131099953;
  public static final int yellow_200 = 2131099954;
  public static final int yellow_300 = 2131099955;
  public static final int yellow_400 = 2131099956;
  public static final int yellow_50 = 2131099957;
  public static final int yellow_500 = 2131099958;
  public static final int yellow_600 = 2131099959;
  public static final int yellow_700 = 2131099960;
  public static final int yellow_800 = 2131099961;
  public static final int yellow_900 = 2131099962;
  public static final int yellow_A100 = 2131099963;
  public static final int yellow_A200 = 2131099964;
  public static final int yellow_A400 = 2131099965;
  /**
   * yellow_A700 holds 2131099966, the end of the consecutive run; the nine high-run abc_ fields
   * near the top carry on from 2131099967. None of the color values lies inside the ranges used by
   * BoolResIds, LayoutResIds, ViewResIds, IntegerResIds or MenuResIds.
   */
  public static final int yellow_A700 = 2131099966;
}
