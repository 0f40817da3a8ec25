/*
 * Maps 387 fixed names to int identifiers as compile-time constants, with no methods and no
 * mutable state. The names are listed in ASCII order and the values rise strictly with them, from
 * 2130837505 to 2130838790, so no two names share a value. That span holds 1286 numbers, of which
 * 899 belong to no name here. Each field is a constant variable, so a class that reads one has the
 * number copied into its own compiled code, and a changed value only reaches callers that are
 * recompiled against this class. Runs of neighbouring fields differ by exactly one, but the jumps
 * between runs vary, so a value's position in the list says nothing about its size.
 */
package com.brivaza.sellerbuyer;

/**
 * Declared final, so the class cannot be subclassed. It declares no constructor, so Java supplies
 * the default public no-argument one, and an instance would carry no state because every field is
 * static. Every value fits well inside int: the largest, 2130838790, is 16644857 below
 * Integer.MAX_VALUE (2147483647). Because the values are distinct constants, any of them can serve
 * as its own case label in a switch.
 */
public final class DrawableRes {
    /**
     * The opening block holds 87 abc_ names at consecutive values 2130837505 through 2130837591,
     * with no value skipped. Every name in this block that contains dark is followed by its light
     * counterpart at value plus one. For example, abc_ab_bottom_solid_dark_holo is 2130837505 and
     * abc_ab_bottom_solid_light_holo is 2130837506.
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
    /**
     * abc_ic_clear comes before the longer abc_ic_clear_ names because a name that is a prefix of
     * another sorts first. The four clear variants without search_api take 2130837527 to
     * 2130837530, and the two search_api ones follow at 2130837531 and 2130837532.
     */
    public static final int abc_ic_clear = 2130837527;
    public static final int abc_ic_clear_disabled = 2130837528;
    /**
     * abc_ic_clear_holo_light has no dark partner, unlike the pairs around it. The same holds for
     * both clear search_api names below and for the light-only go, search and voice_search names.
     */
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
    /**
     * The focused and longpressed list names carry neither a dark nor a light form. They take
     * single values, 2130837549 and 2130837550, between the divider pair and the pressed pair.
     */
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
    /**
     * The abc_tab_ names, 2130837575 to 2130837579, have no dark or light variants.
     * abc_tab_unselected_pressed_holo sorts after the three selected names because u follows s.
     */
    public static final int abc_tab_indicator_ab_holo = 2130837575;
    public static final int abc_tab_selected_focused_holo = 2130837576;
    public static final int abc_tab_selected_holo = 2130837577;
    public static final int abc_tab_selected_pressed_holo = 2130837578;
    public static final int abc_tab_unselected_pressed_holo = 2130837579;
    /**
     * The textfield names run in six dark and light pairs from 2130837580 to 2130837591. The plain
     * search names come before searchview because an underscore sorts below v.
     */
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
     * The value jumps from 2130837591 to 2130837598 here, a step of 7 rather than 1, so the values
     * are not a dense index. amin_brivaza_progress through auth_title_back then run contiguously
     * from 2130837598 to 2130837601.
     */
    public static final int amin_brivaza_progress = 2130837598;
    public static final int auth_follow_cb_chd = 2130837599;
    public static final int auth_follow_cb_unc = 2130837600;
    public static final int auth_title_back = 2130837601;

    /**
     * This is another step of 2, from 2130837601 to 2130837603. The two banner_dian_ names sit
     * side by side at 2130837603 and 2130837604, with blur before focus.
     */
    public static final int banner_dian_blur = 2130837603;
    public static final int banner_dian_focus = 2130837604;
    /**
     * bee and bee1 through bee6 are seven consecutive values, 2130837605 to 2130837611. So beeN
     * equals bee plus N for N from 1 to 6; for bee4 that is 2130837605 + 4 = 2130837609. Picking a
     * frame by adding an offset to bee holds only while this run stays contiguous.
     */
    public static final int bee = 2130837605;
    public static final int bee1 = 2130837606;
    public static final int bee2 = 2130837607;
    public static final int bee3 = 2130837608;
    public static final int bee4 = 2130837609;
    public static final int bee5 = 2130837610;
    public static final int bee6 = 2130837611;

    /**
     * beem, at 2130837613, follows bee6 after a step of 2, so it is not on the bee plus N line
     * even though its name starts with bee.
     */
    public static final int beem = 2130837613;
    /**
     * From here the steps widen, and no blank line marks them: 2130837613 to 2130837664 is a step
     * of 51, and the next field steps by 8 to 2130837672.
     */
    public static final int bg_face_button = 2130837664;
    public static final int bg_goods_manager_image_radius_num = 2130837672;

    /**
     * The bg_ names in this group run 2130837687, 2130837708, 2130837711, 2130837736 and
     * 2130837773, steps of 21, 3, 25 and 37. bg_voicebutton follows four higher at 2130837777, so
     * no two bg_ neighbours are adjacent numbers.
     */
    public static final int bg_keyboard_button = 2130837687;
    public static final int bg_paypop_frame = 2130837708;
    public static final int bg_progress_dialog = 2130837711;
    public static final int bg_send_button = 2130837736;
    public static final int bg_toast_style_radiu = 2130837773;

    public static final int bg_voicebutton = 2130837777;
    public static final int btn_back_nor = 2130837789;
    public static final int btn_cancel_back = 2130837794;
    /**
     * capture and capture_note_bg are adjacent at 2130837848 and 2130837849. The bare name comes
     * first, as it does for every prefix pair in the list.
     */
    public static final int capture = 2130837848;
    public static final int capture_note_bg = 2130837849;
    public static final int chat_inquire_date_bg = 2130837851;
    /**
     * The two default_ptr_ names are adjacent, 2130837879 and 2130837880, with flip sorting before
     * rotate.
     */
    public static final int default_ptr_flip = 2130837879;
    public static final int default_ptr_rotate = 2130837880;

    public static final int editor_voice_button_selector = 2130837891;
    public static final int edittext_back = 2130837892;

    /**
     * err_imgsend, at 2130837901, comes before error_ico, at 2130837902, because an underscore is
     * below the letter o in ASCII. Renaming either name could change their order in the list, but
     * the values themselves would stay as written.
     */
    public static final int err_imgsend = 2130837901;
    public static final int error_ico = 2130837902;
    public static final int gray_point = 2130837911;
    public static final int ic_empty = 2130837947;
    public static final int ic_error = 2130837948;
    public static final int ic_launcher = 2130837949;
    public static final int ic_stub = 2130837951;
    public static final int icon_back = 2130837965;
    public static final int icon_chat_bg = 2130837977;
    /**
     * icon_chat_face and icon_chat_face_pressed, and likewise icon_chat_more and
     * icon_chat_more_pressed, are base and pressed pairs at plus one: 2130837978 and 2130837979,
     * then 2130837980 and 2130837981.
     */
    public static final int icon_chat_face = 2130837978;
    public static final int icon_chat_face_pressed = 2130837979;
    public static final int icon_chat_more = 2130837980;
    public static final int icon_chat_more_pressed = 2130837981;
    /**
     * The six icon_chat_tool_ names run without a gap from 2130837982 to 2130837987. Here too,
     * speak_press follows speak at plus one.
     */
    public static final int icon_chat_tool_camera = 2130837982;
    public static final int icon_chat_tool_phone = 2130837983;
    public static final int icon_chat_tool_photo = 2130837984;
    public static final int icon_chat_tool_speak = 2130837985;
    public static final int icon_chat_tool_speak_press = 2130837986;
    public static final int icon_chat_tool_voice = 2130837987;
    public static final int icon_clear_word_black = 2130837992;
    public static final int icon_color_multicolor = 2130837993;
    public static final int icon_color_transparent = 2130837994;
    public static final int icon_default = 2130838008;
    public static final int icon_loading_circle = 2130838061;
    public static final int icon_mes_big_red = 2130838069;
    public static final int icon_mine_empty_state = 2130838074;
    public static final int icon_msgpo = 2130838077;
    public static final int icon_msgreply = 2130838078;
    public static final int icon_photo_default = 2130838088;
    public static final int icon_pull_arrow_down = 2130838097;
    public static final int img_cancel = 2130838209;
    public static final int indicator_arrow = 2130838220;
    public static final int indicator_bg_bottom = 2130838221;
    public static final int indicator_bg_top = 2130838222;
    public static final int inquire_date_bg = 2130838225;
    /**
     * The logo_ names form one unbroken run of 33 values, 2130838244 to 2130838276, in ASCII order
     * of the part after logo_. The wechat variants come in the order plain, favorite, moments at
     * 2130838271, 2130838272 and 2130838273.
     */
    public static final int logo_douban = 2130838244;
    public static final int logo_dropbox = 2130838245;
    public static final int logo_email = 2130838246;
    public static final int logo_evernote = 2130838247;
    public static final int logo_facebook = 2130838248;
    public static final int logo_flickr = 2130838249;
    public static final int logo_foursquare = 2130838250;
    public static final int logo_googleplus = 2130838251;
    public static final int logo_instagram = 2130838252;
    public static final int logo_kaixin = 2130838253;
    public static final int logo_line = 2130838254;
    public static final int logo_link = 2130838255;
    public static final int logo_linkedin = 2130838256;
    public static final int logo_mingdao = 2130838257;
    public static final int logo_neteasemicroblog = 2130838258;
    public static final int logo_pinterest = 2130838259;
    public static final int logo_qq = 2130838260;
    public static final int logo_qzone = 2130838261;
    public static final int logo_renren = 2130838262;
    public static final int logo_shortmessage = 2130838263;
    public static final int logo_sinaweibo = 2130838264;
    public static final int logo_sohumicroblog = 2130838265;
    public static final int logo_sohusuishenkan = 2130838266;
    public static final int logo_tencentweibo = 2130838267;
    public static final int logo_tumblr = 2130838268;
    public static final int logo_twitter = 2130838269;
    public static final int logo_vkontakte = 2130838270;
    public static final int logo_wechat = 2130838271;
    public static final int logo_wechatfavorite = 2130838272;
    public static final int logo_wechatmoments = 2130838273;
    public static final int logo_yixin = 2130838274;
    public static final int logo_yixinmoments = 2130838275;
    public static final int logo_youdao = 2130838276;
    public static final int pin = 2130838334;
    /**
     * progress_mid_black through push_flower run without a gap from 2130838338 to 2130838366, 29
     * values, which keeps the three frame sequences below inside one contiguous stretch.
     */
    public static final int progress_mid_black = 2130838338;
    public static final int progress_spin_blue = 2130838339;
    /**
     * pull_bee1 to pull_bee6 are 2130838340 to 2130838345, so frame N is pull_bee1 + N - 1; frame
     * 4 is 2130838340 + 3 = 2130838343. pull_bee_animation sorts after pull_bee6 because the digit
     * 6 is below the underscore in ASCII.
     */
    public static final int pull_bee1 = 2130838340;
    public static final int pull_bee2 = 2130838341;
    public static final int pull_bee3 = 2130838342;
    public static final int pull_bee4 = 2130838343;
    public static final int pull_bee5 = 2130838344;
    public static final int pull_bee6 = 2130838345;
    public static final int pull_bee_animation = 2130838346;
    public static final int pull_bee_c_animation = 2130838347;
    /**
     * pull_c_bee1 to pull_c_bee6 follow the same rule from 2130838348, so pull_c_bee6 is
     * 2130838348 + 5 = 2130838353. The pull_c_ names sort after the pull_bee_ names because b is
     * below c.
     */
    public static final int pull_c_bee1 = 2130838348;
    public static final int pull_c_bee2 = 2130838349;
    public static final int pull_c_bee3 = 2130838350;
    public static final int pull_c_bee4 = 2130838351;
    public static final int pull_c_bee5 = 2130838352;
    public static final int pull_c_bee6 = 2130838353;
    public static final int pull_flower = 2130838354;
    /**
     * push_bee is 2130838355, and push_bee1 to push_bee9 follow it without a gap. So push_beeN is
     * push_bee plus N; for N = 9 that is 2130838364. This sequence has nine numbered names where
     * the two pull sequences have six.
     */
    public static final int push_bee = 2130838355;
    public static final int push_bee1 = 2130838356;
    public static final int push_bee2 = 2130838357;
    public static final int push_bee3 = 2130838358;
    public static final int push_bee4 = 2130838359;
    public static final int push_bee5 = 2130838360;
    public static final int push_bee6 = 2130838361;
    public static final int push_bee7 = 2130838362;
    public static final int push_bee8 = 2130838363;
    public static final int push_bee9 = 2130838364;
    public static final int push_bee_animation = 2130838365;
    public static final int push_flower = 2130838366;
    /**
     * refresh_box, at 2130838387, sorts before refresh_boy, at 2130838388, since x is below y.
     * refresh_boyN is refresh_boy plus N for N from 1 to 5, so refresh_boy5 is 2130838393.
     */
    public static final int refresh_box = 2130838387;
    public static final int refresh_boy = 2130838388;
    public static final int refresh_boy1 = 2130838389;
    public static final int refresh_boy2 = 2130838390;
    public static final int refresh_boy3 = 2130838391;
    public static final int refresh_boy4 = 2130838392;
    public static final int refresh_boy5 = 2130838393;
    /**
     * revice_voice_anim sorts after the refresh_ names because f is below v. It closes the
     * contiguous run started by refresh_box at 2130838394.
     */
    public static final int revice_voice_anim = 2130838394;
    public static final int runningman = 2130838395;
    public static final int scan_line = 2130838402;
    public static final int scan_mask = 2130838403;
    public static final int selector_chat_bottombar_icon_add_pressed = 2130838413;
    public static final int selector_chat_emoji_button_press = 2130838414;
    public static final int selector_chat_voice_record_button = 2130838415;
    /**
     * shape_dashed sorts before share_vp_back because p is below r. The steps around them are 12,
     * 1 and 4: 2130838463, 2130838475, 2130838476, 2130838480.
     */
    public static final int shape_background_white = 2130838463;
    public static final int shape_chat_background_grey = 2130838475;
    public static final int shape_dashed = 2130838476;
    public static final int share_vp_back = 2130838480;

    /**
     * The trailing 76 belongs to the name, not the value. The value is 2130838627, a step of 147
     * from share_vp_back.
     */
    public static final int spinner_black_76 = 2130838627;
    /**
     * The seven ssdk_ names run without a gap from 2130838629 to 2130838635. ssdk_oks_ptr_ptr
     * comes before ssdk_oks_shake_to_share_back because p is below s.
     */
    public static final int ssdk_auth_title_back = 2130838629;
    public static final int ssdk_back_arr = 2130838630;
    public static final int ssdk_logo = 2130838631;
    public static final int ssdk_oks_ptr_ptr = 2130838632;
    public static final int ssdk_oks_shake_to_share_back = 2130838633;
    public static final int ssdk_oks_yaoyiyao = 2130838634;
    public static final int ssdk_title_div = 2130838635;
    /**
     * titie_blue sorts before title_back because i is below l. The three names are adjacent at
     * 2130838641, 2130838642 and 2130838643.
     */
    public static final int titie_blue = 2130838641;
    public static final int title_back = 2130838642;
    public static final int title_shadow = 2130838643;
    /**
     * The blank line below marks no jump, since this field, 2130838646, and the next, 2130838647,
     * are adjacent. The same base, normal, selected pattern at plus 0, 1 and 2 reappears for the
     * title_back_bt and title_right_bt names further down.
     */
    public static final int umeng_socialize_action_back = 2130838646;

    /**
     * From here to the x_button name, the prefixed fields run 2130838647 to 2130838778 with no
     * gap, 132 fields. Together with the field just above, the prefix covers 133 consecutive
     * values.
     */
    public static final int umeng_socialize_action_back_normal = 2130838647;
    public static final int umeng_socialize_action_back_selected = 2130838648;
    public static final int umeng_socialize_action_comment_normal = 2130838649;
    public static final int umeng_socialize_action_comment_selected = 2130838650;
    public static final int umeng_socialize_action_item_bg = 2130838651;
    public static final int umeng_socialize_action_like = 2130838652;
    public static final int umeng_socialize_action_personal_icon = 2130838653;
    public static final int umeng_socialize_action_personal_normal = 2130838654;
    public static final int umeng_socialize_action_personal_selected = 2130838655;
    public static final int umeng_socialize_action_share_icon = 2130838656;
    public static final int umeng_socialize_action_share_normal = 2130838657;
    public static final int umeng_socialize_action_share_selected = 2130838658;
    /**
     * action_unlike, at 2130838659, precedes actionbar_bg, at 2130838660, because an underscore
     * sorts below b.
     */
    public static final int umeng_socialize_action_unlike = 2130838659;
    public static final int umeng_socialize_actionbar_bg = 2130838660;
    public static final int umeng_socialize_at_button = 2130838661;
    public static final int umeng_socialize_at_label_bg = 2130838662;
    public static final int umeng_socialize_at_normal = 2130838663;
    public static final int umeng_socialize_at_search_bg = 2130838664;
    public static final int umeng_socialize_at_selected = 2130838665;
    public static final int umeng_socialize_bind_bg = 2130838666;
    public static final int umeng_socialize_bind_bt = 2130838667;
    public static final int umeng_socialize_bind_select_bg = 2130838668;
    public static final int umeng_socialize_button_blue = 2130838669;
    public static final int umeng_socialize_button_grey = 2130838670;
    public static final int umeng_socialize_button_grey_blue = 2130838671;
    public static final int umeng_socialize_button_login = 2130838672;
    public static final int umeng_socialize_button_login_normal = 2130838673;
    public static final int umeng_socialize_button_login_pressed = 2130838674;
    public static final int umeng_socialize_button_red = 2130838675;
    public static final int umeng_socialize_button_red_blue = 2130838676;
    public static final int umeng_socialize_button_white = 2130838677;
    public static final int umeng_socialize_button_white_blue = 2130838678;
    public static final int umeng_socialize_checked = 2130838679;
    public static final int umeng_socialize_comment_bg = 2130838680;
    public static final int umeng_socialize_comment_icon = 2130838681;
    public static final int umeng_socialize_comment_item_bg_shape = 2130838682;
    public static final int umeng_socialize_comment_normal = 2130838683;
    public static final int umeng_socialize_comment_selected = 2130838684;
    /**
     * commnet_header_bg sorts after the comment_ names because e is below n. It sits at
     * 2130838685, one past comment_selected.
     */
    public static final int umeng_socialize_commnet_header_bg = 2130838685;
    public static final int umeng_socialize_default_avatar = 2130838686;
    public static final int umeng_socialize_divider_line = 2130838687;
    /**
     * Wherever a name has both _off and _on forms, off comes first and on is off plus one. For
     * example, douban is 2130838688 and 2130838689, qq is 2130838720 and 2130838721, and sina is
     * 2130838744 and 2130838745.
     */
    public static final int umeng_socialize_douban_off = 2130838688;
    public static final int umeng_socialize_douban_on = 2130838689;
    public static final int umeng_socialize_facebook = 2130838690;
    public static final int umeng_socialize_facebook_close = 2130838691;
    public static final int umeng_socialize_facebook_off = 2130838692;
    public static final int umeng_socialize_fetch_image = 2130838693;
    public static final int umeng_socialize_fetch_image_disabled = 2130838694;
    public static final int umeng_socialize_fetch_location = 2130838695;
    public static final int umeng_socialize_fetch_location_disabled = 2130838696;
    public static final int umeng_socialize_follow_check = 2130838697;
    public static final int umeng_socialize_follow_off = 2130838698;
    public static final int umeng_socialize_follow_on = 2130838699;
    public static final int umeng_socialize_gmail = 2130838700;
    public static final int umeng_socialize_gmail_off = 2130838701;
    public static final int umeng_socialize_google = 2130838702;
    public static final int umeng_socialize_google_off = 2130838703;
    public static final int umeng_socialize_input_bar = 2130838704;
    public static final int umeng_socialize_light_bar_bg = 2130838705;
    public static final int umeng_socialize_light_bar_bg_pad = 2130838706;
    public static final int umeng_socialize_location_grey = 2130838707;
    public static final int umeng_socialize_location_ic = 2130838708;
    public static final int umeng_socialize_location_mark = 2130838709;
    public static final int umeng_socialize_location_off = 2130838710;
    public static final int umeng_socialize_location_on = 2130838711;
    public static final int umeng_socialize_nav_bar_bg = 2130838712;
    public static final int umeng_socialize_nav_bar_bg_pad = 2130838713;
    public static final int umeng_socialize_oauth_check = 2130838714;
    public static final int umeng_socialize_oauth_check_off = 2130838715;
    public static final int umeng_socialize_oauth_check_on = 2130838716;
    public static final int umeng_socialize_pulltorefresh_arrow = 2130838717;
    public static final int umeng_socialize_pv = 2130838718;
    public static final int umeng_socialize_qq_login = 2130838719;
    public static final int umeng_socialize_qq_off = 2130838720;
    public static final int umeng_socialize_qq_on = 2130838721;
    public static final int umeng_socialize_qzone_off = 2130838722;
    public static final int umeng_socialize_qzone_on = 2130838723;
    /**
     * refersh sorts before the renren names because f is below n, at 2130838724 and 2130838725.
     */
    public static final int umeng_socialize_refersh = 2130838724;
    public static final int umeng_socialize_renren_off = 2130838725;
    public static final int umeng_socialize_renren_on = 2130838726;
    public static final int umeng_socialize_search_icon = 2130838727;
    public static final int umeng_socialize_shape_bt = 2130838728;
    public static final int umeng_socialize_shape_cyan = 2130838729;
    public static final int umeng_socialize_shape_hollow_grey = 2130838730;
    public static final int umeng_socialize_shape_red = 2130838731;
    public static final int umeng_socialize_shape_solid_black = 2130838732;
    public static final int umeng_socialize_shape_solid_grey = 2130838733;
    public static final int umeng_socialize_shape_yellow = 2130838734;
    public static final int umeng_socialize_share_music = 2130838735;
    public static final int umeng_socialize_share_pic = 2130838736;
    public static final int umeng_socialize_share_to_button = 2130838737;
    public static final int umeng_socialize_share_transparent_corner = 2130838738;
    public static final int umeng_socialize_share_video = 2130838739;
    public static final int umeng_socialize_shareboard_item_background = 2130838740;
    public static final int umeng_socialize_sidebar_normal = 2130838741;
    public static final int umeng_socialize_sidebar_selected = 2130838742;
    public static final int umeng_socialize_sidebar_selector = 2130838743;
    public static final int umeng_socialize_sina_off = 2130838744;
    public static final int umeng_socialize_sina_on = 2130838745;
    public static final int umeng_socialize_slate_bg = 2130838746;
    public static final int umeng_socialize_sms = 2130838747;
    public static final int umeng_socialize_sms_off = 2130838748;
    /**
     * The five switchbutton_ names, 2130838749 to 2130838753, precede the two switchimage_ names,
     * 2130838754 and 2130838755, because b is below i.
     */
    public static final int umeng_socialize_switchbutton_bottom = 2130838749;
    public static final int umeng_socialize_switchbutton_btn_pressed = 2130838750;
    public static final int umeng_socialize_switchbutton_btn_unpressed = 2130838751;
    public static final int umeng_socialize_switchbutton_frame = 2130838752;
    public static final int umeng_socialize_switchbutton_mask = 2130838753;
    public static final int umeng_socialize_switchimage_choose = 2130838754;
    public static final int umeng_socialize_switchimage_unchoose = 2130838755;
    /**
     * title_back_bt is 2130838756, with _normal at plus one and _selected at plus two.
     * title_right_bt repeats the pattern from 2130838759, and the four tab names then fill
     * 2130838762 to 2130838767.
     */
    public static final int umeng_socialize_title_back_bt = 2130838756;
    public static final int umeng_socialize_title_back_bt_normal = 2130838757;
    public static final int umeng_socialize_title_back_bt_selected = 2130838758;
    public static final int umeng_socialize_title_right_bt = 2130838759;
    public static final int umeng_socialize_title_right_bt_normal = 2130838760;
    public static final int umeng_socialize_title_right_bt_selected = 2130838761;
    public static final int umeng_socialize_title_tab_button_left = 2130838762;
    public static final int umeng_socialize_title_tab_button_right = 2130838763;
    public static final int umeng_socialize_title_tab_left_normal = 2130838764;
    public static final int umeng_socialize_title_tab_left_pressed = 2130838765;
    public static final int umeng_socialize_title_tab_right_normal = 2130838766;
    public static final int umeng_socialize_title_tab_right_pressed = 2130838767;
    public static final int umeng_socialize_twitter = 2130838768;
    public static final int umeng_socialize_twitter_off = 2130838769;
    public static final int umeng_socialize_tx_off = 2130838770;
    public static final int umeng_socialize_tx_on = 2130838771;
    public static final int umeng_socialize_ucenter_hbg = 2130838772;
    public static final int umeng_socialize_wechat = 2130838773;
    public static final int umeng_socialize_wechat_gray = 2130838774;
    public static final int umeng_socialize_window_shadow_pad = 2130838775;
    public static final int umeng_socialize_wxcircle = 2130838776;
    public static final int umeng_socialize_wxcircle_gray = 2130838777;
    public static final int umeng_socialize_x_button = 2130838778;

    /**
     * voice_anim, at 2130838781, follows a step of 3. voice_from_01 to voice_from_03 and
     * voice_to_01 to voice_to_03 run 2130838782 to 2130838787, so voice_to_01 is voice_from_01
     * plus 3. The two-digit suffixes keep name order equal to number order.
     */
    public static final int voice_anim = 2130838781;
    public static final int voice_from_01 = 2130838782;
    public static final int voice_from_02 = 2130838783;
    public static final int voice_from_03 = 2130838784;
    public static final int voice_to_01 = 2130838785;
    public static final int voice_to_02 = 2130838786;
    public static final int voice_to_03 = 2130838787;
    /**
     * This is the last and largest value, 2130838790, reached by a step of 3 from voice_to_03.
     */
    public static final int white_point = 2130838790;
}
