/*
 * Declares int constants whose values share the high half 0x7f0c, with low halves from 0x0000 to
 * 0x00e2. Being constant variables, they are copied into classes compiled against them, so a new
 * value takes effect there only after recompiling. The list mostly follows name order and not
 * value order.
 */
package com.brivaza.sellerbuyer;

public final class ColorRes {

    /**
     * abc_search_url_text_holo (0xcb), editor_voice_opbtn_selector (0xcc), selector_shop_text1_bg
     * (0xd9) and tab_button_text_selector (0xe2) all sit above white at 0xc8, the highest of the
     * others.
     */
    public static final int abc_search_url_text_holo=0x7f0c00cb;
    public static final int abc_search_url_text_normal=0x7f0c0000;
    public static final int abc_search_url_text_pressed=0x7f0c0001;
    public static final int abc_search_url_text_selected=0x7f0c0002;
    /**
     * backgroundColor1 to backgroundColor4 run 0x05 to 0x08, so the digit in each name steps with
     * the value.
     */
    public static final int backgroundColor1=0x7f0c0005;
    public static final int backgroundColor2=0x7f0c0006;
    public static final int backgroundColor3=0x7f0c0007;
    public static final int backgroundColor4=0x7f0c0008;
    public static final int bg_item_pressed=0x7f0c0014;
    public static final int black=0x7f0c0017;
    public static final int blue=0x7f0c0019;
    public static final int bottom_grideview=0x7f0c001c;
    public static final int color_black=0x7f0c0033;
    public static final int color_blue=0x7f0c0034;
    public static final int editor_voice_opbtn_selector=0x7f0c00cc;
    /**
     * Listed out of name order between two e-names, though its value 0x3d still falls between
     * color_blue (0x34) and ex_progress_dialog (0x3f).
     */
    public static final int brivaza_red=0x7f0c003d;
    public static final int ex_progress_dialog=0x7f0c003f;
    public static final int home_buttom_color=0x7f0c0052;
    /**
     * loading_1 through loading_6 run 0x5d to 0x62 without a gap, so loading_1 + 5 equals
     * loading_6 in these values.
     */
    public static final int loading_1=0x7f0c005d;
    public static final int loading_2=0x7f0c005e;
    public static final int loading_3=0x7f0c005f;
    public static final int loading_4=0x7f0c0060;
    public static final int loading_5=0x7f0c0061;
    public static final int loading_6=0x7f0c0062;
    public static final int possible_result_points=0x7f0c006e;
    public static final int red_color=0x7f0c0077;
    public static final int result_view=0x7f0c0079;
    public static final int selector_shop_text1_bg=0x7f0c00d9;
    public static final int tab_button_text_selector=0x7f0c00e2;
    public static final int textColor_1=0x7f0c008d;
    public static final int textColor_2=0x7f0c008e;
    public static final int textColor_3=0x7f0c008f;
    public static final int textColor_4=0x7f0c0090;
    public static final int textColor_normal_2=0x7f0c0098;
    public static final int textColor_normal_3=0x7f0c0099;
    public static final int textColor_normal_4=0x7f0c009a;
    public static final int textColor_white=0x7f0c009d;
    public static final int text_color=0x7f0c00a2;
    public static final int text_color_blue=0x7f0c00a3;
    public static final int transparent=0x7f0c00a8;
    /**
     * The umeng_socialize constants fill 0xab to 0xb7 without a gap, thirteen values.
     */
    public static final int umeng_socialize_color_group=0x7f0c00ab;
    public static final int umeng_socialize_comments_bg=0x7f0c00ac;
    public static final int umeng_socialize_divider=0x7f0c00ad;
    public static final int umeng_socialize_edit_bg=0x7f0c00ae;
    public static final int umeng_socialize_grid_divider_line=0x7f0c00af;
    public static final int umeng_socialize_list_item_bgcolor=0x7f0c00b0;
    public static final int umeng_socialize_list_item_textcolor=0x7f0c00b1;
    public static final int umeng_socialize_text_friends_list=0x7f0c00b2;
    public static final int umeng_socialize_text_share_content=0x7f0c00b3;
    public static final int umeng_socialize_text_time=0x7f0c00b4;
    public static final int umeng_socialize_text_title=0x7f0c00b5;
    public static final int umeng_socialize_text_ucenter=0x7f0c00b6;
    public static final int umeng_socialize_ucenter_bg=0x7f0c00b7;
    public static final int viewfinder_button_bg=0x7f0c00c3;
    public static final int viewfinder_frame=0x7f0c00c4;
    public static final int viewfinder_laser=0x7f0c00c5;
    public static final int viewfinder_mask=0x7f0c00c6;
    public static final int white=0x7f0c00c8;
}
