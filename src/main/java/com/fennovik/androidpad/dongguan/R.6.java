package com.fennovik.androidpad.dongguan;

// This file is an excerpt of the class R. It holds the nested classes raw, string, style
// and styleable, which define resource identifier constants and styleable index arrays.
public final class R {

	/**
	 * 默认样式
	 */
	public static final class style {
		public static final int header_right_item_style = 0x7f0b0003;
		public static final int list_right_item_style = 0x7f0b0004;

		public static final int hq_top_stock_name_style = 0x7f0b0005;
		public static final int hq_top_label_style = 0x7f0b0006;
		public static final int hq_top_value_style = 0x7f0b0007;

		public static final int buy_sell_layout_style = 0x7f0b0008;
		public static final int buy_sell_label_style = 0x7f0b0009;
		public static final int buy_sell_value_style = 0x7f0b000a;
		public static final int buy_sell_liang_style = 0x7f0b000b;

		public static final int pankou_text_style1 = 0x7f0b000c;
		public static final int pankou_text_style2 = 0x7f0b000d;
		public static final int pankou_zs_value_style = 0x7f0b000e;
		public static final int pankou_fengexian_style = 0x7f0b0010;

		public static final int fenshi_top_text_style1 = 0x7f0b000f;

		public static final int buy_sell_temp_style2 = 0x7f0b0012;
		public static final int buy_sell_temp_style = 0x7f0b0011;
		public static final int kxian_bottom_layout_style = 0x7f0b0013;
		public static final int kxian_bottom_btn_style1 = 0x7f0b0014;

		public static final int kxian_bottom_btn_style = 0x7f0b0015;


		public static final int mingxi_title_layout_style1 = 0x7f0b0016;
		public static final int mingxi_title_layout_style2 = 0x7f0b0017;
		public static final int mingxi_title_layout_style3 = 0x7f0b0018;
		public static final int mingxi_title_style = 0x7f0b0019;

		public static final int index_style1 = 0x7f0b001c;

		public static final int index_style2 = 0x7f0b001d;
		public static final int progressBarHorizontal = 0x7f0b001e;

		public static final int circle_progressbar = 0x7f0b001a;
		public static final int PopupAnimation = 0x7f0b001b;

		public static final int BaseDialog = 0x7f0b0000;
		public static final int user_list_item = 0x7f0b0001;
		public static final int user_text_info = 0x7f0b0002;
		
		
		public static final int dgtl_hq_top_stock_name_style = 0x7f0b0024;
		public static final int dgtl_hq_top_label_style = 0x7f0b0025;
		public static final int dgtl_hq_top_value_style = 0x7f0b0026;

		public static final int zhpm_title_style = 0x7f0b0023;
		public static final int info_tab_style = 0x7f0b0022;
		
		public static final int info_layout_style = 0x7f0b0027;	
		public static final int info_biaoti_style = 0x7f0b0028;
		public static final int info_laiyuan_style = 0x7f0b0029;
		
		public static final int info_zhaiyao_style = 0x7f0b002a;
		public static final int info_neirong_style = 0x7f0b002e;

		public static final int info_layout_style2 = 0x7f0b002b;
		public static final int info_biaoti_style2 = 0x7f0b002c;
		public static final int info_laiyuan_style2 = 0x7f0b002d;
		
		
		public static final int MsgBoxAnimation = 0x7f0b001f;

		public static final int Dialog_Anim = 0x7f0b0021;
		public static final int Dialog_Fullscreen = 0x7f0b0020;

		public static final int Animations = 0x7f0b0034;

		public static final int Animations_PopDownMenu = 0x7f0b002f;
		public static final int Animations_PopDownMenu_Left = 0x7f0b0030;
		public static final int Animations_PopDownMenu_Right = 0x7f0b0031;
		public static final int Animations_PopDownMenu_Center = 0x7f0b0032;
		public static final int Animations_PopDownMenu_Reflect = 0x7f0b0033;

		public static final int Animations_PopUpMenu = 0x7f0b0035;
		public static final int Animations_PopUpMenu_Left = 0x7f0b0036;
		public static final int Animations_PopUpMenu_Right = 0x7f0b0037;
		public static final int Animations_PopUpMenu_Center = 0x7f0b0038;
		public static final int Animations_PopUpMenu_Reflect = 0x7f0b0039;
	}

	public static final class raw {
		public static final int jj_menu_config = 0x7f050001;
		public static final int cljj_menu_config = 0x7f050000;
		public static final int jy_menu_config = 0x7f050003;
		public static final int set_menu_config = 0x7f050008;
		public static final int rzrq_menu_config = 0x7f050007;
		public static final int jjyywt_menu_config = 0x7f050002;
		public static final int keyboardelf_a = 0x7f050004;
		public static final int keyboardelf_hk = 0x7f050005;
		public static final int keyboardelf_qh = 0x7f050006;
		public static final int zrtcj_menu_config = 0x7f050009;
		public static final int zrtjr_menu_config = 0x7f05000a;
	}

	public static final class string {
		public static final int next_loading = 2131165333;

		public static final int defaultServerAddress =2131165287;
		public static final int defaultServerNames = 2131165288;
		public static final int txt_aboutWe =2131165251;
		public static final int txt_fengxian =2131165252;
		public static final int txt_shiyongshuoming =2131165254;
		public static final int txt_companyWeb_leftTop =2131165257;
		public static final int txt_zixun_leftTop =2131165256;
		public static final int txt_sjmlbd =2131165259;
		public static final int txt_sjmljb =2131165260;
		public static final int txt_tzzbh_leftTop =2131165258;
		public static final int txt_mianze =2131165253;
		public static final int txt_fund_accountA =2131165210;
		public static final int txt_fund_com =2131165206;
		public static final int txt_fund_account =2131165207;
		public static final int txt_fund_openaccinfo =2131165208;
		public static final int txt_fund_sharemode =2131165211;
		public static final int txt_btn_fund_sharemode =2131165212;
		public static final int txt_btn_fund_scheduledVote_cancel =2131165213;
		public static final int txt_btn_fund_scheduledVote_application =2131165214;
		public static final int txt_btn_fund_scheduledVote_revoke =2131165215;
		public static final int txt_btn_fund_scheduledVote_update =2131165224;
		public static final int txt_btn_fund_account =2131165209;
		public static final int txt_btn_fund_selected_submit =2131165237;
		
		public static final int txt_fund_scheduledVoteApp_chargeCycle =2131165216;
		public static final int txt_fund_scheduledVoteApp_chargeCycle_ds =2131165231;
		public static final int txt_fund_scheduledVoteApp_chargeDay =2131165217;
		public static final int txt_fund_scheduledVoteApp_chargeDay_ds =2131165232;
		public static final int txt_fund_scheduledVoteApp_unit_hao =2131165218;
		public static final int txt_fund_scheduledVoteApp_everSVAmount =2131165219;
		public static final int txt_fund_scheduledVoteApp_everSVAmount_ds =2131165233;
		public static final int txt_fund_scheduledVoteApp_appDate =2131165220;
		public static final int txt_fund_scheduledVoteApp_failureCount =2131165221;
		public static final int txt_fund_scheduledVoteApp_minAmount =2131165222;
		public static final int txt_fund_scheduledVoteApp_endDate =2131165223;
		public static final int txt_fund_scheduledVoteApp_expirationConditions =2131165225;
		public static final int txt_fund_scheduledVoteApp_tzyt =2131165226;
		public static final int txt_fund_scheduledVoteApp_beginDate =2131165227;
		public static final int txt_fund_scheduledVoteApp_qmcs =2131165228;
		public static final int txt_fund_scheduledVoteApp_qmje =2131165229;
		public static final int txt_fund_scheduledVoteApp_jebz =2131165234;
		public static final int txt_fund_selected_beginDate =2131165235;
		public static final int txt_fund_selected_endDate =2131165236;
		public static final int fund_dshide =2131165238;

		public static final int txt_fund_code =2131165184;
		public static final int txt_fund_name =2131165185;
		public static final int txt_fund_netvalue_dtds =2131165230;
		public static final int txt_fund_netvalue =2131165186;
		public static final int txt_fund_avmoney =2131165187;
		public static final int txt_input_begin =2131165323;
		public static final int txt_input_end =2131165324;
		public static final int txt_fund_buyAmoney =2131165188;
		public static final int txt_currency_unit =2131165189;

		public static final int txt_fund_buyBmoney =2131165193;
		public static final int txt_fund_fundCompany =2131165194;
		public static final int txt_fund_av_ransom =2131165195;
		public static final int txt_fund_ransom =2131165196;
		public static final int txt_fund_copy =2131165197;
		public static final int txt_btn_fund_all_selected =2131165200;
		public static final int txt_btn_fund_withdrawals =2131165199;
		public static final int txt_btn_fund_redemption_submit =2131165198;
		public static final int txt_btn_purchase_submit =2131165192;
		public static final int txt_btn_subscribe_submit =2131165191;
		public static final int txt_fund_chargemode =2131165190;
		public static final int txt_fund_tr_in =2131165201;
		public static final int txt_fund_tr_out =2131165202;
		public static final int txt_fund_tr_avmax =2131165203;
		public static final int txt_fund_tr_share =2131165204;
		public static final int txt_fund_tr_submit =2131165205;

		public static final int txt_rzrq_tp_zjzh =2131165239;
		public static final int txt_rzrq_tp_tpdm =2131165240;
		public static final int txt_rzrq_tp_yadm =2131165241;
		public static final int txt_rzrq_tp_gddm =2131165242;
		public static final int txt_rzrq_tp_yalx =2131165243;
		public static final int txt_rzrq_tp_bjyj =2131165244;
		public static final int txt_rzrq_tp_ktps =2131165245;
		public static final int txt_rzrq_tp_tpps =2131165246;
		public static final int txt_rzrq_tp_czgx =2131165247;
		public static final int txt_rzrq_tp_tpxd =2131165248;
		public static final int txt_rzrq_dbphz_BZ =2131165249;
		public static final int txt_rzrq_dbphz_SZ =2131165250;

		public static final int text_huifumoren = 2131165255;
		public static final int str_trade_gudong_code_ts =2131165264;
		
		public static final int str_trade_cancel_all = 2131165261;
		public static final int str_trade_cancel_all_buy =2131165262;
		public static final int str_trade_cancel_all_sale =2131165263;
		public static final int str_trade_buy_sale_code_ts =2131165265;
		public static final int str_trade_buy_sale_code_hint =2131165266;
		public static final int str_trade_baojia_type =2131165267;
		public static final int str_bjhg_mr_code_ts =2131165268;
		public static final int str_bjhg_mr_maxnum =2131165269;
		public static final int str_bjhg_mr_minnum =2131165270;
		public static final int str_bjhg_mr_tradeunit =2131165271;
		public static final int str_bjhg_mr_hyqx =2131165272;
		public static final int str_bjhg_mr_hyll =2131165273;
		public static final int str_bjhg_mr_tqghll =2131165274;

		public static final int str_yzzz_flitting_password =2131165275;
		public static final int str_yzzz_funds_flitting = 2131165276;
		public static final int txt_trade_wtsl =2131165277;
		public static final int txt_yzzz_zzbz_fu =2131165278;

		public static final int str_trade_xzcz_ts =2131165279;
		public static final int str_trade_buy_zg_code_ts =2131165280;

		public static final int txt_lof_rgmoney =2131165281;
		public static final int txt_lof_rgmoney_hint =2131165282;
		public static final int txt_lof_rgmoney_unit =2131165283;
		
		public static final int bs_info_url = 2131165319;
		public static final int bs_info_center_url = 2131165320;
		public static final int app_name = 2131165284;
		public static final int config_cpid = 2131165285;
		public static final int config_apptype = 2131165286;
		public static final int config_loglevel = 2131165289;
		public static final int txt_versionInfo =2131165290;
		public static final int txt_register_login_cue0 =2131165291;
		public static final int txt_register_login_cue1 =2131165292;
		public static final int txt_register_login_cue2 =2131165293;
		public static final int txt_pmd_default_content =2131165294;
		public static final int txt_register_tip_null =2131165295;
		public static final int txt_co_web_url =2131165296;
		public static final int txt_mobile_web_url =2131165297;
		public static final int txt_embedded_web_site =2131165298;
		public static final int txt_stock_find_input_info =2131165299;
		public static final int txt_stock_code =2131165300;
		public static final int txt_site_test_speed =2131165301;
		public static final int txt_site_set =2131165302;
		public static final int txt_site_set_auth =2131165303;
		public static final int txt_site_set_hq =2131165304;
		public static final int txt_site_set_jy =2131165305;
		public static final int txt_module_mystock =2131165306;
		public static final int txt_module_history =2131165307;
		public static final int txt_module_zhishu =2131165308;
		public static final int txt_module_paiming =2131165309;
		public static final int txt_module_ganggu =2131165310;
		public static final int txt_module_zonghepaiming =2131165311;
		public static final int txt_module_qihuo =2131165312;
		public static final int txt_module_trade =2131165313;
		public static final int txt_module_info =2131165314;
		public static final int txt_module_im =2131165315;
		public static final int txt_module_bankuai =2131165316;
		public static final int txt_module_jj =2131165317;
		public static final int txt_module_rzrq =2131165318;
		public static final int info_type =2131165321;

		public static final int hello =2131165322;
		public static final int txt_btn_ok =2131165325;
		public static final int txt_btn_cancel =2131165326;
		public static final int loading =2131165327;
		public static final int allready_first =2131165328;
		public static final int allready_last =2131165329;
		public static final int pre_pull_to_load_more =2131165330;
		public static final int pre_release_to_load_more =2131165331;
		public static final int pre_loading =2131165332;
		public static final int getmore =2131165334;
		public static final int wujilu =2131165335;
		public static final int video_1 =2131165336;
		public static final int video_2 =2131165337;
		public static final int pull_to_refresh_pull_label =2131165338;
		public static final int pull_to_refresh_release_label =2131165339;
		public static final int pull_to_refresh_refreshing_label =2131165340;
		public static final int pull_to_refresh_from_bottom_pull_label =2131165341;
		public static final int pull_to_refresh_from_bottom_release_label =2131165342;
		public static final int pull_to_refresh_from_bottom_refreshing_label =2131165343;
		public static final int rzrq_zdyhysxsz_tip =2131165344;
		public static final int fxjss_tip1 =2131165345;
		public static final int fxjss_tip2 =2131165346;
		public static final int about_txt_version =2131165347;
		public static final int config_version =2131165348;
		public static final int version_date =2131165349;
	}

	/**
	 * 自定义属性
	 */
	public static final class styleable {
		
		public static final int[] PullToRefresh = { 0x7f010012, 0x7f010013,
				0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018 };
		public static final int[] ScrollListView = { 0x7f010019 };
		public static final int PullToRefresh_ptrAdapterViewBackground = 0;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int ScrollListView_moveSlop = 0;

		
		public static final int[] Panel = {0x7f01000a, 0x7f01000b, 0x7f01000c,
		0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011};
		public static final int Panel_animationDuration = 0;
		public static final int Panel_closedHandle = 7;
		public static final int Panel_content = 3;
		public static final int Panel_handle = 2;
		public static final int Panel_linearFlying = 4;
		public static final int Panel_openedHandle = 6;
		public static final int Panel_position = 1;
		public static final int Panel_weight = 5;

		public static final int[] TouchListView = { 0x7f010000, 0x7f010001,
				0x7f010002, 0x7f010003, 0x7f010004 };
		public static final int[] TouchListView2 = { 0x7f010005, 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009 };
		public static final int TouchListView2_delete_one_zx_bg = 2;
		public static final int TouchListView2_dragndrop_background2 = 3;
		public static final int TouchListView2_expanded_height2 = 1;
		public static final int TouchListView2_normal_height2 = 0;
		public static final int TouchListView2_remove_mode2 = 4;
		public static final int TouchListView_dragndrop_background = 3;
		public static final int TouchListView_expanded_height = 1;
		public static final int TouchListView_grabber = 2;
		public static final int TouchListView_normal_height = 0;
		public static final int TouchListView_remove_mode = 4;
	}

}
