/*
 * Gives each of 154 string names a fixed int value. Every field is a public static final int with
 * a literal value, so it is a compile-time constant that Java copies into each class reading it;
 * changing a number here reaches those classes only after they are recompiled. The fields are
 * declared in name order, not value order, so numeric neighbours often sit far apart in the file.
 * All 154 values are distinct and lie between 2131099648 and 2131100918, a range disjoint from the
 * values in BoolRes and LayoutRes. There is no method, no state and no order of use.
 */
package com.brivaza.sellerbuyer;

/**
 * Final and made only of static constants; its implicit public constructor could create an
 * instance, but that instance would hold no data.
 */
public final class StringRes {

  /**
   * These 13 fields take 2131099648 through 2131099660, the start of a gap-free block of 79 values
   * reaching 2131099726 that is spread across the whole file.
   */
  public static final int abc_action_bar_home_description = 2131099648;
  public static final int abc_action_bar_up_description = 2131099649;
  public static final int abc_action_menu_overflow_description = 2131099650;
  public static final int abc_action_mode_done = 2131099651;
  public static final int abc_activity_chooser_view_see_all = 2131099652;
  public static final int abc_activitychooserview_choose_application = 2131099653;
  public static final int abc_searchview_description_clear = 2131099654;
  public static final int abc_searchview_description_query = 2131099655;
  public static final int abc_searchview_description_search = 2131099656;
  public static final int abc_searchview_description_submit = 2131099657;
  public static final int abc_searchview_description_voice = 2131099658;
  public static final int abc_shareactionprovider_share_with = 2131099659;
  public static final int abc_shareactionprovider_share_with_application = 2131099660;
  /**
   * 2131100046 lies outside the low block that ends at 2131099726; no other field in this class
   * uses 2131100045 or 2131100047.
   */
  public static final int app_name = 2131100046;
  public static final int cancel = 2131099664;
  /**
   * 2131100059 stands alone as well: neither 2131100058 nor 2131100060 is used here.
   */
  public static final int com_facebook_loading = 2131100059;
  public static final int douban = 2131099665;
  public static final int dropbox = 2131099666;
  public static final int email = 2131099667;
  public static final int evernote = 2131099668;
  public static final int facebook = 2131099669;
  public static final int finish = 2131099670;
  public static final int flickr = 2131099671;
  public static final int foursquare = 2131099672;
  public static final int google_plus_client_inavailable = 2131099673;
  public static final int googleplus = 2131099674;
  public static final int instagram = 2131099675;
  public static final int instagram_client_inavailable = 2131099676;
  public static final int kaixin = 2131099677;
  public static final int line = 2131099678;
  public static final int line_client_inavailable = 2131099679;
  public static final int linkedin = 2131099680;
  public static final int list_friends = 2131099681;
  public static final int mingdao = 2131099682;
  public static final int mingdao_share_content = 2131099683;
  public static final int multi_share = 2131099684;
  public static final int neteasemicroblog = 2131099685;
  public static final int pinterest = 2131099686;
  public static final int pinterest_client_inavailable = 2131099687;
  public static final int pull_to_refresh = 2131099688;
  /**
   * Three consecutive values, 2131100026 through 2131100028, below app_name's 2131100046 even
   * though they come later by name.
   */
  public static final int pull_to_refresh_from_bottom_pull_label = 2131100026;
  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131100027;
  public static final int pull_to_refresh_from_bottom_release_label = 2131100028;
  /**
   * This field and the next three take 2131100381 through 2131100384, and
   * pull_to_refresh_tap_label continues that run at 2131100385 after three labels from the low
   * block.
   */
  public static final int pull_to_refresh_header_hint_loading = 2131100381;
  public static final int pull_to_refresh_header_hint_normal = 2131100382;
  public static final int pull_to_refresh_header_hint_ready = 2131100383;
  public static final int pull_to_refresh_header_last_time = 2131100384;
  /**
   * These three labels hold 2131099661 through 2131099663, filling the numbers between the last
   * abc_ value 2131099660 and cancel's 2131099664; name order puts them here, far from those
   * neighbours.
   */
  public static final int pull_to_refresh_pull_label = 2131099661;
  public static final int pull_to_refresh_refreshing_label = 2131099662;
  public static final int pull_to_refresh_release_label = 2131099663;
  public static final int pull_to_refresh_tap_label = 2131100385;
  /**
   * A separate run, 2131100400 through 2131100402, 15 above the tap label's 2131100385.
   */
  public static final int pushmsg_center_load_more_ongoing_text = 2131100400;
  public static final int pushmsg_center_pull_down_text = 2131100401;
  public static final int pushmsg_center_pull_down_update_time = 2131100402;
  /**
   * Here, as for instagram, line, pinterest, wechat and yixin, the _client_inavailable field takes
   * the value right after its base name (2131099689 then 2131099690); the google_plus pair runs
   * the other way, 2131099673 before googleplus at 2131099674.
   */
  public static final int qq = 2131099689;
  public static final int qq_client_inavailable = 2131099690;
  public static final int qzone = 2131099691;
  public static final int refreshing = 2131099692;
  public static final int release_to_refresh = 2131099693;
  public static final int renren = 2131099694;
  /**
   * The four tips take 2131100455 through 2131100458 in digit order.
   */
  public static final int scan_tips1 = 2131100455;
  public static final int scan_tips2 = 2131100456;
  public static final int scan_tips3 = 2131100457;
  public static final int scan_tips4 = 2131100458;
  public static final int select_one_plat_at_least = 2131099695;
  public static final int shake2share = 2131099696;
  public static final int share = 2131099697;
  public static final int share_canceled = 2131099698;
  public static final int share_completed = 2131099699;
  public static final int share_failed = 2131099700;
  public static final int share_to = 2131099701;
  public static final int share_to_mingdao = 2131099702;
  public static final int share_to_qq = 2131099703;
  public static final int share_to_qzone = 2131099704;
  public static final int share_to_qzone_default = 2131099705;
  public static final int sharing = 2131099706;
  public static final int shortmessage = 2131099707;
  public static final int sinaweibo = 2131099708;
  public static final int sohumicroblog = 2131099709;
  public static final int sohusuishenkan = 2131099710;
  public static final int tencentweibo = 2131099711;
  public static final int tumblr = 2131099712;
  public static final int twitter = 2131099713;
  /**
   * Opens the largest run: 55 consecutive values from 2131100749 through 2131100803, one per field
   * down to the one just above use_login_button.
   */
  public static final int umeng_example_home_btn_plus = 2131100749;
  public static final int umeng_socialize_back = 2131100750;
  public static final int umeng_socialize_cancel_btn_str = 2131100751;
  public static final int umeng_socialize_comment = 2131100752;
  public static final int umeng_socialize_comment_detail = 2131100753;
  public static final int umeng_socialize_content_hint = 2131100754;
  public static final int umeng_socialize_friends = 2131100755;
  public static final int umeng_socialize_img_des = 2131100756;
  public static final int umeng_socialize_login = 2131100757;
  public static final int umeng_socialize_login_qq = 2131100758;
  public static final int umeng_socialize_msg_hor = 2131100759;
  public static final int umeng_socialize_msg_min = 2131100760;
  public static final int umeng_socialize_msg_sec = 2131100761;
  public static final int umeng_socialize_near_At = 2131100762;
  public static final int umeng_socialize_network_break_alert = 2131100763;
  public static final int umeng_socialize_send = 2131100764;
  public static final int umeng_socialize_send_btn_str = 2131100765;
  public static final int umeng_socialize_share = 2131100766;
  public static final int umeng_socialize_share_content = 2131100767;
  public static final int umeng_socialize_text_add_custom_platform = 2131100768;
  public static final int umeng_socialize_text_authorize = 2131100769;
  public static final int umeng_socialize_text_choose_account = 2131100770;
  public static final int umeng_socialize_text_comment_hint = 2131100771;
  public static final int umeng_socialize_text_douban_key = 2131100772;
  public static final int umeng_socialize_text_friend_list = 2131100773;
  public static final int umeng_socialize_text_loading_message = 2131100774;
  public static final int umeng_socialize_text_login_fail = 2131100775;
  public static final int umeng_socialize_text_qq_key = 2131100776;
  public static final int umeng_socialize_text_qq_zone_key = 2131100777;
  public static final int umeng_socialize_text_renren_key = 2131100778;
  public static final int umeng_socialize_text_sina_key = 2131100779;
  public static final int umeng_socialize_text_tencent_key = 2131100780;
  public static final int umeng_socialize_text_tencent_no_connection = 2131100781;
  public static final int umeng_socialize_text_tencent_no_install = 2131100782;
  public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131100783;
  public static final int umeng_socialize_text_tencent_version_no_match = 2131100784;
  public static final int umeng_socialize_text_ucenter = 2131100785;
  public static final int umeng_socialize_text_unauthorize = 2131100786;
  public static final int umeng_socialize_text_visitor = 2131100787;
  public static final int umeng_socialize_text_waitting = 2131100788;
  public static final int umeng_socialize_text_waitting_message = 2131100789;
  public static final int umeng_socialize_text_waitting_qq = 2131100790;
  public static final int umeng_socialize_text_waitting_qzone = 2131100791;
  public static final int umeng_socialize_text_waitting_redirect = 2131100792;
  public static final int umeng_socialize_text_waitting_share = 2131100793;
  public static final int umeng_socialize_text_waitting_weixin = 2131100794;
  public static final int umeng_socialize_text_waitting_weixin_circle = 2131100795;
  public static final int umeng_socialize_text_waitting_yixin = 2131100796;
  public static final int umeng_socialize_text_waitting_yixin_circle = 2131100797;
  public static final int umeng_socialize_text_weixin_circle_key = 2131100798;
  public static final int umeng_socialize_text_weixin_key = 2131100799;
  public static final int umeng_socialize_tip_blacklist = 2131100800;
  public static final int umeng_socialize_tip_loginfailed = 2131100801;
  public static final int umeng_socialize_ucenter_login_title_guide = 2131100802;
  public static final int umeng_socialize_ucenter_login_title_platform = 2131100803;
  /**
   * Back in the low block at 2131099714, continuing from 2131099713 two fields before the long
   * run, not from 2131100803 just above.
   */
  public static final int use_login_button = 2131099714;
  public static final int vkontakte = 2131099715;
  public static final int website = 2131099716;
  public static final int wechat = 2131099717;
  public static final int wechat_client_inavailable = 2131099718;
  public static final int wechatfavorite = 2131099719;
  public static final int wechatmoments = 2131099720;
  public static final int weibo_oauth_regiseter = 2131099721;
  public static final int weibo_upload_content = 2131099722;
  public static final int yixin = 2131099723;
  public static final int yixin_client_inavailable = 2131099724;
  public static final int yixinmoments = 2131099725;
  /**
   * 2131099726 is the top of the gap-free low block that began at 2131099648.
   */
  public static final int youdao = 2131099726;
  /**
   * The last three fields take 2131100916 through 2131100918; 2131100918 is the largest value in
   * the class.
   */
  public static final int zxing_capture_tip = 2131100916;
  public static final int zxing_capture_tip2 = 2131100917;
  public static final int zxing_title = 2131100918;
}
