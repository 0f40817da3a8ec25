/*
 * Integer view ID constants, one per name, for finding views by ID without referencing the
 * generated resource class. All but toast_text are compile-time constants, which javac copies into
 * every class that reads them. A changed value therefore reaches those callers only after they are
 * recompiled.
 */
package com.brivaza.framework;

/**
 * View ID的修饰类
 * 
 * 
 */
public final class ViewIds {

	/**
	 * Each value is a fixed literal. findViewById with an ID that no view in the searched
	 * hierarchy carries returns null.
	 */
	public static final int action_bar = 2131558488;
	public static final int action_bar_activity_content = 2131558400;
	public static final int action_bar_container = 2131558487;
	public static final int action_bar_overlay_layout = 2131558491;
	public static final int action_bar_root = 2131558486;
	public static final int action_bar_subtitle = 2131558495;
	public static final int action_bar_title = 2131558494;
	public static final int action_context_bar = 2131558489;
	public static final int action_menu_divider = 2131558401;
	public static final int action_menu_presenter = 2131558402;
	public static final int action_mode_close_button = 2131558496;
	public static final int activity_chooser_view_content = 2131558497;
	public static final int alignBounds = 2131558448;
	public static final int alignMargins = 2131558449;
	public static final int always = 2131558465;
	public static final int beginning = 2131558463;
	public static final int bottom = 2131558450;
	public static final int center = 2131558451;
	public static final int center_horizontal = 2131558452;
	public static final int center_vertical = 2131558453;
	public static final int checkbox = 2131558505;
	public static final int clip_horizontal = 2131558454;
	public static final int clip_vertical = 2131558455;
	public static final int collapseActionView = 2131558466;
	public static final int default_activity_button = 2131558500;
	public static final int dialog = 2131558484;
	public static final int disableHome = 2131558437;
	public static final int dropdown = 2131558485;
	public static final int edit_query = 2131558508;
	public static final int end = 2131558456;
	public static final int expand_activities_button = 2131558498;
	public static final int expanded_menu = 2131558504;
	public static final int fill = 2131558443;
	public static final int fill_horizontal = 2131558457;
	public static final int fill_vertical = 2131558458;
	public static final int home = 2131558415;
	public static final int homeAsUp = 2131558438;
	public static final int horizontal = 2131558432;
	public static final int icon = 2131558502;
	public static final int ifRoom = 2131558467;
	public static final int image = 2131558499;
	public static final int item_touch_helper_previous_elevation = 2131558416;
	public static final int left = 2131558459;
	public static final int listMode = 2131558434;
	public static final int list_item = 2131558501;
	public static final int middle = 2131558464;
	public static final int never = 2131558468;
	public static final int none = 2131558446;
	public static final int normal = 2131558435;
	public static final int progress_circular = 2131558419;
	public static final int progress_horizontal = 2131558420;
	public static final int radio = 2131558507;
	public static final int right = 2131558460;
	public static final int search_badge = 2131558510;
	public static final int search_bar = 2131558509;
	public static final int search_button = 2131558511;
	public static final int search_close_btn = 2131558516;
	public static final int search_edit_frame = 2131558512;
	public static final int search_go_btn = 2131558518;
	public static final int search_mag_icon = 2131558513;
	public static final int search_plate = 2131558514;
	public static final int search_src_text = 2131558515;
	public static final int search_voice_btn = 2131558519;
	public static final int shortcut = 2131558506;
	public static final int showCustom = 2131558439;
	public static final int showHome = 2131558440;
	public static final int showTitle = 2131558441;
	public static final int split_action_bar = 2131558490;
	public static final int start = 2131558461;
	public static final int submit_area = 2131558517;
	public static final int tabMode = 2131558436;
	public static final int title = 2131558503;
	/**
	 * A blank final set in the static block, so it is not a constant expression. It cannot be a
	 * switch case label, and callers read it at run time instead of inlining it.
	 */
	public static final int toast_text;
	public static final int top = 2131558462;
	public static final int top_action_bar = 2131558492;
	public static final int up = 2131558493;
	public static final int useLogo = 2131558442;
	public static final int vertical = 2131558433;
	public static final int withText = 2131558469;

	static {
		// Runs once, at class initialization. Reading toast_text triggers it; reading the constant
		// fields does not.
		toast_text = 2131560411;
	}
}
