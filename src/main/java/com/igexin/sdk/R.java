package com.igexin.sdk;

public final class R
{
    public R()
    {
    }

    public static final class layout
    {

        public static final int getui_notification = 2130903088;
        public static final int increment_popup_dialog = 2130903089;
        public static final int notification_inc = 2130903093;


        public layout()
        {
        }
    }


    public static final class id
    {

        public static final int app_logo = 2131361957;
        public static final int app_logo_province = 2131361958;
        public static final int app_name = 2131361959;
        public static final int app_name_title = 2131361956;
        public static final int app_need_size = 2131361962;
        public static final int app_progress = 2131361963;
        public static final int app_size = 2131361961;
        public static final int app_version = 2131361960;
        public static final int click_down = 2131361975;
        public static final int click_down_img = 2131361976;
        public static final int click_upload = 2131361964;
        public static final int close = 2131362003;
        public static final int down_click_linearLayout = 2131361970;
        public static final int downlaod_progress_horizontal = 2131362029;
        public static final int download_app_name = 2131362027;
        public static final int download_app_version = 2131362028;
        public static final int download_layout = 2131362023;
        public static final int getui_big_bigtext_defaultView = 2131361954;
        public static final int getui_big_bigview_defaultView = 2131361953;
        public static final int getui_big_defaultView = 2131361945;
        public static final int getui_big_default_Content = 2131361944;
        public static final int getui_big_imageView_headsup = 2131361942;
        public static final int getui_big_imageView_headsup2 = 2131361937;
        public static final int getui_big_notification = 2131361949;
        public static final int getui_big_notification_content = 2131361952;
        public static final int getui_big_notification_date = 2131361947;
        public static final int getui_big_notification_icon = 2131361946;
        public static final int getui_big_notification_icon2 = 2131361948;
        public static final int getui_big_notification_title = 2131361950;
        public static final int getui_big_notification_title_center = 2131361951;
        public static final int getui_big_text_headsup = 2131361943;
        public static final int getui_bigview_banner = 2131361934;
        public static final int getui_bigview_expanded = 2131361933;
        public static final int getui_headsup_banner = 2131361936;
        public static final int getui_icon_headsup = 2131361938;
        public static final int getui_message_headsup = 2131361941;
        public static final int getui_notification__style2_title = 2131361927;
        public static final int getui_notification_bg = 2131361919;
        public static final int getui_notification_date = 2131361921;
        public static final int getui_notification_download_content = 2131361931;
        public static final int getui_notification_download_progressbar = 2131361932;
        public static final int getui_notification_headsup = 2131361935;
        public static final int getui_notification_icon = 2131361920;
        public static final int getui_notification_icon2 = 2131361922;
        public static final int getui_notification_style1 = 2131361923;
        public static final int getui_notification_style1_content = 2131361925;
        public static final int getui_notification_style1_title = 2131361924;
        public static final int getui_notification_style2 = 2131361926;
        public static final int getui_notification_style3 = 2131361928;
        public static final int getui_notification_style3_content = 2131361929;
        public static final int getui_notification_style4 = 2131361930;
        public static final int getui_time_headsup = 2131361940;
        public static final int getui_title_headsup = 2131361939;
        public static final int m_background = 2131361955;
        public static final int manage_app = 2131361972;
        public static final int maybe = 2131361977;
        public static final int maybe_list = 2131361978;
        public static final int next_time = 2131361974;
        public static final int notification_background = 2131362010;
        public static final int notification_diffsize = 2131362020;
        public static final int notification_fullsize = 2131362019;
        public static final int notification_icon = 2131362012;
        public static final int notification_layout = 2131362011;
        public static final int notification_name = 2131362016;
        public static final int notification_right = 2131362013;
        public static final int notification_right_left = 2131362014;
        public static final int notification_right_top_left = 2131362015;
        public static final int notification_right_under_left = 2131362018;
        public static final int notification_update_icon = 2131362021;
        public static final int notification_update_text = 2131362022;
        public static final int notification_version = 2131362017;
        public static final int other_operation = 2131361971;
        public static final int rec_install1 = 2131361981;
        public static final int rec_install2 = 2131361987;
        public static final int rec_install3 = 2131361993;
        public static final int rec_install4 = 2131361999;
        public static final int recommend1 = 2131361984;
        public static final int recommend2 = 2131361990;
        public static final int recommend3 = 2131361996;
        public static final int recommend4 = 2131362002;
        public static final int recommend_lin1 = 2131361979;
        public static final int recommend_lin2 = 2131361985;
        public static final int recommend_lin3 = 2131361991;
        public static final int recommend_lin4 = 2131361997;
        public static final int recommend_logo1 = 2131361980;
        public static final int recommend_logo2 = 2131361986;
        public static final int recommend_logo3 = 2131361992;
        public static final int recommend_logo4 = 2131361998;
        public static final int recommend_pro1 = 2131361982;
        public static final int recommend_pro2 = 2131361988;
        public static final int recommend_pro3 = 2131361994;
        public static final int recommend_pro4 = 2131362000;
        public static final int setup_app_name = 2131362031;
        public static final int setup_app_version = 2131362032;
        public static final int setup_icon = 2131362034;
        public static final int setup_layout = 2131362030;
        public static final int setup_message = 2131362033;
        public static final int setup_text = 2131362035;
        public static final int status = 2131362024;
        public static final int status1 = 2131361983;
        public static final int status2 = 2131361989;
        public static final int status3 = 2131361995;
        public static final int status4 = 2131362001;
        public static final int status_img = 2131362025;
        public static final int status_txt = 2131362026;
        public static final int update = 2131361966;
        public static final int update_msg = 2131361967;
        public static final int update_msg1 = 2131361968;
        public static final int update_msg2 = 2131361969;
        public static final int upload_status = 2131361965;
        public static final int wifi_download = 2131361973;


        public id()
        {
        }
    }

}
