package com.zenveto.goldenbeespelling;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int mapType=0x7f010003;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
    }
    public static final class color {
        public static final int OKColor=0x7f060013;
        public static final int black=0x7f06000d;
        public static final int blue=0x7f06000c;
        public static final int blue2=0x7f060017;
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f06001a;
        public static final int common_signin_btn_text_light=0x7f06001b;
        public static final int darkpurple1=0x7f06000f;
        public static final int darkpurple2=0x7f060010;
        public static final int errorColor=0x7f060014;
        public static final int green=0x7f06000b;
        public static final int lightblue=0x7f060019;
        public static final int lightpink=0x7f060018;
        public static final int lightyellow=0x7f060016;
        public static final int offWhite=0x7f060015;
        public static final int red=0x7f06000a;
        public static final int white=0x7f06000e;
        public static final int yellow1=0x7f060011;
        public static final int yellow2=0x7f060012;
    }
    public static final class drawable {
        public static final int bgshape1=0x7f020000;
        public static final int box_grey_48=0x7f020001;
        public static final int box_orange_48=0x7f020002;
        public static final int box_red_48=0x7f020003;
        public static final int box_scramble_48=0x7f020004;
        public static final int box_yellow_48=0x7f020005;
        public static final int btn_black=0x7f020006;
        public static final int btn_blue=0x7f020007;
        public static final int btn_dark_purple=0x7f020008;
        public static final int btn_dark_red=0x7f020009;
        public static final int btn_dark_yellow=0x7f02000a;
        public static final int btn_green=0x7f02000b;
        public static final int btn_light_blue=0x7f02000c;
        public static final int btn_purple=0x7f02000d;
        public static final int btn_red=0x7f02000e;
        public static final int btn_teal=0x7f02000f;
        public static final int btn_yellow=0x7f020010;
        public static final int buttonorange=0x7f020011;
        public static final int calendar_48=0x7f020012;
        public static final int cat_48=0x7f020013;
        public static final int cloud_48=0x7f020014;
        public static final int common_signin_btn_icon_dark=0x7f020015;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020016;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020017;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020018;
        public static final int common_signin_btn_icon_disabled_light=0x7f020019;
        public static final int common_signin_btn_icon_focus_dark=0x7f02001a;
        public static final int common_signin_btn_icon_focus_light=0x7f02001b;
        public static final int common_signin_btn_icon_light=0x7f02001c;
        public static final int common_signin_btn_icon_normal_dark=0x7f02001d;
        public static final int common_signin_btn_icon_normal_light=0x7f02001e;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02001f;
        public static final int common_signin_btn_icon_pressed_light=0x7f020020;
        public static final int common_signin_btn_text_dark=0x7f020021;
        public static final int common_signin_btn_text_disabled_dark=0x7f020022;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020023;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020024;
        public static final int common_signin_btn_text_disabled_light=0x7f020025;
        public static final int common_signin_btn_text_focus_dark=0x7f020026;
        public static final int common_signin_btn_text_focus_light=0x7f020027;
        public static final int common_signin_btn_text_light=0x7f020028;
        public static final int common_signin_btn_text_normal_dark=0x7f020029;
        public static final int common_signin_btn_text_normal_light=0x7f02002a;
        public static final int common_signin_btn_text_pressed_dark=0x7f02002b;
        public static final int common_signin_btn_text_pressed_light=0x7f02002c;
        public static final int delete_32=0x7f02002d;
        public static final int delete_48=0x7f02002e;
        public static final int dict_48=0x7f02002f;
        public static final int dog_48=0x7f020030;
        public static final int dolphin_48=0x7f020031;
        public static final int edit_icon_48=0x7f020032;
        public static final int find_48=0x7f020033;
        public static final int findingnemo2_48=0x7f020034;
        public static final int goldenbee=0x7f020035;
        public static final int goldenbeeinappbanner=0x7f020036;
        public static final int google_play_48=0x7f020037;
        public static final int ic_action_search=0x7f020038;
        public static final int ic_menu_search=0x7f020039;
        public static final int ic_plusone_medium_off_client=0x7f02003a;
        public static final int ic_plusone_small_off_client=0x7f02003b;
        public static final int ic_plusone_standard_off_client=0x7f02003c;
        public static final int ic_plusone_tall_off_client=0x7f02003d;
        public static final int new_item_32=0x7f02003e;
        public static final int next_32=0x7f02003f;
        public static final int next_icon_48=0x7f020040;
        public static final int ok_green_72=0x7f020041;
        public static final int panda_48=0x7f020042;
        public static final int penguin_48=0x7f020043;
        public static final int rainbow_48=0x7f020044;
        public static final int refresh_48=0x7f020045;
        public static final int restart_48=0x7f020046;
        public static final int save_icon_32=0x7f020047;
        public static final int share_48=0x7f020048;
        public static final int snowteddy_48=0x7f020049;
        public static final int speaker_48=0x7f02004a;
        public static final int undo_icon_32=0x7f02004b;
        public static final int wordnik_badge_a2=0x7f02004c;
        public static final int wordnik_gearheart=0x7f02004d;
        public static final int wrong_red_72=0x7f02004e;
    }
    public static final class id {
        public static final int Widget=0x7f0b003e;
        public static final int ad=0x7f0b0014;
        public static final int btAddItem=0x7f0b0077;
        public static final int btCancel=0x7f0b005c;
        public static final int btCloud=0x7f0b0045;
        public static final int btCollection0=0x7f0b0043;
        public static final int btCollection1=0x7f0b0063;
        public static final int btCollection10=0x7f0b006c;
        public static final int btCollection2=0x7f0b0064;
        public static final int btCollection3=0x7f0b0065;
        public static final int btCollection4=0x7f0b0066;
        public static final int btCollection5=0x7f0b0067;
        public static final int btCollection6=0x7f0b0068;
        public static final int btCollection7=0x7f0b0069;
        public static final int btCollection8=0x7f0b006a;
        public static final int btCollection9=0x7f0b006b;
        public static final int btCollectionTC=0x7f0b0044;
        public static final int btDelete=0x7f0b0070;
        public static final int btDeleteDB=0x7f0b0013;
        public static final int btEdit=0x7f0b0071;
        public static final int btGiveUp=0x7f0b004c;
        public static final int btLevel1=0x7f0b0054;
        public static final int btLevel2=0x7f0b0055;
        public static final int btLevel3=0x7f0b0056;
        public static final int btNextWord=0x7f0b004b;
        public static final int btResume=0x7f0b0062;
        public static final int btSave=0x7f0b005b;
        public static final int btShow=0x7f0b006f;
        public static final int btSpellGame=0x7f0b0010;
        public static final int btTest1=0x7f0b000f;
        public static final int btThesaurus=0x7f0b0037;
        public static final int btWordCollections=0x7f0b0012;
        public static final int btWordDef=0x7f0b0032;
        public static final int btWordDetails=0x7f0b0036;
        public static final int btWordLists=0x7f0b0011;
        public static final int btWordOfTheDay=0x7f0b0046;
        public static final int btWordScramble=0x7f0b0047;
        public static final int btadd=0x7f0b0060;
        public static final int button_search=0x7f0b005d;
        public static final int chronometer1=0x7f0b0048;
        public static final int contentlist=0x7f0b0061;
        public static final int etAuthor=0x7f0b0059;
        public static final int etDefinition=0x7f0b0078;
        public static final int etEnter=0x7f0b002f;
        public static final int etExample=0x7f0b0079;
        public static final int etFind=0x7f0b005e;
        public static final int etItemName=0x7f0b0058;
        public static final int etNotes=0x7f0b005a;
        public static final int ettest1=0x7f0b000b;
        public static final int hsvAnswer=0x7f0b004e;
        public static final int hsvGiveUp=0x7f0b004f;
        public static final int hsvScramble=0x7f0b004d;
        public static final int hybrid=0x7f0b0000;
        public static final int ivLogo=0x7f0b003f;
        public static final int ivNextWord=0x7f0b0026;
        public static final int ivPrevWord=0x7f0b0023;
        public static final int ivResult=0x7f0b0033;
        public static final int ivTitle=0x7f0b0042;
        public static final int ivWordnikLogo=0x7f0b001f;
        public static final int ivWordnikLogoForDef=0x7f0b003b;
        public static final int ivWrong=0x7f0b0050;
        public static final int listenagain=0x7f0b0028;
        public static final int menu_about=0x7f0b007b;
        public static final int menu_help=0x7f0b007c;
        public static final int menu_more_apps=0x7f0b007f;
        public static final int menu_rate_app=0x7f0b007e;
        public static final int menu_settings=0x7f0b007a;
        public static final int menu_tos=0x7f0b007d;
        public static final int menu_share_app=0x7f0b0080;
        public static final int none=0x7f0b0001;
        public static final int normal=0x7f0b0002;
        public static final int rlWordDetails=0x7f0b0051;
        public static final int satellite=0x7f0b0003;
        public static final int sbPitch=0x7f0b002e;
        public static final int sbSkipToWord=0x7f0b0024;
        public static final int sbSpeed=0x7f0b002b;
        public static final int setRatingBar=0x7f0b0030;
        public static final int showtheword=0x7f0b0031;
        public static final int speak=0x7f0b0027;
        public static final int terrain=0x7f0b0004;
        public static final int textcount=0x7f0b005f;
        public static final int tvAppAboutText=0x7f0b0006;
        public static final int tvAppAboutTitle=0x7f0b0005;
        public static final int tvAppHelpText=0x7f0b0008;
        public static final int tvAppHelpTitle=0x7f0b0007;
        public static final int tvAppTOSText=0x7f0b000a;
        public static final int tvAppTOSTitle=0x7f0b0009;
        public static final int tvCloudMode=0x7f0b001b;
        public static final int tvCloudModeLabel=0x7f0b001c;
        public static final int tvColnId=0x7f0b0074;
        public static final int tvColnLabel=0x7f0b0072;
        public static final int tvColnName=0x7f0b0073;
        public static final int tvCorrectWord=0x7f0b0035;
        public static final int tvCorrectWordCount=0x7f0b0016;
        public static final int tvHintMode=0x7f0b0019;
        public static final int tvHintModeLabel=0x7f0b001a;
        public static final int tvId=0x7f0b0057;
        public static final int tvLabel1=0x7f0b0052;
        public static final int tvLabelPitch=0x7f0b002c;
        public static final int tvLabelSpeed=0x7f0b0029;
        public static final int tvLabelText=0x7f0b0053;
        public static final int tvLabelWordStart=0x7f0b0022;
        public static final int tvPitch=0x7f0b002d;
        public static final int tvResult=0x7f0b0034;
        public static final int tvSpaceToAvoidAd=0x7f0b003d;
        public static final int tvSpeed=0x7f0b002a;
        public static final int tvTTSMode=0x7f0b001d;
        public static final int tvTTSModeLabel=0x7f0b001e;
        public static final int tvThesaurus=0x7f0b003a;
        public static final int tvThesaurusCredit=0x7f0b003c;
        public static final int tvTimeCounter=0x7f0b0049;
        public static final int tvTimerLabel=0x7f0b004a;
        public static final int tvTotalWordCount=0x7f0b0018;
        public static final int tvWoDLabel=0x7f0b0040;
        public static final int tvWordCId=0x7f0b006d;
        public static final int tvWordCText=0x7f0b006e;
        public static final int tvWordCollectionLabel=0x7f0b0020;
        public static final int tvWordCollectionName=0x7f0b0021;
        public static final int tvWordDef=0x7f0b0038;
        public static final int tvWordDetails=0x7f0b0039;
        public static final int tvWordId=0x7f0b0075;
        public static final int tvWordLabel=0x7f0b0015;
        public static final int tvWordOfTheDay=0x7f0b0041;
        public static final int tvWordOnBar=0x7f0b0025;
        public static final int tvWordSepLabel=0x7f0b0017;
        public static final int tvWordText=0x7f0b0076;
        public static final int tvtest1=0x7f0b000c;
        public static final int tvtest2=0x7f0b000d;
        public static final int tvtest3=0x7f0b000e;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int app_about=0x7f030000;
        public static final int app_help=0x7f030001;
        public static final int app_tos=0x7f030002;
        public static final int knicker_test=0x7f030003;
        public static final int main_menu=0x7f030004;
        public static final int speaking_android=0x7f030005;
        public static final int wid_layout=0x7f030006;
        public static final int word_main_menu=0x7f030007;
        public static final int word_of_the_day=0x7f030008;
        public static final int word_scramble=0x7f030009;
        public static final int word_scramble_menu=0x7f03000a;
        public static final int wordcollection_add=0x7f03000b;
        public static final int wordcollection_list=0x7f03000c;
        public static final int wordcollection_menu=0x7f03000d;
        public static final int wordcollection_menu_row=0x7f03000e;
        public static final int wordcollection_row=0x7f03000f;
        public static final int wordcolnchild_list=0x7f030010;
        public static final int wordcolnchild_row=0x7f030011;
        public static final int wordcolnchildadd_list=0x7f030012;
        public static final int wordcolnchildadd_row=0x7f030013;
        public static final int wordmaster_add=0x7f030014;
        public static final int wordmaster_list=0x7f030015;
        public static final int wordmaster_row=0x7f030016;
    }
    public static final class menu {
        public static final int mainmenu=0x7f0a0000;
    }
    public static final class raw {
        public static final int boink=0x7f050000;
        public static final int clang=0x7f050001;
    }
    public static final class string {
        public static final int admob_id=0x7f07001c;
        public static final int admob_id_old=0x7f07001b;
        public static final int admob_inter_id=0x7f07001d;
        public static final int amazon_link=0x7f070021;
        public static final int amazon_mantra_link=0x7f070023;
        public static final int app_about_text=0x7f070035;
        public static final int app_about_title=0x7f070034;
        public static final int app_help_text=0x7f070039;
        public static final int app_help_title=0x7f070038;
        public static final int app_name=0x7f07002a;
        public static final int app_tos_text=0x7f070037;
        public static final int app_tos_title=0x7f070036;
        public static final int auth_client_needs_enabling_title=0x7f070015;
        public static final int auth_client_needs_installation_title=0x7f070016;
        public static final int auth_client_needs_update_title=0x7f070017;
        public static final int auth_client_play_services_err_notification_msg=0x7f070018;
        public static final int auth_client_requested_by_msg=0x7f070019;
        public static final int auth_client_using_bad_version_title=0x7f070014;
        public static final int cloud_expiry_date=0x7f070027;
        public static final int coby_admob_test_hasid=0x7f07001f;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f070010;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_update_button=0x7f070011;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f070012;
        public static final int common_signin_button_text_long=0x7f070013;
        public static final int deployment_market=0x7f07001e;
        public static final int google_play_link=0x7f070020;
        public static final int google_play_mantra_link=0x7f070022;
        public static final int location_client_powered_by_google=0x7f07001a;
        public static final int menu_about=0x7f07002e;
        public static final int menu_exit=0x7f070033;
        public static final int menu_help=0x7f07002d;
        public static final int menu_more_apps=0x7f07002f;
        public static final int menu_rate_app=0x7f070032;
        public static final int menu_settings=0x7f07002b;
        public static final int menu_share_app=0x7f070030;
        public static final int menu_tos=0x7f070031;
        public static final int pro_version=0x7f070029;
        public static final int recommend_text=0x7f070026;
        public static final int share_app_chooser_text=0x7f070024;
        public static final int share_app_sub_prefix_text=0x7f070025;
        public static final int test_mode=0x7f070028;
        public static final int title_activity_main=0x7f07002c;
    }
    public static final class style {
        public static final int ActionButtonStyle=0x7f09000f;
        public static final int AppButtonStyle=0x7f09000d;
        public static final int AppEditTextStyle=0x7f090004;
        public static final int AppPrefStyle=0x7f090003;
        public static final int AppTextViewStyle=0x7f090009;
        public static final int AppTextViewStyle_Yellow=0x7f09000a;
        public static final int AppTextViewStyle_Yellow_Big=0x7f09000c;
        public static final int AppTextViewStyle_Yellow_Small=0x7f09000b;
        public static final int AppTheme=0x7f090000;
        public static final int CodeFont=0x7f090001;
        public static final int MenuButtonStyle=0x7f09000e;
        public static final int QNoTextViewStyle=0x7f090005;
        public static final int RewardTextViewStyle=0x7f090006;
        public static final int RewardTextViewStyle_LightYellow=0x7f090008;
        public static final int RewardTextViewStyle_Small=0x7f090007;
        public static final int ScratchPadButtonStyle=0x7f090010;
        public static final int SettingsTheme=0x7f090002;
        public static final int SkyBlueButtonStyle=0x7f090011;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001, 0x7f010002 };
        /**
         * <p>This symbol is the offset where the {@link R.attr#adSize}
         * attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adSize=0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#adSizes}
         * attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adSizes=1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#adUnitId}
         * attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adUnitId=2;
        /**
         * Attributes that can be used with a MapAttrs.
         */
        public static final int[] MapAttrs={ 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
                0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
        /**
         * <p>This symbol is the offset where the {@link R.attr#cameraBearing}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraBearing=1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#cameraTargetLat}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraTargetLat=2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#cameraTargetLng}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraTargetLng=3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#cameraTilt}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraTilt=4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#cameraZoom}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_cameraZoom=5;
        /**
         * <p>This symbol is the offset where the {@link R.attr#mapType}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_mapType=0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#uiCompass}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiCompass=6;
        /**
         * <p>This symbol is the offset where the {@link R.attr#uiRotateGestures}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiRotateGestures=7;
        /**
         * <p>This symbol is the offset where the {@link R.attr#uiScrollGestures}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiScrollGestures=8;
        /**
         * <p>This symbol is the offset where the {@link R.attr#uiTiltGestures}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiTiltGestures=9;
        /**
         * <p>This symbol is the offset where the {@link R.attr#uiZoomControls}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiZoomControls=10;
        /**
         * <p>This symbol is the offset where the {@link R.attr#uiZoomGestures}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_uiZoomGestures=11;
        /**
         * <p>This symbol is the offset where the {@link R.attr#useViewLifecycle}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_useViewLifecycle=12;
        /**
         * <p>This symbol is the offset where the {@link R.attr#zOrderOnTop}
         * attribute's value can be found in the {@link #MapAttrs} array.
         */
        public static final int MapAttrs_zOrderOnTop=13;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
        public static final int wid_info=0x7f040001;
    }
}
