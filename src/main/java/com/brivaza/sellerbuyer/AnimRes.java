/*
 * Declares int constants whose values share the high half 0x7f04, with low halves from 0x0000 to
 * 0x002b. Each is a static final int with a constant initializer, so Java copies the value into
 * every class compiled against it; a changed value reaches those classes only when they are
 * recompiled.
 */
package com.brivaza.sellerbuyer;

public final class AnimRes {

    /**
     * abc_fade_in through abc_slide_out_top run 0x7f040000 to 0x7f040005 without a gap, and no
     * constant here takes 0x06 or 0x07.
     */
    public static final int abc_fade_in=0x7f040000;
    public static final int abc_fade_out=0x7f040001;
    public static final int abc_slide_in_bottom=0x7f040002;
    public static final int abc_slide_in_top=0x7f040003;
    public static final int abc_slide_out_bottom=0x7f040004;
    public static final int abc_slide_out_top=0x7f040005;
    public static final int char_send_message_loading=0x7f040008;
    public static final int chat_link_up_show=0x7f040009;
    public static final int in_animation=0x7f040010;
    public static final int loading_progressbar_anim=0x7f040011;
    public static final int out_animation=0x7f040013;
    public static final int slide_in_from_bottom=0x7f04001b;
    public static final int slide_in_from_top=0x7f04001e;
    public static final int slide_out_to_bottom=0x7f040020;
    public static final int slide_out_to_top=0x7f040023;
    /**
     * The six umeng_socialize values run 0x7f040025 to 0x7f04002a, and
     * update_loading_progressbar_anim at 0x7f04002b closes the run.
     */
    public static final int umeng_socialize_fade_in=0x7f040025;
    public static final int umeng_socialize_fade_out=0x7f040026;
    public static final int umeng_socialize_shareboard_animation_in=0x7f040027;
    public static final int umeng_socialize_shareboard_animation_out=0x7f040028;
    public static final int umeng_socialize_slide_in_from_bottom=0x7f040029;
    public static final int umeng_socialize_slide_out_from_bottom=0x7f04002a;
    public static final int update_loading_progressbar_anim=0x7f04002b;
}
