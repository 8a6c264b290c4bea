package com.news;

public final class R {
	public static final class anim {
		public static final int alpha_0_1=0x7f040000;
		public static final int alpha_1_0=0x7f040001;
		public static final int anim_act_out_from_left=0x7f040002;
		public static final int anim_popup_in_from_bottom=0x7f040003;
		public static final int anim_popup_in_from_top=0x7f040004;
		public static final int anim_popup_out_from_bottom=0x7f040005;
		public static final int grow_from_bottomleft_to_topright=0x7f040006;
		public static final int push_left_in=0x7f040007;
		public static final int push_left_out=0x7f040008;
		public static final int push_up_in=0x7f040009;
		public static final int push_up_out=0x7f04000a;
		public static final int rotate=0x7f04000b;
		public static final int shrink_from_bottomright_to_topleft=0x7f04000c;
		public static final int slide_in_from_bottom=0x7f04000d;
		public static final int slide_in_from_top=0x7f04000e;
		public static final int slide_out_to_bottom=0x7f04000f;
		public static final int slide_out_to_top=0x7f040010;
	}
	public static final class array {
		public static final int send_appdata_item=0x7f0a0004;
		public static final int send_emoji_item=0x7f0a0005;
		public static final int send_emoji_item_format=0x7f0a0006;
		public static final int send_img_item=0x7f0a0000;
		public static final int send_music_item=0x7f0a0001;
		public static final int send_video_item=0x7f0a0002;
		public static final int send_webpage_item=0x7f0a0003;
	}
	public static final class attr {
		public static final int border_width=0x7f01002a;
		public static final int edge_flag=0x7f010001;
		public static final int edge_size=0x7f010000;
		public static final int shadow_left=0x7f010002;
		public static final int shadow_right=0x7f010003;
		public static final int shadow_bottom=0x7f010004;
		public static final int ptrAdapterViewBackground=0x7f010016;
		public static final int ptrAnimationStyle=0x7f010012;
		public static final int ptrDrawable=0x7f01000c;
		public static final int ptrDrawableBottom=0x7f010018;
		public static final int ptrDrawableEnd=0x7f01000e;
		public static final int ptrDrawableStart=0x7f01000d;
		public static final int ptrDrawableTop=0x7f010017;
		public static final int ptrHeaderBackground=0x7f010007;
		public static final int ptrHeaderSubTextColor=0x7f010009;
		public static final int ptrHeaderTextColor=0x7f010008;
		public static final int ptrHeaderTextAppearance=0x7f010010;
		public static final int ptrListViewExtrasEnabled=0x7f010014;
		public static final int ptrMode=0x7f01000a;
		public static final int ptrOverScroll=0x7f01000f;
		public static final int ptrRefreshableViewBackground=0x7f010006;
		public static final int ptrRotateDrawableWhilePulling=0x7f010015;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f010013;
		public static final int ptrShowIndicator=0x7f01000b;
		public static final int ptrSubHeaderTextAppearance=0x7f010011;
		public static final int SwipeBackLayoutStyle=0x7f010005;
		public static final int menuDrawerStyle=0x7f010019;
		public static final int mdActiveIndicator=0x7f01001d;
		public static final int mdDropShadowEnabled=0x7f01001e;
		public static final int mdDropShadowSize=0x7f01001f;
		public static final int mdDropShadowColor=0x7f010020;
		public static final int mdDropShadow=0x7f010021;
		public static final int mdTouchBezelSize=0x7f010022;
		public static final int mdAllowIndicatorAnimation=0x7f010023;
		public static final int mdMaxAnimationDuration=0x7f010024;
		public static final int mdSlideDrawable=0x7f010025;
		public static final int mdDrawerOpenUpContentDescription=0x7f010026;
		public static final int mdDrawerClosedUpContentDescription=0x7f010027;
		public static final int mdDrawOverlay=0x7f010028;
		public static final int mdPosition=0x7f010029;
		public static final int mdContentBackground=0x7f01001a;
		public static final int mdMenuBackground=0x7f01001b;
		public static final int mdMenuSize=0x7f01001c;
		public static final int distanceOuterRectHeight=0x7f010031;
		public static final int distanceOuterRectSolid=0x7f010032;
		public static final int distanceoOuterRectMargin=0x7f010033;
		public static final int distanceTextSize=0x7f010034;
		public static final int distanceTextMarginTop=0x7f010035;
		public static final int distanceTextMarginBottom=0x7f010036;
		public static final int imageResource=0x7f010030;
		public static final int aspectRatioX=0x7f01002e;
		public static final int aspectRatioY=0x7f01002f;
		public static final int fixAspectRatio=0x7f01002d;
		public static final int guidelines=0x7f01002c;
		public static final int border_color=0x7f01002b;
		public static final int roundHeight=0x7f010038;
		public static final int roundWidth=0x7f010037;
	}
	public static final class color {
		public static final int androidColorA=0x7f090024;
		public static final int androidColorB=0x7f090025;
		public static final int androidColorC=0x7f090026;
		public static final int androidColorD=0x7f090027;
		public static final int androidColorE=0x7f090028;
		public static final int bg_gray=0x7f09001f;
		public static final int bg_gray_dark=0x7f090021;
		public static final int bg_gray_middle=0x7f090023;
		public static final int black=0x7f09000c;
		public static final int black50=0x7f090013;
		public static final int black75=0x7f090015;
		public static final int black_home_bottom=0x7f09001a;
		public static final int black_translucent=0x7f090001;
		public static final int blue=0x7f09000a;
		public static final int blue_home=0x7f090017;
		public static final int content_gray_blue=0x7f090022;
		public static final int dark=0x7f09000e;
		public static final int dark_blue=0x7f09000b;
		public static final int gray=0x7f090007;
		public static final int gray40=0x7f090008;
		public static final int gray70=0x7f090009;
		public static final int gray_home=0x7f090019;
		public static final int gray_inner_home=0x7f09001c;
		public static final int gray_outer_home=0x7f09001b;
		public static final int light_blue=0x7f090003;
		public static final int lightgrey=0x7f090006;
		public static final int mainColor=0x7f09001e;
		public static final int md__defaultBackground=0x7f090000;
		public static final int orange=0x7f090002;
		public static final int pink=0x7f090012;
		public static final int pink_home=0x7f090016;
		public static final int red=0x7f090011;
		public static final int squblack=0x7f09000d;
		public static final int text_gray=0x7f090020;
		public static final int transluscent=0x7f09001d;
		public static final int transluscent_black=0x7f090010;
		public static final int transparent=0x7f090029;
		public static final int whiete30=0x7f090014;
		public static final int white=0x7f090004;
		public static final int white10=0x7f090005;
		public static final int yellow=0x7f09000f;
		public static final int yellow_home=0x7f090018;
	}
	public static final class dimen {
		public static final int BasicTextSize=0x7f06000e;
		public static final int ChattingContentMinHeight=0x7f060014;
		public static final int ChattingTextSize=0x7f060013;
		public static final int ConversationItemHeight=0x7f060016;
		public static final int LargeAvatarSize=0x7f060017;
		public static final int LargeTextSize=0x7f06000d;
		public static final int LargestTextSize=0x7f060012;
		public static final int PreferenceItemHeight=0x7f060015;
		public static final int SmallTextSize=0x7f060010;
		public static final int SmallerTextSize=0x7f060011;
		public static final int TitleTextSize=0x7f06000f;
		public static final int activity_horizontal_margin=0x7f060000;
		public static final int activity_vertical_margin=0x7f060001;
		public static final int content_textsize=0x7f060009;
		public static final int contentless_textsize=0x7f06000a;
		public static final int header_footer_left_right_padding=0x7f060005;
		public static final int header_footer_top_bottom_padding=0x7f060006;
		public static final int headtitle_textsize=0x7f060008;
		public static final int headtitleless_textsize=0x7f06000c;
		public static final int indicator_corner_radius=0x7f060003;
		public static final int indicator_internal_padding=0x7f060004;
		public static final int indicator_right_padding=0x7f060002;
		public static final int introduce_textsize=0x7f06000b;
		public static final int textSize=0x7f060007;
	}
	public static final class drawable {
		public static final int appwall_button_press=0x7f020000;
		public static final int article_one=0x7f020001;
		public static final int article_one_press=0x7f020002;
		public static final int auth_follow_cb_chd=0x7f020003;
		public static final int auth_follow_cb_unc=0x7f020004;
		public static final int auth_title_back=0x7f020005;
		public static final int base_action_bar_action_more_normal=0x7f020006;
		public static final int base_action_bar_action_more_pressed=0x7f020007;
		public static final int base_edittext_normal=0x7f020008;
		public static final int base_edittext_selected=0x7f020009;
		public static final int base_list_selector_disabled=0x7f02000a;
		public static final int biz_account_head_selector_bg=0x7f02000b;
		public static final int biz_news_column_drag_normal=0x7f02000c;
		public static final int biz_news_column_drag_pressed=0x7f02000d;
		public static final int biz_news_column_subscribe_child_item_first_shadow=0x7f02000e;
		public static final int biz_news_column_subscribe_list_child_divider_drawable=0x7f02000f;
		public static final int biz_news_subscribe_divider=0x7f020010;
		public static final int biz_pc_account_myprofile_bg=0x7f020011;
		public static final int biz_pread_personalized_icon=0x7f020012;
		public static final int biz_reward_edit_bg=0x7f020013;
		public static final int biz_tie_comment_reply_editbox_bk=0x7f020014;
		public static final int biz_topic_vote_item_selected=0x7f020015;
		public static final int bkg=0x7f020016;
		public static final int btn_back_nor=0x7f020017;
		public static final int btn_cancel_back=0x7f020018;
		public static final int btn_check_off_disable=0x7f020019;
		public static final int btn_check_off_normal=0x7f02001a;
		public static final int btn_check_on_disable=0x7f02001b;
		public static final int btn_check_on_normal=0x7f02001c;
		public static final int btn_style_alert_dialog_background=0x7f02001d;
		public static final int btn_style_alert_dialog_button=0x7f02001e;
		public static final int btn_style_alert_dialog_button_normal=0x7f02001f;
		public static final int btn_style_alert_dialog_button_pressed=0x7f020020;
		public static final int btn_style_alert_dialog_cancel=0x7f020021;
		public static final int btn_style_alert_dialog_cancel_normal=0x7f020022;
		public static final int btn_style_alert_dialog_special=0x7f020023;
		public static final int btn_style_alert_dialog_special_normal=0x7f020024;
		public static final int btn_style_alert_dialog_special_pressed=0x7f020025;
		public static final int btn_style_one_disabled=0x7f020026;
		public static final int btn_style_one_focused=0x7f020027;
		public static final int btn_style_one_normal=0x7f020028;
		public static final int btn_style_one_pressed=0x7f020029;
		public static final int butterfly=0x7f02002a;
		public static final int button_bg=0x7f02002b;
		public static final int custom_bg=0x7f02002c;
		public static final int default_ptr_flip=0x7f02002d;
		public static final int default_ptr_rotate=0x7f02002e;
		public static final int edittext_back=0x7f02002f;
		public static final int fennu=0x7f020030;
		public static final int fenxiang=0x7f020031;
		public static final int friendactivity_remind_pressed=0x7f020032;
		public static final int gray_point=0x7f020033;
		public static final int han=0x7f020034;
		public static final int huanying_beijing=0x7f020035;
		public static final int ic_cancel=0x7f020036;
		public static final int ic_cancel_touch=0x7f020037;
		public static final int ic_dialog_alert=0x7f020038;
		public static final int ic_dialog_long_click=0x7f020039;
		public static final int ic_launcher=0x7f02003a;
		public static final int ic_preference_first_normal=0x7f02003b;
		public static final int ic_preference_first_pressed=0x7f02003c;
		public static final int ic_preference_last_normal=0x7f02003d;
		public static final int ic_preference_last_pressed=0x7f02003e;
		public static final int ic_preference_normal=0x7f02003f;
		public static final int ic_preference_one_normal=0x7f020040;
		public static final int ic_preference_one_pressed=0x7f020041;
		public static final int ic_preference_pressed=0x7f020042;
		public static final int ic_preference_single_normal=0x7f020043;
		public static final int ic_preference_single_pressed=0x7f020044;
		public static final int ic_preference_top_normal=0x7f020045;
		public static final int ic_preference_top_pressed=0x7f020046;
		public static final int img_cancel=0x7f020047;
		public static final int indicator_arrow=0x7f020048;
		public static final int indicator_bg_bottom=0x7f020049;
		public static final int indicator_bg_top=0x7f02004a;
		public static final int login_button=0x7f02004b;
		public static final int login_button_press=0x7f02004c;
		public static final int login_icon_lock_press=0x7f02004d;
		public static final int login_icon_phone_press=0x7f02004e;
		public static final int login_icon_user_press=0x7f02004f;
		public static final int logo_douban=0x7f020050;
		public static final int logo_dropbox=0x7f020051;
		public static final int logo_email=0x7f020052;
		public static final int logo_evernote=0x7f020053;
		public static final int logo_facebook=0x7f020054;
		public static final int logo_flickr=0x7f020055;
		public static final int logo_foursquare=0x7f020056;
		public static final int logo_googleplus=0x7f020057;
		public static final int logo_instagram=0x7f020058;
		public static final int logo_kaixin=0x7f020059;
		public static final int logo_line=0x7f02005a;
		public static final int logo_linkedin=0x7f02005b;
		public static final int logo_mingdao=0x7f02005c;
		public static final int logo_neteasemicroblog=0x7f02005d;
		public static final int logo_pinterest=0x7f02005e;
		public static final int logo_qq=0x7f02005f;
		public static final int logo_qzone=0x7f020060;
		public static final int logo_renren=0x7f020061;
		public static final int logo_shortmessage=0x7f020062;
		public static final int logo_sinaweibo=0x7f020063;
		public static final int logo_sohumicroblog=0x7f020064;
		public static final int logo_sohusuishenkan=0x7f020065;
		public static final int logo_tencentweibo=0x7f020066;
		public static final int logo_tumblr=0x7f020067;
		public static final int logo_twitter=0x7f020068;
		public static final int logo_vkontakte=0x7f020069;
		public static final int logo_wechat=0x7f02006a;
		public static final int logo_wechatfavorite=0x7f02006b;
		public static final int logo_wechatmoments=0x7f02006c;
		public static final int logo_yixin=0x7f02006d;
		public static final int logo_yixinmoments=0x7f02006e;
		public static final int logo_youdao=0x7f02006f;
		public static final int map_ic_place_image=0x7f020070;
		public static final int mm_checkbox_mini_checked=0x7f020071;
		public static final int mm_checkbox_mini_normal=0x7f020072;
		public static final int mm_edit_focused=0x7f020073;
		public static final int mm_edit_normal=0x7f020074;
		public static final int mm_listitem_disable=0x7f020075;
		public static final int mm_listitem_normal=0x7f020076;
		public static final int mm_listitem_pressed=0x7f020077;
		public static final int mm_submenu_normal=0x7f020078;
		public static final int mm_submenu_pressed=0x7f020079;
		public static final int mm_title_act_btn_disable=0x7f02007a;
		public static final int mm_title_act_btn_focused=0x7f02007b;
		public static final int mm_title_act_btn_normal=0x7f02007c;
		public static final int mm_title_act_btn_pressed=0x7f02007d;
		public static final int mm_title_back_focused=0x7f02007e;
		public static final int mm_title_back_normal=0x7f02007f;
		public static final int mm_title_back_pressed=0x7f020080;
		public static final int mm_title_bg=0x7f020081;
		public static final int mm_title_btn_focused=0x7f020082;
		public static final int mm_title_btn_normal=0x7f020083;
		public static final int mm_title_btn_pressed=0x7f020084;
		public static final int mm_trans=0x7f020085;
		public static final int news_banner_bj=0x7f020086;
		public static final int news_banner_circle1_red=0x7f020087;
		public static final int news_banner_circle1_white=0x7f020088;
		public static final int news_banner_circle2_red=0x7f020089;
		public static final int news_banner_circle2_red_06=0x7f02008a;
		public static final int news_banner_circle2_red_07=0x7f02008b;
		public static final int news_banner_circle2_white=0x7f02008c;
		public static final int news_banner_circle3_white=0x7f02008d;
		public static final int news_footer_icon_back=0x7f02008e;
		public static final int news_line=0x7f02008f;
		public static final int news_list_photo_bj=0x7f020090;
		public static final int news_topnav_photo=0x7f020091;
		public static final int news_topnav_photo_moren=0x7f020092;
		public static final int news_xq_bad_grey=0x7f020093;
		public static final int news_xq_bad_red=0x7f020094;
		public static final int news_xq_button_grey=0x7f020095;
		public static final int news_xq_button_grey_press=0x7f020096;
		public static final int news_xq_circle_bad=0x7f020097;
		public static final int news_xq_circle_good=0x7f020098;
		public static final int news_xq_good_grey=0x7f020099;
		public static final int news_xq_good_red=0x7f02009a;
		public static final int news_xq_photo_bj=0x7f02009b;
		public static final int night_base_action_bar_back_normal=0x7f02009c;
		public static final int night_base_action_bar_back_pressed=0x7f02009d;
		public static final int night_biz_comment_support=0x7f02009e;
		public static final int night_biz_comment_support_done=0x7f02009f;
		public static final int night_biz_news_column_edit_finish=0x7f0200a0;
		public static final int night_biz_news_column_subscribe_search_clear=0x7f0200a1;
		public static final int night_biz_pc_account_usr_icon=0x7f0200a2;
		public static final int night_biz_reward_diamond_dialog_item_bg=0x7f0200a3;
		public static final int night_biz_reward_select_dialog_bg=0x7f0200a4;
		public static final int pin=0x7f0200a5;
		public static final int pinglin_footer_box_bj=0x7f0200a6;
		public static final int pinglin_footer_box_button_tijiao=0x7f0200a7;
		public static final int pinglin_footer_box_button_tijiao_red=0x7f0200a8;
		public static final int qidong_logo_zheng=0x7f0200a9;
		public static final int selector_article=0x7f0200aa;
		public static final int selector_banner_01=0x7f0200ab;
		public static final int selector_banner_02=0x7f0200ac;
		public static final int selector_banner_03=0x7f0200ad;
		public static final int selector_biz_comment_zan=0x7f0200ae;
		public static final int selector_biz_second_top_left=0x7f0200af;
		public static final int selector_biz_top_left=0x7f0200b0;
		public static final int selector_btn_cancel=0x7f0200b1;
		public static final int selector_commit_comment=0x7f0200b2;
		public static final int selector_edt=0x7f0200b3;
		public static final int selector_list_login=0x7f0200b4;
		public static final int selector_login=0x7f0200b5;
		public static final int selector_new_list=0x7f0200b6;
		public static final int selector_pinglun=0x7f0200b7;
		public static final int selector_write_comment=0x7f0200b8;
		public static final int send_img=0x7f0200b9;
		public static final int send_music_thumb=0x7f0200ba;
		public static final int send_music_thumb_backup=0x7f0200bb;
		public static final int shadow_bottom=0x7f0200bc;
		public static final int shadow_left=0x7f0200bd;
		public static final int shadow_right=0x7f0200be;
		public static final int shape_solid_gray=0x7f0200bf;
		public static final int share_vp_back=0x7f0200c0;
		public static final int sidewayssky=0x7f0200c1;
		public static final int single_bg_blue=0x7f0200c2;
		public static final int ssdk_auth_title_back=0x7f0200c3;
		public static final int ssdk_back_arr=0x7f0200c4;
		public static final int ssdk_logo=0x7f0200c5;
		public static final int ssdk_oks_ptr_ptr=0x7f0200c6;
		public static final int ssdk_oks_shake_to_share_back=0x7f0200c7;
		public static final int ssdk_oks_yaoyiyao=0x7f0200c8;
		public static final int ssdk_title_div=0x7f0200c9;
		public static final int title_back=0x7f0200ca;
		public static final int title_shadow=0x7f0200cb;
		public static final int to_right=0x7f0200cc;
		public static final int topnav_bj=0x7f0200cd;
		public static final int violetsky=0x7f0200ce;
		public static final int weixin=0x7f0200cf;
		public static final int white_point=0x7f0200d0;
		public static final int xihuan=0x7f0200d1;
		public static final int zhengnengliang_tb=0x7f0200d2;
	}
	public static final class id {
		public static final int CropImageView=0x7f050040;
		public static final int CropOverlayView=0x7f05003f;
		public static final int ImageView_image=0x7f05003e;
		public static final int action_settings=0x7f050080;
		public static final int all=0x7f050003;
		public static final int both=0x7f050007;
		public static final int bottom=0x7f050002;
		public static final int btn_article=0x7f050023;
		public static final int btn_cancel=0x7f05007a;
		public static final int btn_confirm=0x7f05007b;
		public static final int btn_crop=0x7f050041;
		public static final int btn_logout=0x7f05002c;
		public static final int btn_pinglun=0x7f050024;
		public static final int btn_rotate=0x7f050042;
		public static final int btn_setMail=0x7f050066;
		public static final int btn_setNickname=0x7f050068;
		public static final int btn_setPhone=0x7f050069;
		public static final int btn_setSex=0x7f05006d;
		public static final int btn_shares=0x7f050021;
		public static final int content_list=0x7f050028;
		public static final int disabled=0x7f050004;
		public static final int edt_comment=0x7f050043;
		public static final int edt_mail=0x7f050065;
		public static final int edt_nick_name=0x7f050062;
		public static final int edt_phone=0x7f050061;
		public static final int edt_pwd=0x7f050055;
		public static final int edt_pwd1=0x7f050063;
		public static final int edt_setNickname=0x7f050067;
		public static final int edt_username=0x7f050054;
		public static final int end=0x7f050012;
		public static final int fl_inner=0x7f05005c;
		public static final int flip=0x7f05000c;
		public static final int gridview=0x7f05000d;
		public static final int info_wv=0x7f05007f;
		public static final int iv=0x7f05007c;
		public static final int iv_anger=0x7f05003c;
		public static final int iv_back=0x7f050064;
		public static final int iv_head=0x7f050026;
		public static final int iv_help=0x7f050033;
		public static final int iv_item_show_chat_picture=0x7f050048;
		public static final int iv_like=0x7f05003a;
		public static final int iv_pic=0x7f050050;
		public static final int left=0x7f050000;
		public static final int ll_banner=0x7f05004a;
		public static final int ll_comment=0x7f050022;
		public static final int ll_head=0x7f050070;
		public static final int ll_mine=0x7f05002b;
		public static final int lv=0x7f05001f;
		public static final int lv_comment=0x7f050037;
		public static final int mSurfaceView=0x7f05002e;
		public static final int manualOnly=0x7f050008;
		public static final int mdActiveViewPosition=0x7f050018;
		public static final int mdContent=0x7f050013;
		public static final int mdMenu=0x7f050014;
		public static final int md__content=0x7f050015;
		public static final int md__drawer=0x7f050017;
		public static final int md__menu=0x7f050016;
		public static final int md__translationX=0x7f050019;
		public static final int md__translationY=0x7f05001a;
		public static final int myButton=0x7f05002f;
		public static final int myButton1=0x7f050030;
		public static final int myButton2=0x7f050031;
		public static final int news_details_progressbar=0x7f050059;
		public static final int news_details_webview=0x7f05005a;
		public static final int news_time=0x7f050039;
		public static final int news_title=0x7f050038;
		public static final int off=0x7f05001d;
		public static final int on=0x7f05001b;
		public static final int onTouch=0x7f05001c;
		public static final int pb=0x7f050058;
		public static final int pb_apk_version=0x7f05007d;
		public static final int popup_layout=0x7f050029;
		public static final int popup_text=0x7f05002a;
		public static final int pullDownFromTop=0x7f050009;
		public static final int pullFromEnd=0x7f050006;
		public static final int pullFromStart=0x7f050005;
		public static final int pullUpFromBottom=0x7f05000a;
		public static final int pull_to_refresh_image=0x7f05005d;
		public static final int pull_to_refresh_progress=0x7f05005e;
		public static final int pull_to_refresh_sub_text=0x7f050060;
		public static final int pull_to_refresh_text=0x7f05005f;
		public static final int radio0=0x7f05004d;
		public static final int radio1=0x7f05004e;
		public static final int radio2=0x7f05004f;
		public static final int radioGroup1=0x7f05004c;
		public static final int radio_nan=0x7f05006b;
		public static final int radio_nv=0x7f05006c;
		public static final int rg_sex=0x7f05006a;
		public static final int right=0x7f050001;
		public static final int rl=0x7f05002d;
		public static final int rl_top_bg=0x7f050025;
		public static final int rotate=0x7f05000b;
		public static final int scrollview=0x7f05000f;
		public static final int start=0x7f050011;
		public static final int swipe=0x7f05006e;
		public static final int top=0x7f050010;
		public static final int tv_anger=0x7f05003d;
		public static final int tv_back=0x7f05006f;
		public static final int tv_comment=0x7f050044;
		public static final int tv_comment_content=0x7f050036;
		public static final int tv_content=0x7f050052;
		public static final int tv_error_info=0x7f050057;
		public static final int tv_focus_title=0x7f05004b;
		public static final int tv_head_ChoiceAquirePictureMethod=0x7f050045;
		public static final int tv_help=0x7f050034;
		public static final int tv_info=0x7f05007e;
		public static final int tv_like=0x7f05003b;
		public static final int tv_loading_dialog=0x7f050077;
		public static final int tv_login=0x7f050056;
		public static final int tv_logout=0x7f050076;
		public static final int tv_mail=0x7f050074;
		public static final int tv_nickName=0x7f050032;
		public static final int tv_nick_name=0x7f050071;
		public static final int tv_nickname=0x7f050073;
		public static final int tv_phone=0x7f050072;
		public static final int tv_phone_album_setHeadDialog=0x7f050047;
		public static final int tv_register=0x7f050053;
		public static final int tv_sex=0x7f050075;
		public static final int tv_tekePhoto_setHeadDialog=0x7f050046;
		public static final int tv_time=0x7f050035;
		public static final int tv_title=0x7f050051;
		public static final int tv_top=0x7f05001e;
		public static final int tv_username=0x7f050027;
		public static final int tv_version_info=0x7f050079;
		public static final int tv_version_name=0x7f050078;
		public static final int vp_focus=0x7f050049;
		public static final int vp_show_picture=0x7f05005b;
		public static final int vp_show_view=0x7f050020;
		public static final int webview=0x7f05000e;
	}
	public static final class layout {
		public static final int activity_main=0x7f030000;
		public static final int activity_news_details=0x7f030001;
		public static final int activity_top=0x7f030002;
		public static final int alert_dialog_menu_layout=0x7f030003;
		public static final int alert_dialog_menu_list_layout=0x7f030004;
		public static final int alert_dialog_menu_list_layout_cancel=0x7f030005;
		public static final int alert_dialog_menu_list_layout_special=0x7f030006;
		public static final int alert_dialog_menu_list_layout_title=0x7f030007;
		public static final int camera=0x7f030008;
		public static final int comment_item=0x7f030009;
		public static final int comment_view=0x7f03000a;
		public static final int commentview_header=0x7f03000b;
		public static final int crop_image_view=0x7f03000c;
		public static final int cropview=0x7f03000d;
		public static final int dialog_comment=0x7f03000e;
		public static final int entrance_dialog_login_register_set_head=0x7f03000f;
		public static final int focus_item=0x7f030010;
		public static final int headview=0x7f030011;
		public static final int home_view_lv_item=0x7f030012;
		public static final int login=0x7f030013;
		public static final int more=0x7f030014;
		public static final int news_web_view=0x7f030015;
		public static final int pic_item=0x7f030016;
		public static final int pic_show=0x7f030017;
		public static final int pull_to_refresh_header_horizontal=0x7f030018;
		public static final int pull_to_refresh_header_vertical=0x7f030019;
		public static final int register=0x7f03001a;
		public static final int setmail_act=0x7f03001b;
		public static final int setnickname_act=0x7f03001c;
		public static final int setphone_act=0x7f03001d;
		public static final int setsex_act=0x7f03001e;
		public static final int swipeback_layout=0x7f03001f;
		public static final int user_info_activity=0x7f030020;
		public static final int util_loading_dialog=0x7f030021;
		public static final int view_dialog_upgrade=0x7f030022;
		public static final int view_notify_apk=0x7f030023;
		public static final int webalert=0x7f030024;
		public static final int welcom_act=0x7f030025;
	}
	public static final class menu {
		public static final int main=0x7f0b0000;
	}
	public static final class string {
		public static final int action_settings=0x7f070001;
		public static final int md__drawerClosedIndicatorDesc=0x7f07000a;
		public static final int md__drawerOpenIndicatorDesc=0x7f070009;
		public static final int pull_to_refresh=0x7f070016;
		public static final int pull_to_refresh_pull_label=0x7f070003;
		public static final int pull_to_refresh_refreshing_label=0x7f070005;
		public static final int pull_to_refresh_release_label=0x7f070004;
		public static final int pull_to_refresh_from_bottom_pull_label=0x7f070006;
		public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070008;
		public static final int pull_to_refresh_from_bottom_release_label=0x7f070007;
		public static final int app_name=0x7f070000;
		public static final int hello_world=0x7f070002;
		public static final int cancel=0x7f07000b;
		public static final int finish=0x7f07000c;
		public static final int app_back=0x7f07004a;
		public static final int app_cancel=0x7f07004c;
		public static final int app_continue=0x7f07004d;
		public static final int app_delete=0x7f070052;
		public static final int app_edit=0x7f070057;
		public static final int app_find=0x7f070056;
		public static final int app_finish=0x7f070055;
		public static final int app_nextstep=0x7f070053;
		public static final int app_ok=0x7f07004b;
		public static final int app_prevstep=0x7f070054;
		public static final int app_save=0x7f070051;
		public static final int app_send=0x7f07004f;
		public static final int app_set=0x7f070050;
		public static final int app_share=0x7f07006c;
		public static final int app_tip=0x7f07004e;
		public static final int applet_seccode_fail_tip=0x7f07005b;
		public static final int applet_seccode_tip=0x7f07005a;
		public static final int applet_secimg_change=0x7f070059;
		public static final int applet_secimg_title=0x7f070058;
		public static final int check_timeline_supported=0x7f070071;
		public static final int douban=0x7f070033;
		public static final int dropbox=0x7f07003d;
		public static final int email=0x7f07002e;
		public static final int enter=0x7f07006d;
		public static final int errcode_cancel=0x7f070076;
		public static final int errcode_deny=0x7f070077;
		public static final int errcode_success=0x7f070075;
		public static final int errcode_unknown=0x7f070078;
		public static final int evernote=0x7f070035;
		public static final int facebook=0x7f07002a;
		public static final int flickr=0x7f07003b;
		public static final int fmt_afternoon=0x7f070067;
		public static final int fmt_date=0x7f07005d;
		public static final int fmt_datetime=0x7f07005f;
		public static final int fmt_dawn=0x7f070064;
		public static final int fmt_evening=0x7f070068;
		public static final int fmt_iap_err=0x7f07006a;
		public static final int fmt_in60min=0x7f070062;
		public static final int fmt_justnow=0x7f070063;
		public static final int fmt_longdate=0x7f07005e;
		public static final int fmt_longtime=0x7f070061;
		public static final int fmt_morning=0x7f070065;
		public static final int fmt_noon=0x7f070066;
		public static final int fmt_patime=0x7f070060;
		public static final int fmt_pre_yesterday=0x7f070069;
		public static final int foursquare=0x7f070038;
		public static final int get_from_wx_title=0x7f070073;
		public static final int get_token_from_weixin=0x7f07008e;
		public static final int google_plus_client_inavailable=0x7f07001e;
		public static final int googleplus=0x7f070037;
		public static final int goto_send=0x7f07006f;
		public static final int hello=0x7f07006b;
		public static final int instagram=0x7f07003f;
		public static final int instagram_client_inavailable=0x7f070021;
		public static final int is_timeline=0x7f07007b;
		public static final int kaixin=0x7f07002d;
		public static final int launch_wx=0x7f070070;
		public static final int line=0x7f070043;
		public static final int line_client_inavailable=0x7f070023;
		public static final int linkedin=0x7f070036;
		public static final int list_friends=0x7f070014;
		public static final int mingdao=0x7f070042;
		public static final int mingdao_share_content=0x7f070046;
		public static final int multi_share=0x7f070010;
		public static final int neteasemicroblog=0x7f070032;
		public static final int pinterest=0x7f07003a;
		public static final int pinterest_client_inavailable=0x7f070020;
		public static final int qq=0x7f070039;
		public static final int qq_client_inavailable=0x7f07001f;
		public static final int qzone=0x7f070026;
		public static final int receive=0x7f07007a;
		public static final int refreshing=0x7f070018;
		public static final int reg=0x7f07006e;
		public static final int register_as_weixin_app_sender=0x7f07008d;
		public static final int release_to_refresh=0x7f070017;
		public static final int renren=0x7f07002c;
		public static final int select_one_plat_at_least=0x7f070013;
		public static final int send=0x7f070079;
		public static final int send_appdata=0x7f070084;
		public static final int send_emoji=0x7f070085;
		public static final int send_img=0x7f07007e;
		public static final int send_img_file_not_exist=0x7f07007f;
		public static final int send_music=0x7f070081;
		public static final int send_pic=0x7f070080;
		public static final int send_text=0x7f07007c;
		public static final int send_text_default=0x7f07007d;
		public static final int send_to_wx_title=0x7f070072;
		public static final int send_video=0x7f070082;
		public static final int send_webpage=0x7f070083;
		public static final int shake2share=0x7f070019;
		public static final int share=0x7f07000f;
		public static final int share_appdata_to_weixin=0x7f07008c;
		public static final int share_canceled=0x7f070012;
		public static final int share_completed=0x7f070011;
		public static final int share_failed=0x7f070015;
		public static final int share_music_to_weixin=0x7f07008a;
		public static final int share_pic_to_weixin=0x7f070089;
		public static final int share_text_default=0x7f070087;
		public static final int share_text_to_weixin=0x7f070086;
		public static final int share_to=0x7f07000e;
		public static final int share_to_mingdao=0x7f070047;
		public static final int share_to_qq=0x7f070045;
		public static final int share_to_qzone=0x7f070044;
		public static final int share_to_qzone_default=0x7f070048;
		public static final int share_url_to_weixin=0x7f070088;
		public static final int share_video_to_weixin=0x7f07008b;
		public static final int sharing=0x7f07000d;
		public static final int shortmessage=0x7f07002f;
		public static final int show_from_wx_tip=0x7f070090;
		public static final int show_from_wx_title=0x7f070074;
		public static final int sinaweibo=0x7f070024;
		public static final int sohumicroblog=0x7f070030;
		public static final int sohusuishenkan=0x7f070031;
		public static final int tencentweibo=0x7f070025;
		public static final int tumblr=0x7f07003c;
		public static final int twitter=0x7f07002b;
		public static final int unregister_from_weixin=0x7f07008f;
		public static final int use_login_button=0x7f070049;
		public static final int verify_password_null_tip=0x7f07005c;
		public static final int vkontakte=0x7f07003e;
		public static final int website=0x7f07001b;
		public static final int wechat=0x7f070027;
		public static final int wechat_client_inavailable=0x7f07001d;
		public static final int wechatfavorite=0x7f070029;
		public static final int wechatmoments=0x7f070028;
		public static final int weibo_oauth_regiseter=0x7f07001a;
		public static final int weibo_upload_content=0x7f07001c;
		public static final int yixin=0x7f070040;
		public static final int yixin_client_inavailable=0x7f070022;
		public static final int yixinmoments=0x7f070041;
		public static final int youdao=0x7f070034;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f080001;
		/**
		 * Application theme.
		*/
		public static final int AppTheme=0x7f080002;
		public static final int LoadingDialog=0x7f080006;
		public static final int SwipeBackLayout=0x7f080000;
		public static final int AlertDialog=0x7f080005;
		public static final int Widget_MenuDrawer=0x7f080004;
		public static final int Widget=0x7f080003;
	}
	public static final class styleable {
		/**
		          * Attributes that can be used with a CellLayout.
		          * @see #CellLayout_distanceOuterRectHeight
		          * @see #CellLayout_distanceOuterRectSolid
		          * @see #CellLayout_distanceTextMarginBottom
		          * @see #CellLayout_distanceTextMarginTop
		          * @see #CellLayout_distanceTextSize
		          * @see #CellLayout_distanceoOuterRectMargin
		*/
		public static final int[] CellLayout={
			0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034,
			0x7f010035, 0x7f010036
		};
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#distanceOuterRectHeight}</code>
		 * attribute's value can be found in the {@link #CellLayout} array.
		*/
		public static final int CellLayout_distanceOuterRectHeight=0;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#distanceOuterRectSolid}</code>
		 * attribute's value can be found in the {@link #CellLayout} array.
		*/
		public static final int CellLayout_distanceOuterRectSolid=1;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#distanceTextMarginBottom}</code>
		 * attribute's value can be found in the {@link #CellLayout} array.
		*/
		public static final int CellLayout_distanceTextMarginBottom=5;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#distanceTextMarginTop}</code>
		 * attribute's value can be found in the {@link #CellLayout} array.
		*/
		public static final int CellLayout_distanceTextMarginTop=4;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#distanceTextSize}</code>
		 * attribute's value can be found in the {@link #CellLayout} array.
		*/
		public static final int CellLayout_distanceTextSize=3;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#distanceoOuterRectMargin}</code>
		 * attribute's value can be found in the {@link #CellLayout} array.
		*/
		public static final int CellLayout_distanceoOuterRectMargin=2;
		/**
		          * Attributes that can be used with a CircleImageView.
		          * @see #CircleImageView_border_color
		          * @see #CircleImageView_border_width
		*/
		public static final int[] CircleImageView={
			0x7f01002a, 0x7f01002b
		};
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#border_color}</code>
		 * attribute's value can be found in the {@link #CircleImageView} array.
		*/
		public static final int CircleImageView_border_color=1;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#border_width}</code>
		 * attribute's value can be found in the {@link #CircleImageView} array.
		*/
		public static final int CircleImageView_border_width=0;
		/**
		          * Attributes that can be used with a CropImageView.
		          * @see #CropImageView_aspectRatioX
		          * @see #CropImageView_aspectRatioY
		          * @see #CropImageView_fixAspectRatio
		          * @see #CropImageView_guidelines
		          * @see #CropImageView_imageResource
		*/
		public static final int[] CropImageView={
			0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
			0x7f010030
		};
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#aspectRatioX}</code>
		 * attribute's value can be found in the {@link #CropImageView} array.
		*/
		public static final int CropImageView_aspectRatioX=2;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#aspectRatioY}</code>
		 * attribute's value can be found in the {@link #CropImageView} array.
		*/
		public static final int CropImageView_aspectRatioY=3;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#fixAspectRatio}</code>
		 * attribute's value can be found in the {@link #CropImageView} array.
		*/
		public static final int CropImageView_fixAspectRatio=1;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#guidelines}</code>
		 * attribute's value can be found in the {@link #CropImageView} array.
		*/
		public static final int CropImageView_guidelines=0;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#imageResource}</code>
		 * attribute's value can be found in the {@link #CropImageView} array.
		*/
		public static final int CropImageView_imageResource=4;
		/**
		          * Attributes that can be used with a MenuDrawer.
		          * @see #MenuDrawer_mdActiveIndicator
		          * @see #MenuDrawer_mdAllowIndicatorAnimation
		          * @see #MenuDrawer_mdContentBackground
		          * @see #MenuDrawer_mdDrawOverlay
		          * @see #MenuDrawer_mdDrawerClosedUpContentDescription
		          * @see #MenuDrawer_mdDrawerOpenUpContentDescription
		          * @see #MenuDrawer_mdDropShadow
		          * @see #MenuDrawer_mdDropShadowColor
		          * @see #MenuDrawer_mdDropShadowEnabled
		          * @see #MenuDrawer_mdDropShadowSize
		          * @see #MenuDrawer_mdMaxAnimationDuration
		          * @see #MenuDrawer_mdMenuBackground
		          * @see #MenuDrawer_mdMenuSize
		          * @see #MenuDrawer_mdPosition
		          * @see #MenuDrawer_mdSlideDrawable
		          * @see #MenuDrawer_mdTouchBezelSize
		*/
		public static final int[] MenuDrawer={
			0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
			0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
			0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
			0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029
		};
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdActiveIndicator}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdActiveIndicator=3;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdAllowIndicatorAnimation}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdAllowIndicatorAnimation=9;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdContentBackground}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdContentBackground=0;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdDrawOverlay}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdDrawOverlay=14;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdDrawerClosedUpContentDescription}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdDrawerClosedUpContentDescription=13;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdDrawerOpenUpContentDescription}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdDrawerOpenUpContentDescription=12;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdDropShadow}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdDropShadow=7;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdDropShadowColor}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdDropShadowColor=6;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdDropShadowEnabled}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdDropShadowEnabled=4;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdDropShadowSize}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdDropShadowSize=5;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdMaxAnimationDuration}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdMaxAnimationDuration=10;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdMenuBackground}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdMenuBackground=1;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdMenuSize}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdMenuSize=2;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdPosition}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdPosition=15;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdSlideDrawable}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdSlideDrawable=11;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#mdTouchBezelSize}</code>
		 * attribute's value can be found in the {@link #MenuDrawer} array.
		*/
		public static final int MenuDrawer_mdTouchBezelSize=8;
		/**
		          * Attributes that can be used with a PullToRefresh.
		          * @see #PullToRefresh_ptrAdapterViewBackground
		          * @see #PullToRefresh_ptrAnimationStyle
		          * @see #PullToRefresh_ptrDrawable
		          * @see #PullToRefresh_ptrDrawableBottom
		          * @see #PullToRefresh_ptrDrawableEnd
		          * @see #PullToRefresh_ptrDrawableStart
		          * @see #PullToRefresh_ptrDrawableTop
		          * @see #PullToRefresh_ptrHeaderBackground
		          * @see #PullToRefresh_ptrHeaderSubTextColor
		          * @see #PullToRefresh_ptrHeaderTextAppearance
		          * @see #PullToRefresh_ptrHeaderTextColor
		          * @see #PullToRefresh_ptrListViewExtrasEnabled
		          * @see #PullToRefresh_ptrMode
		          * @see #PullToRefresh_ptrOverScroll
		          * @see #PullToRefresh_ptrRefreshableViewBackground
		          * @see #PullToRefresh_ptrRotateDrawableWhilePulling
		          * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
		          * @see #PullToRefresh_ptrShowIndicator
		          * @see #PullToRefresh_ptrSubHeaderTextAppearance
		*/
		public static final int[] PullToRefresh={
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
			0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
			0x7f010016, 0x7f010017, 0x7f010018
		};
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrAdapterViewBackground}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrAdapterViewBackground=16;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrAnimationStyle}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrAnimationStyle=12;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrDrawable}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawable=6;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrDrawableBottom}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawableBottom=18;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrDrawableEnd}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawableEnd=8;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrDrawableStart}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawableStart=7;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrDrawableTop}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrDrawableTop=17;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrHeaderBackground}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrHeaderBackground=1;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrHeaderSubTextColor}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrHeaderSubTextColor=3;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrHeaderTextAppearance}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrHeaderTextAppearance=10;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrHeaderTextColor}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrHeaderTextColor=2;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrListViewExtrasEnabled}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrMode}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrMode=4;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrOverScroll}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrOverScroll=9;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrRefreshableViewBackground}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrRefreshableViewBackground=0;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrRotateDrawableWhilePulling}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrScrollingWhileRefreshingEnabled}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrShowIndicator}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrShowIndicator=5;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#ptrSubHeaderTextAppearance}</code>
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		*/
		public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
		/**
		          * Attributes that can be used with a RoundAngleImageView.
		          * @see #RoundAngleImageView_roundHeight
		          * @see #RoundAngleImageView_roundWidth
		*/
		public static final int[] RoundAngleImageView={
			0x7f010037, 0x7f010038
		};
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#roundHeight}</code>
		 * attribute's value can be found in the {@link #RoundAngleImageView} array.
		*/
		public static final int RoundAngleImageView_roundHeight=1;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#roundWidth}</code>
		 * attribute's value can be found in the {@link #RoundAngleImageView} array.
		*/
		public static final int RoundAngleImageView_roundWidth=0;
		/**
		          * Attributes that can be used with a SwipeBackLayout.
		          * @see #SwipeBackLayout_edge_flag
		          * @see #SwipeBackLayout_edge_size
		          * @see #SwipeBackLayout_shadow_bottom
		          * @see #SwipeBackLayout_shadow_left
		          * @see #SwipeBackLayout_shadow_right
		*/
		public static final int[] SwipeBackLayout={
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004
		};
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#edge_flag}</code>
		 * attribute's value can be found in the {@link #SwipeBackLayout} array.
		*/
		public static final int SwipeBackLayout_edge_flag=1;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#edge_size}</code>
		 * attribute's value can be found in the {@link #SwipeBackLayout} array.
		*/
		public static final int SwipeBackLayout_edge_size=0;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#shadow_bottom}</code>
		 * attribute's value can be found in the {@link #SwipeBackLayout} array.
		*/
		public static final int SwipeBackLayout_shadow_bottom=4;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#shadow_left}</code>
		 * attribute's value can be found in the {@link #SwipeBackLayout} array.
		*/
		public static final int SwipeBackLayout_shadow_left=2;
		/**
		 * <p>This symbol is the offset where the <code>{@link com.news.R.attr#shadow_right}</code>
		 * attribute's value can be found in the {@link #SwipeBackLayout} array.
		*/
		public static final int SwipeBackLayout_shadow_right=3;
	};
}
