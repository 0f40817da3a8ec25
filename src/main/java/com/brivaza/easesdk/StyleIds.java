/*
 * Maps style and theme names to fixed int identifiers: 169 public static final int fields in a
 * final class, with no methods or other state. Every initializer is a constant expression, so
 * classes compiled against this one keep their own copies of the numbers and must be rebuilt when
 * a value changes. Values do not follow declaration order: neighbouring declarations can differ by
 * a few hundred, and the value often drops from one entry to the next. Nothing may assume that a
 * field's place in the list says anything about its number.
 */
package com.brivaza.easesdk;

/**
 * Declared final so no subclass can widen the set of constants. Every value lies between
 * 2131296256 and 2131296579, and no two fields share one, so each identifier maps back to a single
 * name.
 */
public final class StyleIds {
    /**
     * AnimFade2 is 2131296326, but the next field, AppBaseTheme, is 2131296258, which is 68 lower.
     * This is the first of many places where the value goes down from one entry to the next.
     */
    public static final int AnimFade2 = 2131296326;
    public static final int AppBaseTheme = 2131296258;
    public static final int AppTheme = 2131296327;
    public static final int BigBlackProgressBar = 2131296330;
    public static final int ChatMessageTime = 2131296337;
    public static final int ExProgressDialog = 2131296366;
    public static final int MyActionBar = 2131296391;
    public static final int SwitchButtonStyle = 2131296439;
    /**
     * These two entries, 2131296440 and 2131296441, carry Base in their names yet sit in the upper
     * range. The next four Base entries drop back to 2131296271 through 2131296274.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131296440;
    public static final int TextAppearance_AppCompat_Base_SearchResult = 2131296441;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131296271;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 2131296272;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131296273;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131296274;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 2131296442;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131296275;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131296276;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131296277;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131296278;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131296443;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131296444;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131296445;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131296446;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131296447;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131296448;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131296449;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131296450;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131296451;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131296452;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131296453;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131296454;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131296455;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131296456;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131296457;
    /**
     * The nine Widget_Base ActionBar and ActionMode text appearances run 2131296279 to 2131296287
     * as one consecutive block. They directly follow the four Light Base entries at 2131296275 to
     * 2131296278.
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131296279;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131296280;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131296281;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131296282;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131296283;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131296284;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131296285;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131296286;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131296287;
    /**
     * Numbering returns to the upper range here: 2131296458 continues from the 2131296457 of the
     * ActionMode title entry above, not from the 2131296287 just before it.
     */
    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131296458;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131296459;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131296460;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131296461;
    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131296462;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131296463;
    public static final int TextViewStyleForContent = 2131296464;
    /**
     * Theme_AppCompat at 2131296468 follows TextViewStyleForContent at 2131296464, so no field
     * here holds any of the three values in between.
     */
    public static final int Theme_AppCompat = 2131296468;
    public static final int Theme_AppCompat_Base_CompactMenu = 2131296469;
    public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 2131296470;
    public static final int Theme_AppCompat_CompactMenu = 2131296471;
    public static final int Theme_AppCompat_CompactMenu_Dialog = 2131296472;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131296473;
    public static final int Theme_AppCompat_Light = 2131296474;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131296475;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131296476;
    public static final int Theme_Base = 2131296262;
    public static final int Theme_Base_AppCompat = 2131296288;
    /**
     * This is the smallest value in the class, 2131296256.
     * Theme_Base_AppCompat_Light_DialogWhenLarge holds the next one, 2131296257, though five other
     * declarations sit between them.
     */
    public static final int Theme_Base_AppCompat_DialogWhenLarge = 2131296256;
    public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 2131296289;
    public static final int Theme_Base_AppCompat_Dialog_FixedSize = 2131296263;
    public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 2131296264;
    public static final int Theme_Base_AppCompat_Light = 2131296290;
    public static final int Theme_Base_AppCompat_Light_DarkActionBar = 2131296291;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 2131296257;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 2131296292;
    public static final int Theme_Base_Light = 2131296265;
    /**
     * Theme_UMDefault resumes at 2131296477, right after the 2131296476 of
     * Theme_AppCompat_Light_DialogWhenLarge declared above. It skips the Theme_Base entries that
     * come in between.
     */
    public static final int Theme_UMDefault = 2131296477;
    public static final int Theme_UMDialog = 2131296478;
    public static final int TopBar = 2131296479;
    public static final int TopBar_Menu = 2131296480;
    public static final int TopBar_Title = 2131296481;
    /**
     * Values jump from the 2131296481 of TopBar_Title to 2131296483, so no field has 2131296482.
     * From here the Widget_AppCompat entries without Base count up by one per entry through
     * 2131296493.
     */
    public static final int Widget_AppCompat_ActionBar = 2131296483;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131296484;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131296485;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131296486;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131296487;
    public static final int Widget_AppCompat_ActionButton = 2131296488;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131296489;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131296490;
    public static final int Widget_AppCompat_ActionMode = 2131296491;
    public static final int Widget_AppCompat_ActivityChooserView = 2131296492;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131296493;
    /**
     * Every value below 2131296326 in this class belongs to a name containing Base, but not every
     * Base name falls below it: Widget_AppCompat_Base_ActionMode, declared further down, is
     * 2131296494. Base in a name therefore can't be used to guess the range of its value.
     */
    public static final int Widget_AppCompat_Base_ActionBar = 2131296293;
    public static final int Widget_AppCompat_Base_ActionBar_Solid = 2131296294;
    public static final int Widget_AppCompat_Base_ActionBar_TabBar = 2131296295;
    public static final int Widget_AppCompat_Base_ActionBar_TabText = 2131296296;
    public static final int Widget_AppCompat_Base_ActionBar_TabView = 2131296297;
    public static final int Widget_AppCompat_Base_ActionButton = 2131296298;
    public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 2131296299;
    public static final int Widget_AppCompat_Base_ActionButton_Overflow = 2131296300;
    public static final int Widget_AppCompat_Base_ActionMode = 2131296494;
    public static final int Widget_AppCompat_Base_ActivityChooserView = 2131296301;
    /**
     * This entry at 2131296266 and the two Base ProgressBar entries at 2131296267 and 2131296268
     * come from the lowest block. Their neighbours hold 2131296301 to 2131296307.
     */
    public static final int Widget_AppCompat_Base_AutoCompleteTextView = 2131296266;
    public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 2131296302;
    public static final int Widget_AppCompat_Base_ListPopupWindow = 2131296303;
    public static final int Widget_AppCompat_Base_ListView_DropDown = 2131296304;
    public static final int Widget_AppCompat_Base_ListView_Menu = 2131296305;
    public static final int Widget_AppCompat_Base_PopupMenu = 2131296306;
    public static final int Widget_AppCompat_Base_ProgressBar = 2131296267;
    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131296268;
    public static final int Widget_AppCompat_Base_Spinner = 2131296307;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131296495;
    /**
     * The Light entries without Base count from 2131296496 to 2131296510 without a break.
     * Widget_AppCompat_Light_Base_ActivityChooserView then takes 2131296511, and the sequence
     * continues at 2131296512 further down.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2131296496;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131296497;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131296498;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131296499;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131296500;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131296501;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131296502;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131296503;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131296504;
    public static final int Widget_AppCompat_Light_ActionButton = 2131296505;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131296506;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131296507;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131296508;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131296509;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131296510;
    /**
     * Thirteen Light_Base entries here run 2131296308 to 2131296320. After
     * Light_Base_AutoCompleteTextView at 2131296269 breaks the run, it resumes at 2131296321 and
     * ends at 2131296325, the top of the low block.
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar = 2131296308;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131296309;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131296310;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131296311;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131296312;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131296313;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131296314;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131296315;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131296316;
    public static final int Widget_AppCompat_Light_Base_ActionButton = 2131296317;
    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131296318;
    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131296319;
    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131296320;
    public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 2131296511;
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131296269;
    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131296321;
    public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 2131296322;
    public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 2131296323;
    public static final int Widget_AppCompat_Light_Base_PopupMenu = 2131296324;
    public static final int Widget_AppCompat_Light_Base_Spinner = 2131296325;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131296512;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131296513;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131296514;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131296515;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131296516;
    public static final int Widget_AppCompat_ListPopupWindow = 2131296517;
    public static final int Widget_AppCompat_ListView_DropDown = 2131296518;
    public static final int Widget_AppCompat_ListView_Menu = 2131296519;
    public static final int Widget_AppCompat_PopupMenu = 2131296520;
    public static final int Widget_AppCompat_ProgressBar = 2131296521;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131296522;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131296523;
    /**
     * The previous value is 2131296523 and this one is 2131296536, so this class uses none of the
     * 12 values between them. The lower-case chat and dialog styles then fill 2131296536 to
     * 2131296539.
     */
    public static final int chat_content_date_style = 2131296536;
    public static final int chat_text_date_style = 2131296537;
    public static final int chat_text_name_style = 2131296538;
    public static final int custom_dialog = 2131296539;
    /**
     * This value, 2131296546, stands alone between two unused stretches: 2131296540 to 2131296545
     * below it and 2131296547 to 2131296568 above it.
     */
    public static final int horizontal_slide = 2131296546;
    /**
     * The last eleven fields run 2131296569 to 2131296579 in steps of one, and 2131296579 is the
     * largest value in the class.
     */
    public static final int umeng_socialize_action_bar_item_im = 2131296569;
    public static final int umeng_socialize_action_bar_item_tv = 2131296570;
    public static final int umeng_socialize_action_bar_itemlayout = 2131296571;
    public static final int umeng_socialize_dialog_anim_fade = 2131296572;
    public static final int umeng_socialize_dialog_animations = 2131296573;
    public static final int umeng_socialize_divider = 2131296574;
    public static final int umeng_socialize_edit_padding = 2131296575;
    public static final int umeng_socialize_list_item = 2131296576;
    public static final int umeng_socialize_popup_dialog = 2131296577;
    public static final int umeng_socialize_popup_dialog_anim = 2131296578;
    public static final int umeng_socialize_shareboard_animation = 2131296579;
}
