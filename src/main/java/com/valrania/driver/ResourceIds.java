/*
 * Holds int identifier constants, sorted into static nested classes by kind, that other code reads
 * by qualified name, such as ResourceIds.Layout.activity_login. The class declares no methods and
 * no instance fields. Its only non-constant value is the Styleable array. The values of the ten
 * groups other than Styleable each lie in their own numeric band, and the first values of
 * neighbouring bands are 65536 apart. So a number from one of those groups never equals a number
 * from another. Styleable ties back to Attr: its index constants pick positions in an int array
 * whose elements equal the Attr values.
 */
package com.valrania.driver;

/**
 * Resource identifiers of the app, grouped by resource type.
 */
public final class ResourceIds {

    /**
     * Holds sixty-four constants whose values run without a gap from 2130903040 to 2130903103, in
     * the same order as the declarations. The field at zero-based position n therefore holds
     * 2130903040 + n. For example, cc_leftmenu_drawer_item is at position 20 and holds 2130903060.
     * Nothing in the class enforces this, so the arithmetic holds only for the values as written.
     */
    public static final class Layout {
		/**
		 * Each field here is a Java constant variable: static final int with a literal. The
		 * compiler copies the number into every class that reads it. If a value changes here,
		 * every reader has to be recompiled, or it keeps the old number. This first value is
		 * exactly 65536 above Drawable.actionbar_back_indicator (2130837504), the step that
		 * separates every pair of neighbouring group bands.
		 */
		public static final int activity_book_occupied_order=2130903040;
		public static final int activity_cancel_order=2130903041;
		public static final int activity_dialog_driver_is_received=2130903042;
		public static final int activity_findpassword=2130903043;
		public static final int activity_firstloading=2130903044;
		public static final int activity_internet=2130903045;
		public static final int activity_login=2130903046;
		public static final int activity_modifyinfo=2130903047;
		public static final int activity_modifypassword=2130903048;
		public static final int activity_myorderdetail=2130903049;
		public static final int activity_myorders=2130903050;
		public static final int activity_new_orders=2130903051;
		public static final int activity_order_position=2130903052;
		public static final int activity_pushorder_position=2130903053;
		public static final int activity_selector=2130903054;
		public static final int activity_setting=2130903055;
		public static final int activity_start_guide=2130903056;
		public static final int activity_suggestion=2130903057;
		public static final int activity_usercenter=2130903058;
		public static final int activity_userinfo=2130903059;
		public static final int cc_leftmenu_drawer_item=2130903060;
		public static final int cc_load_more=2130903061;
		public static final int cc_neworders_item=2130903062;
		public static final int cc_order_postion_item=2130903063;
		public static final int cc_ownerinfo_item=2130903064;
		/**
		 * Holds 2130903065, one above cc_ownerinfo_item. The two are separate constants and not
		 * aliases, so code has to pick the one it wants by name.
		 */
		public static final int cc_ownerinfo_item2=2130903065;
		public static final int cc_photo_selector_grid_item=2130903066;
		public static final int cc_photos_upload_show_item=2130903067;
		public static final int cc_refresh_head=2130903068;
		public static final int cc_setting_item=2130903069;
		public static final int cc_setting_title_item=2130903070;
		public static final int cc_sprinner=2130903071;
		public static final int cc_userinfo_item=2130903072;
		public static final int cc_userorders_item=2130903073;
		public static final int cl_back_top_bar=2130903074;
		public static final int cl_bottom_contact=2130903075;
		public static final int cl_dialog_loading=2130903076;
		public static final int cl_icontexts=2130903077;
		public static final int cl_leftmenu_drawer=2130903078;
		public static final int cl_menu_top_bar=2130903079;
		public static final int cl_no_back_top_bar=2130903080;
		public static final int cl_share_top_bar=2130903081;
		public static final int cl_start_guide_ui=2130903082;
		public static final int custom_board=2130903083;
		public static final int dialog_order_ok=2130903084;
		public static final int fragment_main=2130903085;
		public static final int fragment_onoff=2130903086;
		public static final int fragment_s1_takecar=2130903087;
		public static final int getui_notification=2130903088;
		public static final int increment_popup_dialog=2130903089;
		public static final int menu_footer=2130903090;
		public static final int menu_header_income=2130903091;
		public static final int menu_header_myface=2130903092;
		public static final int notification_inc=2130903093;
		public static final int s1_takecar=2130903094;
		public static final int s2_dialog_getcarconfirm=2130903095;
		public static final int s4_carmaintenance=2130903096;
		public static final int s5_payorder=2130903097;
		public static final int s6_uploadreportphotos=2130903098;
		/**
		 * Distinct from s6_uploadreportphotos (2130903098), which sits one below. Swapping the two
		 * names in a caller silently selects the other layout, because both are valid ints of this
		 * group.
		 */
		public static final int s6_uploadreportphotos_activity=2130903099;
		public static final int s8_userscore=2130903100;
		public static final int umeng_socialize_oauth_dialog=2130903101;
		public static final int umeng_socialize_shareboard_item=2130903102;
		/**
		 * Last entry: 2130903040 + 63 = 2130903103, which matches sixty-four declarations with no
		 * gap in the band.
		 */
		public static final int umeng_socialize_titile_bar=2130903103;
    }

    /**
     * Holds 282 constants, listed by name and not by value. For example, app_name_title is listed
     * after app_logo, yet its 2131361956 is below app_logo's 2131361957. Code that maps a number
     * back to a name cannot rely on declaration order or position. It has to compare against the
     * constants themselves.
     */
    public static final class Id {
		public static final int app_logo=2131361957;
		public static final int app_logo_province=2131361958;
		/**
		 * Shares its simple name with StringRes.app_name (2131230722) but holds 2131361959.
		 * Static-importing both by name makes the bare name ambiguous, so the group prefix is what
		 * tells them apart.
		 */
		public static final int app_name=2131361959;
		public static final int app_name_title=2131361956;
		public static final int app_need_size=2131361962;
		public static final int app_progress=2131361963;
		public static final int app_size=2131361961;
		public static final int app_version=2131361960;
		public static final int bmapView=2131361914;
		public static final int btnCancel=2131361807;
		public static final int btnChangeUser=2131361858;
		public static final int btnConfirm=2131361803;
		public static final int btnForgetPwd=2131361826;
		public static final int btnGetVCode=2131361819;
		public static final int btnNavigation=2131361916;
		public static final int btnOk=2131361808;
		public static final int btnReceive=2131361816;
		public static final int btnSavePhoto=2131362056;
		public static final int btnShare=2131362059;
		public static final int btnSub=2131361833;
		public static final int btnSubArrivalConfirm=2131362043;
		public static final int btnSubJoin=2131361821;
		public static final int btnSubLogin=2131361827;
		public static final int btnSubmit=2131361850;
		public static final int btnSuggest=2131362058;
		public static final int btnTel=2131362004;
		public static final int btnUpdateVersion=2131361884;
		public static final int cbCheckCarInfo1=2131362037;
		public static final int cbCheckCarInfo2=2131362038;
		public static final int cbIsWorking=2131361912;
		public static final int click_down=2131361975;
		public static final int click_down_img=2131361976;
		public static final int click_upload=2131361964;
		/**
		 * Same simple name as StringRes.close (2131230726), with a different value. Only the
		 * qualified form Id.close or StringRes.close says which one is meant.
		 */
		public static final int close=2131362003;
		public static final int container=2131361856;
		/**
		 * Its value, 2131361792, is exactly 65536 above Style.AppBaseTheme (2131296256). This is
		 * the same step that separates the starting values of the other groups.
		 */
		public static final int controlTitleBar=2131361792;
		public static final int dialog_view=2131361893;
		public static final int divider_line=2131361903;
		public static final int down_click_linearLayout=2131361970;
		/**
		 * References have to use this exact spelling. It is listed before download_app_name and
		 * download_app_version because of its letters, but its value 2131362029 comes right after
		 * theirs (2131362027 and 2131362028).
		 */
		public static final int downlaod_progress_horizontal=2131362029;
		public static final int download_app_name=2131362027;
		public static final int download_app_version=2131362028;
		public static final int download_layout=2131362023;
		public static final int drawer_layout=2131361854;
		public static final int etCarNO=2131362041;
		public static final int etDrvingRange=2131362042;
		public static final int getui_big_bigtext_defaultView=2131361954;
		public static final int getui_big_bigview_defaultView=2131361953;
		public static final int getui_big_defaultView=2131361945;
		public static final int getui_big_default_Content=2131361944;
		public static final int getui_big_imageView_headsup=2131361942;
		public static final int getui_big_imageView_headsup2=2131361937;
		public static final int getui_big_notification=2131361949;
		public static final int getui_big_notification_content=2131361952;
		public static final int getui_big_notification_date=2131361947;
		public static final int getui_big_notification_icon=2131361946;
		public static final int getui_big_notification_icon2=2131361948;
		public static final int getui_big_notification_title=2131361950;
		public static final int getui_big_notification_title_center=2131361951;
		public static final int getui_big_text_headsup=2131361943;
		public static final int getui_bigview_banner=2131361934;
		public static final int getui_bigview_expanded=2131361933;
		public static final int getui_headsup_banner=2131361936;
		public static final int getui_icon_headsup=2131361938;
		public static final int getui_message_headsup=2131361941;
		/**
		 * The name contains two underscores in a row, and references must match it exactly. Its
		 * value 2131361927 lies between getui_notification_style2 (2131361926) and
		 * getui_notification_style3 (2131361928).
		 */
		public static final int getui_notification__style2_title=2131361927;
		public static final int getui_notification_bg=2131361919;
		public static final int getui_notification_date=2131361921;
		public static final int getui_notification_download_content=2131361931;
		public static final int getui_notification_download_progressbar=2131361932;
		public static final int getui_notification_headsup=2131361935;
		public static final int getui_notification_icon=2131361920;
		public static final int getui_notification_icon2=2131361922;
		public static final int getui_notification_style1=2131361923;
		public static final int getui_notification_style1_content=2131361925;
		public static final int getui_notification_style1_title=2131361924;
		public static final int getui_notification_style2=2131361926;
		public static final int getui_notification_style3=2131361928;
		public static final int getui_notification_style3_content=2131361929;
		public static final int getui_notification_style4=2131361930;
		public static final int getui_time_headsup=2131361940;
		public static final int getui_title_headsup=2131361939;
		public static final int head_view=2131361876;
		public static final int ibtnBack=2131361889;
		public static final int ibtnDeletePhoto=2131361874;
		public static final int ibtnInfo=2131361898;
		public static final int ibtnMenu=2131361896;
		public static final int ibtnMyinfo=2131361842;
		public static final int ibtnPhotoAdd=2131361875;
		public static final int ibtnPreview=2131362055;
		public static final int ibtnRequestLoc=2131361917;
		public static final int ibtnShare=2131361900;
		public static final int ibtnTel=2131361802;
		public static final int ibtnUploadFace=2131361840;
		public static final int icdeBottomContact=2131361918;
		public static final int id_gallery=2131362054;
		public static final int id_gridView=2131361849;
		public static final int id_horizontalScrollView=2131362053;
		public static final int id_item_image=2131361871;
		public static final int id_item_select=2131361872;
		public static final int img=2131361894;
		/**
		 * itIconTexts1 to itIconTexts3 take the consecutive values 2131361863 to 2131361865.
		 */
		public static final int itIconTexts1=2131361863;
		public static final int itIconTexts2=2131361864;
		public static final int itIconTexts3=2131361865;
		public static final int item_icon=2131361859;
		public static final int item_title=2131361860;
		public static final int ivCarPhoto=2131361794;
		public static final int ivDescription=2131361867;
		public static final int ivFace=2131361799;
		public static final int ivFinishedTime=2131361887;
		public static final int ivIcon=2131361846;
		public static final int ivLine=2131361892;
		public static final int ivName=2131361869;
		public static final int ivOrderStatus=2131361888;
		public static final int ivPayOk=2131362050;
		public static final int ivPaySucBg=2131362049;
		public static final int ivPayment=2131361886;
		public static final int ivPhotoShow=2131361873;
		public static final int ivPoint=2131361883;
		public static final int ivTitle=2131361866;
		public static final int ivTopLogo=2131361899;
		public static final int ivValue=2131361870;
		public static final int left_drawer=2131361857;
		public static final int loading_icon=2131361861;
		public static final int loadstate_tv=2131361862;
		public static final int lvOrderInfoList=2131361838;
		public static final int lvOrderPosition=2131361798;
		public static final int lvOrdersList=2131361845;
		public static final int lvUserInfoList=2131361851;
		public static final int m_background=2131361955;
		public static final int manage_app=2131361972;
		public static final int maybe=2131361977;
		public static final int maybe_list=2131361978;
		public static final int myProgress=2131362044;
		public static final int next_time=2131361974;
		public static final int notification_background=2131362010;
		public static final int notification_diffsize=2131362020;
		public static final int notification_fullsize=2131362019;
		public static final int notification_icon=2131362012;
		public static final int notification_layout=2131362011;
		public static final int notification_name=2131362016;
		public static final int notification_right=2131362013;
		public static final int notification_right_left=2131362014;
		public static final int notification_right_top_left=2131362015;
		public static final int notification_right_under_left=2131362018;
		public static final int notification_update_icon=2131362021;
		public static final int notification_update_text=2131362022;
		public static final int notification_version=2131362017;
		public static final int other_operation=2131361971;
		public static final int pbLoading=2131362051;
		public static final int prlBox=2131361844;
		public static final int progress_bar_parent=2131362064;
		public static final int pull_icon=2131361877;
		public static final int qq=2131361906;
		public static final int qzone=2131361907;
		/**
		 * radiobutton1 to radiobutton3 here hold 2131361829 to 2131361831. StringRes declares
		 * fields with the same three names holding 2131230761 to 2131230763, so an unqualified
		 * reference could pick the wrong group.
		 */
		public static final int radiobutton1=2131361829;
		public static final int radiobutton2=2131361830;
		public static final int radiobutton3=2131361831;
		public static final int rbUserScore=2131362057;
		/**
		 * The rec_install, recommend, recommend_lin, recommend_logo, recommend_pro and statusN
		 * names come in four numbered slots. Each slot's six values are consecutive, and slot k
		 * starts at 2131361979 + 6(k - 1). For example, recommend_logo3 = 2131361980 + 12 =
		 * 2131361992. No code here fixes this step, so it holds only for the values as written.
		 */
		public static final int rec_install1=2131361981;
		public static final int rec_install2=2131361987;
		public static final int rec_install3=2131361993;
		public static final int rec_install4=2131361999;
		public static final int recommend1=2131361984;
		public static final int recommend2=2131361990;
		public static final int recommend3=2131361996;
		public static final int recommend4=2131362002;
		public static final int recommend_lin1=2131361979;
		public static final int recommend_lin2=2131361985;
		public static final int recommend_lin3=2131361991;
		public static final int recommend_lin4=2131361997;
		public static final int recommend_logo1=2131361980;
		public static final int recommend_logo2=2131361986;
		public static final int recommend_logo3=2131361992;
		public static final int recommend_logo4=2131361998;
		public static final int recommend_pro1=2131361982;
		public static final int recommend_pro2=2131361988;
		public static final int recommend_pro3=2131361994;
		public static final int recommend_pro4=2131362000;
		public static final int refreshing_icon=2131361878;
		public static final int relativeLayout1=2131361868;
		public static final int rgBox=2131361828;
		public static final int rlBox=2131361891;
		public static final int rlTitle=2131361804;
		public static final int rlTopBox=2131361855;
		public static final int section_label=2131361909;
		public static final int setup_app_name=2131362031;
		public static final int setup_app_version=2131362032;
		public static final int setup_icon=2131362034;
		public static final int setup_layout=2131362030;
		public static final int setup_message=2131362033;
		public static final int setup_text=2131362035;
		public static final int share_text=2131361902;
		public static final int spAbc=2131362040;
		public static final int spProvince=2131362039;
		public static final int state_iv=2131361879;
		public static final int state_tv=2131361880;
		/**
		 * The bare status (2131362024) is not part of the four slots. status1 to status4 follow
		 * the slot pattern 2131361983 + 6(k - 1); for example, status4 = 2131361983 + 18 =
		 * 2131362001.
		 */
		public static final int status=2131362024;
		public static final int status1=2131361983;
		public static final int status2=2131361989;
		public static final int status3=2131361995;
		public static final int status4=2131362001;
		public static final int status_img=2131362025;
		public static final int status_txt=2131362026;
		/**
		 * tbOpenClose and tbOpenClose2 are separate constants, 2131361881 and 2131361882.
		 */
		public static final int tbOpenClose=2131361881;
		public static final int tbOpenClose2=2131361882;
		public static final int tipTextView=2131361895;
		public static final int title_bar=2131361824;
		public static final int tvAddress1=2131361847;
		public static final int tvAddress2=2131361848;
		public static final int tvAddress4S=2131361812;
		public static final int tvAddress4SName=2131361811;
		public static final int tvAddressEnd=2131361813;
		public static final int tvAddressStart=2131361810;
		public static final int tvAmountMoney=2131361815;
		public static final int tvBackTitle=2131361890;
		public static final int tvBookingDate=2131361796;
		public static final int tvBookingTime=2131361797;
		public static final int tvCarInfo=2131361795;
		public static final int tvDistance=2131361814;
		public static final int tvFinishedTime=2131362046;
		public static final int tvGetCarAddress=2131361915;
		public static final int tvGrabTime=2131361809;
		public static final int tvInfo=2131361823;
		public static final int tvInfo1=2131361908;
		public static final int tvLogo=2131361822;
		public static final int tvMessage=2131361806;
		public static final int tvMobilePhone=2131361841;
		public static final int tvMonthOrderAmount=2131362008;
		public static final int tvMonthOrderNum=2131362007;
		public static final int tvOnlineState=2131361911;
		public static final int tvOrderDate=2131361836;
		public static final int tvOrderListTitle=2131361843;
		public static final int tvOrderSn=2131361837;
		public static final int tvOrderStateDescription=2131362048;
		public static final int tvOrderType=2131361805;
		/**
		 * tvOrerType (2131361885) and tvOrderType (2131361805) are two separate constants. One
		 * spelling cannot stand in for the other without selecting a different value.
		 */
		public static final int tvOrerType=2131361885;
		public static final int tvPayment=2131361839;
		public static final int tvTel=2131362036;
		public static final int tvTimeAmPm=2131362045;
		public static final int tvTitle=2131361793;
		public static final int tvTitleDescription=2131362052;
		public static final int tvTodayOrderAmount=2131362006;
		public static final int tvTodayOrderNum=2131362005;
		public static final int tvTodayReceiveOrders=2131361910;
		public static final int tvTopTitle=2131361897;
		public static final int tvUserName=2131361801;
		public static final int tvUserTel=2131362009;
		public static final int tvUserType=2131361800;
		public static final int tvVersion=2131361913;
		public static final int tvXTimeFinished=2131362047;
		public static final int txtAuthCode=2131361818;
		public static final int txtInfo=2131361832;
		public static final int txtPassword=2131361820;
		public static final int txtPassword1=2131361834;
		public static final int txtPassword2=2131361835;
		public static final int txtSuggestion=2131361853;
		public static final int txtUserName=2131361817;
		/**
		 * The twelve names sharing this prefix hold values from 2131362060 to 2131362073. webView
		 * (2131362063) and progress_bar_parent (2131362064) also fall inside that span, so a
		 * numeric range test over these twelve would match those two as well.
		 */
		public static final int umeng_socialize_follow=2131362061;
		public static final int umeng_socialize_follow_check=2131362062;
		public static final int umeng_socialize_shareboard_image=2131362065;
		public static final int umeng_socialize_shareboard_pltform_name=2131362066;
		public static final int umeng_socialize_title_bar_leftBt=2131362067;
		public static final int umeng_socialize_title_bar_middleTv=2131362068;
		public static final int umeng_socialize_title_bar_middle_tab=2131362069;
		public static final int umeng_socialize_title_bar_rightBt=2131362072;
		public static final int umeng_socialize_title_bar_rightBt_progress=2131362073;
		public static final int umeng_socialize_title_middle_left=2131362070;
		public static final int umeng_socialize_title_middle_right=2131362071;
		public static final int umeng_socialize_titlebar=2131362060;
		public static final int update=2131361966;
		public static final int update_msg=2131361967;
		public static final int update_msg1=2131361968;
		public static final int update_msg2=2131361969;
		public static final int upload_status=2131361965;
		public static final int view_pager=2131361852;
		public static final int view_pager_image=2131361901;
		/**
		 * webView (2131362063) and wvInternet (2131361825) are unrelated values, despite the
		 * similar names.
		 */
		public static final int webView=2131362063;
		public static final int wechat=2131361904;
		public static final int wechat_circle=2131361905;
		public static final int wifi_download=2131361973;
		/**
		 * Listed last because of its name, while its value 2131361825 is near the bottom of this
		 * group's band. This shows again that listing order and value order differ here.
		 */
		public static final int wvInternet=2131361825;
    }

    /**
     * Holds thirty-two constants whose values run consecutively from 2131099648, in declaration
     * order. The field at zero-based position n holds 2131099648 + n. For example, top_bar_bg is
     * at position 15 and holds 2131099663.
     */
    public static final class Color {
		public static final int black=2131099648;
		public static final int black1=2131099649;
		public static final int black_menu_bg=2131099650;
		public static final int blue1=2131099651;
		public static final int color1=2131099652;
		public static final int color2=2131099653;
		/**
		 * color4 (2131099654) comes directly after color2 (2131099653), and no color3 is declared.
		 * The digit in these names therefore does not match their offset in the band.
		 */
		public static final int color4=2131099654;
		/**
		 * gray1 to gray7 hold 2131099655 to 2131099661, so grayK = 2131099654 + K; for example,
		 * gray5 = 2131099659.
		 */
		public static final int gray1=2131099655;
		public static final int gray2=2131099656;
		public static final int gray3=2131099657;
		public static final int gray4=2131099658;
		public static final int gray5=2131099659;
		public static final int gray6=2131099660;
		public static final int gray7=2131099661;
		public static final int jisi_order_title_bg=2131099662;
		public static final int top_bar_bg=2131099663;
		public static final int top_title=2131099664;
		public static final int umeng_socialize_color_group=2131099665;
		public static final int umeng_socialize_comments_bg=2131099666;
		public static final int umeng_socialize_divider=2131099667;
		public static final int umeng_socialize_edit_bg=2131099668;
		public static final int umeng_socialize_grid_divider_line=2131099669;
		public static final int umeng_socialize_list_item_bgcolor=2131099670;
		public static final int umeng_socialize_list_item_textcolor=2131099671;
		public static final int umeng_socialize_text_friends_list=2131099672;
		public static final int umeng_socialize_text_share_content=2131099673;
		public static final int umeng_socialize_text_time=2131099674;
		public static final int umeng_socialize_text_title=2131099675;
		public static final int umeng_socialize_text_ucenter=2131099676;
		public static final int umeng_socialize_ucenter_bg=2131099677;
		public static final int white=2131099678;
		/**
		 * Last entry: 2131099648 + 31 = 2131099679, which matches thirty-two declarations.
		 */
		public static final int yuyue_order_title_bg=2131099679;
    }

    /**
     * Holds two constants. roundWidth is declared second but has the lower value.
     * Styleable.RoundAngleImageView lists them by value, with roundWidth first.
     */
    public static final class Attr {
		/**
		 * Equals Styleable.RoundAngleImageView[Styleable.RoundAngleImageView_roundHeight], which
		 * is element 1 of that array.
		 */
		public static final int roundHeight=2130771969;
		/**
		 * Equals Styleable.RoundAngleImageView[Styleable.RoundAngleImageView_roundWidth], which is
		 * element 0 of that array.
		 */
		public static final int roundWidth=2130771968;
    }

    /**
     * Holds three consecutive constants, 2131034112 to 2131034114, in declaration order.
     */
    public static final class Array {
		public static final int abc_arrays=2131034112;
		public static final int item_titles=2131034113;
		public static final int province_arrays=2131034114;
    }

    /**
     * Holds ten constants running consecutively from 2130968576 to 2130968585, in declaration
     * order.
     */
    public static final class Anim {
		public static final int custom_item_anim=2130968576;
		public static final int layout_animation=2130968577;
		/**
		 * Same simple name as Style.loading1 (2131296264) but with value 2130968578. It is also
		 * distinct from Drawable.loading and StringRes.loading.
		 */
		public static final int loading1=2130968578;
		public static final int loading_anim=2130968579;
		public static final int reverse_anim=2130968580;
		public static final int rotating=2130968581;
		public static final int umeng_socialize_shareboard_animation_in=2130968582;
		public static final int umeng_socialize_shareboard_animation_out=2130968583;
		public static final int umeng_socialize_slide_in_from_bottom=2130968584;
		public static final int umeng_socialize_slide_out_from_bottom=2130968585;
    }

    /**
     * Holds four consecutive constants, 2131165184 to 2131165187, in declaration order.
     */
    public static final class Dimen {
		public static final int activity_horizontal_margin=2131165184;
		public static final int activity_vertical_margin=2131165185;
		public static final int navigation_drawer_width=2131165186;
		public static final int title_bar_height=2131165187;
    }

    /**
     * Holds 228 constants listed by name. 226 of them run in listing order from 2130837504 to
     * 2130837729. actionbar_background and activated_background_color are listed second and third
     * but hold the two highest values, 2130837730 and 2130837731. As a result, bg, listed fourth,
     * holds 2130837505, not 2130837507.
     */
    public static final class Drawable {
		/**
		 * This first value, 2130837504, is exactly 65536 above Attr.roundWidth (2130771968).
		 */
		public static final int actionbar_back_indicator=2130837504;
		/**
		 * Holds 2130837730, one above x_top_border_black, the last entry in listing order. Its
		 * position near the top of the list says nothing about its value.
		 */
		public static final int actionbar_background=2130837730;
		public static final int activated_background_color=2130837731;
		public static final int bg=2130837505;
		public static final int bg_car_bottom_02=2130837506;
		public static final int black_bg=2130837507;
		public static final int booking_date=2130837508;
		public static final int booking_time=2130837509;
		public static final int bottom_border1=2130837510;
		/**
		 * In the _n/_p pairs of this group, the _n name holds the value one below its _p partner.
		 * For example, btn_camera1_n is 2130837511 and btn_camera1_p is 2130837512.
		 */
		public static final int btn_camera1_n=2130837511;
		public static final int btn_camera1_p=2130837512;
		public static final int btn_camera_n=2130837513;
		public static final int btn_camera_p=2130837514;
		public static final int btn_off_icon=2130837515;
		public static final int btn_on_icon=2130837516;
		public static final int car_default=2130837517;
		public static final int car_name_bg=2130837518;
		public static final int car_photo_bg=2130837519;
		/**
		 * Five related names take 2130837520 to 2130837524. card_checkbox_off_p1 (2130837523) and
		 * card_checkbox_off_p_1 (2130837524) are different constants that differ only by an
		 * underscore.
		 */
		public static final int card_checkbox_off_n=2130837520;
		public static final int card_checkbox_off_n1=2130837521;
		public static final int card_checkbox_off_p=2130837522;
		public static final int card_checkbox_off_p1=2130837523;
		public static final int card_checkbox_off_p_1=2130837524;
		public static final int carno_text_bg=2130837525;
		public static final int divider=2130837526;
		public static final int drawer_shadow=2130837527;
		public static final int driver_icon_checkmark=2130837528;
		public static final int driver_icon_setting_n=2130837529;
		public static final int driver_icon_setting_p=2130837530;
		public static final int driver_img_phone=2130837531;
		public static final int driver_photo_bg_before_n=2130837532;
		public static final int driver_photo_bg_before_p=2130837533;
		public static final int driver_photo_btn_add_n=2130837534;
		public static final int driver_photo_btn_add_p=2130837535;
		public static final int driver_photo_btn_delete_n=2130837536;
		public static final int driver_photo_btn_delete_p=2130837537;
		public static final int driver_textbox=2130837538;
		public static final int event_popup_btn_gray_n=2130837539;
		public static final int event_popup_btn_gray_p=2130837540;
		public static final int event_popup_btn_n=2130837541;
		public static final int ibtn_share_normal=2130837542;
		public static final int ibtn_share_top=2130837543;
		public static final int ic_banshou=2130837544;
		public static final int ic_banshou1=2130837545;
		public static final int ic_black_ok_n=2130837546;
		public static final int ic_black_ok_p=2130837547;
		public static final int ic_btn_update=2130837548;
		public static final int ic_car=2130837549;
		public static final int ic_car1=2130837550;
		public static final int ic_car3=2130837551;
		public static final int ic_dropdown_carno=2130837552;
		public static final int ic_house=2130837553;
		public static final int ic_house1=2130837554;
		public static final int ic_info=2130837555;
		public static final int ic_launcher=2130837556;
		public static final int ic_locate_car_point=2130837557;
		public static final int ic_menu_tel_n=2130837558;
		public static final int ic_menu_tel_p=2130837559;
		public static final int ic_order_position_1=2130837560;
		public static final int ic_order_position_2=2130837561;
		public static final int ic_order_position_3=2130837562;
		public static final int ic_pay_ok=2130837563;
		public static final int ic_ren=2130837564;
		public static final int ic_share=2130837565;
		public static final int ic_show_orders=2130837566;
		public static final int ic_star_n=2130837567;
		public static final int ic_star_s=2130837568;
		public static final int ic_star_s_delete=2130837569;
		public static final int ic_tel=2130837570;
		public static final int icon_location_bodyshop=2130837571;
		public static final int icon_location_car=2130837572;
		public static final int line2=2130837573;
		public static final int list_btn_radio_off=2130837574;
		public static final int list_btn_radio_on=2130837575;
		public static final int list_icon_arrow_d=2130837576;
		public static final int list_icon_arrow_n=2130837577;
		public static final int list_icon_arrow_p=2130837578;
		/**
		 * loading_01 to loading_12 hold 2130837580 to 2130837591, so loading_K = 2130837579 + K,
		 * and 2130837579 itself is loading. For example, loading_07 = 2130837586. loading_x
		 * follows at 2130837592.
		 */
		public static final int loading=2130837579;
		public static final int loading_01=2130837580;
		public static final int loading_02=2130837581;
		public static final int loading_03=2130837582;
		public static final int loading_04=2130837583;
		public static final int loading_05=2130837584;
		public static final int loading_06=2130837585;
		public static final int loading_07=2130837586;
		public static final int loading_08=2130837587;
		public static final int loading_09=2130837588;
		public static final int loading_10=2130837589;
		public static final int loading_11=2130837590;
		public static final int loading_12=2130837591;
		public static final int loading_x=2130837592;
		public static final int loc_focus2=2130837593;
		public static final int login_input_icon_code=2130837594;
		public static final int login_input_icon_name=2130837595;
		public static final int login_input_icon_password=2130837596;
		public static final int login_input_icon_phone=2130837597;
		/**
		 * For K from 1 to 7, menu_icon_0K_n = 2130837598 + 2(K - 1), and its _p partner is one
		 * higher. For example, menu_icon_05_p = 2130837598 + 8 + 1 = 2130837607.
		 */
		public static final int menu_icon_01_n=2130837598;
		public static final int menu_icon_01_p=2130837599;
		public static final int menu_icon_02_n=2130837600;
		public static final int menu_icon_02_p=2130837601;
		public static final int menu_icon_03_n=2130837602;
		public static final int menu_icon_03_p=2130837603;
		public static final int menu_icon_04_n=2130837604;
		public static final int menu_icon_04_p=2130837605;
		public static final int menu_icon_05_n=2130837606;
		public static final int menu_icon_05_p=2130837607;
		public static final int menu_icon_06_n=2130837608;
		public static final int menu_icon_06_p=2130837609;
		public static final int menu_icon_07_n=2130837610;
		public static final int menu_icon_07_p=2130837611;
		/**
		 * The two driver menu icons continue the same pairing after menu_icon_07_p, taking
		 * 2130837612 to 2130837615.
		 */
		public static final int menu_icon_driver_01_n=2130837612;
		public static final int menu_icon_driver_01_p=2130837613;
		public static final int menu_icon_driver_02_n=2130837614;
		public static final int menu_icon_driver_02_p=2130837615;
		public static final int menu_income_line=2130837616;
		public static final int mobile_demo=2130837617;
		public static final int nativagation_n=2130837618;
		public static final int nativagation_p=2130837619;
		public static final int order_num_bg=2130837620;
		public static final int order_position_bg=2130837621;
		public static final int pic_dir=2130837622;
		public static final int picture_unselected=2130837623;
		public static final int pictures_no=2130837624;
		public static final int pictures_selected=2130837625;
		public static final int point1=2130837626;
		public static final int point2=2130837627;
		public static final int popup_btn_blue_n=2130837628;
		public static final int popup_btn_blue_p=2130837629;
		public static final int popup_btn_gray_n=2130837630;
		public static final int popup_btn_gray_p=2130837631;
		public static final int popup_btn_red_n=2130837632;
		public static final int popup_btn_red_p=2130837633;
		public static final int popup_button_bg=2130837634;
		public static final int popup_title_bg=2130837635;
		public static final int popup_title_bg2=2130837636;
		public static final int pull_icon_big=2130837637;
		public static final int push=2130837638;
		public static final int refresh_failed=2130837639;
		public static final int refresh_succeed=2130837640;
		public static final int refreshing=2130837641;
		public static final int sug_sub_bg_normal=2130837642;
		public static final int sug_sub_bg_press=2130837643;
		public static final int suggestion_bg=2130837644;
		public static final int tel=2130837645;
		public static final int tel001=2130837646;
		public static final int thumbnail_170_img_01=2130837647;
		public static final int title_btn_back_n=2130837648;
		public static final int title_btn_back_p=2130837649;
		public static final int title_btn_info_n=2130837650;
		public static final int title_btn_info_p=2130837651;
		public static final int title_btn_leftmenu_n=2130837652;
		public static final int title_btn_leftmenu_p=2130837653;
		public static final int title_main=2130837654;
		public static final int top_border2=2130837655;
		public static final int top_line_black=2130837656;
		public static final int transparent_white=2130837657;
		/**
		 * In each off/on pair of this prefix, off is one below on; for example, douban_off is
		 * 2130837658 and douban_on is 2130837659. oauth_check (2130837660) is followed by its _off
		 * (2130837661) and _on (2130837662) variants.
		 */
		public static final int umeng_socialize_douban_off=2130837658;
		public static final int umeng_socialize_douban_on=2130837659;
		public static final int umeng_socialize_oauth_check=2130837660;
		public static final int umeng_socialize_oauth_check_off=2130837661;
		public static final int umeng_socialize_oauth_check_on=2130837662;
		public static final int umeng_socialize_qq_off=2130837663;
		public static final int umeng_socialize_qq_on=2130837664;
		public static final int umeng_socialize_qzone_off=2130837665;
		public static final int umeng_socialize_qzone_on=2130837666;
		public static final int umeng_socialize_renren_off=2130837667;
		public static final int umeng_socialize_renren_on=2130837668;
		public static final int umeng_socialize_shareboard_item_background=2130837669;
		public static final int umeng_socialize_sina_off=2130837670;
		public static final int umeng_socialize_sina_on=2130837671;
		public static final int umeng_socialize_title_back_bt=2130837672;
		public static final int umeng_socialize_title_back_bt_normal=2130837673;
		public static final int umeng_socialize_title_back_bt_selected=2130837674;
		public static final int umeng_socialize_title_right_bt=2130837675;
		public static final int umeng_socialize_title_right_bt_normal=2130837676;
		public static final int umeng_socialize_title_right_bt_selected=2130837677;
		public static final int umeng_socialize_title_tab_button_left=2130837678;
		public static final int umeng_socialize_title_tab_button_right=2130837679;
		public static final int umeng_socialize_title_tab_left_normal=2130837680;
		public static final int umeng_socialize_title_tab_left_pressed=2130837681;
		public static final int umeng_socialize_title_tab_right_normal=2130837682;
		public static final int umeng_socialize_title_tab_right_pressed=2130837683;
		public static final int umeng_socialize_tx_off=2130837684;
		public static final int umeng_socialize_tx_on=2130837685;
		/**
		 * The wechat and wxcircle names each come with a _gray partner one value higher:
		 * 2130837686/2130837687 and 2130837688/2130837689.
		 */
		public static final int umeng_socialize_wechat=2130837686;
		public static final int umeng_socialize_wechat_gray=2130837687;
		public static final int umeng_socialize_wxcircle=2130837688;
		public static final int umeng_socialize_wxcircle_gray=2130837689;
		public static final int user_driver_default=2130837690;
		public static final int user_driver_thumbnail_bg=2130837691;
		public static final int user_thumbnail_default=2130837692;
		/**
		 * welcome_1 to welcome_4 take 2130837693 to 2130837696, so welcome_K = 2130837692 + K.
		 */
		public static final int welcome_1=2130837693;
		public static final int welcome_2=2130837694;
		public static final int welcome_3=2130837695;
		public static final int welcome_4=2130837696;
		public static final int x_bg_left_menu=2130837697;
		public static final int x_btn_accept=2130837698;
		public static final int x_btn_accept2=2130837699;
		public static final int x_btn_isworking=2130837700;
		public static final int x_btn_menu_tel=2130837701;
		public static final int x_btn_refuse=2130837702;
		public static final int x_btn_usenav=2130837703;
		public static final int x_buttom_border_black=2130837704;
		public static final int x_ck_checkcarinfo=2130837705;
		public static final int x_ck_ison_sound=2130837706;
		public static final int x_ibtn_back=2130837707;
		public static final int x_ibtn_back_ok=2130837708;
		public static final int x_ibtn_camera=2130837709;
		public static final int x_ibtn_camera1_photo=2130837710;
		public static final int x_ibtn_driver_icon_setting=2130837711;
		public static final int x_ibtn_driver_photo_add=2130837712;
		public static final int x_ibtn_driver_photo_delete=2130837713;
		public static final int x_ibtn_info=2130837714;
		public static final int x_ibtn_menu=2130837715;
		public static final int x_ibtn_request_location=2130837716;
		public static final int x_ic_countdown_bg=2130837717;
		/**
		 * x_ic_menu_icon_01 to x_ic_menu_icon_07 hold 2130837718 to 2130837724, so
		 * x_ic_menu_icon_0K = 2130837717 + K. The two driver variants follow at 2130837725 and
		 * 2130837726.
		 */
		public static final int x_ic_menu_icon_01=2130837718;
		public static final int x_ic_menu_icon_02=2130837719;
		public static final int x_ic_menu_icon_03=2130837720;
		public static final int x_ic_menu_icon_04=2130837721;
		public static final int x_ic_menu_icon_05=2130837722;
		public static final int x_ic_menu_icon_06=2130837723;
		public static final int x_ic_menu_icon_07=2130837724;
		public static final int x_ic_menu_icon_driver_01=2130837725;
		public static final int x_ic_menu_icon_driver_02=2130837726;
		public static final int x_map_fillet=2130837727;
		public static final int x_ratingbar_score=2130837728;
		/**
		 * Last in listing order at 2130837729, but not the highest value in this group. The two
		 * actionbar/activated entries above it are higher.
		 */
		public static final int x_top_border_black=2130837729;
    }

    /**
     * Holds 117 constants running consecutively from 2131230720 to 2131230836, in declaration
     * order. A nested class named String would shadow java.lang.String everywhere inside
     * ResourceIds, and this name leaves java.lang.String usable there.
     */
    public static final class StringRes {
		public static final int about=2131230720;
		public static final int again_password=2131230721;
		public static final int app_name=2131230722;
		public static final int booking_serice=2131230723;
		public static final int booking_time=2131230724;
		public static final int car_maintenancing=2131230725;
		/**
		 * Same simple name as Id.close (2131362003), with a different value.
		 */
		public static final int close=2131230726;
		public static final int customer=2131230727;
		public static final int default_error=2131230728;
		/**
		 * description1 to description9 hold 2131230729 to 2131230737, so descriptionK = 2131230728
		 * + K; for example, description6 = 2131230734.
		 */
		public static final int description1=2131230729;
		public static final int description2=2131230730;
		public static final int description3=2131230731;
		public static final int description4=2131230732;
		public static final int description5=2131230733;
		public static final int description6=2131230734;
		public static final int description7=2131230735;
		public static final int description8=2131230736;
		public static final int description9=2131230737;
		public static final int empty=2131230738;
		public static final int estimate_finished_time=2131230739;
		public static final int forget=2131230740;
		public static final int get=2131230741;
		public static final int getcar_confirm=2131230742;
		public static final int input_username=2131230743;
		public static final int into=2131230744;
		/**
		 * Same simple name as Drawable.loading (2130837579), with a different value. It also sits
		 * near Anim.loading1 and Style.loading1 in name only.
		 */
		public static final int loading=2131230745;
		public static final int login=2131230746;
		public static final int logout=2131230747;
		public static final int maintenance_complete=2131230748;
		public static final int mobile=2131230749;
		public static final int month_amount=2131230750;
		public static final int more=2131230751;
		public static final int navigation_drawer_close=2131230752;
		public static final int navigation_drawer_open=2131230753;
		public static final int new_password=2131230754;
		public static final int offline=2131230755;
		public static final int ok=2131230756;
		public static final int password=2131230757;
		public static final int prompt=2131230758;
		public static final int province_prompt=2131230759;
		public static final int pull_to_refresh=2131230760;
		/**
		 * These three names also appear in Id with values 2131361829 to 2131361831, so a qualified
		 * reference is needed to say which one is meant.
		 */
		public static final int radiobutton1=2131230761;
		public static final int radiobutton2=2131230762;
		public static final int radiobutton3=2131230763;
		public static final int receive=2131230764;
		public static final int refresh_fail=2131230765;
		public static final int refresh_succeed=2131230766;
		public static final int refreshing=2131230767;
		public static final int refuse=2131230768;
		public static final int release_to_refresh=2131230769;
		public static final int returncar_decription=2131230770;
		public static final int returncar_title=2131230771;
		public static final int save=2131230772;
		public static final int server_error=2131230773;
		public static final int share_description=2131230774;
		public static final int suggest=2131230775;
		public static final int tel=2131230776;
		/**
		 * tip1 to tip3 take the consecutive values 2131230777 to 2131230779.
		 */
		public static final int tip1=2131230777;
		public static final int tip2=2131230778;
		public static final int tip3=2131230779;
		public static final int today_amount=2131230780;
		public static final int umeng_example_home_btn_plus=2131230781;
		public static final int umeng_socialize_back=2131230782;
		public static final int umeng_socialize_cancel_btn_str=2131230783;
		public static final int umeng_socialize_comment=2131230784;
		public static final int umeng_socialize_comment_detail=2131230785;
		public static final int umeng_socialize_content_hint=2131230786;
		public static final int umeng_socialize_friends=2131230787;
		public static final int umeng_socialize_img_des=2131230788;
		public static final int umeng_socialize_login=2131230789;
		public static final int umeng_socialize_login_qq=2131230790;
		public static final int umeng_socialize_msg_hor=2131230791;
		public static final int umeng_socialize_msg_min=2131230792;
		public static final int umeng_socialize_msg_sec=2131230793;
		public static final int umeng_socialize_near_At=2131230794;
		public static final int umeng_socialize_send=2131230795;
		public static final int umeng_socialize_send_btn_str=2131230796;
		public static final int umeng_socialize_share=2131230797;
		public static final int umeng_socialize_text_add_custom_platform=2131230798;
		public static final int umeng_socialize_text_authorize=2131230799;
		public static final int umeng_socialize_text_choose_account=2131230800;
		public static final int umeng_socialize_text_comment_hint=2131230801;
		public static final int umeng_socialize_text_douban_key=2131230802;
		public static final int umeng_socialize_text_friend_list=2131230803;
		public static final int umeng_socialize_text_loading_message=2131230804;
		public static final int umeng_socialize_text_login_fail=2131230805;
		public static final int umeng_socialize_text_qq_key=2131230806;
		public static final int umeng_socialize_text_qq_zone_key=2131230807;
		public static final int umeng_socialize_text_renren_key=2131230808;
		public static final int umeng_socialize_text_sina_key=2131230809;
		public static final int umeng_socialize_text_tencent_key=2131230810;
		public static final int umeng_socialize_text_tencent_no_connection=2131230811;
		public static final int umeng_socialize_text_tencent_no_install=2131230812;
		public static final int umeng_socialize_text_tencent_oauth_login_fail=2131230813;
		public static final int umeng_socialize_text_tencent_version_no_match=2131230814;
		public static final int umeng_socialize_text_ucenter=2131230815;
		public static final int umeng_socialize_text_unauthorize=2131230816;
		public static final int umeng_socialize_text_visitor=2131230817;
		public static final int umeng_socialize_text_waitting=2131230818;
		public static final int umeng_socialize_text_waitting_message=2131230819;
		public static final int umeng_socialize_text_waitting_qq=2131230820;
		public static final int umeng_socialize_text_waitting_qzone=2131230821;
		public static final int umeng_socialize_text_waitting_redirect=2131230822;
		public static final int umeng_socialize_text_waitting_share=2131230823;
		public static final int umeng_socialize_text_waitting_weixin=2131230824;
		public static final int umeng_socialize_text_waitting_weixin_circle=2131230825;
		public static final int umeng_socialize_text_waitting_yixin=2131230826;
		public static final int umeng_socialize_text_waitting_yixin_circle=2131230827;
		public static final int umeng_socialize_text_weixin_circle_key=2131230828;
		public static final int umeng_socialize_text_weixin_key=2131230829;
		public static final int umeng_socialize_tip_blacklist=2131230830;
		public static final int umeng_socialize_tip_loginfailed=2131230831;
		public static final int umeng_socialize_ucenter_login_title_guide=2131230832;
		public static final int umeng_socialize_ucenter_login_title_platform=2131230833;
		public static final int use_navigation=2131230834;
		public static final int username=2131230835;
		/**
		 * Last entry: 2131230720 + 116 = 2131230836, which matches 117 declarations.
		 */
		public static final int vcode=2131230836;
    }

    /**
     * Holds eighteen constants running consecutively from 2131296256 to 2131296273, in declaration
     * order.
     */
    public static final class Style {
		public static final int AppBaseTheme=2131296256;
		public static final int Theme_UMDialog=2131296257;
		public static final int address_start_end=2131296258;
		public static final int big_background=2131296259;
		/**
		 * btn_confirm, btn_confirm2 and btn_confirm3 take 2131296260 to 2131296262 and are
		 * distinct values.
		 */
		public static final int btn_confirm=2131296260;
		public static final int btn_confirm2=2131296261;
		public static final int btn_confirm3=2131296262;
		public static final int check_getcar_info=2131296263;
		/**
		 * Same simple name as Anim.loading1 (2130968578) but with value 2131296264. It is distinct
		 * from loading_dialog, which sits one above it.
		 */
		public static final int loading1=2131296264;
		public static final int loading_dialog=2131296265;
		public static final int score_ratingbar=2131296266;
		public static final int sound_gender_switch=2131296267;
		public static final int sound_ison_togglebutton=2131296268;
		public static final int title_bar_style=2131296269;
		public static final int umeng_socialize_dialog_animations=2131296270;
		public static final int umeng_socialize_divider=2131296271;
		public static final int umeng_socialize_popup_dialog=2131296272;
		public static final int umeng_socialize_shareboard_animation=2131296273;
    }

    /**
     * Unlike the other groups, this one holds small array positions and an int array rather than
     * values from a band. The two kinds of member only make sense together.
     */
    public static final class Styleable {
		/**
		 * Position 1 in RoundAngleImageView, whose element there is 2130771969, equal to
		 * Attr.roundHeight. This index and the array's order have to change together, or a lookup
		 * through this index returns the width value instead.
		 */
		public static final int RoundAngleImageView_roundHeight=1;
		/**
		 * Position 0 in RoundAngleImageView, whose element there is 2130771968, equal to
		 * Attr.roundWidth.
		 */
		public static final int RoundAngleImageView_roundWidth=0;
		/**
		 * Lists the two Attr values in ascending order: roundWidth, then roundHeight. The final
		 * modifier fixes only the reference. This array is not a compile-time constant, so readers
		 * use the single array object created when Styleable is initialised, while the two index
		 * ints above are copied into callers at compile time.
		 */
		public static final int[] RoundAngleImageView = { 2130771968, 2130771969 };
    }

}
