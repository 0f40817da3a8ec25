/*
 * Declares nearly five hundred named int constants and nothing else: no methods, no instance state
 * and no logic, so all behaviour lies in the code that reads these fields by name. Every field is
 * static final with a literal initializer, which makes each a compile-time constant. The Java
 * compiler copies such values straight into every class that uses them. Each value lies between
 * 2131099648 and 2131100918. Fields are grouped loosely by name prefix rather than by value, so
 * declaration order says nothing about numeric order.
 */
package com.brivaza.easesdk;

/**
 * Final, so no subclass can add to or shadow these fields. No constructor is declared, which
 * leaves the implicit public no-argument one, but an instance would hold nothing because every
 * member is static; callers use the class name directly.
 */
public final class EaseStrings {

    /**
     * Each field is a compile-time constant, so javac inlines its literal into each caller's
     * bytecode. Changing a value here has no effect on classes already compiled against the old
     * one until they are recompiled too. Renaming a field breaks callers at compile time rather
     * than at run time.
     */
    public static final int Are_connected_to_each_other = 2131099735;

    /**
     * Because these are constant expressions they may serve as case labels in a switch. If two
     * fields ever held the same number, a switch using both as labels would fail to compile with a
     * duplicate case label. Keep values distinct where callers switch on them.
     */
    public static final int Connection_failure = 2131099742;

    /**
     * This field and the next hold neighbouring values, 2131099748 and 2131099749, one apart. They
     * are distinct, so callers comparing against either get a different match, and a switch can
     * list both.
     */
    public static final int Download_the_pictures = 2131099748;

    public static final int Download_the_pictures_new = 2131099749;

    public static final int Has_been_cancelled = 2131099766;

    public static final int In_the_call = 2131099769;

    public static final int Is_download_voice_click_later = 2131099773;

    /**
     * Distinct from not_connect_to_server further down (2131099776 versus 2131099954, a gap of
     * 178). A caller that tests for one of these values does not match the other.
     */
    public static final int Is_not_yet_connected_to_the_server = 2131099776;

    public static final int Recording_without_permission = 2131099798;

    public static final int Refused = 2131099799;

    public static final int Send_voice_need_sdcard_support = 2131099809;

    public static final int The_other_is_hang_up = 2131099815;

    /**
     * Differs from The_other_party_is_not_online below by six (2131099822 − 2131099816). The two
     * are separate constants and are not interchangeable in equality tests.
     */
    public static final int The_other_is_not_online = 2131099816;

    public static final int The_other_is_on_the_phone = 2131099817;

    public static final int The_other_is_on_the_phone_please = 2131099818;

    /**
     * Adjacent to The_other_party_did_not_answer_new further down (2131099819 and 2131099820) and
     * distinct from did_not_answer (2131099892). Each of the three compares unequal to the other
     * two.
     */
    public static final int The_other_party_did_not_answer = 2131099819;

    public static final int The_other_party_has_refused_to = 2131099821;

    public static final int The_other_party_is_not_online = 2131099822;

    public static final int The_other_party_refused_to_accept = 2131099823;

    public static final int The_recording_time_is_too_short = 2131099824;

    /**
     * Declaration order is not value order. The previous field holds 2131099824 and this one holds
     * 2131099664, a drop of 160. Code must not infer a field's value from its position in the
     * class, or assume that later fields hold larger numbers.
     */
    public static final int cancel = 2131099664;

    public static final int call_duration = 2131099866;

    /**
     * This value, 2131100049, sits well above its neighbours, which range from 2131099866 to
     * 2131099893. It is a further case of numbers not clustering by position, so range checks over
     * a block of fields would wrongly include or exclude it.
     */
    public static final int call_version_inconsistent = 2131100049;

    public static final int cant_find_pictures = 2131099868;

    public static final int did_not_answer = 2131099892;

    public static final int direct_call = 2131099893;

    public static final int file = 2131099914;

    public static final int hang_up = 2131099925;

    public static final int hanging_up = 2131099926;

    public static final int have_connected_with = 2131099927;

    public static final int location_prefix = 2131099936;

    public static final int location_recv = 2131099937;

    public static final int move_up_to_cancel = 2131099943;

    /**
     * This field and the next differ by two (2131100305 − 2131100303). Callers should compare them
     * by name only, never by arithmetic such as adding one to reach a neighbour.
     */
    public static final int network_unstable = 2131100303;

    public static final int no_call_data = 2131100305;

    public static final int not_connect_to_server = 2131099954;

    public static final int picture = 2131099962;

    public static final int recoding_fail = 2131099968;

    public static final int recording_video = 2131099969;

    public static final int relay_call = 2131099973;

    public static final int send_failure_please = 2131099988;

    /**
     * 2131100726 is among the higher values declared here. Like every other field it stays below
     * Integer.MAX_VALUE, so it fits in an int without wrapping.
     */
    public static final int stop_record = 2131100726;

    public static final int video = 2131100019;

    public static final int voice_call = 2131100022;

    public static final int voice_prefix = 2131100023;

    /**
     * A second run of fields begins here, starting back at 2131099727 after voice_prefix's
     * 2131100023 just above. Values in this run climb mostly by one per line, but gaps occur
     * wherever a value already appears elsewhere in the class.
     */
    public static final int Add_a_button_was_clicked = 2131099727;

    public static final int Add_a_friend = 2131099728;

    public static final int Add_group_members_fail = 2131099729;

    public static final int Agree_with_failure = 2131099730;

    public static final int Agreed_to_your_group_chat_application = 2131099731;

    public static final int Application_and_notify = 2131099732;

    public static final int Apply_to_the_group_of = 2131099733;

    /**
     * 2131099734 comes one below Are_connected_to_each_other (2131099735) near the top of the
     * class. Neighbouring numbers can therefore be declared hundreds of lines apart, which matters
     * when checking a new value for clashes.
     */
    public static final int Are_agree_with = 2131099734;

    public static final int Are_logged_out = 2131099736;

    public static final int Are_moving_to_blacklist = 2131099737;

    public static final int Are_removed = 2131099738;

    public static final int Cant_chat_with_yourself = 2131099739;

    public static final int Change_the_group_name = 2131099740;

    public static final int Confirm_password_cannot_be_empty = 2131099741;

    public static final int Current_version = 2131099743;

    public static final int Delete_failed = 2131099744;

    public static final int Delete_the_contact = 2131099745;

    public static final int Did_not_download = 2131099746;

    public static final int Dissolve_group_chat_tofail = 2131099747;

    public static final int Empty_the_chat_record = 2131099750;

    public static final int Exit_the_group_chat = 2131099751;

    public static final int Exit_the_group_chat_failure = 2131099752;

    public static final int Failed_to_create_groups = 2131099753;

    public static final int Failed_to_download_file = 2131099754;

    public static final int Failed_to_get_group_chat_information = 2131099755;

    public static final int Failed_to_join_the_group_chat = 2131099756;

    public static final int File_does_not_exist = 2131099757;

    public static final int Group_chat = 2131099758;

    public static final int Group_chat_information = 2131099759;

    public static final int Group_chat_profile = 2131099760;

    public static final int Group_name_cannot_be_empty = 2131099761;

    /**
     * The run continues one step per line through here: 2131099761 to 2131099762 to 2131099763 on
     * the next field. Inserting a new constant means picking a number not used anywhere in the
     * class, not merely one between its neighbours.
     */
    public static final int Group_of_Lord = 2131099762;

    public static final int Hands_free = 2131099763;

    public static final int Has_agreed_to = 2131099764;

    public static final int Has_agreed_to_your_friend_request = 2131099765;

    public static final int Has_refused_to = 2131099767;

    public static final int Have_downloaded = 2131099768;

    public static final int Into_the_blacklist = 2131099770;

    public static final int Introduction = 2131099771;

    public static final int Invite_you_to_join_a_group_chat = 2131099772;

    public static final int Is_landing = 2131099774;

    public static final int Is_moved_into_blacklist = 2131099775;

    public static final int Is_sending_a_request = 2131099777;

    public static final int Is_the_registered = 2131099778;

    public static final int Is_to_create_a_group_chat = 2131099779;

    public static final int Is_unblock = 2131099780;

    public static final int Join_the_group_chat = 2131099781;

    public static final int Log_Upload_failed = 2131099782;

    public static final int Log_uploaded_successfully = 2131099783;

    public static final int Login_failed = 2131099784;

    public static final int Logoff_notification = 2131099785;

    public static final int Making_sure_your_location = 2131099786;

    public static final int Modify_the_group_name_successful = 2131099787;

    public static final int Move_into_blacklist_failure = 2131099788;

    public static final int Move_into_blacklist_success = 2131099789;

    public static final int Move_into_the_blacklist_new = 2131099790;

    public static final int Network_error = 2131099791;

    public static final int Not_Set = 2131099792;

    public static final int Open_group_chat = 2131099793;

    public static final int Open_group_members_invited = 2131099794;

    public static final int Open_the_equipment_failure = 2131099795;

    public static final int Password_cannot_be_empty = 2131099796;

    public static final int Please_enter_a_username = 2131099797;

    /**
     * Distinct from Please_enter_a_username above. 2131100029 − 2131099797 = 232, so the two names
     * map to different numbers and are not aliases, and a caller expecting one will not match the
     * other.
     */
    public static final int Plenter_a_username = 2131100029;

    public static final int Registered_successfully = 2131099800;

    public static final int Registration_failed = 2131099801;

    public static final int Remove_the_notification = 2131099802;

    public static final int Removed_from_the_failure = 2131099803;

    public static final int Request_add_buddy_failure = 2131099804;

    public static final int Request_to_add_you_as_a_friend = 2131099805;

    public static final int Request_to_join = 2131099806;

    public static final int Select_the_contact = 2131099807;

    public static final int Send_the_following_pictures = 2131099808;

    public static final int Shielding_of_the_message = 2131099810;

    public static final int Sync_Groups_From_Server = 2131099811;

    public static final int The_delete_button_is_clicked = 2131099812;

    public static final int The_file_is_not_greater_than_10_m = 2131099813;

    public static final int The_new_group_chat = 2131099814;

    /**
     * One above The_other_party_did_not_answer (2131099820 versus 2131099819). Equality tests tell
     * the two apart.
     */
    public static final int The_other_party_did_not_answer_new = 2131099820;

    public static final int The_video_to_start = 2131099825;

    public static final int This_user_is_already_your_friend = 2131099826;

    public static final int To_join_the_chat = 2131099827;

    public static final int Two_input_password = 2131099828;

    public static final int Upload_the_log = 2131099829;

    public static final int User_already_exists = 2131099830;

    public static final int User_name_cannot_be_empty = 2131099831;

    public static final int Version_number_is_wrong = 2131099832;

    public static final int Video_footage = 2131099833;

    public static final int Whether_the_public = 2131099834;

    public static final int Whether_to_empty_all_chats = 2131099835;

    public static final int Whether_to_send = 2131099836;

    /**
     * The thirteen fields from here to abc_shareactionprovider_share_with_application hold
     * consecutive values, 2131099648 through 2131099660. 2131099648 is the smallest number in the
     * class, so 2131100918 − 2131099648 = 1270 is the full span of values.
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
     * Numbering resumes at 2131099837, just above Whether_to_send's 2131099836, continuing the run
     * that began with Add_a_button_was_clicked.
     */
    public static final int add_friend = 2131099837;

    public static final int add_public_chat_room = 2131099838;

    public static final int add_public_group_chat = 2131099839;

    public static final int address_book = 2131099840;

    public static final int agree = 2131099841;

    public static final int answer = 2131099842;

    public static final int are_empty_group_of_news = 2131099843;

    public static final int attach_file = 2131099844;

    public static final int attach_location = 2131099845;

    public static final int attach_picture = 2131099846;

    public static final int attach_smile = 2131099847;

    public static final int attach_take_pic = 2131099848;

    public static final int attach_video = 2131099849;

    public static final int attach_video_call = 2131099850;

    public static final int attach_voice_call = 2131099851;

    public static final int back = 2131099852;

    public static final int be_removing = 2131099853;

    public static final int being_added = 2131099854;

    public static final int black_item = 2131099855;

    public static final int blacklist = 2131099856;

    public static final int book_black = 2131099857;

    /**
     * cancel (2131099664), button_cancel (2131099859) and dl_cancel (2131099896) are three
     * distinct constants. Code handling one of them in a switch or equality test does not also
     * catch the other two.
     */
    public static final int button_add = 2131099858;

    public static final int button_cancel = 2131099859;

    public static final int button_logout = 2131099860;

    public static final int button_pushtotalk = 2131099861;

    public static final int button_save = 2131099862;

    public static final int button_search = 2131099863;

    public static final int button_send = 2131099864;

    public static final int button_uploadlog = 2131099865;

    public static final int can_not_connect_chat_server_connection = 2131099867;

    public static final int change_the_group_name_failed_please = 2131099869;

    public static final int chat_room = 2131099870;

    public static final int chatroom_allow_owner_leave = 2131099871;

    public static final int chatset = 2131099872;

    public static final int chatting_is_dissolution = 2131099873;

    public static final int clear_all_records = 2131099874;

    public static final int clear_records = 2131099875;

    public static final int confirm_forward_to = 2131099876;

    public static final int confirm_resend = 2131099877;

    public static final int confirm_the_members = 2131099878;

    /**
     * confirmpassword (2131099879) and password (2131099960) are separate values, 81 apart. Mixing
     * them up passes compilation, since both are plain ints, but yields a different number.
     */
    public static final int confirmpassword = 2131099879;

    public static final int connect_conflict = 2131099880;

    public static final int connect_failuer_toast = 2131099881;

    public static final int copy = 2131099882;

    public static final int copy_message = 2131099883;

    public static final int delete = 2131099884;

    public static final int delete_conversation = 2131099885;

    public static final int delete_conversation_messages = 2131099886;

    public static final int delete_message = 2131099887;

    public static final int delete_video = 2131099888;

    public static final int delete_voice = 2131099889;

    public static final int deleting = 2131099890;

    public static final int diagnose = 2131099891;

    public static final int dismiss_group = 2131099894;

    public static final int dissolution_group_hint = 2131099895;

    public static final int dl_cancel = 2131099896;

    public static final int dl_msg_local_upload = 2131099897;

    public static final int dl_msg_take_photo = 2131099898;

    public static final int dl_ok = 2131099899;

    public static final int dl_title_upload_photo = 2131099900;

    public static final int dl_update_nick = 2131099901;

    public static final int dl_update_photo = 2131099902;

    public static final int dl_waiting = 2131099903;

    public static final int downwaiting = 2131099904;

    public static final int dynamic_expression = 2131099905;

    public static final int ease_user_remove = 2131099906;

    public static final int error_send_invalid_content = 2131099907;

    public static final int error_send_not_in_the_group = 2131099908;

    public static final int exit_group = 2131099909;

    public static final int exit_group_hint = 2131099910;

    public static final int expression = 2131099911;

    public static final int failed_to_load_data = 2131099912;

    public static final int failed_to_move_into = 2131099913;

    public static final int forward = 2131099915;

    public static final int get_failed_please_check = 2131099916;

    public static final int gorup_not_found = 2131099917;

    public static final int group_chat = 2131099918;

    public static final int group_id = 2131099919;

    public static final int group_is_blocked = 2131099920;

    public static final int group_name = 2131099921;

    public static final int group_not_existed = 2131099922;

    public static final int group_of_shielding = 2131099923;

    public static final int group_search_failed = 2131099924;

    public static final int have_you_removed = 2131099928;

    public static final int illegal_user_name = 2131099929;

    public static final int input_new_nick_hint = 2131099930;

    public static final int is_down_please_wait = 2131099931;

    public static final int is_modify_the_group_name = 2131099932;

    public static final int is_quit_the_group_chat = 2131099933;

    public static final int list_is_for = 2131099934;

    public static final int location_message = 2131099935;

    public static final int login = 2131099938;

    public static final int login_failure_failed = 2131099939;

    public static final int logout = 2131099940;

    public static final int logout_hint = 2131099941;

    public static final int move_out_backlist = 2131099942;

    public static final int mute = 2131099944;

    /**
     * This field and the next two hold consecutive values 2131099945, 2131099946 and 2131099947.
     * They are distinct constants whose names happen to look alike.
     */
    public static final int network_anomalies = 2131099945;

    public static final int network_isnot_available = 2131099946;

    public static final int network_unavailable = 2131099947;

    public static final int newchat = 2131099948;

    public static final int newnotify = 2131099949;

    public static final int nickname = 2131099950;

    public static final int nickname_description = 2131099951;

    public static final int no_more_messages = 2131099952;

    public static final int not_add_myself = 2131099953;

    public static final int not_delete_myself = 2131099955;

    public static final int not_download = 2131099956;

    public static final int notify = 2131099957;

    public static final int now_refresh_list = 2131099958;

    /**
     * Every value in the class is positive, between 2131099648 and 2131100918. Zero or a negative
     * number, if a caller uses one as a "none" marker, can never equal any field here.
     */
    public static final int ok = 2131099959;

    public static final int password = 2131099960;

    public static final int people = 2131099961;

    public static final int please_check = 2131099963;

    public static final int please_set_the_current = 2131099964;

    public static final int prompt = 2131099965;

    public static final int push_nick = 2131099966;

    public static final int receive_the_passthrough = 2131099967;

    public static final int refreshing_group_list = 2131099970;

    public static final int register = 2131099971;

    public static final int registration_failed_without_permission = 2131099972;

    public static final int release_to_cancel = 2131099974;

    public static final int remove_group_of = 2131099975;

    public static final int resend = 2131099976;

    public static final int robot_chat = 2131099977;

    public static final int save = 2131099978;

    public static final int save_new_nickname = 2131099979;

    public static final int sd_card_does_not_exist = 2131099980;

    public static final int search = 2131099981;

    public static final int search_header = 2131099982;

    public static final int search_new = 2131099983;

    public static final int search_pubic_group = 2131099984;

    public static final int searching = 2131099985;

    public static final int select_contacts = 2131099986;

    public static final int send_fail = 2131099987;

    public static final int send_successful = 2131099989;

    public static final int send_the_request_is = 2131099990;

    public static final int session = 2131099991;

    public static final int set = 2131099992;

    public static final int setting = 2131099993;

    public static final int setting_nickname = 2131099994;

    public static final int shake = 2131099995;

    public static final int sure_to_empty_this = 2131099996;

    public static final int temporary_does_not = 2131099997;

    public static final int text_ack_msg = 2131099998;

    public static final int text_delivered_msg = 2131099999;

    public static final int the_current_group = 2131100000;

    public static final int the_current_network = 2131100001;

    public static final int title_user_profile = 2131100002;

    public static final int toast_nick_not_isnull = 2131100003;

    public static final int toast_no_support = 2131100004;

    public static final int toast_updatenick_fail = 2131100005;

    public static final int toast_updatenick_success = 2131100006;

    public static final int toast_updatephoto_fail = 2131100007;

    public static final int toast_updatephoto_success = 2131100008;

    public static final int unable_to_connect = 2131100009;

    public static final int unable_to_get_loaction = 2131100010;

    public static final int update_black_list = 2131100011;

    public static final int update_black_list_failed = 2131100012;

    public static final int update_contact_list = 2131100013;

    public static final int update_contact_list_failed = 2131100014;

    public static final int update_groups = 2131100015;

    public static final int update_groups_failed = 2131100016;

    public static final int user_card = 2131100017;

    public static final int user_name = 2131100018;

    public static final int video_call = 2131100020;

    public static final int voice = 2131100021;

    public static final int yangshengqi = 2131100024;

    public static final int you_are_group = 2131100025;

    /**
     * The eight fields from here to action_settings are consecutive, 2131100030 through
     * 2131100037, one step per line.
     */
    public static final int action_add = 2131100030;

    public static final int action_album = 2131100031;

    public static final int action_card = 2131100032;

    public static final int action_collection = 2131100033;

    public static final int action_feed = 2131100034;

    public static final int action_plus = 2131100035;

    public static final int action_search = 2131100036;

    public static final int action_settings = 2131100037;

    /**
     * 2131100046 lies between the action_ run (ending 2131100037) and com_facebook_loading
     * (2131100059), with nine numbers between it and the latter that no nearby field uses.
     */
    public static final int app_name = 2131100046;

    public static final int com_facebook_loading = 2131100059;

    public static final int content_exceed_num_tip = 2131100068;

    /**
     * Here the values drop back to 2131099665 and then run one step per line through 2131099669 on
     * the fifth field. They pick up straight after cancel's 2131099664, although that field is
     * declared hundreds of lines earlier.
     */
    public static final int douban = 2131099665;

    public static final int dropbox = 2131099666;

    public static final int email = 2131099667;

    public static final int evernote = 2131099668;

    public static final int facebook = 2131099669;

    /**
     * The seven feedback_ fields run consecutively from 2131100124 to 2131100130.
     */
    public static final int feedback_add_picture = 2131100124;

    public static final int feedback_content_hint = 2131100125;

    public static final int feedback_environment_str = 2131100126;

    public static final int feedback_send = 2131100127;

    public static final int feedback_submit_fail = 2131100128;

    public static final int feedback_submit_success = 2131100129;

    public static final int feedback_title = 2131100130;

    public static final int finish = 2131099670;

    public static final int flickr = 2131099671;

    public static final int foursquare = 2131099672;

    /**
     * Distinct from get_failed_please_check (2131099916). 2131100148 − 2131099916 = 232, so the
     * similar names refer to different numbers.
     */
    public static final int get_failed_plcheck = 2131100148;

    public static final int google_plus_client_inavailable = 2131099673;

    public static final int googleplus = 2131099674;

    public static final int hello_world = 2131100181;

    public static final int instagram = 2131099675;

    public static final int instagram_client_inavailable = 2131099676;

    /**
     * Likewise distinct from is_down_please_wait: 2131100187 − 2131099931 = 256.
     */
    public static final int is_down_plwait = 2131100187;

    public static final int kaixin = 2131099677;

    public static final int line = 2131099678;

    public static final int line_client_inavailable = 2131099679;

    public static final int linkedin = 2131099680;

    public static final int list_friends = 2131099681;

    public static final int menu_addfriend = 2131100256;

    public static final int menu_feedback = 2131100257;

    public static final int menu_group_chat = 2131100258;

    public static final int menu_scan = 2131100259;

    public static final int mingdao = 2131099682;

    public static final int mingdao_share_content = 2131099683;

    public static final int multi_share = 2131099684;

    public static final int neteasemicroblog = 2131099685;

    public static final int pinterest = 2131099686;

    public static final int pinterest_client_inavailable = 2131099687;

    /**
     * plcheck (2131100371) and please_check (2131099963) differ by 408. plset_the_current on the
     * next line is 2131100372, also 408 above please_set_the_current's 2131099964.
     */
    public static final int plcheck = 2131100371;

    public static final int plset_the_current = 2131100372;

    /**
     * The five plus_ fields hold consecutive values 2131100373 through 2131100377.
     */
    public static final int plus_add_friend = 2131100373;

    public static final int plus_group_chat = 2131100374;

    public static final int plus_scan = 2131100375;

    public static final int plus_take_photo = 2131100376;

    public static final int plus_video_chat = 2131100377;

    public static final int pull_to_refresh = 2131099688;

    /**
     * The three pull_to_refresh_from_bottom_ fields use 2131100026 to 2131100028. The plain
     * pull/refreshing/release label fields further down use 2131099661 to 2131099663, so the two
     * sets share no values.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131100026;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131100027;

    public static final int pull_to_refresh_from_bottom_release_label = 2131100028;

    /**
     * The four header fields here run 2131100381 to 2131100384, and pull_to_refresh_tap_label
     * continues at 2131100385.
     */
    public static final int pull_to_refresh_header_hint_loading = 2131100381;

    public static final int pull_to_refresh_header_hint_normal = 2131100382;

    public static final int pull_to_refresh_header_hint_ready = 2131100383;

    public static final int pull_to_refresh_header_last_time = 2131100384;

    public static final int pull_to_refresh_pull_label = 2131099661;

    public static final int pull_to_refresh_refreshing_label = 2131099662;

    public static final int pull_to_refresh_release_label = 2131099663;

    public static final int pull_to_refresh_tap_label = 2131100385;

    public static final int pushmsg_center_load_more_ongoing_text = 2131100400;

    public static final int pushmsg_center_pull_down_text = 2131100401;

    public static final int pushmsg_center_pull_down_update_time = 2131100402;

    public static final int qq = 2131099689;

    public static final int qq_client_inavailable = 2131099690;

    public static final int qzone = 2131099691;

    public static final int record_finish_toast = 2131100424;

    public static final int refreshing = 2131099692;

    public static final int release_to_refresh = 2131099693;

    /**
     * relto_cancel (2131100430) is not the same number as release_to_cancel (2131099974). The
     * difference is 456.
     */
    public static final int relto_cancel = 2131100430;

    public static final int renren = 2131099694;

    /**
     * The four scan_tips fields run consecutively from 2131100455 to 2131100458, so a caller
     * iterating them in order would step by one. Any such arithmetic would still depend on these
     * exact literals staying contiguous.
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

    /**
     * The three tab_ fields hold 2131100730, 2131100731 and 2131100732.
     */
    public static final int tab_contact = 2131100730;

    public static final int tab_found = 2131100731;

    public static final int tab_me = 2131100732;

    public static final int tencentweibo = 2131099711;

    public static final int tumblr = 2131099712;

    public static final int twitter = 2131099713;

    /**
     * The 55 fields from here through the one declared at 2131100803 carry one shared name prefix
     * and consecutive values starting at 2131100749. Each line adds exactly one (2131100803 −
     * 2131100749 + 1 = 55).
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

    /**
     * Despite the suffix in its name, this field holds only an int like every other member,
     * 2131100772. It has its place in the consecutive run and holds no text of its own.
     */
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
     * Values fall back again to 2131099714 here, directly after 2131100803 on the previous field,
     * a drop of 1089. The lower fields in this tail run on from the block that holds 2131099665.
     */
    public static final int use_login_button = 2131099714;

    /**
     * 2131100856 sits apart from both neighbours, which hold 2131099714 and 2131099715.
     */
    public static final int user_remove = 2131100856;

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

    public static final int youdao = 2131099726;

    /**
     * The last three fields hold 2131100916, 2131100917 and 2131100918, the largest value in the
     * class. Int arithmetic on it has 2147483647 − 2131100918 = 16,382,729 of headroom before it
     * wraps negative.
     */
    public static final int zxing_capture_tip = 2131100916;

    public static final int zxing_capture_tip2 = 2131100917;

    public static final int zxing_title = 2131100918;

}
