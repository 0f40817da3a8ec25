/*
 * Holds integer ids for color resources as public static final int constants, one per name, for
 * code that passes a color by id. The order of declaration does not follow the order of the
 * values. Every field is a compile-time constant, so Java copies its value into each class that
 * reads it, and a changed value only reaches those classes once they are recompiled. Look each
 * color up by name, because neither its position in the list nor the numbers around it show its
 * id.
 */
package com.brivaza.easesdk;

/**
 * Color resource ids.
 */
public final class ColorResources {
    /**
     * At 2131493067 this id is higher than the three abc entries that follow it (2131492864 to
     * 2131492866) and sits in the upper group with editor_voice_opbtn_selector.
     */
    public static final int abc_search_url_text_holo=2131493067;
    /**
     * This entry and the next two are consecutive ids, 2131492864, 2131492865 and 2131492866, and
     * 2131492864 is the lowest value in the class.
     */
    public static final int abc_search_url_text_normal=2131492864;
    public static final int abc_search_url_text_pressed=2131492865;
    public static final int abc_search_url_text_selected=2131492866;
    public static final int activity_bg=2131492867;
    public static final int backgroundColor1=2131492869;
    public static final int backgroundColor2=2131492870;
    public static final int backgroundColor3=2131492871;
    public static final int backgroundColor4=2131492872;
    public static final int background_tab_pressed=2131492873;
    public static final int bg_item_pressed=2131492884;
    public static final int black=2131492887;
    public static final int black_deep=2131492888;
    public static final int blue=2131492889;
    public static final int bottom_bar_normal_bg=2131492891;
    public static final int bottom_grideview=2131492892;
    public static final int bottom_text_color_normal=2131492893;
    public static final int btn_answer_normal=2131492894;
    public static final int btn_answer_pressed=2131492895;
    public static final int btn_blue_normal=2131492896;
    public static final int btn_blue_pressed=2131492897;
    public static final int btn_gray_normal=2131492898;
    public static final int btn_gray_pressed=2131492899;
    public static final int btn_gray_pressed_status=2131492900;
    /**
     * btn_green_noraml (2131492901) and btn_green_normal (2131492902) on the next line are
     * separate constants with different ids, so code that names one does not get the other's
     * color.
     */
    public static final int btn_green_noraml=2131492901;
    public static final int btn_green_normal=2131492902;
    public static final int btn_green_pressed=2131492903;
    public static final int btn_login_normal=2131492904;
    public static final int btn_login_pressed=2131492905;
    public static final int btn_logout_normal=2131492906;
    public static final int btn_logout_pressed=2131492907;
    public static final int btn_pressed_green_solid=2131492908;
    public static final int btn_register_normal=2131492909;
    public static final int btn_register_pressed=2131492910;
    public static final int btn_white_normal=2131492911;
    public static final int btn_white_pressed=2131492912;
    public static final int circle=2131492913;
    public static final int color_black=2131492915;
    public static final int color_blue=2131492916;
    public static final int common_bg=2131492917;
    public static final int common_bottom_bar_normal_bg=2131492918;
    public static final int common_bottom_bar_selected_bg=2131492919;
    public static final int common_botton_bar_blue=2131492920;
    public static final int common_top_bar_blue=2131492921;
    public static final int cover=2131492922;
    public static final int dialog_bg=2131492923;
    public static final int divider_list=2131492924;
    /**
     * At 2131493068 this id is one above abc_search_url_text_holo (2131493067) and above its
     * neighbours in the list, which stay near 2131492924.
     */
    public static final int editor_voice_opbtn_selector=2131493068;
    /**
     * At 2131492925 this id comes right after divider_list (2131492924) and right before
     * error_item_color (2131492926), so it follows the list order even though its name breaks it.
     */
    public static final int brivaza_red=2131492925;
    public static final int error_item_color=2131492926;
    public static final int ex_progress_dialog=2131492927;
    public static final int gray_normal=2131492933;
    public static final int gray_pressed=2131492934;
    public static final int green=2131492935;
    public static final int grid_state_focused=2131492936;
    public static final int grid_state_pressed=2131492937;
    public static final int holo_blue_bright=2131492942;
    public static final int holo_green_light=2131492943;
    public static final int holo_orange_light=2131492944;
    public static final int holo_red_light=2131492945;
    public static final int home_buttom_color=2131492946;
    public static final int list_divider=2131492951;
    public static final int list_itprimary_color=2131492952;
    public static final int list_itsecondary_color=2131492953;
    public static final int list_text_primary=2131492954;
    public static final int list_text_secondary=2131492955;
    public static final int list_view_pressed=2131492956;
    /**
     * loading_1 to loading_6 take the consecutive ids 2131492957 to 2131492962, in the same order
     * as their suffixes.
     */
    public static final int loading_1=2131492957;
    public static final int loading_2=2131492958;
    public static final int loading_3=2131492959;
    public static final int loading_4=2131492960;
    public static final int loading_5=2131492961;
    public static final int loading_6=2131492962;
    public static final int orange=2131492973;
    public static final int possible_result_points=2131492974;
    public static final int rect=2131492980;
    /**
     * red (2131492981) and red_color (2131492983) on the next line are different ids, so they are
     * not interchangeable.
     */
    public static final int red=2131492981;
    public static final int red_color=2131492983;
    public static final int result_view=2131492985;
    /**
     * At 2131493081 this id is above white (2131493064), the last entry, so the highest values are
     * not at the end of the list.
     */
    public static final int selector_shop_text1_bg=2131493081;
    public static final int shadow=2131492987;
    /**
     * At 2131493090 this is the highest value in the class.
     */
    public static final int tab_button_text_selector=2131493090;
    public static final int textColor_1=2131493005;
    public static final int textColor_2=2131493006;
    public static final int textColor_3=2131493007;
    public static final int textColor_4=2131493008;
    public static final int textColor_normal_2=2131493016;
    public static final int textColor_normal_3=2131493017;
    public static final int textColor_normal_4=2131493018;
    public static final int textColor_white=2131493021;
    public static final int text_color=2131493026;
    public static final int text_color_blue=2131493027;
    public static final int top_bar_normal_bg=2131493031;
    public static final int transparent=2131493032;
    public static final int triangle=2131493034;
    public static final int umeng_socialize_color_group=2131493035;
    public static final int umeng_socialize_comments_bg=2131493036;
    public static final int umeng_socialize_divider=2131493037;
    public static final int umeng_socialize_edit_bg=2131493038;
    public static final int umeng_socialize_grid_divider_line=2131493039;
    public static final int umeng_socialize_list_item_bgcolor=2131493040;
    public static final int umeng_socialize_list_item_textcolor=2131493041;
    public static final int umeng_socialize_text_friends_list=2131493042;
    public static final int umeng_socialize_text_share_content=2131493043;
    public static final int umeng_socialize_text_time=2131493044;
    public static final int umeng_socialize_text_title=2131493045;
    public static final int umeng_socialize_text_ucenter=2131493046;
    public static final int umeng_socialize_ucenter_bg=2131493047;
    public static final int view_bg=2131493058;
    public static final int viewfinder_button_bg=2131493059;
    public static final int viewfinder_frame=2131493060;
    public static final int viewfinder_laser=2131493061;
    public static final int viewfinder_mask=2131493062;
    public static final int voip_interface_text_color=2131493063;
    /**
     * This is the last constant declared, but its id is lower than those of selector_shop_text1_bg
     * and tab_button_text_selector.
     */
    public static final int white=2131493064;
}
