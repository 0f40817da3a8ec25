/*
 * Maps names to fixed int values, using only public static final fields and no methods. Lines
 * follow name order, not value order, and no two fields share a value. Four fields are blank
 * finals assigned in the static block, so they are not compile-time constants: callers read them
 * at run time, and they cannot be switch case labels.
 */
package com.handmark.pulltorefresh.library;

public final class ResourceIds {

	/**
	 * Inline literals are copied into each class that reads them at that class's compile time, so
	 * a changed number here reaches callers only after they are rebuilt.
	 */
	public static final int abc_action_bar_default_height = 2131230720;
	public static final int abc_action_bar_icon_vertical_padding = 2131230721;
	public static final int abc_action_bar_progress_bar_size = 2131230722;
	public static final int abc_action_bar_stacked_max_height = 2131230735;
	public static final int abc_action_bar_stacked_tab_max_width = 2131230736;
	public static final int abc_action_bar_subtitle_bottom_margin = 2131230723;
	public static final int abc_action_bar_subtitle_text_size = 2131230724;
	public static final int abc_action_bar_subtitle_top_margin = 2131230725;
	public static final int abc_action_bar_title_text_size = 2131230726;
	public static final int abc_action_button_min_width = 2131230733;
	public static final int abc_config_prefDialogWidth = 2131230727;
	public static final int abc_dropdownitem_icon_width = 2131230737;
	public static final int abc_dropdownitem_text_padding_left = 2131230738;
	public static final int abc_dropdownitem_text_padding_right = 2131230739;
	public static final int abc_panel_menu_list_width = 2131230740;
	public static final int abc_search_view_preferred_width = 2131230741;
	public static final int abc_search_view_text_min_width = 2131230728;
	public static final int default_gap = 2131230750;
	public static final int dialog_fixed_height_major = 2131230729;
	public static final int dialog_fixed_height_minor = 2131230730;
	public static final int dialog_fixed_width_major = 2131230731;
	public static final int dialog_fixed_width_minor = 2131230732;
	public static final int header_footer_left_right_padding;
	public static final int header_footer_top_bottom_padding;
	public static final int indicator_corner_radius = 2131230765;
	public static final int indicator_internal_padding;
	public static final int indicator_right_padding;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230768;

	static {
		// Each blank final has to be assigned exactly once in this block, or the class does not
		// compile.
		header_footer_left_right_padding = 2131230759;
		header_footer_top_bottom_padding = 2131230760;
		indicator_internal_padding = 2131230766;
		indicator_right_padding = 2131230767;
	}
}
