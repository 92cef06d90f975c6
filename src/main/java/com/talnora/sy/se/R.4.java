package com.talnora.sy.se;

/**
 * This file is one excerpt of the R class: it holds the nested resource-id classes
 * string, raw, plurals, layout and integer. The remaining members of R are declared elsewhere.
 */
public final class R {
    public static final class raw {
        public static final int tw__cacerts=0x7f040000;
    }
    public static final class plurals {
        public static final int tw__time_hours=0x7f060000;

        public static final int tw__time_mins=0x7f060001;

        public static final int tw__time_secs=0x7f060002;
    }
    public static final class layout {
        public static final int dgts__activity_confirmation=0x7f030000;

        public static final int dgts__activity_contacts=0x7f030001;

        public static final int dgts__activity_failure=0x7f030002;

        public static final int dgts__activity_phone_number=0x7f030003;

        public static final int dgts__activity_pin_code=0x7f030004;

        public static final int dgts__country_row=0x7f030005;

        public static final int dgts__state_button=0x7f030006;

        public static final int tw__action_bar=0x7f030007;

        public static final int tw__activity_composer=0x7f030008;

        public static final int tw__activity_oauth=0x7f030009;

        public static final int tw__activity_share_email=0x7f03000a;

        public static final int tw__app_card=0x7f03000b;

        public static final int tw__composer_view=0x7f03000c;

        public static final int tw__gallery_activity=0x7f03000d;

        public static final int tw__media_badge=0x7f03000e;

        public static final int tw__player_activity=0x7f03000f;

        public static final int tw__tweet=0x7f030010;

        public static final int tw__tweet_compact=0x7f030011;

        public static final int com_talnora_invite_fragment_invitable_friend_item=0x7f030012;

        public static final int com_facebook_activity_layout=0x7f030013;

        public static final int com_facebook_login_fragment=0x7f030014;

        public static final int com_facebook_tooltip_bubble=0x7f030015;

        public static final int efun_pf_cs_reply_details_cs_item=0x7f030016;

        public static final int efun_pf_cs_reply_details_player_item=0x7f030017;

        public static final int efun_pf_cs_reply_item=0x7f030018;

        public static final int efun_pf_fragment_container=0x7f030019;

        public static final int efun_pf_fragment_cs=0x7f03001a;

        public static final int efun_pf_fragment_cs_ask=0x7f03001b;

        public static final int efun_pf_fragment_cs_problem_container=0x7f03001c;

        public static final int efun_pf_fragment_cs_reply=0x7f03001d;

        public static final int efun_pf_fragment_cs_reply_detail=0x7f03001e;


        public static final int efun_pf_fragment_game=0x7f03001f;

        public static final int efun_pf_fragment_game_detail=0x7f030020;

        public static final int efun_pf_fragment_gift_center_container=0x7f030021;

        public static final int efun_pf_fragment_gift_owned=0x7f030022;

        public static final int efun_pf_fragment_js_web=0x7f030023;

        public static final int efun_pf_fragment_person=0x7f030024;

        public static final int efun_pf_fragment_person_info=0x7f030025;

        public static final int efun_pf_fragment_simple_web=0x7f030026;

        public static final int efun_pf_fragment_stack=0x7f030027;

        public static final int efun_pf_fragment_store=0x7f030028;

        public static final int efun_pf_fragment_summary=0x7f030029;

        public static final int efun_pf_fragment_summary_detail=0x7f03002a;

        public static final int efun_pf_game_detail_others=0x7f03002b;

        public static final int efun_pf_game_item=0x7f03002c;

        public static final int efun_pf_game_item_texts=0x7f03002d;

        public static final int efun_pf_gift_game_item=0x7f03002e;

        public static final int efun_pf_gift_game_item_land=0x7f03002f;

        public static final int efun_pf_gift_owned_item=0x7f030030;

        public static final int efun_pf_loading=0x7f030031;

        public static final int efun_pf_paging_grid=0x7f030032;

        public static final int efun_pf_paging_list=0x7f030033;

        public static final int efun_pf_photo_type_choose_dialog=0x7f030034;

        public static final int efun_pf_photo_type_choose_dialog_item=0x7f030035;

        public static final int efun_pf_photo_zoom_dialog=0x7f030036;

        public static final int efun_pf_pop_per_info=0x7f030037;

        public static final int efun_pf_problem_item=0x7f030038;

        public static final int efun_pf_reply_item=0x7f030039;

        public static final int efun_pf_summary_item=0x7f03003a;

        public static final int efun_pf_summary_item_title=0x7f03003b;

        public static final int efun_twitter_login=0x7f03003c;

        public static final int epd_camera_preview=0x7f03003d;

        public static final int epd_camera_preview_land=0x7f03003e;

        public static final int epd_camera_view=0x7f03003f;

        public static final int epd_floating_body=0x7f030040;

        public static final int epd_floating_popdialog=0x7f030041;

        public static final int messenger_button_send_blue_large=0x7f030042;

        public static final int messenger_button_send_blue_round=0x7f030043;

        public static final int messenger_button_send_blue_small=0x7f030044;

        public static final int messenger_button_send_white_large=0x7f030045;

        public static final int messenger_button_send_white_round=0x7f030046;

        public static final int messenger_button_send_white_small=0x7f030047;

        public static final int x3dgame_waiting_dialog=0x7f030048;

        public static final int x3dgame_webview=0x7f030049;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0d0000;
    }
    public static final class string {
        public static final int vi_vn_toast_empty_email=0x7f050646;

        public static final int vi_vn_toast_empty_new_password=0x7f050644;

        public static final int vi_vn_toast_empty_old_password=0x7f050643;

        public static final int vi_vn_toast_empty_password=0x7f050641;

        public static final int vi_vn_toast_facebook_login_Error=0x7f050652;

        public static final int vi_vn_toast_frond_behind_password_different=0x7f050647;

        public static final int vi_vn_toast_login_format_error=0x7f050648;

        public static final int vi_vn_toast_user_agreement=0x7f050633;

        public static final int zh_ch_button_bind_btn=0x7f05066f;

        public static final int zh_ch_button_bind_fb_btn=0x7f050665;

        public static final int zh_ch_button_bind_google_btn=0x7f050668;

        public static final int zh_ch_button_bind_mac_btn=0x7f050664;

        public static final int zh_ch_button_bind_twitter_btn=0x7f050667;

        public static final int zh_ch_button_bind_vk_btn=0x7f050666;

        public static final int zh_ch_button_cancel=0x7f05066a;

        public static final int zh_ch_button_confirm=0x7f05066b;

        public static final int zh_ch_button_facebook=0x7f050659;

        public static final int zh_ch_button_for_more_account=0x7f05065d;

        public static final int zh_ch_button_google=0x7f05065a;

        public static final int zh_ch_button_login_btn=0x7f05065e;

        public static final int zh_ch_button_logout_btn=0x7f05066e;

        public static final int zh_ch_button_mac=0x7f05065c;

        public static final int zh_ch_button_register_btn=0x7f050661;

        public static final int zh_ch_button_register_text_1=0x7f05065f;

        public static final int zh_ch_button_register_text_2=0x7f050660;

        public static final int zh_ch_button_reset_pwd_btn=0x7f050662;

        public static final int zh_ch_button_retrieve_pwd_btn=0x7f050663;

        public static final int zh_ch_button_twitter=0x7f05065b;

        public static final int zh_ch_button_users_manages=0x7f050669;

        public static final int zh_ch_com_talnora_invite_activity_main_head_pay_reward=0x7f0502cc;

        public static final int zh_ch_com_talnora_invite_activity_main_head_receive_invite=0x7f0502ca;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_copy=0x7f0502d4;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_instructions1=0x7f0502d5;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_instructions2=0x7f0502d6;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_invite=0x7f0502ce;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_items=0x7f0502d1;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_name=0x7f0502d0;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_number=0x7f0502d2;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_operate=0x7f0502d3;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_purchase=0x7f0502cb;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_share=0x7f0502cd;

        public static final int zh_ch_com_talnora_invite_activity_main_head_reward_time=0x7f0502cf;

        public static final int zh_ch_com_talnora_invite_head_comment=0x7f05029c;

        public static final int zh_ch_com_talnora_invite_head_day_invite=0x7f05029f;

        public static final int zh_ch_com_talnora_invite_head_facebook_reward=0x7f0502a0;

        public static final int zh_ch_com_talnora_invite_head_invited=0x7f05029e;

        public static final int zh_ch_com_talnora_invite_head_line_reward=0x7f0502a1;

        public static final int zh_ch_com_talnora_invite_head_share=0x7f05029d;

        public static final int zh_ch_com_talnora_invite_head_task_invite=0x7f0502c7;

        public static final int zh_ch_com_talnora_invite_head_task_invite_reward=0x7f0502c9;

        public static final int zh_ch_com_talnora_invite_head_task_invite_your_reward=0x7f0502c8;

        public static final int zh_ch_com_talnora_invite_invite_response_invite_success=0x7f0502c5;

        public static final int zh_ch_com_talnora_invite_invite_selectall=0x7f0502c2;

        public static final int zh_ch_com_talnora_invite_invite_send=0x7f0502c3;

        public static final int zh_ch_com_talnora_invite_invite_warnning_no_invitable_friend=0x7f0502c6;

        public static final int zh_ch_com_talnora_invite_invite_warnning_select_friend=0x7f0502c4;

        public static final int zh_ch_com_talnora_invite_leaderboard_hassendgift=0x7f0502ae;

        public static final int zh_ch_com_talnora_invite_leaderboard_level=0x7f0502ab;

        public static final int zh_ch_com_talnora_invite_leaderboard_pic=0x7f0502a9;

        public static final int zh_ch_com_talnora_invite_leaderboard_power=0x7f0502ac;

        public static final int zh_ch_com_talnora_invite_leaderboard_rank=0x7f0502a8;

        public static final int zh_ch_com_talnora_invite_leaderboard_sendgift=0x7f0502ad;

        public static final int zh_ch_com_talnora_invite_leaderboard_server=0x7f0502aa;

        public static final int zh_ch_com_talnora_invite_login_failed=0x7f0502a2;

        public static final int zh_ch_com_talnora_invite_network_error=0x7f0502de;

        public static final int zh_ch_com_talnora_invite_reward_claim=0x7f0502db;

        public static final int zh_ch_com_talnora_invite_reward_claimed=0x7f0502dc;

        public static final int zh_ch_com_talnora_invite_reward_invited=0x7f0502d9;

        public static final int zh_ch_com_talnora_invite_reward_invited_replace=0x7f0502da;

        public static final int zh_ch_com_talnora_invite_reward_reward=0x7f0502d7;

        public static final int zh_ch_com_talnora_invite_reward_rewardfrom=0x7f0502d8;

        public static final int zh_ch_com_talnora_invite_send_fail=0x7f0502dd;

        public static final int zh_ch_com_talnora_invite_switch_null_toast=0x7f0502df;

        public static final int zh_ch_com_talnora_invite_taglist_emailreward=0x7f0502a7;

        public static final int zh_ch_com_talnora_invite_taglist_info=0x7f0502a6;

        public static final int zh_ch_com_talnora_invite_taglist_invite=0x7f0502a4;

        public static final int zh_ch_com_talnora_invite_taglist_leaderboard=0x7f0502a3;

        public static final int zh_ch_com_talnora_invite_taglist_reward=0x7f0502a5;

        public static final int zh_ch_com_talnora_invite_title=0x7f05029b;

        public static final int zh_ch_efunGoogleBuyFailError=0x7f05068f;

        public static final int zh_ch_efunGooglePlaySelectNothing=0x7f050691;

        public static final int zh_ch_efunGoogleServerError=0x7f05068e;

        public static final int zh_ch_efunGoogleStoreError=0x7f050690;

        public static final int zh_ch_efun_invite_inform=0x7f0502e2;

        public static final int zh_ch_efun_invite_leaderboard_retrungift=0x7f0502af;

        public static final int zh_ch_efun_invite_no_send_frind_reward=0x7f0502b3;

        public static final int zh_ch_efun_invite_oneday_reward=0x7f0502b0;

        public static final int zh_ch_efun_invite_reward_line_reward=0x7f0502b5;

        public static final int zh_ch_efun_invite_send_frind_reward=0x7f0502b4;

        public static final int zh_ch_efun_invite_share_failed=0x7f0502e1;

        public static final int zh_ch_efun_invite_share_success=0x7f0502e0;

        public static final int zh_ch_efun_invite_task_day_cycle=0x7f0502b6;

        public static final int zh_ch_efun_invite_task_day_reward=0x7f0502b1;

        public static final int zh_ch_efun_invite_task_hours_reward=0x7f0502b2;

        public static final int zh_ch_efun_invite_task_null_reward=0x7f0502c1;

        public static final int zh_ch_efun_invite_task_one_phase=0x7f0502b7;

        public static final int zh_ch_efun_invite_task_one_phase_default_reward=0x7f0502ba;

        public static final int zh_ch_efun_invite_task_one_phase_fasle_reward=0x7f0502be;

        public static final int zh_ch_efun_invite_task_one_phase_true_reward=0x7f0502bb;

        public static final int zh_ch_efun_invite_task_three_phase=0x7f0502b9;

        public static final int zh_ch_efun_invite_task_three_phase_fasle_reward=0x7f0502c0;

        public static final int zh_ch_efun_invite_task_three_phase_true_reward=0x7f0502bd;

        public static final int zh_ch_efun_invite_task_two_phase=0x7f0502b8;

        public static final int zh_ch_efun_invite_task_two_phase_fasle_reward=0x7f0502bf;

        public static final int zh_ch_efun_invite_task_two_phase_true_reward=0x7f0502bc;

        public static final int zh_ch_efun_other_login=0x7f050670;

        public static final int zh_ch_efun_switch_account=0x7f050694;

        public static final int zh_ch_efun_user_agreement=0x7f050671;

        public static final int zh_ch_efun_word=0x7f05066c;

        public static final int zh_ch_googlelogin=0x7f050695;

        public static final int zh_ch_hint_account=0x7f050673;

        public static final int zh_ch_hint_cnew_password=0x7f050676;

        public static final int zh_ch_hint_confirm_new_password=0x7f05067c;

        public static final int zh_ch_hint_confirn_password=0x7f050677;

        public static final int zh_ch_hint_email=0x7f050678;

        public static final int zh_ch_hint_email_address=0x7f05067a;

        public static final int zh_ch_hint_forget_email=0x7f050679;

        public static final int zh_ch_hint_new_password=0x7f05067b;

        public static final int zh_ch_hint_old_password=0x7f050675;

        public static final int zh_ch_hint_password=0x7f050674;

        public static final int zh_ch_notify_internet_time_out=0x7f05067e;

        public static final int zh_ch_other_website=0x7f050689;

        public static final int zh_ch_progress_msg=0x7f05067d;

        public static final int zh_ch_show_efun_role=0x7f050693;

        public static final int zh_ch_title_efun_user_agreement=0x7f05066d;

        public static final int zh_ch_toast_account_permissions=0x7f05068b;

        public static final int zh_ch_toast_bind_account=0x7f05068a;

        public static final int zh_ch_toast_bind_facebook_user_other_account=0x7f05068c;

        public static final int zh_ch_toast_bind_facebook_user_this_account_title=0x7f05068d;

        public static final int zh_ch_toast_email_match=0x7f050688;

        public static final int zh_ch_toast_empty_account=0x7f05067f;

        public static final int zh_ch_toast_empty_confirm_new_password=0x7f050684;

        public static final int zh_ch_toast_empty_confirm_password=0x7f050681;

        public static final int zh_ch_toast_empty_email=0x7f050685;

        public static final int zh_ch_toast_empty_new_password=0x7f050683;

        public static final int zh_ch_toast_empty_old_password=0x7f050682;

        public static final int zh_ch_toast_empty_password=0x7f050680;

        public static final int zh_ch_toast_facebook_login_Error=0x7f050692;

        public static final int zh_ch_toast_frond_behind_password_different=0x7f050686;

        public static final int zh_ch_toast_login_format_error=0x7f050687;

        public static final int zh_ch_toast_user_agreement=0x7f050672;

        public static final int zh_hk_com_talnora_invite_activity_main_head_pay_reward=0x7f050314;

        public static final int zh_hk_com_talnora_invite_activity_main_head_receive_invite=0x7f050312;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_copy=0x7f05031c;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_instructions1=0x7f05031d;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_instructions2=0x7f05031e;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_invite=0x7f050316;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_items=0x7f050319;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_name=0x7f050318;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_number=0x7f05031a;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_operate=0x7f05031b;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_purchase=0x7f050313;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_share=0x7f050315;

        public static final int zh_hk_com_talnora_invite_activity_main_head_reward_time=0x7f050317;

        public static final int zh_hk_com_talnora_invite_head_comment=0x7f0502e4;

        public static final int zh_hk_com_talnora_invite_head_day_invite=0x7f0502e7;

        public static final int zh_hk_com_talnora_invite_head_facebook_reward=0x7f0502e8;

        public static final int zh_hk_com_talnora_invite_head_invited=0x7f0502e6;

        public static final int zh_hk_com_talnora_invite_head_line_reward=0x7f0502e9;

        public static final int zh_hk_com_talnora_invite_head_share=0x7f0502e5;

        public static final int zh_hk_com_talnora_invite_head_task_invite=0x7f05030f;

        public static final int zh_hk_com_talnora_invite_head_task_invite_reward=0x7f050311;

        public static final int zh_hk_com_talnora_invite_head_task_invite_your_reward=0x7f050310;

        public static final int zh_hk_com_talnora_invite_invite_response_invite_success=0x7f05030d;

        public static final int zh_hk_com_talnora_invite_invite_selectall=0x7f05030a;

        public static final int zh_hk_com_talnora_invite_invite_send=0x7f05030b;

        public static final int zh_hk_com_talnora_invite_invite_warnning_no_invitable_friend=0x7f05030e;

        public static final int zh_hk_com_talnora_invite_invite_warnning_select_friend=0x7f05030c;

        public static final int zh_hk_com_talnora_invite_leaderboard_hassendgift=0x7f0502f6;

        public static final int zh_hk_com_talnora_invite_leaderboard_level=0x7f0502f3;

        public static final int zh_hk_com_talnora_invite_leaderboard_pic=0x7f0502f1;

        public static final int zh_hk_com_talnora_invite_leaderboard_power=0x7f0502f4;

        public static final int zh_hk_com_talnora_invite_leaderboard_rank=0x7f0502f0;

        public static final int zh_hk_com_talnora_invite_leaderboard_sendgift=0x7f0502f5;

        public static final int zh_hk_com_talnora_invite_leaderboard_server=0x7f0502f2;

        public static final int zh_hk_com_talnora_invite_login_failed=0x7f0502ea;

        public static final int zh_hk_com_talnora_invite_network_error=0x7f050326;

        public static final int zh_hk_com_talnora_invite_reward_claim=0x7f050323;

        public static final int zh_hk_com_talnora_invite_reward_claimed=0x7f050324;

        public static final int zh_hk_com_talnora_invite_reward_invited=0x7f050321;

        public static final int zh_hk_com_talnora_invite_reward_invited_replace=0x7f050322;

        public static final int zh_hk_com_talnora_invite_reward_reward=0x7f05031f;

        public static final int zh_hk_com_talnora_invite_reward_rewardfrom=0x7f050320;

        public static final int zh_hk_com_talnora_invite_send_fail=0x7f050325;

        public static final int zh_hk_com_talnora_invite_switch_null_toast=0x7f050327;

        public static final int zh_hk_com_talnora_invite_taglist_emailreward=0x7f0502ef;

        public static final int zh_hk_com_talnora_invite_taglist_info=0x7f0502ee;

        public static final int zh_hk_com_talnora_invite_taglist_invite=0x7f0502ec;

        public static final int zh_hk_com_talnora_invite_taglist_leaderboard=0x7f0502eb;

        public static final int zh_hk_com_talnora_invite_taglist_reward=0x7f0502ed;

        public static final int zh_hk_com_talnora_invite_title=0x7f0502e3;

        public static final int zh_hk_efun_invite_leaderboard_retrungift=0x7f0502f7;

        public static final int zh_hk_efun_invite_no_send_frind_reward=0x7f0502fb;

        public static final int zh_hk_efun_invite_oneday_reward=0x7f0502f8;

        public static final int zh_hk_efun_invite_reward_line_reward=0x7f0502fd;

        public static final int zh_hk_efun_invite_send_frind_reward=0x7f0502fc;

        public static final int zh_hk_efun_invite_share_failed=0x7f050329;

        public static final int zh_hk_efun_invite_share_success=0x7f050328;

        public static final int zh_hk_efun_invite_task_day_cycle=0x7f0502fe;

        public static final int zh_hk_efun_invite_task_day_reward=0x7f0502f9;

        public static final int zh_hk_efun_invite_task_hours_reward=0x7f0502fa;

        public static final int zh_hk_efun_invite_task_null_reward=0x7f050309;

        public static final int zh_hk_efun_invite_task_one_phase=0x7f0502ff;

        public static final int zh_hk_efun_invite_task_one_phase_default_reward=0x7f050302;

        public static final int zh_hk_efun_invite_task_one_phase_fasle_reward=0x7f050306;

        public static final int zh_hk_efun_invite_task_one_phase_true_reward=0x7f050303;

        public static final int zh_hk_efun_invite_task_three_phase=0x7f050301;

        public static final int zh_hk_efun_invite_task_three_phase_fasle_reward=0x7f050308;

        public static final int zh_hk_efun_invite_task_three_phase_true_reward=0x7f050305;

        public static final int zh_hk_efun_invite_task_two_phase=0x7f050300;

        public static final int zh_hk_efun_invite_task_two_phase_fasle_reward=0x7f050307;

        public static final int zh_hk_efun_invite_task_two_phase_true_reward=0x7f050304;
    }
}
