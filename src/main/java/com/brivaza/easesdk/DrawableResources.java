/*
 * Maps 644 names to fixed int values and does nothing else. The class declares no methods, no
 * mutable state and no way to look a value back up to its name. Callers read a field by name and
 * pass the number on, so the whole contract here is the set of names and the exact value behind
 * each one. Names appear in ASCII alphabetical order, and the values rise strictly with that
 * order, from 0x7f020000 at the first field to 0x7f020506 at the last, so no two fields share a
 * value. Some stretches are numbered with no gaps and others skip numbers, so a field's value
 * cannot be worked out from its position in the list.
 */
package com.brivaza.easesdk;

/**
 * Declared final and with no explicit constructor, so the compiler supplies a public no-argument
 * constructor. An instance would hold nothing, because every member is static. Each field is a
 * static final int with a literal initializer, which makes it a compile-time constant: javac
 * copies the number into every class that reads it instead of loading it from here at run time. A
 * changed value therefore reaches a caller only after that caller is recompiled, and a stale class
 * file silently keeps the old number. Being constants, the fields are also valid as switch case
 * labels.
 */
public final class DrawableResources {
    /**
     * Opens a gap-free run: from here through actionbar_search_icon, each value is the previous
     * one plus one, from 0x7f020000 up to 0x7f02005c. That is 93 fields for 93 consecutive
     * numbers. A new name inside this run would need a number that both keeps the rising order and
     * collides with none of its neighbours, and there is none free without renumbering the fields
     * after it.
     */
    public static final int aa_dialog_bg = 0x7f020000;
    public static final int abc_ab_bottom_solid_dark_holo = 0x7f020001;
    public static final int abc_ab_bottom_solid_light_holo = 0x7f020002;
    public static final int abc_ab_bottom_transparent_dark_holo = 0x7f020003;
    public static final int abc_ab_bottom_transparent_light_holo = 0x7f020004;
    public static final int abc_ab_share_pack_holo_dark = 0x7f020005;
    public static final int abc_ab_share_pack_holo_light = 0x7f020006;
    public static final int abc_ab_solid_dark_holo = 0x7f020007;
    public static final int abc_ab_solid_light_holo = 0x7f020008;
    public static final int abc_ab_stacked_solid_dark_holo = 0x7f020009;
    public static final int abc_ab_stacked_solid_light_holo = 0x7f02000a;
    public static final int abc_ab_stacked_transparent_dark_holo = 0x7f02000b;
    public static final int abc_ab_stacked_transparent_light_holo = 0x7f02000c;
    public static final int abc_ab_transparent_dark_holo = 0x7f02000d;
    public static final int abc_ab_transparent_light_holo = 0x7f02000e;
    public static final int abc_cab_background_bottom_holo_dark = 0x7f02000f;
    public static final int abc_cab_background_bottom_holo_light = 0x7f020010;
    public static final int abc_cab_background_top_holo_dark = 0x7f020011;
    public static final int abc_cab_background_top_holo_light = 0x7f020012;
    public static final int abc_ic_ab_back_holo_dark = 0x7f020013;
    public static final int abc_ic_ab_back_holo_light = 0x7f020014;
    public static final int abc_ic_cab_done_holo_dark = 0x7f020015;
    public static final int abc_ic_cab_done_holo_light = 0x7f020016;
    public static final int abc_ic_clear = 0x7f020017;
    public static final int abc_ic_clear_disabled = 0x7f020018;
    public static final int abc_ic_clear_holo_light = 0x7f020019;
    public static final int abc_ic_clear_normal = 0x7f02001a;
    public static final int abc_ic_clear_search_api_disabled_holo_light = 0x7f02001b;
    public static final int abc_ic_clear_search_api_holo_light = 0x7f02001c;
    public static final int abc_ic_commit_search_api_holo_dark = 0x7f02001d;
    public static final int abc_ic_commit_search_api_holo_light = 0x7f02001e;
    public static final int abc_ic_go = 0x7f02001f;
    public static final int abc_ic_go_search_api_holo_light = 0x7f020020;
    public static final int abc_ic_menu_moreoverflow_normal_holo_dark = 0x7f020021;
    public static final int abc_ic_menu_moreoverflow_normal_holo_light = 0x7f020022;
    public static final int abc_ic_menu_share_holo_dark = 0x7f020023;
    public static final int abc_ic_menu_share_holo_light = 0x7f020024;
    public static final int abc_ic_search = 0x7f020025;
    public static final int abc_ic_search_api_holo_light = 0x7f020026;
    public static final int abc_ic_voice_search = 0x7f020027;
    public static final int abc_ic_voice_search_api_holo_light = 0x7f020028;
    public static final int abc_item_background_holo_dark = 0x7f020029;
    public static final int abc_item_background_holo_light = 0x7f02002a;
    public static final int abc_list_divider_holo_dark = 0x7f02002b;
    public static final int abc_list_divider_holo_light = 0x7f02002c;
    public static final int abc_list_focused_holo = 0x7f02002d;
    public static final int abc_list_longpressed_holo = 0x7f02002e;
    public static final int abc_list_pressed_holo_dark = 0x7f02002f;
    public static final int abc_list_pressed_holo_light = 0x7f020030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020034;
    public static final int abc_list_selector_holo_dark = 0x7f020035;
    public static final int abc_list_selector_holo_light = 0x7f020036;
    public static final int abc_menu_dropdown_panel_holo_dark = 0x7f020037;
    public static final int abc_menu_dropdown_panel_holo_light = 0x7f020038;
    public static final int abc_menu_hardkey_panel_holo_dark = 0x7f020039;
    public static final int abc_menu_hardkey_panel_holo_light = 0x7f02003a;
    public static final int abc_search_dropdown_dark = 0x7f02003b;
    public static final int abc_search_dropdown_light = 0x7f02003c;
    public static final int abc_spinner_ab_default_holo_dark = 0x7f02003d;
    public static final int abc_spinner_ab_default_holo_light = 0x7f02003e;
    public static final int abc_spinner_ab_disabled_holo_dark = 0x7f02003f;
    public static final int abc_spinner_ab_disabled_holo_light = 0x7f020040;
    public static final int abc_spinner_ab_focused_holo_dark = 0x7f020041;
    public static final int abc_spinner_ab_focused_holo_light = 0x7f020042;
    public static final int abc_spinner_ab_holo_dark = 0x7f020043;
    public static final int abc_spinner_ab_holo_light = 0x7f020044;
    public static final int abc_spinner_ab_pressed_holo_dark = 0x7f020045;
    public static final int abc_spinner_ab_pressed_holo_light = 0x7f020046;
    public static final int abc_tab_indicator_ab_holo = 0x7f020047;
    public static final int abc_tab_selected_focused_holo = 0x7f020048;
    public static final int abc_tab_selected_holo = 0x7f020049;
    public static final int abc_tab_selected_pressed_holo = 0x7f02004a;
    public static final int abc_tab_unselected_pressed_holo = 0x7f02004b;
    public static final int abc_textfield_search_default_holo_dark = 0x7f02004c;
    public static final int abc_textfield_search_default_holo_light = 0x7f02004d;
    public static final int abc_textfield_search_right_default_holo_dark = 0x7f02004e;
    public static final int abc_textfield_search_right_default_holo_light = 0x7f02004f;
    public static final int abc_textfield_search_right_selected_holo_dark = 0x7f020050;
    public static final int abc_textfield_search_right_selected_holo_light = 0x7f020051;
    public static final int abc_textfield_search_selected_holo_dark = 0x7f020052;
    public static final int abc_textfield_search_selected_holo_light = 0x7f020053;
    public static final int abc_textfield_searchview_holo_dark = 0x7f020054;
    public static final int abc_textfield_searchview_holo_light = 0x7f020055;
    public static final int abc_textfield_searchview_right_holo_dark = 0x7f020056;
    public static final int abc_textfield_searchview_right_holo_light = 0x7f020057;
    public static final int actionbar_add_icon = 0x7f020058;
    public static final int actionbar_item_normal = 0x7f020059;
    public static final int actionbar_item_pressed = 0x7f02005a;
    public static final int actionbar_more_icon = 0x7f02005b;
    public static final int actionbar_search_icon = 0x7f02005c;
    /**
     * The run above ends at 0x7f02005c and this field takes 0x7f02005e, so 0x7f02005d has no name
     * in this class. A field added with that number would keep the order only if its name sorts
     * between actionbar_search_icon and amin_brivaza_progress.
     */
    public static final int amin_brivaza_progress = 0x7f02005e;
    public static final int auth_follow_cb_chd = 0x7f02005f;
    public static final int auth_follow_cb_unc = 0x7f020060;
    public static final int auth_title_back = 0x7f020061;
    /**
     * Skips 0x7f020062, coming right after auth_title_back at 0x7f020061. Small holes like this
     * one are why an index into the list does not give a value by arithmetic.
     */
    public static final int banner_dian_blur = 0x7f020063;
    public static final int banner_dian_focus = 0x7f020064;
    /**
     * bee through bee6 are consecutive, 0x7f020065 to 0x7f02006b. The bare name bee comes first
     * because a name that is a prefix of another sorts ahead of it.
     */
    public static final int bee = 0x7f020065;
    public static final int bee1 = 0x7f020066;
    public static final int bee2 = 0x7f020067;
    public static final int bee3 = 0x7f020068;
    public static final int bee4 = 0x7f020069;
    public static final int bee5 = 0x7f02006a;
    public static final int bee6 = 0x7f02006b;
    /**
     * beem lands on 0x7f02006d, past a hole at 0x7f02006c. It follows bee6 because the digit 6
     * sorts before the letter m in ASCII.
     */
    public static final int beem = 0x7f02006d;
    /**
     * From beem at 0x7f02006d to this field at 0x7f02008a, the 28 numbers 0x7f02006e through
     * 0x7f020089 have no field. The bg_ and btn_ names that follow keep skipping: for example,
     * bg_deal_tab_count3 is 0x7f020098 and bg_edit_text jumps to 0x7f02009d.
     */
    public static final int bg_chatto = 0x7f02008a;
    public static final int bg_deal_tab_count = 0x7f020096;
    public static final int bg_deal_tab_count2 = 0x7f020097;
    public static final int bg_deal_tab_count3 = 0x7f020098;
    public static final int bg_edit_text = 0x7f02009d;
    public static final int bg_face_button = 0x7f0200a0;
    public static final int bg_goods_manager_image_radius_num = 0x7f0200a8;
    public static final int bg_keyboard_button = 0x7f0200b7;
    public static final int bg_msg_timestampe = 0x7f0200c4;
    public static final int bg_paypop_frame = 0x7f0200cc;
    public static final int bg_progress_dialog = 0x7f0200cf;
    public static final int bg_recording_hint = 0x7f0200d7;
    public static final int bg_recording_text_hint = 0x7f0200d8;
    public static final int bg_send_button = 0x7f0200e8;
    public static final int bg_tab = 0x7f0200fb;
    public static final int bg_toast_style_radiu = 0x7f02010d;
    public static final int bg_voicebutton = 0x7f020111;
    public static final int btn_back_nor = 0x7f02011d;
    public static final int btn_cancel_back = 0x7f020122;
    public static final int btn_clear_normal = 0x7f020126;
    public static final int btn_clear_pressed = 0x7f020127;
    /**
     * btn_clear_pressed sits at 0x7f020127 and this field at 0x7f020158, so 48 numbers, 0x7f020128
     * through 0x7f020157, lie between them unnamed.
     */
    public static final int capture = 0x7f020158;
    public static final int capture_note_bg = 0x7f020159;
    public static final int chat_image_normal = 0x7f02015a;
    public static final int chat_inquire_date_bg = 0x7f02015b;
    public static final int chat_location_normal = 0x7f02015c;
    public static final int chat_takepic_normal = 0x7f02015d;
    /**
     * chatfrom_bg follows chat_takepic_normal because, after the shared text chat, the underscore
     * (0x5F) sorts before the letter f (0x66). The values climb in step: 0x7f02015d, then
     * 0x7f02015e.
     */
    public static final int chatfrom_bg = 0x7f02015e;
    public static final int chatfrom_bg_focused = 0x7f02015f;
    public static final int chatfrom_bg_normal = 0x7f020160;
    public static final int chatfrom_voice_playing = 0x7f020161;
    public static final int chatfrom_voice_playing_f1 = 0x7f020162;
    public static final int chatfrom_voice_playing_f2 = 0x7f020163;
    public static final int chatfrom_voice_playing_f3 = 0x7f020164;
    public static final int chatting_biaoqing_btn_enable = 0x7f020165;
    public static final int chatting_biaoqing_btn_normal = 0x7f020166;
    public static final int chatting_btn_setmode_keyboard = 0x7f020167;
    public static final int chatting_btn_setmode_voice = 0x7f020168;
    public static final int chatting_setmode_keyboard_btn_normal = 0x7f020169;
    public static final int chatting_setmode_keyboard_btn_pressed = 0x7f02016a;
    public static final int chatting_setmode_voice_btn_normal = 0x7f02016b;
    public static final int chatting_setmode_voice_btn_pressed = 0x7f02016c;
    public static final int chatto_bg_focused = 0x7f02016d;
    public static final int chatto_bg_normal = 0x7f02016e;
    public static final int chatto_voice_playing = 0x7f02016f;
    public static final int chatto_voice_playing_f1 = 0x7f020170;
    public static final int chatto_voice_playing_f2 = 0x7f020171;
    public static final int chatto_voice_playing_f3 = 0x7f020172;
    /**
     * Skips 0x7f020173 and 0x7f020174 after chatto_voice_playing_f3 at 0x7f020172.
     */
    public static final int default_avatar = 0x7f020175;
    public static final int default_image = 0x7f020176;
    public static final int default_ptr_flip = 0x7f020177;
    public static final int default_ptr_rotate = 0x7f020178;
    public static final int delete_emoji = 0x7f020179;
    /**
     * Skips 0x7f02017a after delete_emoji at 0x7f020179.
     */
    public static final int ease_chat_video_call_receive = 0x7f02017b;
    public static final int ease_chat_video_call_self = 0x7f02017c;
    public static final int ease_chatfrom_bg_normal = 0x7f02017d;
    public static final int ease_default_avatar = 0x7f02017e;
    public static final int ease_default_image = 0x7f02017f;
    public static final int ease_icon_back = 0x7f020180;
    public static final int ease_msg_state_fail_resend_pressed = 0x7f020181;
    public static final int editor_voice_button_selector = 0x7f020183;
    public static final int edittext_back = 0x7f020184;
    public static final int em_call_answer_bg = 0x7f020186;
    public static final int em_call_hangup_bg = 0x7f020187;
    public static final int em_icon_mute_normal = 0x7f020188;
    public static final int em_icon_mute_on = 0x7f020189;
    public static final int em_icon_speaker_normal = 0x7f02018a;
    public static final int em_icon_speaker_on = 0x7f02018b;
    public static final int err_imgsend = 0x7f02018d;
    public static final int error_ico = 0x7f02018e;
    public static final int gray_point = 0x7f020197;
    /**
     * gray_point is 0x7f020197 and ic_empty is 0x7f0201bb, so the 35 numbers 0x7f020198 through
     * 0x7f0201ba have no field. ic_ names come before icon_ names because the underscore sorts
     * before the letter o.
     */
    public static final int ic_empty = 0x7f0201bb;
    public static final int ic_error = 0x7f0201bc;
    public static final int ic_launcher = 0x7f0201bd;
    public static final int ic_stub = 0x7f0201bf;
    public static final int icon_back = 0x7f0201cd;
    public static final int icon_bluemask = 0x7f0201d2;
    public static final int icon_chat_bg = 0x7f0201d9;
    public static final int icon_chat_face = 0x7f0201da;
    public static final int icon_chat_face_pressed = 0x7f0201db;
    public static final int icon_chat_more = 0x7f0201dc;
    public static final int icon_chat_more_pressed = 0x7f0201dd;
    public static final int icon_chat_tool_camera = 0x7f0201de;
    public static final int icon_chat_tool_phone = 0x7f0201df;
    public static final int icon_chat_tool_photo = 0x7f0201e0;
    public static final int icon_chat_tool_speak = 0x7f0201e1;
    public static final int icon_chat_tool_speak_press = 0x7f0201e2;
    public static final int icon_chat_tool_voice = 0x7f0201e3;
    public static final int icon_clear_word_black = 0x7f0201e8;
    public static final int icon_color_multicolor = 0x7f0201e9;
    public static final int icon_color_transparent = 0x7f0201ea;
    public static final int icon_default = 0x7f0201f8;
    /**
     * icon_default ends at 0x7f0201f8 and this field starts at 0x7f020228, leaving 47 numbers
     * unnamed in between.
     */
    public static final int icon_historyrecord = 0x7f020228;
    public static final int icon_loading_circle = 0x7f02022d;
    public static final int icon_mes_big_red = 0x7f020235;
    public static final int icon_mine_empty_state = 0x7f02023a;
    public static final int icon_msgpo = 0x7f02023d;
    public static final int icon_msgreply = 0x7f02023e;
    public static final int icon_photo_default = 0x7f020248;
    public static final int icon_pull_arrow_down = 0x7f020251;
    public static final int icon_radmask = 0x7f02025a;
    /**
     * After icon_radmask at 0x7f02025a, the 63 numbers 0x7f02025b through 0x7f020299 have no
     * field. icon_tab_1 through icon_tab_4 then run consecutively to 0x7f02029d, and
     * icon_tab_bbs_pre takes 0x7f02029e because digits sort before lowercase letters.
     */
    public static final int icon_tab_1 = 0x7f02029a;
    public static final int icon_tab_2 = 0x7f02029b;
    public static final int icon_tab_3 = 0x7f02029c;
    public static final int icon_tab_4 = 0x7f02029d;
    public static final int icon_tab_bbs_pre = 0x7f02029e;
    public static final int img_cancel = 0x7f0202c1;
    public static final int indicator_arrow = 0x7f0202cc;
    public static final int indicator_bg_bottom = 0x7f0202cd;
    public static final int indicator_bg_top = 0x7f0202ce;
    public static final int input_bar_bg_active = 0x7f0202cf;
    public static final int input_bar_bg_normal = 0x7f0202d0;
    public static final int inquire_date_bg = 0x7f0202d1;
    /**
     * logo through logo_youdao form a gap-free run of 34 fields covering 0x7f0202e3 to 0x7f020304.
     * The bare logo comes first as the prefix of all the others. The run is bounded by gaps on
     * both sides: inquire_date_bg is 0x7f0202d1 and men_scan_icon is 0x7f020308.
     */
    public static final int logo = 0x7f0202e3;
    public static final int logo_douban = 0x7f0202e4;
    public static final int logo_dropbox = 0x7f0202e5;
    public static final int logo_email = 0x7f0202e6;
    public static final int logo_evernote = 0x7f0202e7;
    public static final int logo_facebook = 0x7f0202e8;
    public static final int logo_flickr = 0x7f0202e9;
    public static final int logo_foursquare = 0x7f0202ea;
    public static final int logo_googleplus = 0x7f0202eb;
    public static final int logo_instagram = 0x7f0202ec;
    public static final int logo_kaixin = 0x7f0202ed;
    public static final int logo_line = 0x7f0202ee;
    public static final int logo_link = 0x7f0202ef;
    public static final int logo_linkedin = 0x7f0202f0;
    public static final int logo_mingdao = 0x7f0202f1;
    public static final int logo_neteasemicroblog = 0x7f0202f2;
    public static final int logo_pinterest = 0x7f0202f3;
    public static final int logo_qq = 0x7f0202f4;
    public static final int logo_qzone = 0x7f0202f5;
    public static final int logo_renren = 0x7f0202f6;
    public static final int logo_shortmessage = 0x7f0202f7;
    public static final int logo_sinaweibo = 0x7f0202f8;
    public static final int logo_sohumicroblog = 0x7f0202f9;
    public static final int logo_sohusuishenkan = 0x7f0202fa;
    public static final int logo_tencentweibo = 0x7f0202fb;
    public static final int logo_tumblr = 0x7f0202fc;
    public static final int logo_twitter = 0x7f0202fd;
    public static final int logo_vkontakte = 0x7f0202fe;
    public static final int logo_wechat = 0x7f0202ff;
    public static final int logo_wechatfavorite = 0x7f020300;
    public static final int logo_wechatmoments = 0x7f020301;
    public static final int logo_yixin = 0x7f020302;
    public static final int logo_yixinmoments = 0x7f020303;
    public static final int logo_youdao = 0x7f020304;
    public static final int men_scan_icon = 0x7f020308;
    public static final int menu_feedback_icon = 0x7f020309;
    public static final int menu_group_chat_icon = 0x7f02030a;
    public static final int msg_state_fail_resend = 0x7f02030b;
    public static final int msg_state_fail_resend_pressed = 0x7f02030c;
    public static final int new_friends_icon = 0x7f02030e;
    public static final int ofm_add_icon = 0x7f02030f;
    public static final int ofm_camera_icon = 0x7f020310;
    public static final int ofm_card_icon = 0x7f020311;
    public static final int ofm_collect_icon = 0x7f020312;
    public static final int ofm_feedback_icon = 0x7f020313;
    public static final int ofm_group_chat_icon = 0x7f020314;
    public static final int ofm_photo_icon = 0x7f020315;
    public static final int ofm_qrcode_icon = 0x7f020316;
    public static final int ofm_setting_icon = 0x7f020317;
    public static final int ofm_video_icon = 0x7f020318;
    public static final int pic_bg_goods1 = 0x7f020319;
    public static final int pic_easemob_camera = 0x7f02031d;
    public static final int pic_easemob_pic = 0x7f02031e;
    public static final int pic_easemob_videocall = 0x7f02031f;
    /**
     * pin at 0x7f02033e follows pic_easemob_videocall at 0x7f02031f, so 30 numbers are skipped
     * between them.
     */
    public static final int pin = 0x7f02033e;
    /**
     * Starts a gap-free run of 29 fields, 0x7f020342 to 0x7f02035e, through the last push_ name.
     * It crosses from the progress_ names into the pull_ and push_ names without a break.
     */
    public static final int progress_mid_black = 0x7f020342;
    public static final int progress_spin_blue = 0x7f020343;
    public static final int pull_bee1 = 0x7f020344;
    public static final int pull_bee2 = 0x7f020345;
    public static final int pull_bee3 = 0x7f020346;
    public static final int pull_bee4 = 0x7f020347;
    public static final int pull_bee5 = 0x7f020348;
    public static final int pull_bee6 = 0x7f020349;
    /**
     * pull_bee6 precedes pull_bee_animation because the digit 6 (0x36) sorts before the underscore
     * (0x5F). pull_bee_c_animation then follows, since a longer name sorts after the shorter name
     * it extends.
     */
    public static final int pull_bee_animation = 0x7f02034a;
    public static final int pull_bee_c_animation = 0x7f02034b;
    /**
     * pull_c_bee1 comes after every pull_bee name because c sorts after b at the sixth character,
     * whatever follows.
     */
    public static final int pull_c_bee1 = 0x7f02034c;
    public static final int pull_c_bee2 = 0x7f02034d;
    public static final int pull_c_bee3 = 0x7f02034e;
    public static final int pull_c_bee4 = 0x7f02034f;
    public static final int pull_c_bee5 = 0x7f020350;
    public static final int pull_c_bee6 = 0x7f020351;
    public static final int pull_flower = 0x7f020352;
    public static final int push_bee = 0x7f020353;
    public static final int push_bee1 = 0x7f020354;
    public static final int push_bee2 = 0x7f020355;
    public static final int push_bee3 = 0x7f020356;
    public static final int push_bee4 = 0x7f020357;
    public static final int push_bee5 = 0x7f020358;
    public static final int push_bee6 = 0x7f020359;
    public static final int push_bee7 = 0x7f02035a;
    public static final int push_bee8 = 0x7f02035b;
    public static final int push_bee9 = 0x7f02035c;
    public static final int push_bee_animation = 0x7f02035d;
    public static final int push_flower = 0x7f02035e;
    /**
     * record_animate_01 to record_animate_14 run consecutively from 0x7f020365 to 0x7f020372. The
     * two-digit suffixes keep alphabetical and numeric order together here, unlike the unpadded
     * smiley_ names below.
     */
    public static final int record_animate_01 = 0x7f020365;
    public static final int record_animate_02 = 0x7f020366;
    public static final int record_animate_03 = 0x7f020367;
    public static final int record_animate_04 = 0x7f020368;
    public static final int record_animate_05 = 0x7f020369;
    public static final int record_animate_06 = 0x7f02036a;
    public static final int record_animate_07 = 0x7f02036b;
    public static final int record_animate_08 = 0x7f02036c;
    public static final int record_animate_09 = 0x7f02036d;
    public static final int record_animate_10 = 0x7f02036e;
    public static final int record_animate_11 = 0x7f02036f;
    public static final int record_animate_12 = 0x7f020370;
    public static final int record_animate_13 = 0x7f020371;
    public static final int record_animate_14 = 0x7f020372;
    /**
     * refresh_box precedes refresh_boy because x sorts before y. It takes 0x7f020373, right after
     * record_animate_14, so that run continues unbroken.
     */
    public static final int refresh_box = 0x7f020373;
    public static final int refresh_boy = 0x7f020374;
    public static final int refresh_boy1 = 0x7f020375;
    public static final int refresh_boy2 = 0x7f020376;
    public static final int refresh_boy3 = 0x7f020377;
    public static final int refresh_boy4 = 0x7f020378;
    public static final int refresh_boy5 = 0x7f020379;
    public static final int revice_voice_anim = 0x7f02037a;
    public static final int runningman = 0x7f02037b;
    public static final int scan_line = 0x7f020382;
    public static final int scan_mask = 0x7f020383;
    public static final int selector_actionbar = 0x7f020385;
    public static final int selector_btn = 0x7f02038a;
    public static final int selector_btn_chat_extend = 0x7f02038b;
    public static final int selector_btn_chat_send = 0x7f02038c;
    public static final int selector_chat_bottombar_icon_add_pressed = 0x7f02038d;
    public static final int selector_chat_emoji_button_press = 0x7f02038e;
    public static final int selector_chat_voice_record_button = 0x7f02038f;
    public static final int selector_edittext_btn_clear = 0x7f020399;
    public static final int selector_list = 0x7f0203a1;
    public static final int selector_msg_state_failed_resend = 0x7f0203a2;
    /**
     * Jumps from selector_msg_state_failed_resend at 0x7f0203a2 to 0x7f0203bd, skipping 26
     * numbers.
     */
    public static final int shadow = 0x7f0203bd;
    public static final int shape_background_white = 0x7f0203bf;
    public static final int shape_blue_btn = 0x7f0203ca;
    public static final int shape_chat_background_grey = 0x7f0203cb;
    public static final int shape_dashed = 0x7f0203cc;
    public static final int shape_editext_ease = 0x7f0203cd;
    public static final int shape_red_dot = 0x7f0203cf;
    /**
     * share_vp_back sorts after every shape_ name because p sorts before r at the fourth letter.
     */
    public static final int share_vp_back = 0x7f0203d0;
    /**
     * Opens the longest unbroken run in the class: the 140 smiley_ fields take 0x7f0203d6 through
     * 0x7f020461 one after another. Order follows the characters, not the number in the name, so
     * the suffix is not an offset: smiley_0 is 0x7f0203d6, but smiley_2 is 0x7f020409.
     */
    public static final int smiley_0 = 0x7f0203d6;
    public static final int smiley_1 = 0x7f0203d7;
    /**
     * smiley_10 sits at 0x7f0203d8, between smiley_1 at 0x7f0203d7 and smiley_100 at 0x7f0203d9.
     * Each of these names is a prefix of the next, and a prefix always sorts first.
     */
    public static final int smiley_10 = 0x7f0203d8;
    public static final int smiley_100 = 0x7f0203d9;
    public static final int smiley_101 = 0x7f0203da;
    public static final int smiley_102 = 0x7f0203db;
    public static final int smiley_103 = 0x7f0203dc;
    public static final int smiley_104 = 0x7f0203dd;
    public static final int smiley_105 = 0x7f0203de;
    public static final int smiley_106 = 0x7f0203df;
    public static final int smiley_107 = 0x7f0203e0;
    public static final int smiley_108 = 0x7f0203e1;
    public static final int smiley_109 = 0x7f0203e2;
    public static final int smiley_11 = 0x7f0203e3;
    public static final int smiley_110 = 0x7f0203e4;
    public static final int smiley_111 = 0x7f0203e5;
    public static final int smiley_112 = 0x7f0203e6;
    public static final int smiley_113 = 0x7f0203e7;
    public static final int smiley_114 = 0x7f0203e8;
    public static final int smiley_115 = 0x7f0203e9;
    public static final int smiley_116 = 0x7f0203ea;
    public static final int smiley_117 = 0x7f0203eb;
    public static final int smiley_118 = 0x7f0203ec;
    public static final int smiley_119 = 0x7f0203ed;
    public static final int smiley_12 = 0x7f0203ee;
    public static final int smiley_120 = 0x7f0203ef;
    public static final int smiley_121 = 0x7f0203f0;
    public static final int smiley_122 = 0x7f0203f1;
    public static final int smiley_123 = 0x7f0203f2;
    public static final int smiley_124 = 0x7f0203f3;
    public static final int smiley_125 = 0x7f0203f4;
    public static final int smiley_126 = 0x7f0203f5;
    public static final int smiley_127 = 0x7f0203f6;
    public static final int smiley_128 = 0x7f0203f7;
    public static final int smiley_129 = 0x7f0203f8;
    public static final int smiley_13 = 0x7f0203f9;
    public static final int smiley_130 = 0x7f0203fa;
    public static final int smiley_131 = 0x7f0203fb;
    public static final int smiley_132 = 0x7f0203fc;
    public static final int smiley_133 = 0x7f0203fd;
    public static final int smiley_134 = 0x7f0203fe;
    public static final int smiley_135 = 0x7f0203ff;
    public static final int smiley_136 = 0x7f020400;
    public static final int smiley_137 = 0x7f020401;
    /**
     * There is no smiley_138, yet smiley_139 takes 0x7f020402, directly after smiley_137 at
     * 0x7f020401. Here the name suffix skips while the values do not.
     */
    public static final int smiley_139 = 0x7f020402;
    public static final int smiley_14 = 0x7f020403;
    public static final int smiley_15 = 0x7f020404;
    public static final int smiley_16 = 0x7f020405;
    public static final int smiley_17 = 0x7f020406;
    public static final int smiley_18 = 0x7f020407;
    public static final int smiley_19 = 0x7f020408;
    /**
     * smiley_2 does not follow smiley_1. It comes only after every name whose suffix starts with
     * 1, so it lands 51 places later at 0x7f020409.
     */
    public static final int smiley_2 = 0x7f020409;
    public static final int smiley_20 = 0x7f02040a;
    /**
     * smiley_200 is the only suffix above 139. It lands at 0x7f02040b, between smiley_20 and
     * smiley_21: smiley_20 is its prefix, and against smiley_21 the comparison is settled at the
     * second suffix character, 0 against 1.
     */
    public static final int smiley_200 = 0x7f02040b;
    public static final int smiley_21 = 0x7f02040c;
    public static final int smiley_22 = 0x7f02040d;
    public static final int smiley_23 = 0x7f02040e;
    public static final int smiley_24 = 0x7f02040f;
    public static final int smiley_25 = 0x7f020410;
    public static final int smiley_26 = 0x7f020411;
    public static final int smiley_27 = 0x7f020412;
    public static final int smiley_28 = 0x7f020413;
    public static final int smiley_29 = 0x7f020414;
    public static final int smiley_3 = 0x7f020415;
    public static final int smiley_30 = 0x7f020416;
    public static final int smiley_31 = 0x7f020417;
    public static final int smiley_32 = 0x7f020418;
    public static final int smiley_33 = 0x7f020419;
    public static final int smiley_34 = 0x7f02041a;
    public static final int smiley_35 = 0x7f02041b;
    public static final int smiley_36 = 0x7f02041c;
    public static final int smiley_37 = 0x7f02041d;
    public static final int smiley_38 = 0x7f02041e;
    public static final int smiley_39 = 0x7f02041f;
    public static final int smiley_4 = 0x7f020420;
    public static final int smiley_40 = 0x7f020421;
    public static final int smiley_41 = 0x7f020422;
    public static final int smiley_42 = 0x7f020423;
    public static final int smiley_43 = 0x7f020424;
    public static final int smiley_44 = 0x7f020425;
    public static final int smiley_45 = 0x7f020426;
    public static final int smiley_46 = 0x7f020427;
    public static final int smiley_47 = 0x7f020428;
    public static final int smiley_48 = 0x7f020429;
    public static final int smiley_49 = 0x7f02042a;
    public static final int smiley_5 = 0x7f02042b;
    public static final int smiley_50 = 0x7f02042c;
    public static final int smiley_51 = 0x7f02042d;
    public static final int smiley_52 = 0x7f02042e;
    public static final int smiley_53 = 0x7f02042f;
    public static final int smiley_54 = 0x7f020430;
    public static final int smiley_55 = 0x7f020431;
    public static final int smiley_56 = 0x7f020432;
    public static final int smiley_57 = 0x7f020433;
    public static final int smiley_58 = 0x7f020434;
    public static final int smiley_59 = 0x7f020435;
    public static final int smiley_6 = 0x7f020436;
    public static final int smiley_60 = 0x7f020437;
    public static final int smiley_61 = 0x7f020438;
    public static final int smiley_62 = 0x7f020439;
    public static final int smiley_63 = 0x7f02043a;
    public static final int smiley_64 = 0x7f02043b;
    public static final int smiley_65 = 0x7f02043c;
    public static final int smiley_66 = 0x7f02043d;
    public static final int smiley_67 = 0x7f02043e;
    public static final int smiley_68 = 0x7f02043f;
    public static final int smiley_69 = 0x7f020440;
    public static final int smiley_7 = 0x7f020441;
    public static final int smiley_70 = 0x7f020442;
    public static final int smiley_71 = 0x7f020443;
    public static final int smiley_72 = 0x7f020444;
    public static final int smiley_73 = 0x7f020445;
    public static final int smiley_74 = 0x7f020446;
    public static final int smiley_75 = 0x7f020447;
    public static final int smiley_76 = 0x7f020448;
    public static final int smiley_77 = 0x7f020449;
    public static final int smiley_78 = 0x7f02044a;
    public static final int smiley_79 = 0x7f02044b;
    public static final int smiley_8 = 0x7f02044c;
    public static final int smiley_80 = 0x7f02044d;
    public static final int smiley_81 = 0x7f02044e;
    public static final int smiley_82 = 0x7f02044f;
    public static final int smiley_83 = 0x7f020450;
    public static final int smiley_84 = 0x7f020451;
    public static final int smiley_85 = 0x7f020452;
    public static final int smiley_86 = 0x7f020453;
    public static final int smiley_87 = 0x7f020454;
    public static final int smiley_88 = 0x7f020455;
    public static final int smiley_89 = 0x7f020456;
    public static final int smiley_9 = 0x7f020457;
    public static final int smiley_90 = 0x7f020458;
    public static final int smiley_91 = 0x7f020459;
    public static final int smiley_92 = 0x7f02045a;
    public static final int smiley_93 = 0x7f02045b;
    public static final int smiley_94 = 0x7f02045c;
    public static final int smiley_95 = 0x7f02045d;
    public static final int smiley_96 = 0x7f02045e;
    public static final int smiley_97 = 0x7f02045f;
    public static final int smiley_98 = 0x7f020460;
    /**
     * Last smiley_ field and the end of the 140-value run at 0x7f020461. The 140 count matches the
     * suffixes 0 through 137 plus 139 and 200.
     */
    public static final int smiley_99 = 0x7f020461;
    /**
     * Skips 0x7f020462 after smiley_99.
     */
    public static final int spinner_black_76 = 0x7f020463;
    /**
     * The ssdk_ fields run consecutively from 0x7f020465 to 0x7f02046b. Then 0x7f02046c through
     * 0x7f020470 go unnamed before titie_blue.
     */
    public static final int ssdk_auth_title_back = 0x7f020465;
    public static final int ssdk_back_arr = 0x7f020466;
    public static final int ssdk_logo = 0x7f020467;
    public static final int ssdk_oks_ptr_ptr = 0x7f020468;
    public static final int ssdk_oks_shake_to_share_back = 0x7f020469;
    public static final int ssdk_oks_yaoyiyao = 0x7f02046a;
    public static final int ssdk_title_div = 0x7f02046b;
    /**
     * titie_blue is spelled as it stands and sorts before title_back because e sorts before l at
     * the fourth letter. From here through unread_count_bg the values run without a break,
     * 0x7f020471 to 0x7f0204fb.
     */
    public static final int titie_blue = 0x7f020471;
    public static final int title_back = 0x7f020472;
    public static final int title_shadow = 0x7f020473;
    public static final int type_select_btn_normal = 0x7f020474;
    public static final int type_select_btn_pressed = 0x7f020475;
    /**
     * The 133 umeng_socialize_ fields fill 0x7f020476 through 0x7f0204fa with no gap, carrying on
     * directly from type_select_btn_pressed at 0x7f020475.
     */
    public static final int umeng_socialize_action_back = 0x7f020476;
    public static final int umeng_socialize_action_back_normal = 0x7f020477;
    public static final int umeng_socialize_action_back_selected = 0x7f020478;
    public static final int umeng_socialize_action_comment_normal = 0x7f020479;
    public static final int umeng_socialize_action_comment_selected = 0x7f02047a;
    public static final int umeng_socialize_action_item_bg = 0x7f02047b;
    public static final int umeng_socialize_action_like = 0x7f02047c;
    public static final int umeng_socialize_action_personal_icon = 0x7f02047d;
    public static final int umeng_socialize_action_personal_normal = 0x7f02047e;
    public static final int umeng_socialize_action_personal_selected = 0x7f02047f;
    public static final int umeng_socialize_action_share_icon = 0x7f020480;
    public static final int umeng_socialize_action_share_normal = 0x7f020481;
    public static final int umeng_socialize_action_share_selected = 0x7f020482;
    public static final int umeng_socialize_action_unlike = 0x7f020483;
    /**
     * umeng_socialize_actionbar_bg follows umeng_socialize_action_unlike because, after action,
     * the underscore sorts before the letter b.
     */
    public static final int umeng_socialize_actionbar_bg = 0x7f020484;
    public static final int umeng_socialize_at_button = 0x7f020485;
    public static final int umeng_socialize_at_label_bg = 0x7f020486;
    public static final int umeng_socialize_at_normal = 0x7f020487;
    public static final int umeng_socialize_at_search_bg = 0x7f020488;
    public static final int umeng_socialize_at_selected = 0x7f020489;
    public static final int umeng_socialize_bind_bg = 0x7f02048a;
    public static final int umeng_socialize_bind_bt = 0x7f02048b;
    public static final int umeng_socialize_bind_select_bg = 0x7f02048c;
    public static final int umeng_socialize_button_blue = 0x7f02048d;
    public static final int umeng_socialize_button_grey = 0x7f02048e;
    public static final int umeng_socialize_button_grey_blue = 0x7f02048f;
    public static final int umeng_socialize_button_login = 0x7f020490;
    public static final int umeng_socialize_button_login_normal = 0x7f020491;
    public static final int umeng_socialize_button_login_pressed = 0x7f020492;
    public static final int umeng_socialize_button_red = 0x7f020493;
    public static final int umeng_socialize_button_red_blue = 0x7f020494;
    public static final int umeng_socialize_button_white = 0x7f020495;
    public static final int umeng_socialize_button_white_blue = 0x7f020496;
    public static final int umeng_socialize_checked = 0x7f020497;
    public static final int umeng_socialize_comment_bg = 0x7f020498;
    public static final int umeng_socialize_comment_icon = 0x7f020499;
    public static final int umeng_socialize_comment_item_bg_shape = 0x7f02049a;
    public static final int umeng_socialize_comment_normal = 0x7f02049b;
    public static final int umeng_socialize_comment_selected = 0x7f02049c;
    /**
     * commnet is spelled as it stands. It sorts after comment_selected because e sorts before n at
     * the fifth letter, which is why this field takes 0x7f02049d rather than a place among the
     * other comment names.
     */
    public static final int umeng_socialize_commnet_header_bg = 0x7f02049d;
    public static final int umeng_socialize_default_avatar = 0x7f02049e;
    public static final int umeng_socialize_divider_line = 0x7f02049f;
    public static final int umeng_socialize_douban_off = 0x7f0204a0;
    public static final int umeng_socialize_douban_on = 0x7f0204a1;
    public static final int umeng_socialize_facebook = 0x7f0204a2;
    public static final int umeng_socialize_facebook_close = 0x7f0204a3;
    public static final int umeng_socialize_facebook_off = 0x7f0204a4;
    public static final int umeng_socialize_fetch_image = 0x7f0204a5;
    public static final int umeng_socialize_fetch_image_disabled = 0x7f0204a6;
    public static final int umeng_socialize_fetch_location = 0x7f0204a7;
    public static final int umeng_socialize_fetch_location_disabled = 0x7f0204a8;
    public static final int umeng_socialize_follow_check = 0x7f0204a9;
    public static final int umeng_socialize_follow_off = 0x7f0204aa;
    public static final int umeng_socialize_follow_on = 0x7f0204ab;
    public static final int umeng_socialize_gmail = 0x7f0204ac;
    public static final int umeng_socialize_gmail_off = 0x7f0204ad;
    public static final int umeng_socialize_google = 0x7f0204ae;
    public static final int umeng_socialize_google_off = 0x7f0204af;
    public static final int umeng_socialize_input_bar = 0x7f0204b0;
    public static final int umeng_socialize_light_bar_bg = 0x7f0204b1;
    public static final int umeng_socialize_light_bar_bg_pad = 0x7f0204b2;
    public static final int umeng_socialize_location_grey = 0x7f0204b3;
    public static final int umeng_socialize_location_ic = 0x7f0204b4;
    public static final int umeng_socialize_location_mark = 0x7f0204b5;
    public static final int umeng_socialize_location_off = 0x7f0204b6;
    public static final int umeng_socialize_location_on = 0x7f0204b7;
    public static final int umeng_socialize_nav_bar_bg = 0x7f0204b8;
    public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0204b9;
    public static final int umeng_socialize_oauth_check = 0x7f0204ba;
    public static final int umeng_socialize_oauth_check_off = 0x7f0204bb;
    public static final int umeng_socialize_oauth_check_on = 0x7f0204bc;
    public static final int umeng_socialize_pulltorefresh_arrow = 0x7f0204bd;
    public static final int umeng_socialize_pv = 0x7f0204be;
    public static final int umeng_socialize_qq_login = 0x7f0204bf;
    public static final int umeng_socialize_qq_off = 0x7f0204c0;
    public static final int umeng_socialize_qq_on = 0x7f0204c1;
    public static final int umeng_socialize_qzone_off = 0x7f0204c2;
    public static final int umeng_socialize_qzone_on = 0x7f0204c3;
    public static final int umeng_socialize_refersh = 0x7f0204c4;
    public static final int umeng_socialize_renren_off = 0x7f0204c5;
    public static final int umeng_socialize_renren_on = 0x7f0204c6;
    public static final int umeng_socialize_search_icon = 0x7f0204c7;
    public static final int umeng_socialize_shape_bt = 0x7f0204c8;
    public static final int umeng_socialize_shape_cyan = 0x7f0204c9;
    public static final int umeng_socialize_shape_hollow_grey = 0x7f0204ca;
    public static final int umeng_socialize_shape_red = 0x7f0204cb;
    public static final int umeng_socialize_shape_solid_black = 0x7f0204cc;
    public static final int umeng_socialize_shape_solid_grey = 0x7f0204cd;
    public static final int umeng_socialize_shape_yellow = 0x7f0204ce;
    public static final int umeng_socialize_share_music = 0x7f0204cf;
    public static final int umeng_socialize_share_pic = 0x7f0204d0;
    public static final int umeng_socialize_share_to_button = 0x7f0204d1;
    public static final int umeng_socialize_share_transparent_corner = 0x7f0204d2;
    public static final int umeng_socialize_share_video = 0x7f0204d3;
    /**
     * shareboard sorts after every share_ name because the underscore (0x5F) sorts before the
     * letter b (0x62).
     */
    public static final int umeng_socialize_shareboard_item_background = 0x7f0204d4;
    public static final int umeng_socialize_sidebar_normal = 0x7f0204d5;
    public static final int umeng_socialize_sidebar_selected = 0x7f0204d6;
    public static final int umeng_socialize_sidebar_selector = 0x7f0204d7;
    public static final int umeng_socialize_sina_off = 0x7f0204d8;
    public static final int umeng_socialize_sina_on = 0x7f0204d9;
    public static final int umeng_socialize_slate_bg = 0x7f0204da;
    public static final int umeng_socialize_sms = 0x7f0204db;
    public static final int umeng_socialize_sms_off = 0x7f0204dc;
    public static final int umeng_socialize_switchbutton_bottom = 0x7f0204dd;
    public static final int umeng_socialize_switchbutton_btn_pressed = 0x7f0204de;
    public static final int umeng_socialize_switchbutton_btn_unpressed = 0x7f0204df;
    public static final int umeng_socialize_switchbutton_frame = 0x7f0204e0;
    public static final int umeng_socialize_switchbutton_mask = 0x7f0204e1;
    public static final int umeng_socialize_switchimage_choose = 0x7f0204e2;
    public static final int umeng_socialize_switchimage_unchoose = 0x7f0204e3;
    public static final int umeng_socialize_title_back_bt = 0x7f0204e4;
    public static final int umeng_socialize_title_back_bt_normal = 0x7f0204e5;
    public static final int umeng_socialize_title_back_bt_selected = 0x7f0204e6;
    public static final int umeng_socialize_title_right_bt = 0x7f0204e7;
    public static final int umeng_socialize_title_right_bt_normal = 0x7f0204e8;
    public static final int umeng_socialize_title_right_bt_selected = 0x7f0204e9;
    public static final int umeng_socialize_title_tab_button_left = 0x7f0204ea;
    public static final int umeng_socialize_title_tab_button_right = 0x7f0204eb;
    public static final int umeng_socialize_title_tab_left_normal = 0x7f0204ec;
    public static final int umeng_socialize_title_tab_left_pressed = 0x7f0204ed;
    public static final int umeng_socialize_title_tab_right_normal = 0x7f0204ee;
    public static final int umeng_socialize_title_tab_right_pressed = 0x7f0204ef;
    public static final int umeng_socialize_twitter = 0x7f0204f0;
    public static final int umeng_socialize_twitter_off = 0x7f0204f1;
    public static final int umeng_socialize_tx_off = 0x7f0204f2;
    public static final int umeng_socialize_tx_on = 0x7f0204f3;
    public static final int umeng_socialize_ucenter_hbg = 0x7f0204f4;
    public static final int umeng_socialize_wechat = 0x7f0204f5;
    public static final int umeng_socialize_wechat_gray = 0x7f0204f6;
    public static final int umeng_socialize_window_shadow_pad = 0x7f0204f7;
    public static final int umeng_socialize_wxcircle = 0x7f0204f8;
    public static final int umeng_socialize_wxcircle_gray = 0x7f0204f9;
    public static final int umeng_socialize_x_button = 0x7f0204fa;
    public static final int unread_count_bg = 0x7f0204fb;
    /**
     * Skips 0x7f0204fc after unread_count_bg at 0x7f0204fb.
     */
    public static final int voice_anim = 0x7f0204fd;
    /**
     * voice_from_01 through voice_to_03 run consecutively from 0x7f0204fe to 0x7f020503. from
     * sorts before to, and voice_unread follows at 0x7f020504.
     */
    public static final int voice_from_01 = 0x7f0204fe;
    public static final int voice_from_02 = 0x7f0204ff;
    public static final int voice_from_03 = 0x7f020500;
    public static final int voice_to_01 = 0x7f020501;
    public static final int voice_to_02 = 0x7f020502;
    public static final int voice_to_03 = 0x7f020503;
    public static final int voice_unread = 0x7f020504;
    public static final int welcome_page = 0x7f020505;
    /**
     * Last field and highest value, 0x7f020506. The 644 fields spread over the 1287 numbers from
     * 0x7f020000 to here, so 643 numbers in that span have no name in this class.
     */
    public static final int white_point = 0x7f020506;
}
