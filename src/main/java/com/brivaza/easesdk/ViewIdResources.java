/*
 * Defines a flat table of named int constants, each a hand-written hexadecimal literal whose top
 * 16 bits are 0x7f0d, so every value lies between 0x7f0d0000 and 0x7f0d0b43. There are no methods,
 * no instance state and nothing computed at runtime, so no call order applies. Because each
 * initializer is a literal, each field is a Java compile-time constant that gets copied into every
 * class that reads it. Changing a value here therefore has no effect on already-compiled callers
 * until they are recompiled. Fields up to withText are sorted by name; the fields after them are
 * not.
 */
package com.brivaza.easesdk;

/**
 * (视图ID) 资源管理器
 */
public final class ViewIdResources {

	/**
	 * From here through withText, fields are sorted by the character codes of their names, not by
	 * value. Uppercase therefore sorts before lowercase, and an underscore sorts before lowercase
	 * letters: listMode, listView, list_item, and webView before webview. A new field inserted by
	 * that rule keeps the block searchable by eye. Its value need not match its neighbours,
	 * because sorting by name scatters runs of consecutive values across the block.
	 */
	public static final int action_bar = 0x7f0d0058;

	/**
	 * Holds the lowest value in the class. Subtracting 0x7f0d0000 from any field gives a small
	 * offset: 0 here, and 0x0b43 = 2883 for recording_hint, the largest. Every value is below
	 * Integer.MAX_VALUE, so all are positive ints that compare and sort without sign issues.
	 */
	public static final int action_bar_activity_content = 0x7f0d0000;

	public static final int action_bar_container = 0x7f0d0057;

	public static final int action_bar_overlay_layout = 0x7f0d005b;

	public static final int action_bar_root = 0x7f0d0056;

	public static final int action_bar_subtitle = 0x7f0d005f;

	public static final int action_bar_title = 0x7f0d005e;

	public static final int action_context_bar = 0x7f0d0059;

	public static final int action_menu_divider = 0x7f0d0001;

	public static final int action_menu_presenter = 0x7f0d0002;

	public static final int action_mode_close_button = 0x7f0d0060;

	public static final int activity_chooser_view_content = 0x7f0d0061;

	public static final int alignBounds = 0x7f0d0030;

	public static final int alignMargins = 0x7f0d0031;

	/**
	 * always (0x41), collapseActionView (0x42), ifRoom (0x43), never (0x44) and withText (0x45)
	 * form one contiguous run of values, though name order spreads them across the block.
	 */
	public static final int always = 0x7f0d0041;

	public static final int auto_focus = 0x7f0d0003;

	public static final int beginning = 0x7f0d003f;

	/**
	 * both (0x46), disabled (0x47) and manualOnly (0x48) continue directly into pullDownFromTop
	 * (0x49) through pullUpFromBottom (0x4c), which are declared near the end of the class. So one
	 * run of consecutive values is split between the two blocks.
	 */
	public static final int both = 0x7f0d0046;

	/**
	 * bottom (0x32) starts a run that goes center, center_horizontal, center_vertical,
	 * clip_horizontal, clip_vertical, end, fill_horizontal, fill_vertical, left, right, start and
	 * top (0x3e). alignBounds (0x30) and alignMargins (0x31) sit just below it, and beginning
	 * (0x3f) and middle (0x40) just above.
	 */
	public static final int bottom = 0x7f0d0032;

	/**
	 * bottom_mask (0x2b1) belongs to the consecutive run 0x2ac to 0x2b5: capture_containter,
	 * capture_preview, top_mask, capture_crop_layout, capture_scan_line, bottom_mask, left_mask,
	 * right_mask, then tips1_textview and tips2_textview from the second block.
	 */
	public static final int bottom_mask = 0x7f0d02b1;

	/**
	 * btn_emoji (0x5c9) falls inside 0x5c2 to 0x5cf, a run otherwise made of fields declared in
	 * the second block, from ad_rl (0x5c2) to layout_chat_extend (0x5cf).
	 */
	public static final int btn_emoji = 0x7f0d05c9;

	/**
	 * btn_face (0xb16) ends the run 0xb0f to 0xb16: ll_voice_ops, txt_voice_op1, txt_voice_op2,
	 * txt_voice_op3, btn_speaker, btn_keyboard, txt_content, btn_face. Value order and name order
	 * differ here too.
	 */
	public static final int btn_face = 0x7f0d0b16;

	public static final int btn_keyboard = 0x7f0d0b14;

	public static final int btn_speaker = 0x7f0d0b13;

	/**
	 * btn_voice (0x946) and button_send (0x947) sit in the run 0x943 to 0x950. That run starts at
	 * input_layout, emoji_view and option_view, then continues with option_layout, the five
	 * chattool_main fields and the three chattool_voice fields.
	 */
	public static final int btn_voice = 0x7f0d0946;

	public static final int button_send = 0x7f0d0947;

	public static final int cancel = 0x7f0d0632;

	public static final int capture_containter = 0x7f0d02ac;

	public static final int capture_crop_layout = 0x7f0d02af;

	public static final int capture_preview = 0x7f0d02ad;

	public static final int capture_scan_line = 0x7f0d02b0;

	public static final int center = 0x7f0d0033;

	public static final int center_horizontal = 0x7f0d0034;

	public static final int center_vertical = 0x7f0d0035;

	/**
	 * The chat_ fields plus content_layout fill 0x7b6 to 0x7c1 without a gap. The order is
	 * chat_head_image, chat_content_image, content_layout, chat_content_text, the four chat_goods
	 * fields, chat_right_head_image, then chat_voice_layout, chat_voice_anim and
	 * chat_voice_length.
	 */
	public static final int chat_content_image = 0x7f0d07b7;

	public static final int chat_content_text = 0x7f0d07b9;

	public static final int chat_goods_attention = 0x7f0d07bd;

	public static final int chat_goods_image = 0x7f0d07ba;

	public static final int chat_goods_info = 0x7f0d07bb;

	public static final int chat_goods_price = 0x7f0d07bc;

	public static final int chat_head_image = 0x7f0d07b6;

	public static final int chat_right_head_image = 0x7f0d07be;

	public static final int chat_voice_anim = 0x7f0d07c0;

	public static final int chat_voice_layout = 0x7f0d07bf;

	public static final int chat_voice_length = 0x7f0d07c1;

	/**
	 * Name order puts chattool_main_camera (0x94b) first, but value order is layout 0x949, photo
	 * 0x94a, camera 0x94b, voice 0x94c, phone 0x94d. Code that assumes sorted names imply sorted
	 * values would pick the wrong field.
	 */
	public static final int chattool_main_camera = 0x7f0d094b;

	public static final int chattool_main_layout = 0x7f0d0949;

	public static final int chattool_main_phone = 0x7f0d094d;

	public static final int chattool_main_photo = 0x7f0d094a;

	public static final int chattool_main_voice = 0x7f0d094c;

	public static final int chattool_voice_layout = 0x7f0d094e;

	public static final int chattool_voice_record = 0x7f0d0950;

	public static final int chattool_voice_tip = 0x7f0d094f;

	public static final int checkbox = 0x7f0d0069;

	public static final int clip_horizontal = 0x7f0d0036;

	public static final int clip_vertical = 0x7f0d0037;

	public static final int collapseActionView = 0x7f0d0042;

	public static final int condata = 0x7f0d010e;

	public static final int content = 0x7f0d06b6;

	public static final int content_layout = 0x7f0d07b8;

	public static final int content_view = 0x7f0d084a;

	public static final int custom = 0x7f0d004d;

	/**
	 * decode, decode_failed and decode_succeeded take 0x4, 0x5 and 0x6. They follow auto_focus
	 * (0x3) and the two action_menu fields (0x1, 0x2), all near the bottom of the range.
	 */
	public static final int decode = 0x7f0d0004;

	public static final int decode_failed = 0x7f0d0005;

	public static final int decode_succeeded = 0x7f0d0006;

	public static final int default_activity_button = 0x7f0d0064;

	/**
	 * The default_data_ fields share a prefix but not a range. The two empty fields are 0x1b4 and
	 * 0x1b5, while the error and loading text fields are 0x5e4 and 0x5e5, next to loadingBeeView
	 * (0x5e3) and the two default_load_footer fields (0x5e6, 0x5e7).
	 */
	public static final int default_data_load_empty_logo = 0x7f0d01b4;

	public static final int default_data_load_empty_text = 0x7f0d01b5;

	public static final int default_data_load_error_text = 0x7f0d05e4;

	public static final int default_data_loading_text = 0x7f0d05e5;

	public static final int default_load_footer_pb = 0x7f0d05e6;

	public static final int default_load_footer_tv = 0x7f0d05e7;

	public static final int delete = 0x7f0d0a30;

	public static final int dialog = 0x7f0d0054;

	public static final int disableHome = 0x7f0d0025;

	public static final int disabled = 0x7f0d0047;

	public static final int drawable = 0x7f0d002d;

	public static final int dropdown = 0x7f0d0055;

	public static final int edit_query = 0x7f0d006c;

	public static final int emjio_pager = 0x7f0d095b;

	public static final int emoji_indicator = 0x7f0d095c;

	public static final int emoji_view = 0x7f0d0944;

	/**
	 * emoji_view_0 through emoji_view_20 are consecutive, so emoji_view_0 + n equals emoji_view_n
	 * for n from 0 to 20. For example, 0x878 + 10 = 0x882 = emoji_view_10, and 0x878 + 20 = 0x88c
	 * = emoji_view_20. The fields are declared in string order (0, 1, 10 ... 19, 2, 20, 3 ...),
	 * not in numeric order.
	 */
	public static final int emoji_view_0 = 0x7f0d0878;

	public static final int emoji_view_1 = 0x7f0d0879;

	public static final int emoji_view_10 = 0x7f0d0882;

	public static final int emoji_view_11 = 0x7f0d0883;

	public static final int emoji_view_12 = 0x7f0d0884;

	public static final int emoji_view_13 = 0x7f0d0885;

	public static final int emoji_view_14 = 0x7f0d0886;

	public static final int emoji_view_15 = 0x7f0d0887;

	public static final int emoji_view_16 = 0x7f0d0888;

	public static final int emoji_view_17 = 0x7f0d0889;

	public static final int emoji_view_18 = 0x7f0d088a;

	public static final int emoji_view_19 = 0x7f0d088b;

	public static final int emoji_view_2 = 0x7f0d087a;

	public static final int emoji_view_20 = 0x7f0d088c;

	public static final int emoji_view_3 = 0x7f0d087b;

	public static final int emoji_view_4 = 0x7f0d087c;

	public static final int emoji_view_5 = 0x7f0d087d;

	public static final int emoji_view_6 = 0x7f0d087e;

	public static final int emoji_view_7 = 0x7f0d087f;

	public static final int emoji_view_8 = 0x7f0d0880;

	public static final int emoji_view_9 = 0x7f0d0881;

	public static final int end = 0x7f0d0038;

	public static final int expand_activities_button = 0x7f0d0062;

	public static final int expanded_menu = 0x7f0d0068;

	public static final int fill = 0x7f0d002b;

	public static final int fill_horizontal = 0x7f0d0039;

	public static final int fill_vertical = 0x7f0d003a;

	public static final int flip = 0x7f0d004e;

	/**
	 * footer_loading (0x695) and footer_retry (0x699) are four apart, so these two are not
	 * adjacent values despite their shared prefix.
	 */
	public static final int footer_loading = 0x7f0d0695;

	public static final int footer_retry = 0x7f0d0699;

	public static final int frame = 0x7f0d0a19;

	public static final int framelayout = 0x7f0d0009;

	public static final int fromname = 0x7f0d09f3;

	public static final int gridview = 0x7f0d000b;

	public static final int header = 0x7f0d0a80;

	public static final int home = 0x7f0d000f;

	public static final int homeAsUp = 0x7f0d0026;

	public static final int horizontal = 0x7f0d0020;

	public static final int icon = 0x7f0d0066;

	public static final int ifRoom = 0x7f0d0043;

	public static final int image = 0x7f0d0063;

	public static final int indication = 0x7f0d09ef;

	public static final int input_layout = 0x7f0d0943;

	public static final int item_touch_helper_previous_elevation = 0x7f0d0010;

	public static final int iv_avatar = 0x7f0d07d7;

	public static final int iv_back = 0x7f0d00fe;

	public static final int left = 0x7f0d003b;

	public static final int left_mask = 0x7f0d02b2;

	public static final int listMode = 0x7f0d0022;

	public static final int listView = 0x7f0d02db;

	public static final int list_item = 0x7f0d0065;

	public static final int ll_head = 0x7f0d0102;

	public static final int ll_loading = 0x7f0d05d5;

	public static final int ll_surface_baseline = 0x7f0d0688;

	public static final int ll_voice_ops = 0x7f0d0b0f;

	public static final int loadView = 0x7f0d095a;

	public static final int loadingBeeView = 0x7f0d05e3;

	/**
	 * loadingView_bee (0x12) and loadingBeeView (0x5e3) have similar names but unrelated values.
	 * Being int constants rather than an enum, nothing stops one being used where the other was
	 * meant.
	 */
	public static final int loadingView_bee = 0x7f0d0012;

	public static final int lv_conversation = 0x7f0d010d;

	public static final int manualOnly = 0x7f0d0048;

	public static final int mask = 0x7f0d065a;

	public static final int messageCount = 0x7f0d09f2;

	public static final int mic_image = 0x7f0d0b42;

	public static final int middle = 0x7f0d0040;

	/**
	 * msg_state (0x876) and user_state (0x877) directly precede emoji_view_0 (0x878), so together
	 * with the emoji fields they form the unbroken run 0x876 to 0x88c.
	 */
	public static final int msg_state = 0x7f0d0876;

	public static final int msgdate = 0x7f0d09f5;

	public static final int never = 0x7f0d0044;

	public static final int none = 0x7f0d002e;

	public static final int normal = 0x7f0d0023;

	public static final int option_layout = 0x7f0d0948;

	public static final int option_view = 0x7f0d0945;

	public static final int percentage = 0x7f0d05d7;

	public static final int preview_view = 0x7f0d00f9;

	public static final int progress_bar_parent = 0x7f0d0a8f;

	public static final int progress_circular = 0x7f0d0013;

	public static final int progress_horizontal = 0x7f0d0014;

	public static final int promptTV = 0x7f0d09f0;

	public static final int pull_bee = 0x7f0d0a22;

	public static final int pull_bee_c = 0x7f0d0a23;

	public static final int pull_flower = 0x7f0d0a24;

	public static final int pull_text = 0x7f0d0a25;

	/**
	 * pull_to_bee (0xa0f) lies in a long run from pull_to_refresh_header_layout (0xa0d) to
	 * push_flower (0xa28). The run also takes in frame, the three rqh__ fields,
	 * refresh_icon_layout, refresh_boy, refresh_box, running_boy and show_text_view.
	 */
	public static final int pull_to_bee = 0x7f0d0a0f;

	public static final int pull_to_bee_c = 0x7f0d0a10;

	public static final int pull_to_flower = 0x7f0d0a11;

	public static final int pull_to_refresh_header_content = 0x7f0d0a0e;

	public static final int pull_to_refresh_header_layout = 0x7f0d0a0d;

	public static final int pull_to_refresh_image = 0x7f0d0a13;

	public static final int pull_to_refresh_image_layout = 0x7f0d0a15;

	public static final int pull_to_refresh_progress = 0x7f0d0a14;

	public static final int pull_to_refresh_sub_text = 0x7f0d0a18;

	public static final int pull_to_refresh_text = 0x7f0d0a17;

	public static final int pull_to_refresh_text_layout = 0x7f0d0a16;

	/**
	 * pull_to_refresh_updated_at (0xaa7) is not part of the pull_to_refresh run near 0xa0d. It
	 * sits between umeng_socialize_share_word_num (0xaa6) and umeng_socialize_shareboard_image
	 * (0xaa8).
	 */
	public static final int pull_to_refresh_updated_at = 0x7f0d0aa7;

	public static final int pull_to_text = 0x7f0d0a12;

	public static final int push_bee = 0x7f0d0a27;

	public static final int push_flower = 0x7f0d0a28;

	public static final int push_text = 0x7f0d0a26;

	public static final int quit = 0x7f0d0015;

	public static final int radio = 0x7f0d006b;

	public static final int recording_hint = 0x7f0d0b43;

	public static final int refresh_box = 0x7f0d0a1f;

	public static final int refresh_boy = 0x7f0d0a1e;

	public static final int refresh_icon_layout = 0x7f0d0a1d;

	public static final int restart_preview = 0x7f0d0016;

	public static final int right = 0x7f0d003c;

	public static final int right_mask = 0x7f0d02b3;

	public static final int root = 0x7f0d00fd;

	public static final int root_layout = 0x7f0d067d;

	public static final int rotate = 0x7f0d004f;

	public static final int rqh__container = 0x7f0d0a1b;

	public static final int rqh__content_top_margin = 0x7f0d0a1c;

	public static final int rqh__scroll_view = 0x7f0d0a1a;

	public static final int running_boy = 0x7f0d0a20;

	public static final int scrollview = 0x7f0d0018;

	public static final int search_badge = 0x7f0d006e;

	public static final int search_bar = 0x7f0d006d;

	public static final int search_button = 0x7f0d006f;

	public static final int search_close_btn = 0x7f0d0074;

	public static final int search_edit_frame = 0x7f0d0070;

	public static final int search_go_btn = 0x7f0d0076;

	public static final int search_mag_icon = 0x7f0d0071;

	public static final int search_plate = 0x7f0d0072;

	public static final int search_src_text = 0x7f0d0073;

	public static final int search_text = 0x7f0d0a60;

	public static final int search_voice_btn = 0x7f0d0077;

	public static final int section = 0x7f0d0a5c;

	public static final int shapeLoadingView = 0x7f0d09f1;

	public static final int shortcut = 0x7f0d006a;

	public static final int showCustom = 0x7f0d0027;

	public static final int showHome = 0x7f0d0028;

	public static final int showTitle = 0x7f0d0029;

	public static final int show_text_view = 0x7f0d0a21;

	public static final int slideBar = 0x7f0d0a61;

	public static final int split_action_bar = 0x7f0d005a;

	public static final int start = 0x7f0d003d;

	public static final int status_view = 0x7f0d00fb;

	public static final int straggereddGridLayout = 0x7f0d001d;

	public static final int submit_area = 0x7f0d0075;

	public static final int tabMode = 0x7f0d0024;

	public static final int text = 0x7f0d002f;

	public static final int timestamp = 0x7f0d05d0;

	public static final int title = 0x7f0d0067;

	public static final int toast_text = 0x7f0d07db;

	public static final int top = 0x7f0d003e;

	public static final int top_action_bar = 0x7f0d005c;

	public static final int top_mask = 0x7f0d02ae;

	/**
	 * The value order is topbar_left 0xa3f, topbar_center 0xa40, topbar_right 0xa41, while name
	 * order lists center first.
	 */
	public static final int topbar_center = 0x7f0d0a40;

	public static final int topbar_left = 0x7f0d0a3f;

	public static final int topbar_right = 0x7f0d0a41;

	public static final int tv_call_monitor = 0x7f0d0686;

	public static final int tv_catalog = 0x7f0d07cc;

	public static final int tv_content = 0x7f0d0b41;

	public static final int tv_convesation = 0x7f0d010c;

	public static final int tv_link = 0x7f0d0106;

	public static final int tv_message = 0x7f0d07d9;

	public static final int tv_network_status = 0x7f0d0691;

	public static final int tv_unread_msg_number = 0x7f0d07d8;

	public static final int tv_username = 0x7f0d00ec;

	public static final int txt_content = 0x7f0d0b15;

	public static final int txt_voice_op1 = 0x7f0d0b10;

	public static final int txt_voice_op2 = 0x7f0d0b11;

	public static final int txt_voice_op3 = 0x7f0d0b12;

	/**
	 * The umeng_socialize_ fields span 0xa4b to 0xac1, but the span is shared. Fields without the
	 * prefix, such as header (0xa80), webView (0xa8e), progress_bar_parent (0xa8f), section
	 * (0xa5c), search_text (0xa60) and slideBar (0xa61), fall inside it. A value range therefore
	 * cannot tell these fields apart from others.
	 */
	public static final int umeng_socialize_action_comment_im = 0x7f0d0a4d;

	public static final int umeng_socialize_action_comment_tv = 0x7f0d0a4e;

	public static final int umeng_socialize_action_like_tv = 0x7f0d0a52;

	public static final int umeng_socialize_action_pv_im = 0x7f0d0a5a;

	public static final int umeng_socialize_action_pv_tv = 0x7f0d0a5b;

	public static final int umeng_socialize_action_share_im = 0x7f0d0a55;

	public static final int umeng_socialize_action_share_tv = 0x7f0d0a56;

	public static final int umeng_socialize_action_user_center_im = 0x7f0d0a58;

	public static final int umeng_socialize_action_user_center_tv = 0x7f0d0a59;

	public static final int umeng_socialize_alert_body = 0x7f0d0a64;

	public static final int umeng_socialize_alert_button = 0x7f0d0a66;

	public static final int umeng_socialize_alert_footer = 0x7f0d0a65;

	public static final int umeng_socialize_avatar_imv = 0x7f0d0a5d;

	public static final int umeng_socialize_bind_cancel = 0x7f0d0a6d;

	public static final int umeng_socialize_bind_douban = 0x7f0d0a6b;

	public static final int umeng_socialize_bind_no_tip = 0x7f0d0a6c;

	public static final int umeng_socialize_bind_qzone = 0x7f0d0a67;

	public static final int umeng_socialize_bind_renren = 0x7f0d0a6a;

	public static final int umeng_socialize_bind_sina = 0x7f0d0a69;

	public static final int umeng_socialize_bind_tel = 0x7f0d0a68;

	public static final int umeng_socialize_comment_avatar = 0x7f0d0a70;

	public static final int umeng_socialize_comment_bt = 0x7f0d0a4c;

	public static final int umeng_socialize_comment_item = 0x7f0d0a6e;

	public static final int umeng_socialize_comment_item_content = 0x7f0d0a72;

	public static final int umeng_socialize_comment_item_has_location = 0x7f0d0a74;

	public static final int umeng_socialize_comment_item_name = 0x7f0d0a71;

	public static final int umeng_socialize_comment_item_profile_gp = 0x7f0d0a6f;

	public static final int umeng_socialize_comment_item_time = 0x7f0d0a73;

	public static final int umeng_socialize_comment_list = 0x7f0d0a7e;

	public static final int umeng_socialize_comment_list_progress = 0x7f0d0a7f;

	public static final int umeng_socialize_comment_more_root = 0x7f0d0a78;

	public static final int umeng_socialize_comment_write = 0x7f0d0a7d;

	public static final int umeng_socialize_content = 0x7f0d0a79;

	public static final int umeng_socialize_divider = 0x7f0d0ac1;

	public static final int umeng_socialize_first_area = 0x7f0d0a84;

	public static final int umeng_socialize_first_area_title = 0x7f0d0a83;

	public static final int umeng_socialize_follow = 0x7f0d0a8c;

	public static final int umeng_socialize_follow_check = 0x7f0d0a8d;

	public static final int umeng_socialize_follow_layout = 0x7f0d0a9f;

	public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0d0a8a;

	public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0d0a87;

	public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0d0a89;

	public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0d0a88;

	public static final int umeng_socialize_funcation_area = 0x7f0d0a4b;

	public static final int umeng_socialize_ic = 0x7f0d0ab5;

	public static final int umeng_socialize_icon = 0x7f0d0abe;

	public static final int umeng_socialize_info = 0x7f0d0a77;

	public static final int umeng_socialize_like_bt = 0x7f0d0a4f;

	public static final int umeng_socialize_like_bt_progress = 0x7f0d0a53;

	public static final int umeng_socialize_like_bt_show = 0x7f0d0a50;

	public static final int umeng_socialize_like_icon = 0x7f0d0a51;

	public static final int umeng_socialize_line_edit = 0x7f0d0a7c;

	public static final int umeng_socialize_line_serach = 0x7f0d0a5f;

	public static final int umeng_socialize_load_error = 0x7f0d0ab3;

	public static final int umeng_socialize_location_ic = 0x7f0d0a95;

	public static final int umeng_socialize_location_progressbar = 0x7f0d0a96;

	public static final int umeng_socialize_loginAddr = 0x7f0d0aba;

	public static final int umeng_socialize_loginButton = 0x7f0d0ab9;

	public static final int umeng_socialize_loginNm = 0x7f0d0ab7;

	public static final int umeng_socialize_login_switch = 0x7f0d0ab8;

	public static final int umeng_socialize_map = 0x7f0d0a75;

	public static final int umeng_socialize_map_invisable = 0x7f0d0a76;

	public static final int umeng_socialize_msg = 0x7f0d0abf;

	public static final int umeng_socialize_pb = 0x7f0d0a7b;

	public static final int umeng_socialize_post_comment_bottom_area = 0x7f0d0a91;

	public static final int umeng_socialize_post_comment_edittext = 0x7f0d0a98;

	public static final int umeng_socialize_post_comment_fetch_img = 0x7f0d0a92;

	public static final int umeng_socialize_post_comment_location = 0x7f0d0a93;

	public static final int umeng_socialize_post_comment_previewImg = 0x7f0d0a94;

	public static final int umeng_socialize_post_comment_titlebar = 0x7f0d0a90;

	public static final int umeng_socialize_post_cws_ic = 0x7f0d0a99;

	public static final int umeng_socialize_post_cws_selected = 0x7f0d0a9a;

	public static final int umeng_socialize_post_fetch_image = 0x7f0d0a9e;

	public static final int umeng_socialize_post_ws_area = 0x7f0d0a97;

	public static final int umeng_socialize_progress = 0x7f0d0a62;

	public static final int umeng_socialize_second_area = 0x7f0d0a86;

	public static final int umeng_socialize_second_area_title = 0x7f0d0a85;

	public static final int umeng_socialize_share_area = 0x7f0d0abb;

	public static final int umeng_socialize_share_at = 0x7f0d0aa1;

	public static final int umeng_socialize_share_bottom_area = 0x7f0d0a9d;

	public static final int umeng_socialize_share_bt = 0x7f0d0a54;

	public static final int umeng_socialize_share_config_area = 0x7f0d0abd;

	public static final int umeng_socialize_share_edittext = 0x7f0d0aa5;

	public static final int umeng_socialize_share_location = 0x7f0d0aa0;

	public static final int umeng_socialize_share_previewImg = 0x7f0d0aa2;

	public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0d0aa4;

	public static final int umeng_socialize_share_previewImg_remove = 0x7f0d0aa3;

	public static final int umeng_socialize_share_root = 0x7f0d0a9b;

	public static final int umeng_socialize_share_titlebar = 0x7f0d0a9c;

	public static final int umeng_socialize_share_tv = 0x7f0d0abc;

	public static final int umeng_socialize_share_word_num = 0x7f0d0aa6;

	public static final int umeng_socialize_shareboard_image = 0x7f0d0aa8;

	public static final int umeng_socialize_shareboard_pltform_name = 0x7f0d0aa9;

	public static final int umeng_socialize_spinner_img = 0x7f0d0aaa;

	public static final int umeng_socialize_spinner_txt = 0x7f0d0aab;

	public static final int umeng_socialize_text = 0x7f0d0a7a;

	public static final int umeng_socialize_text_view = 0x7f0d0a5e;

	public static final int umeng_socialize_tipinfo = 0x7f0d0a63;

	public static final int umeng_socialize_title = 0x7f0d0a81;

	public static final int umeng_socialize_title_bar_leftBt = 0x7f0d0aac;

	public static final int umeng_socialize_title_bar_middleTv = 0x7f0d0aad;

	public static final int umeng_socialize_title_bar_middle_tab = 0x7f0d0aae;

	public static final int umeng_socialize_title_bar_rightBt = 0x7f0d0ab1;

	public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0d0ab2;

	public static final int umeng_socialize_title_middle_left = 0x7f0d0aaf;

	public static final int umeng_socialize_title_middle_right = 0x7f0d0ab0;

	public static final int umeng_socialize_title_tv = 0x7f0d0ab6;

	public static final int umeng_socialize_titlebar = 0x7f0d0a8b;

	public static final int umeng_socialize_toggle = 0x7f0d0ac0;

	public static final int umeng_socialize_ucenter_info = 0x7f0d0ab4;

	public static final int umeng_socialize_user_center_bt = 0x7f0d0a57;

	public static final int umeng_xp_ScrollView = 0x7f0d0a82;

	public static final int up = 0x7f0d005d;

	public static final int useLogo = 0x7f0d002a;

	public static final int user_state = 0x7f0d0877;

	public static final int vertical = 0x7f0d0021;

	public static final int view_content = 0x7f0d0a2e;

	public static final int viewfinder_view = 0x7f0d00fa;

	public static final int voice_anim = 0x7f0d0118;

	public static final int voice_recorder = 0x7f0d010a;

	public static final int webView = 0x7f0d0a8e;

	public static final int webview = 0x7f0d001e;

	public static final int withText = 0x7f0d0045;
	
    /**
     * From here to the end, fields follow no name order. A new name must still differ from every
     * name in both blocks, since a repeated field name does not compile. Because all fields are
     * constants, they may serve as switch case labels, and two fields with equal values in one
     * switch would not compile either.
     */
    public static final int bubble = 0x7f0d05d2;
    
    /**
     * msg_status (0x5dc) and msg_state (0x876) differ by one word and point at separate values, as
     * do bubble (0x5d2) and tv_userid (0x5d3) in the same run.
     */
    public static final int msg_status = 0x7f0d05dc;
    
    public static final int holder = 0x7f0d0a2f;
    
    public static final int tips1_textview = 0x7f0d02b4;
    
    public static final int tips2_textview = 0x7f0d02b5;
    
    /**
     * iv_call_icon (0x67c) and the fields through tv_network_status (0x691) fill 0x67b to 0x691
     * without a gap. That run starts at pb_load_local and includes root_layout, tv_call_monitor
     * and ll_surface_baseline from the first block.
     */
    public static final int iv_call_icon = 0x7f0d067c;
    
    public static final int iv_mute = 0x7f0d068b;
    
    public static final int iv_handsfree = 0x7f0d068c;
    
    public static final int btn_hangup_call = 0x7f0d068d;
    
    public static final int ll_btns = 0x7f0d067f;
    
    public static final int btn_answer_call = 0x7f0d0690;
    
    public static final int btn_refuse_call = 0x7f0d068f;
    
    public static final int ll_coming_call = 0x7f0d068e;
    
    public static final int progress_bar = 0x7f0d05d6;
    
    /**
     * pb_load_local (0x67b) is the lowest value of that run. local_surface (0x687) and
     * opposite_surface (0x67e) are nine apart within it.
     */
    public static final int pb_load_local= 0x7f0d067b;
    
    public static final int local_surface= 0x7f0d0687;
   
    /**
     * btn_left (0x5c6) sits between ll_main_bar (0x5c5) and rl_input_layout (0x5c7) in the run
     * from ad_rl (0x5c2) up to tv_name (0x5df).
     */
    public static final int btn_left = 0x7f0d05c6;
    
    public static final int iv_icon = 0x7f0d07cd;
    
    /**
     * tv_rmb (0x105) belongs to the run 0xf9 to 0x10c. That run goes preview_view,
     * viewfinder_view, status_view, drawer_layout, root, iv_back, tv_title, iv_message, iv_hot,
     * ll_head, iv_goods, tv_head, tv_rmb, tv_link, chat_swipe_layout, lv_chatting, cm_chat_menu,
     * voice_recorder, ll_yi and tv_convesation.
     */
    public static final int tv_rmb = 0x7f0d0105;
    
    public static final int tv_price = 0x7f0d05d4;
    
    public static final int chat_swipe_layout = 0x7f0d0107;
    
    public static final int list_itlayout = 0x7f0d07d5;
    
    /**
     * iv_userhead (0x5d1) lies between timestamp (0x5d0), declared in the first block, and bubble
     * (0x5d2).
     */
    public static final int iv_userhead = 0x7f0d05d1;
    
    public static final int avatar_container = 0x7f0d07d6;
    
    public static final int viewGroup= 0x7f0d05c4;
    
    public static final int tv_name = 0x7f0d05df;
    
    public static final int adv_pager= 0x7f0d05c3;
    
    public static final int ad_rl= 0x7f0d05c2;
    
    public static final int chronometer= 0x7f0d0682;
    
    public static final int layout_container = 0x7f0d05cd;
    
    public static final int layout_emoji = 0x7f0d05ce;
    
    public static final int layout_chat_extend= 0x7f0d05cf;
    
    public static final int btn_record_video = 0x7f0d0685;
    
    public static final int btn_record_voice = 0x7f0d05ca;
    
    public static final int et_chatting_input = 0x7f0d05c8;
    
    public static final int btn_send = 0x7f0d05cb;
    
    public static final int btn_chat_extend = 0x7f0d05cc;
    
    public static final int rl_input_layout= 0x7f0d05c7;
    
    public static final int ll_main_bar = 0x7f0d05c5;
    
    public static final int tv_userid = 0x7f0d05d3;
    
    public static final int tv_title = 0x7f0d00ff;
    
    public static final int iv_goods = 0x7f0d0103;
    
    public static final int iv_hot = 0x7f0d0101;
    
    public static final int tv_head = 0x7f0d0104;
    
    public static final int iv_message = 0x7f0d0100;
    
    /**
     * iv_voice (0x5d9), voice_anim (0x118), revice_voice_anim (0x112) and chat_voice_anim (0x7c0)
     * all carry voice-related names, yet each has its own value in a different run.
     */
    public static final int iv_voice = 0x7f0d05d9;
    
    public static final int tv_length = 0x7f0d05da;
    
    public static final int tv_chatcontent = 0x7f0d05d8;
    
    public static final int iv_unread_voice = 0x7f0d05db;
    
    /**
     * tv_ack (0x5dd) and tv_delivered (0x5de) are adjacent, between msg_status (0x5dc) and tv_name
     * (0x5df).
     */
    public static final int tv_ack = 0x7f0d05dd;
    
    public static final int tv_delivered = 0x7f0d05de;
    
    public static final int tv_nick = 0x7f0d0684;
    
    public static final int opposite_surface = 0x7f0d067e;
    
    public static final int tv_call_state = 0x7f0d0681;
	
    public static final int tv_is_p2p = 0x7f0d0683;
    
    public static final int ll_top_container = 0x7f0d0680;
    
    public static final int ll_bottom_container = 0x7f0d0689;
    
    public static final int ll_voice_control= 0x7f0d068a;
    
    /**
     * iv_red_dot (0x7ce) follows tv_catalog (0x7cc) and iv_icon (0x7cd), though the three fields
     * are declared far apart.
     */
    public static final int iv_red_dot= 0x7f0d07ce;
    
    /**
     * friendImageView starts a run with the fields below it, and together they fill 0x10f to
     * 0x119. The order is receiveLayout, friendImageView, receiveLayout_content,
     * revice_voice_anim, receivecontent, senderLayout, myMessageHeadImage, sendCntentLayout,
     * sendCntent, voice_anim (declared in the first block) and messageStatus. Just below the run
     * sit lv_conversation (0x10d) and condata (0x10e).
     */
    public static final int friendImageView = 0x7f0d0110;            //头像
    
    public static final int messageStatus = 0x7f0d0119;            //消息状态
    
    public static final int sendCntent = 0x7f0d0117;              //发送消息内容
    
    public static final int receivecontent = 0x7f0d0113;         //接收消息内容
    
    public static final int revice_voice_anim = 0x7f0d0112;
    
    public static final int receiveLayout = 0x7f0d010f;         //接收消息布局
    
    public static final int receiveLayout_content = 0x7f0d0111;         //接收消息内容布局
    
    
    public static final int senderLayout = 0x7f0d0114;         //发送消息布局
    
    public static final int sendCntentLayout = 0x7f0d0116;         //发送消息内容布局
    
    public static final int myMessageHeadImage = 0x7f0d0115;       //用户头像
    
    /**
     * tv_time (0x7da) sits in 0x7d5 to 0x7db with list_itlayout, avatar_container, iv_avatar,
     * tv_unread_msg_number, tv_message and toast_text.
     */
    public static final int tv_time = 0x7f0d07da;            //时间线
    
    public static final int ll_yi = 0x7f0d010b;
    
    /**
     * The four pull direction fields take 0x49 to 0x4c in the order pullDownFromTop, pullFromEnd,
     * pullFromStart, pullUpFromBottom. This is neither their declaration order nor a top, bottom,
     * start, end order.
     */
    public static final int pullFromStart = 0x7f0d004b;
    
    public static final int pullFromEnd = 0x7f0d004a;
    
    public static final int pullDownFromTop = 0x7f0d0049;
    
    public static final int pullUpFromBottom = 0x7f0d004c;
    
    /**
     * drawer_layout (0xfc) sits between status_view (0xfb) and root (0xfd) in the 0xf9 to 0x10c
     * run.
     */
    public static final int drawer_layout = 0x7f0d00fc;
    
    public static final int lv_chatting = 0x7f0d0108;
    
    /**
     * cm_chat_menu (0x109) is the last field declared. Its value falls between lv_chatting (0x108)
     * and voice_recorder (0x10a), so declaration position says nothing about value order.
     */
    public static final int cm_chat_menu = 0x7f0d0109;

}
