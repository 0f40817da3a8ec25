/*
 * Declares int constants whose values share the high half 0x7f01, with low halves from 0x0000 to
 * 0x0123. As constant variables they are inlined into each class compiled against them, so editing
 * a value here changes nothing in those classes until they are recompiled. Fields are ordered by
 * name, not by value, so related names often form unbroken value runs that end up scattered
 * through the list, and position in the file says nothing about a field's value.
 */
package com.brivaza.sellerbuyer;

public final class AttrRes {

    /**
     * Lowest value here; from it through actionButtonStyle the values climb by one per line,
     * 0x7f010000 to 0x7f01000a, and every value up to 0x7f010063 is taken by some constant in this
     * class.
     */
    public static final int abstractWheelViewStyle=0x7f010000;
    public static final int actionBarDivider=0x7f010001;
    public static final int actionBarItemBackground=0x7f010002;
    public static final int actionBarSize=0x7f010003;
    public static final int actionBarSplitStyle=0x7f010004;
    public static final int actionBarStyle=0x7f010005;
    public static final int actionBarTabBarStyle=0x7f010006;
    public static final int actionBarTabStyle=0x7f010007;
    public static final int actionBarTabTextStyle=0x7f010008;
    public static final int actionBarWidgetTheme=0x7f010009;
    public static final int actionButtonStyle=0x7f01000a;
    /**
     * 0x7f010119 breaks the climb because of name sorting; its value neighbours
     * dropdownListPreferredItemHeight (0x11a) through paddingEnd (0x120) are listed far away.
     */
    public static final int actionDropDownStyle=0x7f010119;
    /**
     * actionLayout (0xb2) shares the run 0xb1 to 0xb4 with showAsAction, actionViewClass and
     * actionProviderClass, which appear in a different order.
     */
    public static final int actionLayout=0x7f0100b2;
    public static final int actionMenuTextAppearance=0x7f01000b;
    public static final int actionMenuTextColor=0x7f01000c;
    /**
     * The actionMode constants run 0x7f01000d through 0x7f010019 without a gap, right after
     * actionMenuTextAppearance (0x0b) and actionMenuTextColor (0x0c), and end just before
     * actionOverflowButtonStyle at 0x01a.
     */
    public static final int actionModeBackground=0x7f01000d;
    public static final int actionModeCloseButtonStyle=0x7f01000e;
    public static final int actionModeCloseDrawable=0x7f01000f;
    public static final int actionModeCopyDrawable=0x7f010010;
    public static final int actionModeCutDrawable=0x7f010011;
    public static final int actionModeFindDrawable=0x7f010012;
    public static final int actionModePasteDrawable=0x7f010013;
    public static final int actionModePopupWindowStyle=0x7f010014;
    public static final int actionModeSelectAllDrawable=0x7f010015;
    public static final int actionModeShareDrawable=0x7f010016;
    public static final int actionModeSplitBackground=0x7f010017;
    public static final int actionModeStyle=0x7f010018;
    public static final int actionModeWebSearchDrawable=0x7f010019;
    public static final int actionOverflowButtonStyle=0x7f01001a;
    public static final int actionProviderClass=0x7f0100b4;
    public static final int actionViewClass=0x7f0100b3;
    public static final int activityChooserViewStyle=0x7f01001b;
    /**
     * alignmentMode (0x92) sits in the unbroken run 0x8f to 0x9b made of rowCount, columnCount,
     * useDefaultMargins, alignmentMode, rowOrderPreserved, columnOrderPreserved and the seven
     * layout_ constants from layout_row (0x95) to layout_gravity (0x9b).
     */
    public static final int alignmentMode=0x7f010092;
    /**
     * background (0x52), backgroundStacked (0x53) and backgroundSplit (0x54) lie inside the run
     * from navigationMode at 0x4a to expandActivityOverflowButtonDrawable at 0x63; no constant
     * takes 0x64 to 0x70.
     */
    public static final int background=0x7f010052;
    public static final int backgroundSplit=0x7f010054;
    public static final int backgroundStacked=0x7f010053;
    /**
     * border_thickness is 0xe3 but is listed after border_inside_color (0xe4) and
     * border_outside_color (0xe5) only because of name order.
     */
    public static final int border_inside_color=0x7f0100e4;
    public static final int border_outside_color=0x7f0100e5;
    public static final int border_thickness=0x7f0100e3;
    public static final int buttonBarButtonStyle=0x7f01001c;
    public static final int buttonBarStyle=0x7f01001d;
    public static final int columnCount=0x7f010090;
    public static final int columnOrderPreserved=0x7f010094;
    /**
     * content_color (0x71), stroke_width (0x72), stroke_color (0x73), stroke_width_auto (0x74) and
     * textAllCaps (0x75) form one run.
     */
    public static final int content_color=0x7f010071;
    public static final int customNavigationLayout=0x7f010055;
    public static final int dashGap=0x7f0100a2;
    public static final int dashWidth=0x7f0100a3;
    /**
     * The dev_ values 0x7a to 0x7f, hand_ values 0x80 to 0x83 and scrollBarPanel values 0x84 to
     * 0x86 join into one unbroken run across three name groups.
     */
    public static final int dev_lineCap=0x7f01007e;
    public static final int dev_lineColor=0x7f01007c;
    public static final int dev_lineHeight=0x7f01007a;
    public static final int dev_lineWidth=0x7f01007d;
    public static final int dev_paddingCenter=0x7f01007b;
    public static final int dev_type=0x7f01007f;
    /**
     * disableChildrenWhenDisabled (0x102) follows prompt (0xff), spinnerMode (0x100) and
     * popupPromptView (0x101); 0x103 and 0x104 are not taken before the ksw run.
     */
    public static final int disableChildrenWhenDisabled=0x7f010102;
    public static final int displayOptions=0x7f01004b;
    public static final int divider=0x7f010051;
    public static final int dividerHorizontal=0x7f01001e;
    public static final int dividerPadding=0x7f0100a7;
    public static final int dividerVertical=0x7f01001f;
    public static final int dropDownListViewStyle=0x7f010020;
    public static final int dropdownListPreferredItemHeight=0x7f01011a;
    public static final int expandActivityOverflowButtonDrawable=0x7f010063;
    public static final int hand_dial=0x7f010080;
    public static final int hand_hour=0x7f010081;
    public static final int hand_minute=0x7f010082;
    public static final int hand_second=0x7f010083;
    public static final int height=0x7f010021;
    public static final int homeAsUpIndicator=0x7f010022;
    public static final int homeLayout=0x7f010056;
    public static final int icon=0x7f01004f;
    /**
     * iconifiedByDefault (0xf2) and queryHint (0xf3) stand alone, with no constant in 0xe6 to 0xf1
     * or 0xf4 to 0xfe.
     */
    public static final int iconifiedByDefault=0x7f0100f2;
    public static final int indeterminateProgressStyle=0x7f010058;
    public static final int initialActivityCount=0x7f010062;
    /**
     * visibleItems (0x41) through isCyclic (0x49) form a run that includes the selectionDivider,
     * ActiveAlpha and DimmedAlpha constants at 0x45 to 0x47.
     */
    public static final int isAllVisible=0x7f010042;
    public static final int isCyclic=0x7f010049;
    public static final int isLightTheme=0x7f010023;
    public static final int itemOffsetPercent=0x7f010043;
    public static final int itemPadding=0x7f01005a;
    public static final int itemsDimmedAlpha=0x7f010048;
    public static final int itemsPadding=0x7f010044;
    /**
     * The ksw constants fill 0x105 to 0x115 without a gap, seventeen values, yet
     * kswAnimationDuration heads the list with 0x114 while kswThumbDrawable holds the lowest,
     * 0x105.
     */
    public static final int kswAnimationDuration=0x7f010114;
    public static final int kswBackColor=0x7f010111;
    public static final int kswBackDrawable=0x7f010110;
    public static final int kswBackMeasureRatio=0x7f010113;
    public static final int kswBackRadius=0x7f01010f;
    public static final int kswFadeBack=0x7f010112;
    public static final int kswThumbColor=0x7f010106;
    public static final int kswThumbDrawable=0x7f010105;
    public static final int kswThumbHeight=0x7f01010d;
    public static final int kswThumbMargin=0x7f010107;
    public static final int kswThumbMarginBottom=0x7f010109;
    public static final int kswThumbMarginLeft=0x7f01010a;
    public static final int kswThumbMarginRight=0x7f01010b;
    public static final int kswThumbMarginTop=0x7f010108;
    public static final int kswThumbRadius=0x7f01010e;
    public static final int kswThumbWidth=0x7f01010c;
    public static final int kswTintColor=0x7f010115;
    /**
     * layoutManager (0xdf), spanCount (0xe0), reverseLayout (0xe1) and stackFromEnd (0xe2)
     * continue straight into the border_ values 0xe3 to 0xe5.
     */
    public static final int layoutManager=0x7f0100df;
    public static final int layout_column=0x7f010098;
    public static final int layout_columnSpan=0x7f010099;
    public static final int layout_columnWeight=0x7f01009a;
    public static final int layout_gravity=0x7f01009b;
    public static final int layout_row=0x7f010095;
    public static final int layout_rowSpan=0x7f010096;
    public static final int layout_rowWeight=0x7f010097;
    /**
     * lineColor (0xa5) and lineWidth (0xa4) belong to the run 0xa2 to 0xae shared with dashGap,
     * dashWidth, showDividers, dividerPadding, surplusRatio and the lv_ constants.
     */
    public static final int lineColor=0x7f0100a5;
    public static final int lineWidth=0x7f0100a4;
    /**
     * listChoiceBackgroundIndicator (0x11e) is part of the run 0x119 to 0x120 that begins with
     * actionDropDownStyle.
     */
    public static final int listChoiceBackgroundIndicator=0x7f01011e;
    public static final int listPopupWindowStyle=0x7f010024;
    public static final int listPreferredItemHeight=0x7f010025;
    public static final int listPreferredItemHeightLarge=0x7f010026;
    public static final int listPreferredItemHeightSmall=0x7f010027;
    public static final int listPreferredItemPaddingLeft=0x7f010028;
    public static final int listPreferredItemPaddingRight=0x7f010029;
    public static final int logo=0x7f010050;
    public static final int lv_colorlist=0x7f0100ac;
    public static final int lv_count=0x7f0100ab;
    public static final int lv_diameter=0x7f0100aa;
    public static final int lv_radius=0x7f0100a9;
    public static final int lv_radius_duration=0x7f0100ae;
    public static final int lv_rotation_duration=0x7f0100ad;
    public static final int navigationMode=0x7f01004a;
    public static final int orientation=0x7f01002a;
    public static final int paddingEnd=0x7f010120;
    public static final int paddingStart=0x7f01011f;
    public static final int panelMenuListTheme=0x7f01011d;
    public static final int panelMenuListWidth=0x7f01011c;
    public static final int popupMenuStyle=0x7f01011b;
    public static final int popupPromptView=0x7f010101;
    public static final int progressBarPadding=0x7f010059;
    public static final int progressBarStyle=0x7f010057;
    public static final int prompt=0x7f0100ff;
    /**
     * The ptr constants occupy 0xbd to 0xd1 without a gap; ptrAdapterViewBackground is listed
     * first but holds 0xcf, while ptrRefreshableViewBackground holds the lowest, 0xbd.
     */
    public static final int ptrAdapterViewBackground=0x7f0100cf;
    public static final int ptrAnimationStyle=0x7f0100c9;
    public static final int ptrDrawable=0x7f0100c3;
    public static final int ptrDrawableBottom=0x7f0100d1;
    public static final int ptrDrawableEnd=0x7f0100c5;
    public static final int ptrDrawableStart=0x7f0100c4;
    public static final int ptrDrawableTop=0x7f0100d0;
    public static final int ptrFooterAnimationStyle=0x7f0100cb;
    public static final int ptrHeaderAnimationStyle=0x7f0100ca;
    public static final int ptrHeaderBackground=0x7f0100be;
    public static final int ptrHeaderSubTextColor=0x7f0100c0;
    public static final int ptrHeaderTextAppearance=0x7f0100c7;
    public static final int ptrHeaderTextColor=0x7f0100bf;
    public static final int ptrListViewExtrasEnabled=0x7f0100cd;
    public static final int ptrMode=0x7f0100c1;
    public static final int ptrOverScroll=0x7f0100c6;
    public static final int ptrRefreshableViewBackground=0x7f0100bd;
    public static final int ptrRotateDrawableWhilePulling=0x7f0100ce;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f0100cc;
    public static final int ptrShowIndicator=0x7f0100c2;
    public static final int ptrSubHeaderTextAppearance=0x7f0100c8;
    public static final int queryHint=0x7f0100f3;
    public static final int reverseLayout=0x7f0100e1;
    public static final int rowCount=0x7f01008f;
    public static final int rowOrderPreserved=0x7f010093;
    public static final int scrollBarPanel=0x7f010084;
    public static final int scrollBarPanelInAnimation=0x7f010085;
    public static final int scrollBarPanelOutAnimation=0x7f010086;
    public static final int searchDropdownBackground=0x7f01002b;
    public static final int searchResultListItemHeight=0x7f01002c;
    public static final int searchViewAutoCompleteTextView=0x7f01002d;
    public static final int searchViewCloseIcon=0x7f01002e;
    public static final int searchViewEditQuery=0x7f01002f;
    public static final int searchViewEditQueryBackground=0x7f010030;
    public static final int searchViewGoIcon=0x7f010031;
    public static final int searchViewSearchIcon=0x7f010032;
    public static final int searchViewTextField=0x7f010033;
    public static final int searchViewTextFieldRight=0x7f010034;
    public static final int searchViewVoiceIcon=0x7f010035;
    public static final int selectableItemBackground=0x7f010036;
    public static final int selectionDivider=0x7f010047;
    public static final int selectionDividerActiveAlpha=0x7f010046;
    public static final int selectionDividerDimmedAlpha=0x7f010045;
    /**
     * selectionDividerHeight (0x123) and selectionDividerWidth (0x122) are the two highest values
     * in the class, far from the other selectionDivider values, and 0x121 is not taken.
     */
    public static final int selectionDividerHeight=0x7f010123;
    public static final int selectionDividerWidth=0x7f010122;
    public static final int showAsAction=0x7f0100b1;
    public static final int showDividers=0x7f0100a6;
    public static final int spanCount=0x7f0100e0;
    public static final int spinnerDropDownItemStyle=0x7f010037;
    public static final int spinnerMode=0x7f010100;
    public static final int spinnerStyle=0x7f010038;
    public static final int stackFromEnd=0x7f0100e2;
    public static final int stroke_color=0x7f010073;
    public static final int stroke_width=0x7f010072;
    public static final int stroke_width_auto=0x7f010074;
    public static final int subtitle=0x7f01004c;
    public static final int subtitleTextStyle=0x7f01004e;
    public static final int surplusRatio=0x7f0100a8;
    public static final int textAllCaps=0x7f010075;
    public static final int textAppearanceLargePopupMenu=0x7f010039;
    public static final int textAppearanceListItem=0x7f01003a;
    public static final int textAppearanceListItemSmall=0x7f01003b;
    public static final int textAppearanceSearchResultSubtitle=0x7f01003c;
    public static final int textAppearanceSearchResultTitle=0x7f01003d;
    public static final int textAppearanceSmallPopupMenu=0x7f01003e;
    public static final int textColorSearchUrl=0x7f01003f;
    public static final int title=0x7f010040;
    public static final int titleTextStyle=0x7f01004d;
    public static final int useDefaultMargins=0x7f010091;
    public static final int visibleItems=0x7f010041;
    /**
     * The window constants fill 0x5b to 0x61, but sorting by name lists windowFixedHeightMajor
     * (0x61) before windowFixedHeightMinor (0x5f).
     */
    public static final int windowActionBar=0x7f01005b;
    public static final int windowActionBarOverlay=0x7f01005c;
    public static final int windowFixedHeightMajor=0x7f010061;
    public static final int windowFixedHeightMinor=0x7f01005f;
    public static final int windowFixedWidthMajor=0x7f01005e;
    public static final int windowFixedWidthMinor=0x7f010060;
    public static final int windowSplitActionBar=0x7f01005d;
}
