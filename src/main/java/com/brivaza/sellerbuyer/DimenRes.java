/*
 * Declares int constants whose values share the high half 0x7f08, with low halves from 0x0000 to
 * 0x004f. As constant variables they are inlined into every class compiled against them, so a
 * changed value is seen there only after recompiling.
 */
package com.brivaza.sellerbuyer;

public final class DimenRes {

    /**
     * Values 0x00 to 0x0d form one run spread over the abc_ and dialog_fixed_ names; 0x0e is not
     * taken.
     */
    public static final int abc_action_bar_default_height=0x7f080000;
    public static final int abc_action_bar_icon_vertical_padding=0x7f080001;
    public static final int abc_action_bar_progress_bar_size=0x7f080002;
    /**
     * stacked_max_height (0x0f) begins a second run that continues through
     * abc_search_view_preferred_width at 0x15.
     */
    public static final int abc_action_bar_stacked_max_height=0x7f08000f;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f080010;
    public static final int abc_action_bar_subtitle_bottom_margin=0x7f080003;
    public static final int abc_action_bar_subtitle_text_size=0x7f080004;
    public static final int abc_action_bar_subtitle_top_margin=0x7f080005;
    public static final int abc_action_bar_title_text_size=0x7f080006;
    public static final int abc_action_button_min_width=0x7f08000d;
    public static final int abc_config_prefDialogWidth=0x7f080007;
    public static final int abc_dropdownitem_icon_width=0x7f080011;
    public static final int abc_dropdownitem_text_padding_left=0x7f080012;
    public static final int abc_dropdownitem_text_padding_right=0x7f080013;
    public static final int abc_panel_menu_list_width=0x7f080014;
    public static final int abc_search_view_preferred_width=0x7f080015;
    public static final int abc_search_view_text_min_width=0x7f080008;
    public static final int alphabet_size=0x7f080017;
    public static final int default_gap=0x7f08001e;
    /**
     * The dialog_fixed_ constants fill 0x09 to 0x0c, inside the first run.
     */
    public static final int dialog_fixed_height_major=0x7f080009;
    public static final int dialog_fixed_height_minor=0x7f08000a;
    public static final int dialog_fixed_width_major=0x7f08000b;
    public static final int dialog_fixed_width_minor=0x7f08000c;
    public static final int header_footer_left_right_padding=0x7f080027;
    public static final int header_footer_top_bottom_padding=0x7f080028;
    public static final int indicator_corner_radius=0x7f08002d;
    public static final int indicator_internal_padding=0x7f08002e;
    public static final int indicator_right_padding=0x7f08002f;
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f080030;
    public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f080036;
    public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f080037;
    /**
     * textSize_24 (0x41) and textSize_28 (0x46) are adjacent in the list but five apart in value.
     */
    public static final int textSize_24=0x7f080041;
    public static final int textSize_28=0x7f080046;
    public static final int umeng_socialize_pad_window_height=0x7f08004e;
    public static final int umeng_socialize_pad_window_width=0x7f08004f;
}
