/*
 * Holds integer ids for animation resources as public static final int constants, one per
 * animation, for code that passes an animation by id. Each field is a compile-time constant, so
 * Java copies its value into every class that reads it, and editing a value here only takes effect
 * in those classes after they are rebuilt.
 */
package com.brivaza.easesdk;

/**
 * Animation resource ids.
 */
public final class AnimationResources {
    /**
     * Ids rise by one from here to alpha_unchanged (2130968576 to 2130968582), and no two
     * constants in the class share a value.
     */
    public static final int abc_fade_in=2130968576;
    public static final int abc_fade_out=2130968577;
    public static final int abc_slide_in_bottom=2130968578;
    public static final int abc_slide_in_top=2130968579;
    public static final int abc_slide_out_bottom=2130968580;
    public static final int abc_slide_out_top=2130968581;
    public static final int alpha_unchanged=2130968582;
    /**
     * The run skips 2130968583 before this entry, so the ids do not form one contiguous range and
     * cannot be worked out from a neighbour's value.
     */
    public static final int char_send_message_loading=2130968584;
    public static final int chat_link_up_show=2130968585;
    public static final int in_animation=2130968592;
    public static final int loading_progressbar_anim=2130968593;
    public static final int next_enter=2130968594;
    public static final int out_animation=2130968595;
    public static final int pre_exit=2130968596;
    public static final int push_bottom_in=2130968597;
    public static final int push_bottom_out=2130968598;
    /**
     * 2130968599 to 2130968602 are skipped between push_bottom_out and this entry.
     */
    public static final int slide_in_from_bottom=2130968603;
    public static final int slide_in_from_left=2130968604;
    public static final int slide_in_from_right=2130968605;
    public static final int slide_in_from_top=2130968606;
    /**
     * 2130968607 is skipped after slide_in_from_top.
     */
    public static final int slide_out_to_bottom=2130968608;
    public static final int slide_out_to_left=2130968609;
    public static final int slide_out_to_right=2130968610;
    public static final int slide_out_to_top=2130968611;
    public static final int umeng_socialize_fade_in=2130968613;
    public static final int umeng_socialize_fade_out=2130968614;
    public static final int umeng_socialize_shareboard_animation_in=2130968615;
    public static final int umeng_socialize_shareboard_animation_out=2130968616;
    public static final int umeng_socialize_slide_in_from_bottom=2130968617;
    public static final int umeng_socialize_slide_out_from_bottom=2130968618;
    public static final int update_loading_progressbar_anim=2130968619;
    public static final int voice_from_icon=2130968620;
    public static final int voice_to_icon=2130968621;
}
