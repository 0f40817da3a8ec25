/*
 * Gives each of 94 layout names a fixed int value. Every field is a public static final int with a
 * literal initializer, so Java treats it as a compile-time constant and copies the number into
 * each class that reads it; editing a value here reaches those classes only when they are
 * recompiled too. No field depends on another, and there is no state or call order to respect. All
 * 94 values are distinct, and all fall between 2130903040 and 2130903654. That range shares no
 * number with the values in BoolRes or StringRes, so an int taken from one class never equals one
 * taken from another.
 */
package com.brivaza.sellerbuyer;

/**
 * Final, so nothing can extend it; with no constructor declared the implicit public one exists,
 * but an instance carries nothing because every member is static.
 */
public final class LayoutRes {

  /**
   * Opens a run of 24 consecutive values, 2130903040 through 2130903063, ending at
   * abc_simple_decor; 2130903040 is also the smallest number in the class.
   */
  public static final int abc_action_bar_decor = 2130903040;
  public static final int abc_action_bar_decor_include = 2130903041;
  public static final int abc_action_bar_decor_overlay = 2130903042;
  public static final int abc_action_bar_home = 2130903043;
  public static final int abc_action_bar_tab = 2130903044;
  public static final int abc_action_bar_tabbar = 2130903045;
  public static final int abc_action_bar_title_item = 2130903046;
  public static final int abc_action_bar_view_list_nav_layout = 2130903047;
  public static final int abc_action_menu_item_layout = 2130903048;
  public static final int abc_action_menu_layout = 2130903049;
  public static final int abc_action_mode_bar = 2130903050;
  public static final int abc_action_mode_close_item = 2130903051;
  public static final int abc_activity_chooser_view = 2130903052;
  public static final int abc_activity_chooser_view_include = 2130903053;
  public static final int abc_activity_chooser_view_list_item = 2130903054;
  public static final int abc_expanded_menu_layout = 2130903055;
  public static final int abc_list_menu_item_checkbox = 2130903056;
  public static final int abc_list_menu_item_icon = 2130903057;
  public static final int abc_list_menu_item_layout = 2130903058;
  public static final int abc_list_menu_item_radio = 2130903059;
  public static final int abc_popup_menu_item_layout = 2130903060;
  public static final int abc_search_dropdown_item_icons_2line = 2130903061;
  public static final int abc_search_view = 2130903062;
  public static final int abc_simple_decor = 2130903063;
  /**
   * After the first run the numbers have gaps, jumping here from 2130903063 to 2130903084, so a
   * value cannot be inferred from its neighbour's and must be read from its own field.
   */
  public static final int activity_capture = 2130903084;
  public static final int activity_chat_list_item = 2130903086;
  public static final int activity_qr_scan = 2130903163;
  public static final int ad_cycle_view = 2130903279;
  /**
   * Five consecutive values, 2130903292 through 2130903296, run down to
   * default_load_footer_layout.
   */
  public static final int default_data_bee_loading = 2130903292;
  public static final int default_data_load_empty = 2130903293;
  public static final int default_data_load_error = 2130903294;
  public static final int default_data_loading = 2130903295;
  public static final int default_load_footer_layout = 2130903296;
  public static final int dialog_share_layout = 2130903327;
  /**
   * Seven consecutive values, 2130903398 through 2130903404, one per chat item variant in name
   * order.
   */
  public static final int item_chat_view_type_image_left = 2130903398;
  public static final int item_chat_view_type_image_right = 2130903399;
  public static final int item_chat_view_type_text_left = 2130903400;
  public static final int item_chat_view_type_text_right = 2130903401;
  public static final int item_chat_view_type_url_right = 2130903402;
  public static final int item_chat_view_type_voice_left = 2130903403;
  public static final int item_chat_view_type_voice_right = 2130903404;
  public static final int item_custom_toast_style = 2130903410;
  public static final int item_layout_emjio_adapter = 2130903443;
  /**
   * 2130903504 and 2130903505 here, then after 2130903506 and 2130903507, which no field in this
   * class uses, the next three fields resume at 2130903508 through 2130903510.
   */
  public static final int layout_chat_content_view = 2130903504;
  public static final int layout_chat_option_view = 2130903505;
  public static final int layout_brivaza_notification = 2130903508;
  public static final int layout_emoji_view = 2130903509;
  public static final int layout_indicator_imageview = 2130903510;
  public static final int message_box_item = 2130903544;
  /**
   * Three consecutive values, 2130903554 to 2130903556; 2130903557 is skipped, and 2130903558 to
   * 2130903563 follow in one run.
   */
  public static final int pull_to_refresh_header = 2130903554;
  public static final int pull_to_refresh_header_horizontal = 2130903555;
  public static final int pull_to_refresh_header_vertical = 2130903556;
  public static final int qrh__listview_container = 2130903558;
  public static final int qrh__scrollview_container = 2130903559;
  public static final int refresh_header_layout = 2130903560;
  public static final int refresh_listview_more = 2130903561;
  public static final int refresh_listview_pull = 2130903562;
  public static final int refresh_listview_push = 2130903563;
  public static final int support_simple_spinner_dropdown_item = 2130903569;
  public static final int topbar = 2130903573;
  public static final int topbar_default_center = 2130903574;
  public static final int topbar_default_left = 2130903575;
  /**
   * Starts the longest unbroken run in the class: 29 values from 2130903582 through 2130903610,
   * one per field up to view_multi_editor.
   */
  public static final int umeng_socialize_actionbar = 2130903582;
  public static final int umeng_socialize_at_item = 2130903583;
  public static final int umeng_socialize_at_overlay = 2130903584;
  public static final int umeng_socialize_at_view = 2130903585;
  public static final int umeng_socialize_base_alert_dialog = 2130903586;
  public static final int umeng_socialize_base_alert_dialog_button = 2130903587;
  public static final int umeng_socialize_bind_select_dialog = 2130903588;
  public static final int umeng_socialize_comment_content = 2130903589;
  public static final int umeng_socialize_comment_detail = 2130903590;
  public static final int umeng_socialize_comment_detail_nomap = 2130903591;
  public static final int umeng_socialize_comment_item = 2130903592;
  public static final int umeng_socialize_comment_more = 2130903593;
  public static final int umeng_socialize_comment_view = 2130903594;
  public static final int umeng_socialize_composer_header = 2130903595;
  public static final int umeng_socialize_failed_load_page = 2130903596;
  public static final int umeng_socialize_full_alert_dialog = 2130903597;
  public static final int umeng_socialize_full_alert_dialog_item = 2130903598;
  public static final int umeng_socialize_full_curtain = 2130903599;
  public static final int umeng_socialize_oauth_dialog = 2130903600;
  public static final int umeng_socialize_post_comment = 2130903601;
  public static final int umeng_socialize_post_comment_platform = 2130903602;
  public static final int umeng_socialize_post_share = 2130903603;
  public static final int umeng_socialize_pull_to_refresh_header = 2130903604;
  public static final int umeng_socialize_shareboard_item = 2130903605;
  public static final int umeng_socialize_simple_spinner_item = 2130903606;
  public static final int umeng_socialize_titile_bar = 2130903607;
  public static final int umeng_socialize_titile_bar_comment = 2130903608;
  public static final int umeng_socialize_ucenter = 2130903609;
  public static final int umeng_socialize_ucenter_platform_item = 2130903610;
  public static final int view_multi_editor = 2130903635;
  public static final int widget_progress_dialog = 2130903652;
  /**
   * Out of name order at the end, yet it holds the largest value in the class, 2130903654;
   * 2130903653 between it and widget_progress_dialog's 2130903652 is not used by any field here.
   */
  public static final int action_bar_custom_view = 2130903654;
}
