/*
 * Republishes Android view id resources as named int constants, so other classes can write
 * ViewIds.x wherever R.id.x would be used. Each field copies the R.id entry of the same name. The
 * class has no methods and no mutable state, and no call order applies. A value is inlined into
 * callers at compile time when the R.id field is itself a constant variable; otherwise it is read
 * once, when ViewIds is initialized. Renaming or deleting an id in the resources removes its R.id
 * entry and stops this class from compiling, so both must change together.
 */
package com.brivaza.sellerbuyer;

/**
 * View Id 常量
 */
public final class ViewIds {

    /**
     * Because the field is final and initialized from R.id.search_text, it is a compile-time
     * constant only if that R.id field is one. Only then can ViewIds.search_text appear as a case
     * label in a switch on a clicked view's id; otherwise callers must compare with if statements.
     */
    public static final int search_text= R.id.search_text;

    /**
     * The shown code does not tie these ids to one layout. findViewById returns a matching view
     * from whichever hierarchy it is called on, and null when that hierarchy has no view with the
     * id.
     */
    public static final int slideBar= R.id.slideBar;

    public static final int section= R.id.section;

    /**
     * The fully qualified name and the short R used elsewhere in this class refer to the same
     * class. No other R is imported, so the simple name resolves to com.brivaza.sellerbuyer.R in
     * this package, and both spellings give the same value.
     */
    public static final int action_bar= com.brivaza.sellerbuyer.R.id.action_bar;

    public static final int action_bar_title= com.brivaza.sellerbuyer.R.id.action_bar_title;

    /**
     * Numbered ids are separate resources with no arithmetic link. A caller that wants the second
     * tip view must name tips2_textview rather than derive it from tips1_textview.
     */
    public static final int tips1_textview= R.id.tips1_textview;
    public static final int tips2_textview= R.id.tips2_textview;

    /**
     * loadingBeeView and the default_data_* ids below cover the loading, error and empty states of
     * a data view. A caller that switches between these states looks each one up on its own. A
     * layout that lacks one of them gives null for that lookup only.
     */
    public static final int loadingBeeView= R.id.loadingBeeView;
    public static final int default_data_load_error_text= R.id.default_data_load_error_text;
    public static final int default_data_loading_text= R.id.default_data_loading_text;
    public static final int default_data_load_empty_logo= R.id.default_data_load_empty_logo;
    public static final int default_data_load_empty_text= R.id.default_data_load_empty_text;
    /**
     * The footer's text id and progress id are separate constants, so the text and the progress
     * indicator can be shown or hidden on their own.
     */
    public static final int default_load_footer_tv= R.id.default_load_footer_tv;
    public static final int default_load_footer_pb = com.brivaza.sellerbuyer.R.id.default_load_footer_pb;

    /**
     * footer_loading and footer_retry are two distinct ids. A click handler on a footer can tell
     * the retry view from the loading view by comparing the clicked view's id with each constant.
     */
    public static final int footer_loading= R.id.footer_loading;
    public static final int footer_retry= R.id.footer_retry;

    public static final int adv_pager= R.id.adv_pager;
    public static final int emjio_pager= R.id.emjio_pager;
    public static final int emoji_indicator= R.id.emoji_indicator;
    public static final int emoji_view= R.id.emoji_view;
    /**
     * The emoji_view ids run from emoji_view_0 to emoji_view_20, twenty-one constants in all.
     * Nothing here makes their values consecutive. Mapping a page slot to a view therefore needs a
     * lookup, such as an array whose index 3 holds emoji_view_3, not emoji_view_0 plus 3.
     */
    public static final int emoji_view_0= R.id.emoji_view_0;
    public static final int emoji_view_1= R.id.emoji_view_1;
    public static final int emoji_view_2= R.id.emoji_view_2;
    public static final int emoji_view_3= R.id.emoji_view_3;
    public static final int emoji_view_4= R.id.emoji_view_4;
    public static final int emoji_view_5= R.id.emoji_view_5;
    public static final int emoji_view_6= R.id.emoji_view_6;
    public static final int emoji_view_7= R.id.emoji_view_7;
    public static final int emoji_view_8= R.id.emoji_view_8;
    public static final int emoji_view_9= R.id.emoji_view_9;
    public static final int emoji_view_10= R.id.emoji_view_10;
    public static final int emoji_view_11= R.id.emoji_view_11;
    public static final int emoji_view_12= R.id.emoji_view_12;
    public static final int emoji_view_13= R.id.emoji_view_13;
    public static final int emoji_view_14= R.id.emoji_view_14;
    public static final int emoji_view_15= R.id.emoji_view_15;
    public static final int emoji_view_16= R.id.emoji_view_16;
    public static final int emoji_view_17= R.id.emoji_view_17;
    public static final int emoji_view_18= R.id.emoji_view_18;
    public static final int emoji_view_19= R.id.emoji_view_19;
    public static final int emoji_view_20= R.id.emoji_view_20;
    /**
     * These are generic container ids. The same id may be declared in more than one layout, and a
     * lookup resolves against whichever hierarchy it is called on.
     */
    public static final int viewGroup= R.id.viewGroup;
    public static final int input_layout= R.id.input_layout;
    public static final int option_layout= R.id.option_layout;
    public static final int option_view= R.id.option_view;
    /**
     * There are three families: pull_to_*, pull_* and push_*. pull_to_* and pull_* each have bee,
     * bee_c, flower and text ids, and push_* has bee, text and flower only. Every entry is its own
     * resource, so views of different families in one hierarchy can be told apart by id.
     */
    public static final int pull_to_bee = R.id.pull_to_bee;
    public static final int pull_to_bee_c = R.id.pull_to_bee_c;
    public static final int pull_to_flower = R.id.pull_to_flower;
    public static final int pull_to_text = R.id.pull_to_text;
    public static final int pull_bee = R.id.pull_bee;
    public static final int pull_bee_c = R.id.pull_bee_c;
    public static final int pull_flower = R.id.pull_flower;
    public static final int pull_text = R.id.pull_text;
    public static final int push_bee = R.id.push_bee;
    public static final int push_text = R.id.push_text;
    public static final int push_flower = R.id.push_flower;

    //PullToRefresh
    public static final int pull_to_refresh_header_content = R.id.pull_to_refresh_header_content;
    /**
     * The pull-to-refresh ids separate the header's outer layout, its image and progress, and its
     * text and sub text. A header can therefore swap the image for progress, or change the sub
     * text, without touching the other views.
     */
    public static final int pull_to_refresh_header_layout = R.id.pull_to_refresh_header_layout;
    public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;
    public static final int pull_to_refresh_progress= R.id.pull_to_refresh_progress;
    public static final int pull_to_refresh_image_layout= R.id.pull_to_refresh_image_layout;
    public static final int pull_to_refresh_text_layout= R.id.pull_to_refresh_text_layout;
    public static final int refresh_icon_layout = R.id.refresh_icon_layout;
    /**
     * refresh_boy, refresh_box and running_boy are separate image ids. Code that animates one of
     * them has to look each one up.
     */
    public static final int refresh_boy= R.id.refresh_boy;
    public static final int refresh_box= R.id.refresh_box;
    public static final int pull_to_refresh_text= R.id.pull_to_refresh_text;
    public static final int pull_to_refresh_sub_text= R.id.pull_to_refresh_sub_text;
    public static final int running_boy= R.id.running_boy;
    public static final int show_text_view= R.id.show_text_view;

    // RQH
    public static final int rqh__scroll_view= R.id.rqh__scroll_view;
    /**
     * The double underscore in the rqh__ prefix belongs to the resource name. The field name
     * repeats it exactly, because R.id uses the same spelling.
     */
    public static final int rqh__container= R.id.rqh__container;
    public static final int rqh__content_top_margin= R.id.rqh__content_top_margin;

    // 标题栏
    public static final int topbar_left = R.id.topbar_left;
    /**
     * The left, center and right title bar ids are distinct. One click listener can serve all
     * three by comparing the clicked view's id with each constant.
     */
    public static final int topbar_center = R.id.topbar_center;
    public static final int topbar_right = R.id.topbar_right;

    public static final int ad_rl = R.id.ad_rl;
    //输入内容
    public static final int edit_query= R.id.edit_query;

    //聊天工具箱
    public static final int chattool_main_layout = R.id.chattool_main_layout;
    /**
     * The chat tool ids split into a main group (photo, camera, voice, phone) and a voice group
     * (tip, record), each with its own layout id. Either layout can be shown by looking up its id
     * without looking up its children.
     */
    public static final int chattool_main_photo = R.id.chattool_main_photo;
    public static final int chattool_main_camera = R.id.chattool_main_camera;
    public static final int chattool_main_voice = R.id.chattool_main_voice;
    public static final int chattool_main_phone = R.id.chattool_main_phone;
    public static final int chattool_voice_layout = R.id.chattool_voice_layout;
    public static final int chattool_voice_tip = R.id.chattool_voice_tip;
    public static final int chattool_voice_record= R.id.chattool_voice_record;

    // 图像捕获
    public static final int capture_containter= R.id.capture_containter;
    public static final int capture_preview= R.id.capture_preview;
    /**
     * There are four mask ids, one per side name. Each lookup is independent, so a layout missing
     * one of them yields null for that side only.
     */
    public static final int bottom_mask= R.id.bottom_mask;
    public static final int left_mask= R.id.left_mask;
    public static final int right_mask= R.id.right_mask;
    public static final int top_mask= R.id.top_mask;
    public static final int capture_crop_layout= R.id.capture_crop_layout;
    /**
     * The capture ids name the preview container, the preview, the crop layout and the scan line.
     * Each is looked up by its own constant.
     */
    public static final int capture_scan_line= R.id.capture_scan_line;

    public static final int toast_text= R.id.toast_text;


    /**
     * These ids are for the parts of a message row: date, sender name, image, content, status and
     * count. An adapter binding a row looks each one up inside that row's view.
     */
    public static final int msgdate= R.id.msgdate;
    public static final int fromname= R.id.fromname;
    public static final int image= R.id.image;
    public static final int content= R.id.content;
    public static final int messageStatus= R.id.messageStatus;
    public static final int messageCount= R.id.messageCount;
    public static final int viewfinder_view= R.id.viewfinder_view;// 取景器视图
    public static final int content_view= R.id.content_view;//内容视图
    public static final int scrollview= R.id.scrollview;//滚动视图

    public static final int preview_view= R.id.preview_view;// 预览视图
    public static final int status_view= R.id.status_view;// 状态视图
    /**
     * restart_preview, decode_succeeded, decode_failed, decode and quit are declared as view ids.
     * Since each comes from a distinct resource name, they are also distinct ints and stay apart
     * when compared with one another.
     */
    public static final int restart_preview= R.id.restart_preview;// 重启预览
    public static final int decode_succeeded= R.id.decode_succeeded;// 解码成功
    public static final int decode_failed= R.id.decode_failed;// 解码失败
    public static final int decode= R.id.decode;// 解码

    public static final int quit= R.id.quit;//退出
    /**
     * The chat input buttons (speaker, keyboard, voice, face, send) each have their own id. A
     * shared click listener can branch on the clicked view's id.
     */
    public static final int btn_speaker = R.id.btn_speaker;
    public static final int btn_keyboard = R.id.btn_keyboard;
    public static final int btn_voice = R.id.btn_voice;
    public static final int btn_face= R.id.btn_face;
    public static final int btn_send= R.id.btn_send;
    public static final int ll_voice_ops= R.id.ll_voice_ops;
    /**
     * The three numbered voice option ids are independent resources and cannot be derived from one
     * another by adding to the first.
     */
    public static final int txt_voice_op1= R.id.txt_voice_op1;
    public static final int txt_voice_op2= R.id.txt_voice_op2;
    public static final int txt_voice_op3= R.id.txt_voice_op3;
    public static final int txt_content= R.id.txt_content;

    public static final int button_send= R.id.button_send;
    public static final int progress_bar= R.id.progress_bar;

    public static final int listView= R.id.listView;

    public static final int loadingView_bee= R.id.loadingView_bee;
    public static final int straggereddGridLayout= R.id.straggereddGridLayout;
    /**
     * gridview and webview here differ only in case from webView further down. Java field names
     * and resource names are both case sensitive, so these are separate ids.
     */
    public static final int gridview= R.id.gridview;
    public static final int webview= R.id.webview;

    public static final int friendImageView= com.brivaza.sellerbuyer.R.id.friendImageView;

    /**
     * The receive and send ids are kept apart, so one row view can hold both sides and show only
     * the side that matches the message's direction.
     */
    public static final int receiveLayout= com.brivaza.sellerbuyer.R.id.receiveLayout;
    public static final int condata= com.brivaza.sellerbuyer.R.id.condata;
    public static final int receiveLayout_content= com.brivaza.sellerbuyer.R.id.receiveLayout_content;
    public static final int sendCntentLayout= com.brivaza.sellerbuyer.R.id.sendCntentLayout;
    public static final int sendCntent= com.brivaza.sellerbuyer.R.id.sendCntent;

    public static final int voice_anim= com.brivaza.sellerbuyer.R.id.voice_anim;
    public static final int senderLayout= com.brivaza.sellerbuyer.R.id.senderLayout;
    /**
     * The field name repeats its resource name exactly. Renaming it here alone would break the
     * R.id reference.
     */
    public static final int revice_voice_anim= com.brivaza.sellerbuyer.R.id.revice_voice_anim;

    public static final int myMessageHeadImage= com.brivaza.sellerbuyer.R.id.myMessageHeadImage;

    /**
     * The chat_ ids name the parts of a chat row: head image, content image and text, voice
     * layout, animation and length, and a goods block with image, info, price and attention.
     */
    public static final int chat_head_image = R.id.chat_head_image;
    public static final int chat_content_image = R.id.chat_content_image;
    public static final int chat_content_text = R.id.chat_content_text;
    public static final int chat_voice_layout = R.id.chat_voice_layout;
    public static final int chat_voice_anim = R.id.chat_voice_anim;
    public static final int chat_voice_length = R.id.chat_voice_length;
    public static final int chat_goods_image = R.id.chat_goods_image;
    public static final int chat_goods_info = R.id.chat_goods_info;
    public static final int chat_goods_price= R.id.chat_goods_price;
    public static final int chat_goods_attention= R.id.chat_goods_attention;


    /**
     * header, mask and content_layout are short generic names. Any layout in the app that declares
     * one of them matches the same constant.
     */
    public static final int header = R.id.header;
    public static final int mask = R.id.mask;
    public static final int content_layout = R.id.content_layout;


    //=====友盟分享相关ID====

    /**隐藏地理位置文本,包含在到WebView组件中*/
    public static final int umeng_socialize_map = R.id.umeng_socialize_map;
    /**隐藏地图信息组件*/
    public static final int umeng_socialize_map_invisable = R.id.umeng_socialize_map_invisable;
    /**地图图标*/
    public static final int umeng_socialize_location_ic = R.id.umeng_socialize_location_ic;
    /**
     * The umeng_socialize_ ids keep that prefix in their resource names. A lookup through ViewIds
     * works only on a hierarchy whose layout declares the same name.
     */
    public static final int umeng_socialize_location_progressbar = R.id.umeng_socialize_location_progressbar;

    /**
     * The progress-bar id and the info text id are separate, so a screen can show progress while
     * the info text stays hidden, and the reverse.
     */
    public static final int umeng_socialize_pb = R.id.umeng_socialize_pb;

    public static final int umeng_socialize_info = R.id.umeng_socialize_info;

    public static final int umeng_xp_ScrollView = R.id.umeng_xp_ScrollView;

    /**第一个组*/
    public static final int umeng_socialize_first_area = R.id.umeng_socialize_first_area;

    /**第一个组的标题*/
    public static final int umeng_socialize_first_area_title = R.id.umeng_socialize_first_area_title;

    /**第二个组*/
    public static final int umeng_socialize_second_area = R.id.umeng_socialize_second_area;

    /**第二个组的标题*/
    public static final int umeng_socialize_second_area_title = R.id.umeng_socialize_second_area_title;

    /**对话框的列表区域*/
    public static final int umeng_socialize_alert_body = R.id.umeng_socialize_alert_body;

    /**
     * The dialog footer id sits between the list body id and the confirm button id. All three are
     * looked up separately.
     */
    public static final int umeng_socialize_alert_footer = R.id.umeng_socialize_alert_footer;

    /**对话框的确定按钮*/
    public static final int umeng_socialize_alert_button = R.id.umeng_socialize_alert_button;

    /**转圈圈*/
    public static final int umeng_socialize_progress = R.id.umeng_socialize_progress;

    /**加载录提示信息*/
    public static final int umeng_socialize_tipinfo = R.id.umeng_socialize_tipinfo;

    /**正常列表显示区域*/
    public static final int umeng_socialize_content = R.id.umeng_socialize_content;

    /**滚动的文本区域*/
    public static final int umeng_socialize_text_view = R.id.umeng_socialize_text_view;

    /**列表行的头像*/
    public static final int umeng_socialize_avatar_imv = R.id.umeng_socialize_avatar_imv;

    /**
     * The line edit id differs from the search line id below. Code that needs the editable row
     * must use this constant.
     */
    public static final int umeng_socialize_line_edit = R.id.umeng_socialize_line_edit;

    /**搜索行对象*/
    public static final int umeng_socialize_line_serach = R.id.umeng_socialize_line_serach;

    /**分享，取消bar*/
    public static final int umeng_socialize_titlebar = R.id.umeng_socialize_titlebar;

    /**关注*/
    public static final int umeng_socialize_follow = R.id.umeng_socialize_follow;

    /**关注的复选框*/
    public static final int umeng_socialize_follow_check = R.id.umeng_socialize_follow_check;

    /**
     * There are seven bind ids: five named after sharing targets, plus no_tip and cancel. A click
     * handler telling them apart compares the clicked view's id with each constant in turn.
     */
    public static final int umeng_socialize_bind_qzone = R.id.umeng_socialize_bind_qzone;
    public static final int umeng_socialize_bind_tel = R.id.umeng_socialize_bind_tel;
    public static final int umeng_socialize_bind_sina = R.id.umeng_socialize_bind_sina;
    public static final int umeng_socialize_bind_renren = R.id.umeng_socialize_bind_renren;
    public static final int umeng_socialize_bind_douban = R.id.umeng_socialize_bind_douban;
    public static final int umeng_socialize_bind_no_tip = R.id.umeng_socialize_bind_no_tip;
    public static final int umeng_socialize_bind_cancel = R.id.umeng_socialize_bind_cancel;

    /**对话框的文本显示*/
    public static final int umeng_socialize_full_alert_dialog_item_text = R.id.umeng_socialize_full_alert_dialog_item_text;
    /**对话框的图标*/
    public static final int umeng_socialize_full_alert_dialog_item_icon = R.id.umeng_socialize_full_alert_dialog_item_icon;
    /**对话框的分割线*/
    public static final int umeng_socialize_full_alert_dialog_divider = R.id.umeng_socialize_full_alert_dialog_divider;
    /**对话框的选择箭头*/
    public static final int umeng_socialize_full_alert_dialog_item_status = R.id.umeng_socialize_full_alert_dialog_item_status;

    /**评论对象头像*/
    public static final int umeng_socialize_comment_avatar = R.id.umeng_socialize_comment_avatar;
    /**评论主体*/
    public static final int umeng_socialize_comment_item = R.id.umeng_socialize_comment_item;
    /**评论人昵称*/
    public static final int umeng_socialize_comment_item_name = R.id.umeng_socialize_comment_item_name;
    /**评论内容*/
    public static final int umeng_socialize_comment_item_content = R.id.umeng_socialize_comment_item_content;
    /**评论时间*/
    public static final int umeng_socialize_comment_item_time = R.id.umeng_socialize_comment_item_time;
    /**地理位置*/
    public static final int umeng_socialize_comment_item_has_location = R.id.umeng_socialize_comment_item_has_location;

    /**评论条目区域*/
    public static final int umeng_socialize_comment_more_root = R.id.umeng_socialize_comment_more_root;
    /**评论主区域*/
    public static final int umeng_socialize_comment_item_profile_gp = R.id.umeng_socialize_comment_item_profile_gp;

    /**评论容器*/
    public static final int umeng_socialize_comment_list = R.id.umeng_socialize_comment_list;
    /**评论容器ProgressBar*/
    public static final int umeng_socialize_comment_list_progress = R.id.umeng_socialize_comment_list_progress;
    /**评论写评论入口*/
    public static final int umeng_socialize_comment_write = R.id.umeng_socialize_comment_write;
    /**
     * The comment button id differs from the like and share ids that follow. Each action gets its
     * own click target.
     */
    public static final int umeng_socialize_comment_bt = R.id.umeng_socialize_comment_bt;
    /**信息-喜欢按钮*/
    public static final int umeng_socialize_like_bt = R.id.umeng_socialize_like_bt;
    /**信息-喜欢按钮*/
    public static final int umeng_socialize_like_bt_show = R.id.umeng_socialize_like_bt_show;
    /**信息-喜欢图标*/
    public static final int umeng_socialize_like_icon = R.id.umeng_socialize_like_icon;
    /**
     * The like button has three ids: the button, its shown state and this progress view. Each is
     * looked up separately, so progress can appear while the button is hidden.
     */
    public static final int umeng_socialize_like_bt_progress = R.id.umeng_socialize_like_bt_progress;
    /**信息-分享按钮*/
    public static final int umeng_socialize_share_bt = R.id.umeng_socialize_share_bt;
    /**信息-个人中心按钮*/
    public static final int umeng_socialize_user_center_bt = R.id.umeng_socialize_user_center_bt;
    /**信息-个人中心按钮图标*/
    public static final int umeng_socialize_action_user_center_im = R.id.umeng_socialize_action_user_center_im;
    /**信息-个人中心按钮标题*/
    public static final int umeng_socialize_action_user_center_tv = R.id.umeng_socialize_action_user_center_tv;
    /**信息-评论按钮*/
    public static final int umeng_socialize_action_comment_im = R.id.umeng_socialize_action_comment_im;
    /**信息-评论按钮*/
    public static final int umeng_socialize_action_comment_tv = R.id.umeng_socialize_action_comment_tv;
    /**
     * The text id for the like action pairs with the like icon id above. The comment, share and
     * page-view actions use the same pattern of an image id plus a text id.
     */
    public static final int umeng_socialize_action_like_tv = R.id.umeng_socialize_action_like_tv;
    /**信息-分享按钮图标*/
    public static final int umeng_socialize_action_share_im = R.id.umeng_socialize_action_share_im;
    /**信息-分享按钮标主题*/
    public static final int umeng_socialize_action_share_tv = R.id.umeng_socialize_action_share_tv;
    /**信息-浏览按钮主体*/
    public static final int umeng_socialize_action_pv_tv = R.id.umeng_socialize_action_pv_tv;
    /**信息-浏览按钮*/
    public static final int umeng_socialize_action_pv_im = R.id.umeng_socialize_action_pv_im;

    /**评论内容输入框*/
    public static final int umeng_socialize_post_comment_edittext = R.id.umeng_socialize_post_comment_edittext;
    /**
     * Stands beside the other post_ ids. The edit text, location, preview image and selected-state
     * icon each resolve to their own view.
     */
    public static final int umeng_socialize_post_cws_ic = R.id.umeng_socialize_post_cws_ic;
    /**评论发布区域*/
    public static final int umeng_socialize_post_ws_area = R.id.umeng_socialize_post_ws_area;
    /**评论位置*/
    public static final int umeng_socialize_post_comment_location = R.id.umeng_socialize_post_comment_location;
    /**评论插入图片*/
    public static final int umeng_socialize_post_comment_previewImg = R.id.umeng_socialize_post_comment_previewImg;
    /**评论插入图片*/
    public static final int umeng_socialize_post_fetch_image = R.id.umeng_socialize_post_fetch_image;
    /**评论选中图标*/
    public static final int umeng_socialize_post_cws_selected = R.id.umeng_socialize_post_cws_selected;
    /**分享区域父组件*/
    public static final int umeng_socialize_share_root = R.id.umeng_socialize_share_root;
    /**
     * The title bar id of the share screen is distinct from the post comment title bar id further
     * down, so the two screens can differ in layout.
     */
    public static final int umeng_socialize_share_titlebar = R.id.umeng_socialize_share_titlebar;
    /**分享信息的文本输入框*/
    public static final int umeng_socialize_share_edittext = R.id.umeng_socialize_share_edittext;
    /**分享文本的字数*/
    public static final int umeng_socialize_share_word_num = R.id.umeng_socialize_share_word_num;
    /**分享底部区域*/
    public static final int umeng_socialize_share_bottom_area = R.id.umeng_socialize_share_bottom_area;
    /**评论发布界面的localation*/
    public static final int umeng_socialize_share_location = R.id.umeng_socialize_share_location;
    /**分享组件的的@控件对象*/
    public static final int umeng_socialize_share_at = R.id.umeng_socialize_share_at;
    /**
     * The preview image id has two companions, a remove button and a progress bar. All three can
     * be toggled independently while an image is attached.
     */
    public static final int umeng_socialize_share_previewImg = R.id.umeng_socialize_share_previewImg;
    /**分享图标删除按钮*/
    public static final int umeng_socialize_share_previewImg_remove = R.id.umeng_socialize_share_previewImg_remove;
    /**分享图片的进度界面*/
    public static final int umeng_socialize_share_previewImg_progressbar = R.id.umeng_socialize_share_previewImg_progressbar;
    /**分享图标选中图标*/
    public static final int umeng_socialize_shareboard_image = R.id.umeng_socialize_shareboard_image;
    /**分享图标下标题选项*/
    public static final int umeng_socialize_shareboard_pltform_name = R.id.umeng_socialize_shareboard_pltform_name;
    /**分享（or 评论）底部输入区域*/
    public static final int umeng_socialize_post_comment_bottom_area = R.id.umeng_socialize_post_comment_bottom_area;
    /**分享（or 评论）编辑图标区域*/
    public static final int umeng_socialize_post_comment_titlebar = R.id.umeng_socialize_post_comment_titlebar;
    /**标题的spinner的图标显示*/
    public static final int umeng_socialize_spinner_img = R.id.umeng_socialize_spinner_img;
    /**标题的spinner的文本显示*/
    public static final int umeng_socialize_spinner_txt = R.id.umeng_socialize_spinner_txt;
    /**标题栏的的左边按钮*/
    public static final int umeng_socialize_title_bar_leftBt = R.id.umeng_socialize_title_bar_leftBt;
    /**标题栏的的中间的文本显示*/
    public static final int umeng_socialize_title_bar_middleTv = R.id.umeng_socialize_title_bar_middleTv;
    /**标题栏中间的多选框*/
    public static final int umeng_socialize_title_bar_middle_tab = R.id.umeng_socialize_title_bar_middle_tab;
    /**标题栏中间的左边文本*/
    public static final int umeng_socialize_title_middle_left = R.id.umeng_socialize_title_middle_left;
    /**标题栏中间的右边文本*/
    public static final int umeng_socialize_title_middle_right = R.id.umeng_socialize_title_middle_right;
    /**标题栏的的右边按钮*/
    public static final int umeng_socialize_title_bar_rightBt = R.id.umeng_socialize_title_bar_rightBt;
    /**标题栏的的问题点击进度条*/
    public static final int umeng_socialize_title_bar_rightBt_progress = R.id.umeng_socialize_title_bar_rightBt_progress;

    /**正常显示的文本layout的主体*/
    public static final int umeng_socialize_ucenter_info = R.id.umeng_socialize_ucenter_info;
    /**加载错误界面*/
    public static final int umeng_socialize_load_error = R.id.umeng_socialize_load_error;
    /**用户中心顶部登录用户名**/
    public static final int umeng_socialize_loginNm = R.id.umeng_socialize_loginNm;
    /**用户中心顶部登录用户区域**/
    public static final int umeng_socialize_login_switch = R.id.umeng_socialize_login_switch;
    /**用户中心顶部登录用户切换按钮**/
    public static final int umeng_socialize_loginButton = R.id.umeng_socialize_loginButton;
    /**用户中心顶部登录用户地址**/
    public static final int umeng_socialize_loginAddr = R.id.umeng_socialize_loginAddr;
    /**配置区域**/
    public static final int umeng_socialize_share_config_area = R.id.umeng_socialize_share_config_area;
    /**配置区域的分享文本*/
    public static final int umeng_socialize_share_tv = R.id.umeng_socialize_share_tv;
    /**配置区域的分享按钮*/
    public static final int umeng_socialize_share_area = R.id.umeng_socialize_share_area;
    /**配置区域的分享按钮的图标逻辑*/
    public static final int umeng_socialize_icon = R.id.umeng_socialize_icon;
    /**配置区域的分享按钮文本显示*/
    public static final int umeng_socialize_msg = R.id.umeng_socialize_msg;
    /**设置按钮，左边切换按钮， 右边是开关按钮*/
    public static final int umeng_socialize_toggle = R.id.umeng_socialize_toggle;
    /**设置的分割线*/
    public static final int umeng_socialize_divider = R.id.umeng_socialize_divider;
    /**配置区域的按钮的图标显示*/
    public static final int umeng_socialize_ic = R.id.umeng_socialize_ic;
    /**配置区域的按钮的文本显示*/
    public static final int umeng_socialize_title_tv = R.id.umeng_socialize_title_tv;

    /**
     * These three ids are declared without descriptions. They resolve like every other entry,
     * through the R.id field of the same name.
     */
    public static final int umeng_socialize_funcation_area = R.id.umeng_socialize_funcation_area;
    public static final int umeng_socialize_post_comment_fetch_img = R.id.umeng_socialize_post_comment_fetch_img;
    public static final int umeng_socialize_text = R.id.umeng_socialize_text;

    //==================================友盟=================================================
    /**
     * 登陆等界面的View
     */
    public static final int umeng_socialize_title = com.brivaza.sellerbuyer.R.id.umeng_socialize_title;

    /**
     * 关注用户界面
     */
    public static final int umeng_socialize_follow_layout = com.brivaza.sellerbuyer.R.id.umeng_socialize_follow_layout;

    /**
     * 获取位置中的webview对象
     */
    public static final int webView = com.brivaza.sellerbuyer.R.id.webView;


    public static final int progress_bar_parent = com.brivaza.sellerbuyer.R.id.progress_bar_parent;

    /**
     * From here to the end the ids have short, general names. Each still copies the R.id field of
     * exactly the same name, so ViewIds.left, for example, is always equal to R.id.left.
     */
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_overlay_layout = R.id.action_bar_overlay_layout;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /**
     * alignBounds and alignMargins are separate ids. A caller uses whichever one its own
     * comparison expects.
     */
    public static final int alignBounds = R.id.alignBounds;
    public static final int alignMargins = R.id.alignMargins;
    public static final int always = R.id.always;
    public static final int auto_focus = R.id.auto_focus;
    public static final int beginning = R.id.beginning;
    public static final int both = R.id.both;
    public static final int bottom = R.id.bottom;
    public static final int cancel = R.id.cancel;
    public static final int center = R.id.center;
    public static final int center_horizontal = R.id.center_horizontal;
    public static final int center_vertical = R.id.center_vertical;
    public static final int chat_right_head_image = R.id.chat_right_head_image;
    public static final int checkbox = R.id.checkbox;
    public static final int clip_horizontal = R.id.clip_horizontal;
    public static final int clip_vertical = R.id.clip_vertical;
    public static final int collapseActionView = R.id.collapseActionView;
    public static final int custom = R.id.custom;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int dialog = R.id.dialog;
    public static final int disableHome = R.id.disableHome;
    public static final int disabled = R.id.disabled;
    public static final int drawable = R.id.drawable;
    public static final int dropdown = R.id.dropdown;
    public static final int end = R.id.end;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int fill = R.id.fill;
    public static final int fill_horizontal = R.id.fill_horizontal;
    public static final int fill_vertical = R.id.fill_vertical;
    public static final int flip = R.id.flip;
    public static final int frame = R.id.frame;
    public static final int framelayout = R.id.framelayout;
    public static final int home = R.id.home;
    public static final int homeAsUp = R.id.homeAsUp;
    public static final int horizontal = R.id.horizontal;
    public static final int icon = R.id.icon;
    public static final int ifRoom = R.id.ifRoom;
    /**
     * Copied as is. Its value depends only on the R.id field of the same name.
     */
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int left = R.id.left;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int manualOnly = R.id.manualOnly;
    public static final int middle = R.id.middle;
    public static final int never = R.id.never;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    /**
     * The four pull direction ids are distinct values. A caller comparing against them can tell
     * the directions apart.
     */
    public static final int pullDownFromTop = R.id.pullDownFromTop;
    public static final int pullFromEnd = R.id.pullFromEnd;
    public static final int pullFromStart = R.id.pullFromStart;
    public static final int pullUpFromBottom = R.id.pullUpFromBottom;
    /**
     * The updated-at text id joins the pull-to-refresh ids near the top of the class. It is
     * declared here, so searches for the refresh header ids should cover both places.
     */
    public static final int pull_to_refresh_updated_at = R.id.pull_to_refresh_updated_at;
    public static final int radio = R.id.radio;
    public static final int receivecontent = R.id.receivecontent;
    public static final int right = R.id.right;
    public static final int rotate = R.id.rotate;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    /**
     * The search_ ids here are separate from search_text at the top of the class. A lookup with
     * one never finds a view declared with the other.
     */
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int shortcut = R.id.shortcut;
    public static final int showCustom = R.id.showCustom;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int start = R.id.start;
    public static final int submit_area = R.id.submit_area;
    public static final int tabMode = R.id.tabMode;
    public static final int text = R.id.text;
    public static final int title = R.id.title;
    public static final int top = R.id.top;
    public static final int top_action_bar = R.id.top_action_bar;
    public static final int tv_content = R.id.tv_content;
    public static final int up = R.id.up;
    public static final int useLogo = R.id.useLogo;
    public static final int vertical = R.id.vertical;
    /**
     * The last constant follows the same rule as the rest: the field name matches the R.id field
     * name exactly.
     */
    public static final int withText = R.id.withText;
}
