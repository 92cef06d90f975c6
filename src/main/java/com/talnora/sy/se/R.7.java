package com.talnora.sy.se;

// Nested resource classes map resource names to their integer ids.
public final class R {
    public static final class color {
        public static final int cardview_dark_background=0x7f070067;
        public static final int cardview_light_background=0x7f070066;
        public static final int cardview_shadow_end_color=0x7f070069;
        public static final int cardview_shadow_start_color=0x7f070068;
        public static final int com_facebook_blue=0x7f07001e;
        public static final int com_facebook_button_background_color=0x7f070023;
        public static final int com_facebook_button_background_color_disabled=0x7f070024;
        public static final int com_facebook_button_background_color_pressed=0x7f070025;
        public static final int com_facebook_button_like_background_color_selected=0x7f070026;
        public static final int com_facebook_button_login_silver_background_color=0x7f070027;
        public static final int com_facebook_button_login_silver_background_color_pressed=0x7f070028;
        public static final int com_facebook_button_send_background_color=0x7f070029;
        public static final int com_facebook_button_send_background_color_pressed=0x7f07002a;
        public static final int com_facebook_likeboxcountview_border_color=0x7f070020;
        public static final int com_facebook_likeboxcountview_text_color=0x7f070021;
        public static final int com_facebook_likeview_text_color=0x7f07001f;
        public static final int com_facebook_share_button_text_color=0x7f070022;
        public static final int dgts__default_accent=0x7f070018;
        public static final int dgts__default_logo_name=0x7f070019;
        public static final int dgts__purple=0x7f07001a;
        public static final int dgts__purple_pressed=0x7f07001b;
        public static final int dgts__text_dark=0x7f07001c;
        public static final int dgts__text_light=0x7f07001d;
        public static final int efun_pf_4489e4=0x7f07005f;
        public static final int efun_pf_accent=0x7f070048;
        public static final int efun_pf_b2b2b2=0x7f07005e;
        public static final int efun_pf_background=0x7f070044;
        public static final int efun_pf_blood_dark=0x7f070063;
        public static final int efun_pf_blood_darker=0x7f070062;
        public static final int efun_pf_blood_light=0x7f070065;
        public static final int efun_pf_blood_primary=0x7f070064;
        public static final int efun_pf_blue=0x7f070051;
        public static final int efun_pf_blue_dark=0x7f070054;
        public static final int efun_pf_blue_darker=0x7f070055;
        public static final int efun_pf_blue_darker_1=0x7f07005a;
        public static final int efun_pf_blue_darker_light=0x7f070058;
        public static final int efun_pf_blue_darker_low=0x7f070059;
        public static final int efun_pf_blue_light=0x7f070056;
        public static final int efun_pf_blue_light_slate=0x7f070057;
        public static final int efun_pf_blue_semi=0x7f070052;
        public static final int efun_pf_blue_semi_transparent=0x7f070053;
        public static final int efun_pf_cs_ask_bg=0x7f07003d;
        public static final int efun_pf_cs_faq_bg=0x7f07003c;
        public static final int efun_pf_cs_reply_bg=0x7f07003e;
        public static final int efun_pf_cs_reply_count_bg=0x7f07003f;
        public static final int efun_pf_cs_title_bg=0x7f07003a;
        public static final int efun_pf_cs_title_low_bg=0x7f07003b;
        public static final int efun_pf_description_color=0x7f07004a;
        public static final int efun_pf_door_notify_selector=0x7f070076;
        public static final int efun_pf_game_download_bg=0x7f070039;
        public static final int efun_pf_game_web_button_selector=0x7f070077;
        public static final int efun_pf_grey=0x7f07004b;
        public static final int efun_pf_grey_light=0x7f07004c;
        public static final int efun_pf_grey_title=0x7f070049;
        public static final int efun_pf_half_transparent=0x7f070046;
        public static final int efun_pf_orange=0x7f070060;
        public static final int efun_pf_orange_light=0x7f070061;
        public static final int efun_pf_person_title_bg=0x7f070037;
        public static final int efun_pf_person_title_low_bg=0x7f070038;
        public static final int efun_pf_primary=0x7f070045;
        public static final int efun_pf_primaryColor=0x7f07004f;
        public static final int efun_pf_primaryColor_dark=0x7f070050;
        public static final int efun_pf_red=0x7f07004d;
        public static final int efun_pf_red_dark=0x7f07004e;
        public static final int efun_pf_summary_event_bg=0x7f070031;
        public static final int efun_pf_summary_event_time_color=0x7f070033;
        public static final int efun_pf_summary_event_title_bg=0x7f070032;
        public static final int efun_pf_summary_guide_bg=0x7f070034;
        public static final int efun_pf_summary_guide_time_color=0x7f070036;
        public static final int efun_pf_summary_guide_title_bg=0x7f070035;
        public static final int efun_pf_summary_news_bg=0x7f07002b;
        public static final int efun_pf_summary_news_time_color=0x7f07002d;
        public static final int efun_pf_summary_news_title_bg=0x7f07002c;
        public static final int efun_pf_summary_notice_bg=0x7f07002e;
        public static final int efun_pf_summary_notice_time_color=0x7f070030;
        public static final int efun_pf_summary_notice_title_bg=0x7f07002f;
        public static final int efun_pf_summary_text_selector=0x7f070078;
        public static final int efun_pf_text_393939=0x7f070043;
        public static final int efun_pf_text_4f5f6f=0x7f070042;
        public static final int efun_pf_text_999999=0x7f070041;
        public static final int efun_pf_text_f69351=0x7f070040;
        public static final int efun_pf_transparent=0x7f070047;
        public static final int efun_pf_white=0x7f07005c;
        public static final int efun_pf_white_dark=0x7f07005d;
        public static final int efun_pf_wine_red_dark=0x7f07005b;
        public static final int tw__blue_default=0x7f070007;
        public static final int tw__blue_pressed=0x7f070008;
        public static final int tw__blue_pressed_light=0x7f070009;
        public static final int tw__composer_black=0x7f070000;
        public static final int tw__composer_blue=0x7f070001;
        public static final int tw__composer_blue_text=0x7f070002;
        public static final int tw__composer_deep_gray=0x7f070003;
        public static final int tw__composer_light_gray=0x7f070004;
        public static final int tw__composer_red=0x7f070005;
        public static final int tw__composer_white=0x7f070006;
        public static final int tw__light_gray=0x7f07000a;
        public static final int tw__medium_gray=0x7f07000b;
        public static final int tw__seekbar_thumb_inner_color=0x7f07000e;
        public static final int tw__seekbar_thumb_outer_color=0x7f07000f;
        public static final int tw__solid_white=0x7f07000c;
        public static final int tw__transparent=0x7f07000d;
        public static final int tw__tweet_action_color=0x7f070010;
        public static final int tw__tweet_action_dark_highlight_color=0x7f070011;
        public static final int tw__tweet_action_light_highlight_color=0x7f070012;
        public static final int tw__tweet_dark_container_bg_color=0x7f070013;
        public static final int tw__tweet_dark_primary_text_color=0x7f070014;
        public static final int tw__tweet_light_container_bg_color=0x7f070015;
        public static final int tw__tweet_light_primary_text_color=0x7f070016;
        public static final int tw__tweet_media_preview_bg_color=0x7f070017;
        public static final int ui_efunbutton_false=0x7f070072;
        public static final int ui_efunbutton_true=0x7f070073;
        public static final int ui_inputclick=0x7f070071;
        public static final int ui_inputhint=0x7f070070;
        public static final int ui_management_false=0x7f07006e;
        public static final int ui_management_true=0x7f07006f;
        public static final int ui_threelogin=0x7f07006a;
        public static final int ui_titlecolor=0x7f07006b;
        public static final int ui_transparent=0x7f070075;
        public static final int ui_useragreement_false=0x7f07006c;
        public static final int ui_useragreement_true=0x7f07006d;
        public static final int ui_welcome_role=0x7f070074;
    }
    public static final class array {

        public static final int activity=0x7f0c0007;

        public static final int cn_params_name=0x7f0c0006;

        public static final int efun_pf_blood=0x7f0c0000;

        public static final int efun_pf_collect_sex=0x7f0c0001;

        public static final int efun_pf_cs_problem_kinds=0x7f0c0003;

        public static final int efun_pf_gift_title_kinds=0x7f0c0004;

        public static final int efun_pf_pop_per_info_pic=0x7f0c0002;

        public static final int en_params_name=0x7f0c0005;

        public static final int metadata=0x7f0c000c;

        public static final int provider=0x7f0c000d;

        public static final int receiver=0x7f0c0008;

        public static final int service=0x7f0c0009;

        public static final int uses_feature=0x7f0c000b;

        public static final int uses_permission=0x7f0c000a;
    }
    public static final class anim {
        public static final int efun_cycle=0x7f0b0000;
        public static final int efun_pf_dwon=0x7f0b0001;
        public static final int efun_pf_fragment_enter_back=0x7f0b0002;
        public static final int efun_pf_fragment_enter_go=0x7f0b0003;
        public static final int efun_pf_fragment_exit_back=0x7f0b0004;
        public static final int efun_pf_fragment_exit_go=0x7f0b0005;
        public static final int efun_pf_up=0x7f0b0006;
        public static final int efun_shake=0x7f0b0007;
        public static final int fragment_enter_back=0x7f0b0008;
        public static final int fragment_enter_go=0x7f0b0009;
        public static final int fragment_exit_back=0x7f0b000a;
        public static final int fragment_exit_go=0x7f0b000b;
        public static final int x3dgame_waiting_anim=0x7f0b000c;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0800a7;

        public static final int activity_vertical_margin=0x7f0800a8;

        public static final int cardview_compat_inset_shadow=0x7f0800a6;

        public static final int cardview_default_elevation=0x7f0800a5;

        public static final int cardview_default_radius=0x7f0800a4;

        public static final int com_facebook_likeboxcountview_border_radius=0x7f080070;

        public static final int com_facebook_likeboxcountview_border_width=0x7f080071;

        public static final int com_facebook_likeboxcountview_caret_height=0x7f08006f;

        public static final int com_facebook_likeboxcountview_caret_width=0x7f08006e;

        public static final int com_facebook_likeboxcountview_text_padding=0x7f080073;

        public static final int com_facebook_likeboxcountview_text_size=0x7f080072;

        public static final int com_facebook_likeview_edge_padding=0x7f08006c;

        public static final int com_facebook_likeview_internal_padding=0x7f08006d;

        public static final int com_facebook_likeview_text_size=0x7f08006b;

        public static final int com_facebook_profilepictureview_preset_size_large=0x7f080076;

        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f080075;

        public static final int com_facebook_profilepictureview_preset_size_small=0x7f080074;

        public static final int com_facebook_share_button_compound_drawable_padding=0x7f080077;

        public static final int com_facebook_share_button_padding_bottom=0x7f080078;

        public static final int com_facebook_share_button_padding_left=0x7f080079;

        public static final int com_facebook_share_button_padding_right=0x7f08007a;

        public static final int com_facebook_share_button_padding_top=0x7f08007b;

        public static final int com_facebook_share_button_text_size=0x7f08007c;

        public static final int com_facebook_tooltip_horizontal_padding=0x7f08007d;

        public static final int dgts__countdown_margin=0x7f080060;

        public static final int dgts__country_code_margin_bottom=0x7f080061;

        public static final int dgts__margin_bottom=0x7f080062;

        public static final int dgts__margin_left=0x7f080063;

        public static final int dgts__margin_right=0x7f080064;

        public static final int dgts__padding_container=0x7f080065;

        public static final int dgts__padding_title=0x7f080066;

        public static final int dgts__permissions_margin_bottom=0x7f080067;

        public static final int dgts__progress_bar_side_length=0x7f080068;

        public static final int dgts__terms_text_size=0x7f080069;

        public static final int dgts__title_text_size=0x7f08006a;

        public static final int e_index=0x7f08007e;

        public static final int efun_pf_size_1=0x7f080096;

        public static final int efun_pf_size_10=0x7f080092;

        public static final int efun_pf_size_100=0x7f080087;

        public static final int efun_pf_size_16=0x7f080091;

        public static final int efun_pf_size_160=0x7f080086;

        public static final int efun_pf_size_167=0x7f080085;

        public static final int efun_pf_size_173=0x7f08007f;

        public static final int efun_pf_size_180=0x7f080084;

        public static final int efun_pf_size_2=0x7f080095;

        public static final int efun_pf_size_20=0x7f08008f;

        public static final int efun_pf_size_21=0x7f08008e;

        public static final int efun_pf_size_24=0x7f080090;

        public static final int efun_pf_size_3=0x7f080083;

        public static final int efun_pf_size_37=0x7f080094;

        public static final int efun_pf_size_40=0x7f08008b;

        public static final int efun_pf_size_44=0x7f08008c;

        public static final int efun_pf_size_47=0x7f08008d;

        public static final int efun_pf_size_5=0x7f080093;

        public static final int efun_pf_size_51=0x7f080081;

        public static final int efun_pf_size_57=0x7f08008a;

        public static final int efun_pf_size_60=0x7f080089;

        public static final int efun_pf_size_7=0x7f080082;

        public static final int efun_pf_size_79=0x7f080080;

        public static final int efun_pf_size_80=0x7f080088;

        public static final int efun_pf_text_12=0x7f08009d;

        public static final int efun_pf_text_13=0x7f08009c;

        public static final int efun_pf_text_15=0x7f08009b;

        public static final int efun_pf_text_20=0x7f08009a;

        public static final int efun_pf_text_22=0x7f080099;

        public static final int efun_pf_text_24=0x7f0800a2;

        public static final int efun_pf_text_28=0x7f0800a1;

        public static final int efun_pf_text_30=0x7f08009f;

        public static final int efun_pf_text_34=0x7f0800a0;

        public static final int efun_pf_text_36=0x7f080098;

        public static final int efun_pf_text_44=0x7f0800a3;

        public static final int efun_pf_text_46=0x7f080097;

        public static final int efun_pf_text_8=0x7f08009e;

        public static final int toolbar_height=0x7f0800a9;

        public static final int tw__btn_bar_margin_left=0x7f080014;

        public static final int tw__btn_bar_margin_right=0x7f080015;

        public static final int tw__card_font_size_medium=0x7f080000;

        public static final int tw__card_font_size_small=0x7f080001;

        public static final int tw__card_maximum_width=0x7f080002;

        public static final int tw__card_radius_medium=0x7f080003;

        public static final int tw__card_radius_small=0x7f080004;

        public static final int tw__card_spacing_large=0x7f080005;

        public static final int tw__card_spacing_medium=0x7f080006;

        public static final int tw__card_spacing_small=0x7f080007;

        public static final int tw__compact_tweet_action_bar_offset_left=0x7f080020;

        public static final int tw__compact_tweet_attribution_line_margin_right=0x7f080021;

        public static final int tw__compact_tweet_avatar_margin_left=0x7f080022;

        public static final int tw__compact_tweet_avatar_margin_right=0x7f080023;

        public static final int tw__compact_tweet_avatar_margin_top=0x7f080024;

        public static final int tw__compact_tweet_container_bottom_separator=0x7f080025;

        public static final int tw__compact_tweet_container_padding_top=0x7f080026;

        public static final int tw__compact_tweet_full_name_margin_top=0x7f080027;

        public static final int tw__compact_tweet_logo_margin_right=0x7f080028;

        public static final int tw__compact_tweet_logo_margin_top=0x7f080029;

        public static final int tw__compact_tweet_media_margin_bottom=0x7f08002a;

        public static final int tw__compact_tweet_media_margin_right=0x7f08002b;

        public static final int tw__compact_tweet_media_margin_top=0x7f08002c;

        public static final int tw__compact_tweet_retweeted_by_drawable_padding=0x7f08002d;

        public static final int tw__compact_tweet_retweeted_by_margin_bottom=0x7f08002e;

        public static final int tw__compact_tweet_retweeted_by_margin_left=0x7f08002f;

        public static final int tw__compact_tweet_retweeted_by_margin_top=0x7f080030;

        public static final int tw__compact_tweet_screen_name_layout_width=0x7f080031;

        public static final int tw__compact_tweet_screen_name_margin_bottom=0x7f080032;

        public static final int tw__compact_tweet_screen_name_margin_top=0x7f080033;

        public static final int tw__compact_tweet_screen_name_padding_left=0x7f080034;

        public static final int tw__compact_tweet_text_margin_left=0x7f080035;

        public static final int tw__compact_tweet_text_margin_right=0x7f080036;

        public static final int tw__compact_tweet_text_margin_top=0x7f080037;

        public static final int tw__compact_tweet_timestamp_margin_top=0x7f080038;

        public static final int tw__composer_avatar_size=0x7f080008;

        public static final int tw__composer_char_count_height=0x7f080009;

        public static final int tw__composer_close_size=0x7f08000a;

        public static final int tw__composer_divider_height=0x7f08000b;

        public static final int tw__composer_font_size_small=0x7f08000c;

        public static final int tw__composer_logo_height=0x7f08000d;

        public static final int tw__composer_logo_width=0x7f08000e;

        public static final int tw__composer_spacing_large=0x7f08000f;

        public static final int tw__composer_spacing_medium=0x7f080010;

        public static final int tw__composer_spacing_small=0x7f080011;

        public static final int tw__composer_tweet_btn_height=0x7f080012;

        public static final int tw__composer_tweet_btn_radius=0x7f080013;

        public static final int tw__gif_badge_padding=0x7f080039;

        public static final int tw__login_btn_drawable_padding=0x7f080016;

        public static final int tw__login_btn_height=0x7f080017;

        public static final int tw__login_btn_left_padding=0x7f080018;

        public static final int tw__login_btn_radius=0x7f080019;

        public static final int tw__login_btn_right_padding=0x7f08001a;

        public static final int tw__login_btn_text_size=0x7f08001b;

        public static final int tw__padding_permission_horizontal_container=0x7f08001c;

        public static final int tw__padding_permission_vertical_container=0x7f08001d;

        public static final int tw__permission_description_text_size=0x7f08001e;

        public static final int tw__permission_title_text_size=0x7f08001f;

        public static final int tw__seekbar_thumb_inner_padding=0x7f08003a;

        public static final int tw__seekbar_thumb_outer_padding=0x7f08003b;

        public static final int tw__seekbar_thumb_size=0x7f08003c;

        public static final int tw__text_size_large=0x7f08003d;

        public static final int tw__text_size_medium=0x7f08003e;

        public static final int tw__text_size_small=0x7f08003f;

        public static final int tw__tweet_action_bar_offset_bottom=0x7f080040;

        public static final int tw__tweet_action_bar_offset_left=0x7f080041;

        public static final int tw__tweet_action_button_margin_top=0x7f080042;

        public static final int tw__tweet_action_button_spacing=0x7f080043;

        public static final int tw__tweet_action_heart_size=0x7f080044;

        public static final int tw__tweet_action_share_padding=0x7f080045;

        public static final int tw__tweet_avatar_margin_left=0x7f080046;

        public static final int tw__tweet_avatar_margin_right=0x7f080047;

        public static final int tw__tweet_avatar_margin_top=0x7f080048;

        public static final int tw__tweet_avatar_size=0x7f080049;

        public static final int tw__tweet_container_bottom_separator=0x7f08004a;

        public static final int tw__tweet_container_padding_top=0x7f08004b;

        public static final int tw__tweet_full_name_margin_top=0x7f08004c;

        public static final int tw__tweet_logo_margin_right=0x7f08004d;

        public static final int tw__tweet_logo_margin_top=0x7f08004e;

        public static final int tw__tweet_media_aspect_ratio=0x7f08004f;

        public static final int tw__tweet_media_badge_margin=0x7f080050;

        public static final int tw__tweet_retweeted_by_drawable_padding=0x7f080051;

        public static final int tw__tweet_retweeted_by_margin_bottom=0x7f080052;

        public static final int tw__tweet_retweeted_by_margin_left=0x7f080053;

        public static final int tw__tweet_retweeted_by_margin_top=0x7f080054;

        public static final int tw__tweet_screen_name_margin_bottom=0x7f080055;

        public static final int tw__tweet_screen_name_margin_top=0x7f080056;

        public static final int tw__tweet_text_margin_left=0x7f080057;

        public static final int tw__tweet_text_margin_right=0x7f080058;

        public static final int tw__tweet_text_margin_top=0x7f080059;

        public static final int tw__tweet_timestamp_margin_top=0x7f08005a;

        public static final int tw__tweet_timestamp_padding_left=0x7f08005b;

        public static final int tw__tweet_verified_check_padding_left=0x7f08005c;

        public static final int tw__tweet_verified_margin_bottom=0x7f08005d;

        public static final int tw__video_control_height=0x7f08005e;

        public static final int tw__video_control_text_size=0x7f08005f;
    }
    public static final class attr {
        public static final int accentTypeface=0x7f010027;

        public static final int baseColor=0x7f01001f;

        public static final int border_width=0x7f010029;

        public static final int cardBackgroundColor=0x7f01002d;

        public static final int cardCornerRadius=0x7f01002e;

        public static final int cardElevation=0x7f01002f;

        public static final int cardMaxElevation=0x7f010030;

        public static final int cardPreventCornerOverlap=0x7f010032;

        public static final int cardUseCompatPadding=0x7f010031;

        public static final int com_facebook_auxiliary_view_position=0x7f01001d;

        public static final int com_facebook_confirm_logout=0x7f010013;

        public static final int com_facebook_foreground_color=0x7f010019;

        public static final int com_facebook_horizontal_alignment=0x7f01001e;

        public static final int com_facebook_is_cropped=0x7f010018;

        public static final int com_facebook_login_text=0x7f010014;

        public static final int com_facebook_logout_text=0x7f010015;

        public static final int com_facebook_object_id=0x7f01001a;

        public static final int com_facebook_object_type=0x7f01001b;

        public static final int com_facebook_preset_size=0x7f010017;

        public static final int com_facebook_style=0x7f01001c;

        public static final int com_facebook_tooltip_mode=0x7f010016;

        public static final int contentDescriptionOff=0x7f010005;

        public static final int contentDescriptionOn=0x7f010004;

        public static final int contentPadding=0x7f010033;

        public static final int contentPaddingBottom=0x7f010037;

        public static final int contentPaddingLeft=0x7f010034;

        public static final int contentPaddingRight=0x7f010035;

        public static final int contentPaddingTop=0x7f010036;

        public static final int dgts__StateButtonStyle=0x7f010012;

        public static final int dgts__accentColor=0x7f01000d;

        public static final int dgts__logoDrawable=0x7f01000e;

        public static final int dot_margin=0x7f01002a;

        public static final int errorColor=0x7f010022;

        public static final int finishStateText=0x7f01000f;

        public static final int floatingLabel=0x7f010021;

        public static final int floatingLabelText=0x7f010028;

        public static final int helperText=0x7f010026;

        public static final int maxCharacters=0x7f010023;

        public static final int minBottomTextLines=0x7f010025;

        public static final int padding_left=0x7f01002c;

        public static final int primaryColor=0x7f010020;

        public static final int progressStateText=0x7f010010;

        public static final int singleLineEllipsis=0x7f010024;

        public static final int startStateText=0x7f010011;

        public static final int state_toggled_on=0x7f010003;

        public static final int theme_color=0x7f01002b;

        public static final int toggleOnClick=0x7f010006;

        public static final int tw__action_color=0x7f01000a;

        public static final int tw__action_highlight_color=0x7f01000b;

        public static final int tw__container_bg_color=0x7f010008;

        public static final int tw__image_aspect_ratio=0x7f010001;

        public static final int tw__image_dimension_to_adjust=0x7f010002;

        public static final int tw__primary_text_color=0x7f010009;

        public static final int tw__tweet_actions_enabled=0x7f01000c;

        public static final int tw__tweet_id=0x7f010007;

        public static final int tw__twitter_logo=0x7f010000;
    }
}
