/*
 * Maps names to fixed int values, using only public static final fields and no methods. No two
 * constants share a value, so each name leads to exactly one number. Nothing in the class checks
 * the values against anything else. Most fields take a literal in their declaration, while five
 * are blank finals assigned in the static block, and the compiler treats the two kinds
 * differently.
 */
package com.handmark.pulltorefresh.library;

/**
 * The class is final and declares no methods, so callers only read its fields statically.
 */
public final class DrawableIds {

	/**
	 * From here through abc_textfield_searchview_right_holo_light, each value is one more than the
	 * line above, running from 2130837505 to 2130837591 (87 values for 87 lines). These are
	 * constant variables under Java rules, so javac copies each value into any class that reads
	 * it. A changed number here therefore reaches those callers only after they are recompiled.
	 */
	public static final int abc_ab_bottom_solid_dark_holo = 2130837505;
	public static final int abc_ab_bottom_solid_light_holo = 2130837506;
	public static final int abc_ab_bottom_transparent_dark_holo = 2130837507;
	public static final int abc_ab_bottom_transparent_light_holo = 2130837508;
	public static final int abc_ab_share_pack_holo_dark = 2130837509;
	public static final int abc_ab_share_pack_holo_light = 2130837510;
	public static final int abc_ab_solid_dark_holo = 2130837511;
	public static final int abc_ab_solid_light_holo = 2130837512;
	public static final int abc_ab_stacked_solid_dark_holo = 2130837513;
	public static final int abc_ab_stacked_solid_light_holo = 2130837514;
	public static final int abc_ab_stacked_transparent_dark_holo = 2130837515;
	public static final int abc_ab_stacked_transparent_light_holo = 2130837516;
	public static final int abc_ab_transparent_dark_holo = 2130837517;
	public static final int abc_ab_transparent_light_holo = 2130837518;
	public static final int abc_cab_background_bottom_holo_dark = 2130837519;
	public static final int abc_cab_background_bottom_holo_light = 2130837520;
	public static final int abc_cab_background_top_holo_dark = 2130837521;
	public static final int abc_cab_background_top_holo_light = 2130837522;
	public static final int abc_ic_ab_back_holo_dark = 2130837523;
	public static final int abc_ic_ab_back_holo_light = 2130837524;
	public static final int abc_ic_cab_done_holo_dark = 2130837525;
	public static final int abc_ic_cab_done_holo_light = 2130837526;
	public static final int abc_ic_clear = 2130837527;
	public static final int abc_ic_clear_disabled = 2130837528;
	public static final int abc_ic_clear_holo_light = 2130837529;
	public static final int abc_ic_clear_normal = 2130837530;
	public static final int abc_ic_clear_search_api_disabled_holo_light = 2130837531;
	public static final int abc_ic_clear_search_api_holo_light = 2130837532;
	public static final int abc_ic_commit_search_api_holo_dark = 2130837533;
	public static final int abc_ic_commit_search_api_holo_light = 2130837534;
	public static final int abc_ic_go = 2130837535;
	public static final int abc_ic_go_search_api_holo_light = 2130837536;
	public static final int abc_ic_menu_moreoverflow_normal_holo_dark = 2130837537;
	public static final int abc_ic_menu_moreoverflow_normal_holo_light = 2130837538;
	public static final int abc_ic_menu_share_holo_dark = 2130837539;
	public static final int abc_ic_menu_share_holo_light = 2130837540;
	public static final int abc_ic_search = 2130837541;
	public static final int abc_ic_search_api_holo_light = 2130837542;
	public static final int abc_ic_voice_search = 2130837543;
	public static final int abc_ic_voice_search_api_holo_light = 2130837544;
	public static final int abc_item_background_holo_dark = 2130837545;
	public static final int abc_item_background_holo_light = 2130837546;
	public static final int abc_list_divider_holo_dark = 2130837547;
	public static final int abc_list_divider_holo_light = 2130837548;
	public static final int abc_list_focused_holo = 2130837549;
	public static final int abc_list_longpressed_holo = 2130837550;
	public static final int abc_list_pressed_holo_dark = 2130837551;
	public static final int abc_list_pressed_holo_light = 2130837552;
	public static final int abc_list_selector_background_transition_holo_dark = 2130837553;
	public static final int abc_list_selector_background_transition_holo_light = 2130837554;
	public static final int abc_list_selector_disabled_holo_dark = 2130837555;
	public static final int abc_list_selector_disabled_holo_light = 2130837556;
	public static final int abc_list_selector_holo_dark = 2130837557;
	public static final int abc_list_selector_holo_light = 2130837558;
	public static final int abc_menu_dropdown_panel_holo_dark = 2130837559;
	public static final int abc_menu_dropdown_panel_holo_light = 2130837560;
	public static final int abc_menu_hardkey_panel_holo_dark = 2130837561;
	public static final int abc_menu_hardkey_panel_holo_light = 2130837562;
	public static final int abc_search_dropdown_dark = 2130837563;
	public static final int abc_search_dropdown_light = 2130837564;
	public static final int abc_spinner_ab_default_holo_dark = 2130837565;
	public static final int abc_spinner_ab_default_holo_light = 2130837566;
	public static final int abc_spinner_ab_disabled_holo_dark = 2130837567;
	public static final int abc_spinner_ab_disabled_holo_light = 2130837568;
	public static final int abc_spinner_ab_focused_holo_dark = 2130837569;
	public static final int abc_spinner_ab_focused_holo_light = 2130837570;
	public static final int abc_spinner_ab_holo_dark = 2130837571;
	public static final int abc_spinner_ab_holo_light = 2130837572;
	public static final int abc_spinner_ab_pressed_holo_dark = 2130837573;
	public static final int abc_spinner_ab_pressed_holo_light = 2130837574;
	public static final int abc_tab_indicator_ab_holo = 2130837575;
	public static final int abc_tab_selected_focused_holo = 2130837576;
	public static final int abc_tab_selected_holo = 2130837577;
	public static final int abc_tab_selected_pressed_holo = 2130837578;
	public static final int abc_tab_unselected_pressed_holo = 2130837579;
	public static final int abc_textfield_search_default_holo_dark = 2130837580;
	public static final int abc_textfield_search_default_holo_light = 2130837581;
	public static final int abc_textfield_search_right_default_holo_dark = 2130837582;
	public static final int abc_textfield_search_right_default_holo_light = 2130837583;
	public static final int abc_textfield_search_right_selected_holo_dark = 2130837584;
	public static final int abc_textfield_search_right_selected_holo_light = 2130837585;
	public static final int abc_textfield_search_selected_holo_dark = 2130837586;
	public static final int abc_textfield_search_selected_holo_light = 2130837587;
	public static final int abc_textfield_searchview_holo_dark = 2130837588;
	public static final int abc_textfield_searchview_holo_light = 2130837589;
	public static final int abc_textfield_searchview_right_holo_dark = 2130837590;
	public static final int abc_textfield_searchview_right_holo_light = 2130837591;
	/**
	 * This ends the consecutive run. Later values jump ahead, and the ic_ constants below skip
	 * from 2130837948 to 2130837951.
	 */
	public static final int bg_toast_style_radiu = 2130837773;
	/**
	 * This field and the four below it have no initialiser, so they are not compile-time
	 * constants. Their values are read at run time once the class initialises, they cannot serve
	 * as switch case labels or annotation values, and the first read of any of them runs the
	 * static block.
	 */
	public static final int default_ptr_flip;
	public static final int default_ptr_rotate;
	public static final int ic_empty = 2130837947;
	public static final int ic_error = 2130837948;
	public static final int ic_stub = 2130837951;
	public static final int indicator_arrow;
	public static final int indicator_bg_bottom;
	public static final int indicator_bg_top;

	static {
		// Java requires each blank final to be assigned exactly once here; a missing or doubled
		// assignment stops the class from compiling.
		default_ptr_flip = 2130837879;
		default_ptr_rotate = 2130837880;
		indicator_arrow = 2130838220;
		indicator_bg_bottom = 2130838221;
		indicator_bg_top = 2130838222;
	}
}
