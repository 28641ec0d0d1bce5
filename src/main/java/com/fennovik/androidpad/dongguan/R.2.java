package com.fennovik.androidpad.dongguan;

public final class R {

    public static final class color {
        public static final int background = 2131361817;
		public static final int black2=2131361816;
		public static final int black_20_transparent = 2131361810;
		public static final int black_color=2131361800;
		public static final int blue2_color=2131361803;
		public static final int blue3_color = 2131361804;
		public static final int blue_color=2131361802;
		public static final int buy_sell_5_label_color = 2131361795;
		public static final int fskx_5dang_bili_bgcolor = 2131361835;
		public static final int fskx_color_black = 2131361830;
		public static final int fskx_color_gray = 2131361828;
		public static final int fskx_color_green = 2131361826;
		public static final int fskx_color_red = 2131361825;
		public static final int fskx_color_white = 2131361829;
		public static final int fskx_color_yellow = 2131361827;
		public static final int fskx_cursor_color=2131361798;
		public static final int fskx_frame_color = 2131361797;
		public static final int fskx_mingxi_height_500_color = 2131361836;
		public static final int fskx_mingxi_vline_color = 2131361833;//分时明细中的垂直分隔线
		public static final int fskx_move_time_bgcolor = 2131361834;
		public static final int fskx_stock_code_name_color = 2131361831;
		public static final int fskx_xxdl_bs_color = 2131361832;
    	public static final int gray2_color=2131361805;
		public static final int gray3_color=2131361806;
		public static final int gray4_color=2131361807;
		public static final int gray5_color=2131361808;
		public static final int gray6_color=2131361811;
		public static final int gray_color=2131361801;
		public static final int hq_d = 2131361847;
		public static final int hq_list_head_bg = 2131361838;
		public static final int hq_list_head_color = 2131361837;
		public static final int hq_list_item_bg_normal = 2131361842;
		public static final int hq_list_item_bg_pressed = 2131361843;
		public static final int hq_list_item_row1_spline = 2131361839;//行情列表分隔线
		public static final int hq_list_item_row1_textcolor = 2131361840;
		public static final int hq_list_item_row2_textcolor = 2131361841;
		public static final int hq_lv_divider = 2131361844; //行情列表项之间的分隔线
		public static final int hq_p = 2131361846;
		public static final int hq_top_text_color=2131361794;
		public static final int hq_z = 2131361845;
		public static final int im_list_divider_color=2131361818;
		public static final int im_name_service = 2131361823;
		public static final int im_name_system = 2131361824;
		public static final int im_name_user = 2131361822;
		public static final int im_text_color=2131361820;
		public static final int im_time_color=2131361819;
		public static final int jy_d = 2131361850;
		public static final int jy_p = 2131361849;
		public static final int jy_z = 2131361848; //交易涨色
		public static final int list_divider_color=2131361812;
		public static final int orange_top_color=2131361815;
		public static final int red=2131361814;
		public static final int search_hint=2131361821;
		public static final int separate_line_color=2131361792;
		public static final int stock_code_color=2131361793;
		public static final int touming_color=2131361809;
    	public static final int transparent=2131361813;
    	public static final int userstock_listitem_dragndrop_background = 2131361851;
        public static final int white_color=2131361799;
        public static final int yellow_color=2131361796;

    }

    public static final class dimen {
    	
    	public static final int CJCX_pagination=2131230754;
    	public static final int GG_FSZH_CmdVersion = 2131230751;
    	public static final int GG_KXZH_CmdVersion = 2131230752;
    	public static final int GG_PX_CmdVersion = 2131230750;
    	
   
    	public static final int HQ_FSZH_CmdVersion = 2131230748;
    	
    	public static final int HQ_KXZH_CmdVersion = 2131230749;
    	
    	public static final int HQ_PX_CmdVersion = 2131230747;
    	
    	public static final int HQ_ZX_CmdVersion = 2131230746;  
    	
       	public static final int JJCJCX_cmdVersion = 2131230743;
    	public static final int JJFECX_cmdVersion = 2131230741;
    	public static final int JJHQCX_cmdVersion = 2131230744;
    	public static final int JJWTCX_cmdVersion = 2131230742;
    	
       	public static final int JYCD_cmdVersion=2131230740;
    	public static final int JYPHZQ_cmdVersion = 2131230739;
    	
    	public static final int RZRQDBPZQCX_cmdVersion=2131230762;
    	public static final int RZRQHYCX_cmdVersion = 2131230761;
    	public static final int RZRQZCFZCX_cmdVersion = 2131230760;
    	
       	public static final int WTCX_pagination=2131230753; 	
       	
       	public static final int YDGHBD_cmdVersion = 2131230738;
    	
       	public static final int buy_sale_list_weight = 2131230867;
       	public static final int buy_sale_weight = 2131230866;
       	public static final int bjzr_buy_sale_list_weight = 2131230869;
       	public static final int bjzr_buy_sale_weight = 2131230868;
       	public static final int chicang_list_weight = 2131230849;
       	public static final int chicang_weight = 2131230848;
       	
    	public static final int column_min_height = 2131230854;

    	public static final int content_text_size=2131230908;
    	
    	public static final int dgtl_fskx_2_1_padding_right = 2131230948;
    	
    	
    	public static final int dgtl_fskx_2_1_av_title_fontsize=2131230982;
    	
    	
    	
    	public static final int dgtl_fskx_2_1_time_fontsize=2131230999;
    	
    	public static final int dgtl_hq_top_stock_name_size = 2131230946;
    	public static final int dgtl_hq_top_value_text_size = 2131230947;
    	
    
    	public static final int dialog_fund_fxcp_height = 2131230885;

    	public static final int dialog_fund_fxcp_width = 2131230884;
        public static final int dialog_item_text_size = 2131230841;
        
        public static final int dialog_market_height=2131230840;
        
        public static final int dialog_market_width = 2131230839;
        public static final int dialog_trade_login_height = 2131230847;
    	public static final int dialog_trade_login_label_width = 2131230844;

    	public static final int dialog_trade_login_row_height = 2131230845;

    	public static final int dialog_trade_login_text_size = 2131230843;
    	public static final int dialog_trade_login_width = 2131230846;

    	public static final int dialog_siteset_height = 2131230939;
    	public static final int dialog_siteset_width = 2131230938;
        public static final int buy_sell_5_label_size=2131230794;
        

        public static final int buy_sell_5_max=2131230931;
       
        public static final int buy_sell_5_min =2131230932;
        public static final int buy_sell_5_min_height=2131230930;
        public static final int buy_sell_5_width=2131230929;
        public static final int buy_sell_padding = 2131230798;
     
        /**
         * 盘口右边距
         */
        public static final int buy_sell_padding_right = 2131230799;
    	public static final int dialog_min_width= 2131230945;
        public static final int dxcp_shuhui_list_weight= 2131230958;
        public static final int edit_zixuan_text_size = 2131230783;
        public static final int edit_zixuan_text_size2 = 2131230784;
    	public static final int font_size=2131231014;
    	public static final int fskx_1_1_df_h_fontsize =2131230974;
    	public static final int fskx_1_1_df_v_fontsize=2131230975;
    	public static final int fskx_1_1_stock_code_name_h_fontsize=2131230976;
    	public static final int fskx_1_1_stock_code_name_v_fontsize=2131230977;
    	public static final int fskx_1_1_xj_h_fontsize=2131230972;
    	public static final int fskx_1_1_xj_v_fontsize=2131230973;
    	public static final int fskx_1_2_item_value_fontsize=2131230979;
    	public static final int fskx_1_2_name_fontsize=2131230978;
    	public static final int fskx_1_2_width=2131230964;
    	public static final int fskx_2_1_av_title_fontsize=2131230980;
    	public static final int fskx_2_1_av_title_fontsize2=2131230981;
    	public static final int fskx_2_1_time_fontsize=2131230983;
    	public static final int fskx_2_2_5dang_name_fontsize=2131230994;
    	public static final int fskx_2_2_5dang_value_fontsize=2131230995;
    	public static final int fskx_2_2_bk_name_fontsize=2131230990;
    	public static final int fskx_2_2_bk_value_fontsize=2131230991;
    	public static final int fskx_2_2_cw_name_fontsize=2131230992;
    	public static final int fskx_2_2_cw_value_fontsize=2131230993;
    	public static final int fskx_2_2_fdialog_info_value_fontsize=2131230998;
    	public static final int fskx_2_2_mx_name_fontsize=2131230988;
    	public static final int fskx_2_2_mx_value_fontsize=2131230989;
    	public static final int fskx_2_2_stock_info_name_fontsize=2131230996;
    	public static final int fskx_2_2_stock_info_value_fontsize=2131230997;
    	public static final int fskx_2_2_zdjs_name_fontsize=2131230986;
    	public static final int fskx_2_2_zdjs_value_fontsize=2131230987;
    	public static final int fskx_2_2_zs_info_name_fontsize=2131230984;
    	public static final int fskx_2_2_zs_info_value_fontsize=2131230985;
    	public static final int fskx_floater_width=2131230965;
    	public static final int fskx_font11=2131230971;
    	public static final int fskx_font12=2131230970;
    	public static final int fskx_font14=2131230969;
    	public static final int fskx_font16=2131230968;
    	public static final int fskx_is_huancun=2131230770;
    	public static final int fskx_item_height=2131230967;
    	public static final int fskx_item_height_spacing=2131230966;
    	public static final int fskx_top_height=2131230963;
    	public static final int fskx_top_item_spacing=2131230806;
    	public static final int gg_min_height = 2131230943;
    	public static final int gg_min_width= 2131230942;
    	public static final int hq_left_width_weight=2131230779;
    	public static final int hq_list_cutline_height=2131231008;
    	public static final int hq_list_cutline_width=2131231009;
    	public static final int hq_list_head_height = 2131231003;
    	public static final int hq_list_head_textszie = 2131231004;
    	public static final int hq_list_item_alert_width_column1=2131231000;
    	//行情列表表格的第一列的宽度
    	public static final int hq_list_item_width_column1=2131231001;
    	public static final int hq_list_item_height=2131231007;
    	public static final int hq_list_item_row1_textsize=2131231005;
    	public static final int hq_list_item_row2_textsize=2131231006;
    	public static final int hq_list_item_textsize=2131231010;
    	public static final int hq_list_item_width=2131231002;
    	public static final int hq_list_width=2131230801;
    	public static final int hq_list_zoom_width=2131230802;
    	public static final int hq_lv_divider_height=2131231011;
    	public static final int hq_navigation_arrows_height=2131231015;
    	public static final int hq_navigation_arrows_width=2131231016;
    	public static final int hq_right_width_weight=2131230780;
    	public static final int hq_top_label_text_size=2131230792;
    	public static final int hq_top_left_text_size=2131230781;
    	public static final int hq_top_left_text_size2=2131230782;
    	public static final int hq_top_min_size=2131230789;
    	public static final int hq_top_stock_name_size= 2131230790;
    	public static final int hq_top_value_text_size=2131230793;
    	public static final int hq_viewflow_min_size=2131230791;
    	public static final int iactAccountMode=2131230767;
    	public static final int icon_area_name_size=2131230905;
    	public static final int im_content_text_size = 2131230897;
  	
    	public static final int im_shortcut_pop_list_height=2131230898;  	
    	public static final int im_shortcut_pop_list_item_textsize=2131230899;
    	
       	public static final int im_toolbar_width = 2131230895;
    	public static final int im_usedwords_pop_width = 2131230900;
    	public static final int im_usedwords_xoff = 2131230901;
    	public static final int im_usedwords_yoff = 2131230902;
    	public static final int indicator_corner_radius = 2131230924; 	
    	public static final int indicator_internal_padding = 2131230925; 
    	public static final int indicator_right_padding = 2131230923; 
    	
     	public static final int info_is_huancun = 2131230769;
    	public static final int isAutoTongBu=2131230772;
    	
    	public static final int isCheckJJTest=2131230733;
    	public static final int isForceShowSetAuthSite = 2131230722;
    	public static final int isJJDrHisCX = 2131230737;
    	public static final int isJJTest = 2131230734;
    	public static final int isMyJJ = 2131230735;
    	public static final int isPMD=2131230768;
    	
    	public static final int isReplaceCTopCompanyWeb=2131230730;
    	public static final int isShowFS_XXDL=2131230731;
    	public static final int isShowHK=2131230723;
    	public static final int isShowHelpPage = 2131230771;
    	public static final int isShowJJ = 2131230726;
    	public static final int isShowJY=2131230725;
    	public static final int isShowKX_XXDL = 2131230732;
    	public static final int isShowPush = 2131230765;
    	
    	public static final int isShowQH = 2131230724;
    	public static final int isYYB = 2131230736;
    	public static final int isYj=2131230766;
    	public static final int is_open_umeng = 2131230777;
    	
    	public static final int jianpan_height = 2131230835;
        public static final int jianpan_input_text_size = 2131230836;
    	public static final int jianpan_list_item_height = 2131230837;
        public static final int jianpan_list_item_text_size = 2131230838;
    	public static final int jianpan_width = 2131230834;
    	public static final int jjHistoryDays = 2131230745;
    	public static final int jj_rengou_list_weight = 2131230949;
        public static final int jj_shuhui_list_weight= 2131230950;
    	public static final int jj_table_padding_left = 2131230883;
    	public static final int jjyywt_rg_sg_list_weight = 2131230959;
    	public static final int jjyywt_sh_list_weight = 2131230960;
    	//历史查询时长
    	public static final int jyHistoryDays = 2131230755;
    	public static final int jyLoginStatus = 2131230775;
    	
    	public static final int jyZJPHZQDays = 2131230756;
    	public static final int jy_btn_min_width=2131230862;
    	public static final int jy_duoshichang = 2131230773;
    	public static final int jy_group_height = 2131230850;
    	public static final int jy_isShowBankYE=2131230776;
    	public static final int jy_label_padding_right = 2131230859;
    	public static final int jy_label_text_size = 2131230853;
    	public static final int jy_label_text_size2 = 2131230858;
    	public static final int jy_liang_width = 2131230861;
    	public static final int jy_list_item_height = 2131230875;
    	public static final int jy_list_item_padding_left = 2131230878;
    	public static final int jy_list_item_padding_left2 = 2131230879;
    	
    	public static final int jy_list_item_padding_right = 2131230880;
    	public static final int jy_list_item_padding_right2 = 2131230881;
    	public static final int jy_list_item_textsize = 2131230876;
    	public static final int jy_list_item_textsize2 = 2131230877;
    	public static final int jy_list_item_width = 2131230873;
    	public static final int jy_list_item_width2 = 2131230874;
    	public static final int jy_list_padding_left = 2131230851;
    	public static final int jy_list_text_size = 2131230852;
    	public static final int jy_multiAccounts = 2131230774;
    	public static final int jy_padding_top = 2131230860;
    	public static final int jy_pop_height = 2131230871;
    	public static final int jy_pop_label_size = 2131230872;
    	public static final int jy_pop_width = 2131230870;
    	public static final int jy_submite_top = 2131230865;
    	public static final int jy_widget_min_width=2131230863;
    	public static final int jy_zghs_top=2131230864;
    	public static final int jy_yzzz_zjdb_height = 2131230882;
    	public static final int kxian_bottom_layout_height=2131230807;
    	public static final int kxian_bottom_zqzb_padding=2131230810;
    	public static final int kxian_bottom_zqzb_width=2131230808;
    	public static final int kxian_bottom_zqzb_width2=2131230809;
    	public static final int kxian_button_text_size=2131230805;
    	
    	public static final int kxian_fenge_height=2131230811;
    	public static final int list_head_foot_height = 2131230813;
    	public static final int list_head_foot_height2 = 2131230919;
    	public static final int list_icon_size = 2131230857;
    	public static final int marketRefreshTime = 2131230727;
    	public static final int menu_fenge_height = 2131230778;
    	public static final int mingxi_fenge_height=2131230833;
    	public static final int mingxi_padding_1=2131230814;
    	public static final int mingxi_padding_10=2131230823;
    	public static final int mingxi_padding_11=2131230824;
    	public static final int mingxi_padding_12=2131230825;
	    public static final int mingxi_padding_13=2131230826;
    	public static final int mingxi_padding_14=2131230827;
    	public static final int mingxi_padding_15=2131230828;
    	public static final int mingxi_padding_16 =2131230829;
    	public static final int mingxi_padding_17=2131230830;
    	public static final int mingxi_padding_18=2131230831;
    	public static final int mingxi_padding_2=2131230815;
        public static final int mingxi_padding_3=2131230816;
    	public static final int mingxi_padding_4=2131230817;
    	public static final int mingxi_padding_5=2131230818;
    	public static final int mingxi_padding_6=2131230819;
    	public static final int mingxi_padding_7=2131230820;
    	public static final int mingxi_padding_8=2131230821;
    	public static final int mingxi_padding_9=2131230822;
    	public static final int mingxi_qh_width1=2131230832;
    	public static final int mingxi_title_text_size=2131230812;
    	public static final int money_bar_width = 2131230856;
    	public static final int msg_box_icon_width=2131230913;
    	public static final int msg_box_tab_size = 2131230906;
    	public static final int myzixun_content_text_size=2131230912;
    	public static final int myzixun_title_text_size=2131230910;
    	public static final int offline_text_size = 2131230904;
    	public static final int pankou_marging_bottom=2131230796;
    	public static final int pankou_padding_bottom=2131230797;
    	public static final int pankou_padding_top=2131230795;
    	public static final int paomadeng_fenge_height = 2131230891;
    	public static final int paomadeng_left_size=2131230892;
    	public static final int paomadeng_right_size=2131230893;
    	public static final int paomadeng_right_width=2131230894;
    	public static final int qh_buy_sell_5_width=2131230933;
    	public static final int right_menu_width=2131230800;
    	
    	public static final int rzrqHYDays = 2131230758;
    	public static final int rzrqHistoryDays = 2131230757;
    	public static final int rzrqOverTime = 2131230729;
    	public static final int rzrq_dbphz__list_weight= 2131230961;
    	public static final int rzrq_dbphz_list_weight = 2131230888;
    	public static final int rzrq_dbphz_weight = 2131230887;
    	public static final int rzrq_list_padding_left = 2131230886;
    	public static final int rzrq_tp_list_weight = 2131230890;
    	public static final int rzrq_tp_weight = 2131230889;
    	public static final int rzrq_wt_type = 2131230720;
    	public static final int stock_name_max = 2131230927;
    	public static final int stock_name_min = 2131230928;
    	public static final int stock_name_min_width = 2131230926;
    	public static final int system_set_text_size=2131230914;
    	public static final int system_set_text_size2=2131230915;
    	public static final int textsize_big= 2131230944;
    	public static final int textsize_zdyhysz_tip= 2131230957;
    	
    	
    	public static final int time_text_size=2131230909;
    	public static final int time_text_size2=2131230911;
    	public static final int tongjitu_textsize=2131230855;
    	public static final int top_headarea_name_textsize = 2131230903;
    	public static final int tradeOverTime=2131230728;
    	//未读消息通知字号
    	public static final int un_read_icon_msg_num_text_size=2131230896;
    	public static final int un_read_num_text_size=2131230907;
    	
    	public static final int userreglogin_text_size = 2131230935;
    	public static final int userreglogin_text_size2 = 2131230936;
    	
    	public static final int userreglogin_text_size3 = 2131230937;
    	public static final int userstock_listitem_expanded_height = 2131231013;
    	
    	public static final int userstock_listitem_normal_height  = 2131231012;
    	public static final int video_control_height = 2131230922;
    	public static final int video_height = 2131230921;
    	public static final int video_text_size1 = 2131230917;
    
    	public static final int video_text_size2 = 2131230918;
    	public static final int video_width = 2131230920;
    	public static final int visible_items = 2131230842;
    	public static final int wt_type = 2131230721;
    	public static final int xxdl_height = 2131230941;
    	public static final int xxdl_width= 2131230940;
        public static final int ydghHistoryDays = 2131230759;  
      
        public static final int yujing_text_size = 2131230785;
    	public static final int yujing_text_size2 = 2131230786;
    	public static final int yujing_text_size3 = 2131230787;
    	public static final int yujing_text_size4 = 2131230788;
    	public static final int yujingset_row_spacing= 2131230916;
    	public static final int zhpm_label_size = 2131230804;
    	public static final int zhpm_title_size = 2131230803;
    	public static final int zrtHYCXDays= 2131230764;
        public static final int zrtHistoryDays= 2131230763; 
        
        public static final int zrt_buy_sale_weight = 2131230953;
        
        public static final int zrtcj_tyzq_list_weight = 2131230951;

        public static final int zrtjr_tqgh_list_weight = 2131230952;
        
			public static final int zrt_buy_sale_weight_2 = 2131231017;
        
        public static final int zrtjr_ydrqjrsq_list_weight = 2131230954;
        
        public static final int zrtjr_zjhq_list_weight = 2131230955;
        
        public static final int zrtjr_tqsh_list_weight = 2131230962;
        
        public static final int zrtjr_tiqsh_list_weight = 2131230956;
		public static final int zs_pankou_list_text_width = 2131230934;
    }

    public static final class drawable {
    	public static final int action_item_btn = 2130837504;
    	public static final int action_item_selected = 2130837505;
    	public static final int add_menu_normal = 2130837506;
    	public static final int add_menu_sel = 2130837507;
    	public static final int add_zx = 2130837508;
    	public static final int alert_no = 2130837509;
    	public static final int alert_no_normal = 2130837510;
    	public static final int alert_no_sel = 2130837511;
    	public static final int alert_nothing = 2130837512;
    	public static final int alert_yes = 2130837513;
    	public static final int alert_yes_normal = 2130837514;
    	public static final int alert_yes_sel = 2130837515;
    	public static final int app_icon = 2130837516;
    	public static final int arrow_down = 2130837517;
    	public static final int arrow_down2 = 2130837518;
    	public static final int arrow_up = 2130837519;
    	public static final int arrow_up2 = 2130837520;
    	public static final int articlecontent_close_normal = 2130837521;
    	public static final int articlecontent_close_pressed = 2130837522;
    	public static final int background_gray = 2130837523;
    	public static final int background_sel_rect_round_round = 2130837524;
    	public static final int bg = 2130837525;
    	public static final int bg_dgtl = 2130837526;
    	public static final int bg_floater = 2130837527;
    	public static final int bg_top = 2130837528;
    	public static final int bgnull = 2130837529;

    }
}
