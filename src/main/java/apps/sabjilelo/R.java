package apps.sabjilelo;

public final class R {
    private R() {}

    public static final class anim {
        public static final int flash_leave_now = 2130771996;
        public static final int left_to_right = 2130771998;
        public static final int no_animation = 2130772006;
        public static final int right_to_left = 2130772007;
        public static final int slide_down = 2130772008;
        public static final int slide_up = 2130772009;
        private anim() {}
    }

    public static final class array {
        public static final int city = 2130903040;
        public static final int payment_array = 2130903041;
        private array() {}
    }

    public static final class attr {
        public static final int DialogSpotColor = 2130968576;
        public static final int DialogSpotCount = 2130968577;
        public static final int DialogTitleAppearance = 2130968578;
        public static final int DialogTitleText = 2130968579;
        public static final int adpgb_background_color = 2130968619;
        public static final int adpgb_circle_starting_degree = 2130968620;
        public static final int adpgb_finished_color = 2130968621;
        public static final int adpgb_finished_stroke_width = 2130968622;
        public static final int adpgb_gradient_color_one = 2130968623;
        public static final int adpgb_gradient_color_two = 2130968624;
        public static final int adpgb_inner_bottom_text = 2130968625;
        public static final int adpgb_inner_bottom_text_color = 2130968626;
        public static final int adpgb_inner_bottom_text_size = 2130968627;
        public static final int adpgb_inner_drawable = 2130968628;
        public static final int adpgb_max = 2130968629;
        public static final int adpgb_prefix_text = 2130968630;
        public static final int adpgb_progress = 2130968631;
        public static final int adpgb_show_text = 2130968632;
        public static final int adpgb_suffix_text = 2130968633;
        public static final int adpgb_text = 2130968634;
        public static final int adpgb_text_color = 2130968635;
        public static final int adpgb_text_size = 2130968636;
        public static final int adpgb_unfinished_color = 2130968637;
        public static final int adpgb_unfinished_stroke_width = 2130968638;
        public static final int backgroundColor = 2130968666;
        public static final int border_color = 2130968709;
        public static final int border_overlay = 2130968710;
        public static final int border_width = 2130968711;
        public static final int centercircle_diammterer = 2130968774;
        public static final int circleAlpha = 2130968811;
        public static final int draw_anticlockwise = 2130968975;
        public static final int drawableColor = 2130968977;
        public static final int enable_touch = 2130969002;
        public static final int fill_color = 2130969053;
        public static final int isCircleDraw = 2130969158;
        public static final int lkwBackgroundColor = 2130969306;
        public static final int lkwCenterImage = 2130969307;
        public static final int lkwCursor = 2130969308;
        public static final int lkwEdgeColor = 2130969309;
        public static final int lkwEdgeWidth = 2130969310;
        public static final int lkwSecondaryTextSize = 2130969311;
        public static final int lkwTopTextColor = 2130969312;
        public static final int lkwTopTextPadding = 2130969313;
        public static final int lkwTopTextSize = 2130969314;
        public static final int my_color = 2130969440;
        public static final int progress_color = 2130969501;
        public static final int progress_startAngle = 2130969502;
        public static final int setLatitude = 2130969543;
        public static final int setLongitude = 2130969544;
        public static final int setMapHeight = 2130969545;
        public static final int setMapScale = 2130969546;
        public static final int setMapType = 2130969547;
        public static final int setMapWidth = 2130969548;
        public static final int setMapZoom = 2130969549;
        private attr() {}
    }

    public static final class bool {
        public static final int isTablet = 2131034114;
        private bool() {}
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int black_overlay = 2131099682;
        public static final int colorAccent = 2131099695;
        public static final int colorBlack = 2131099697;
        public static final int colorDarkGray = 2131099704;
        public static final int colorDisabledPrimary = 2131099705;
        public static final int colorGrey = 2131099710;
        public static final int colorPrimary = 2131099711;
        public static final int colorPrimaryDark = 2131099712;
        public static final int colorWhite = 2131099717;
        public static final int dark_gray = 2131099730;
        public static final int gray = 2131099777;
        public static final int green = 2131099778;
        public static final int green_new = 2131099779;
        public static final int ic_launcher_background = 2131099782;
        public static final int purple_200 = 2131100309;
        public static final int purple_500 = 2131100310;
        public static final int purple_700 = 2131100311;
        public static final int teal_200 = 2131100667;
        public static final int teal_700 = 2131100668;
        public static final int transparent = 2131100671;
        public static final int white = 2131100672;
        public static final int white_text = 2131100673;
        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int btn_width = 2131165268;
        public static final int default_height = 2131165282;
        public static final int fab_margin = 2131165341;
        public static final int icon_size_medium = 2131165352;
        public static final int nav_header_height = 2131165795;
        public static final int nav_header_vertical_spacing = 2131165796;
        public static final int progress_margin = 2131165836;
        public static final int progress_width = 2131165837;
        public static final int sliding_up_header = 2131165839;
        public static final int sliding_up_header_land = 2131165840;
        public static final int spot_size = 2131165841;
        public static final int text_size_1 = 2131165842;
        public static final int text_size_2 = 2131165843;
        public static final int title_margin = 2131165844;
        private dimen() {}
    }

    public static final class drawable {
        public static final int app_logo = 2131230834;
        public static final int back_rect = 2131230837;
        public static final int back_round_gray = 2131230838;
        public static final int back_rounded = 2131230839;
        public static final int back_selected_cyan = 2131230840;
        public static final int back_square_green = 2131230841;
        public static final int back_square_sky = 2131230842;
        public static final int back_stroke_rounded = 2131230843;
        public static final int badge_background = 2131230846;
        public static final int baseline_room = 2131230847;
        public static final int bg_album_default = 2131230848;
        public static final int bg_gradient_profile = 2131230849;
        public static final int bg_ractangal_stroked = 2131230850;
        public static final int bg_rect = 2131230851;
        public static final int border_grey = 2131230852;
        public static final int brinjal = 2131230853;
        public static final int btn_selector = 2131230862;
        public static final int button_color = 2131230865;
        public static final int circularborder1 = 2131230866;
        public static final int circularbordergreen = 2131230867;
        public static final int demoimg = 2131230887;
        public static final int first_img = 2131230893;
        public static final int gajar = 2131230894;
        public static final int giphy = 2131230895;
        public static final int ic_account = 2131230898;
        public static final int ic_action_pause = 2131230899;
        public static final int ic_action_play = 2131230900;
        public static final int ic_arrow_back_black = 2131230901;
        public static final int ic_back = 2131230902;
        public static final int ic_baseline_account_balance_walle = 2131230903;
        public static final int ic_baseline_aod_24 = 2131230904;
        public static final int ic_baseline_apartment_24 = 2131230905;
        public static final int ic_baseline_arrow_forward_ios_24 = 2131230906;
        public static final int ic_baseline_backpack_24 = 2131230907;
        public static final int ic_baseline_bolt = 2131230908;
        public static final int ic_baseline_cancel_presentation_24 = 2131230909;
        public static final int ic_baseline_info_24 = 2131230910;
        public static final int ic_baseline_local_shipping_24 = 2131230911;
        public static final int ic_baseline_movie_filter_24 = 2131230912;
        public static final int ic_baseline_person_24 = 2131230913;
        public static final int ic_baseline_place = 2131230914;
        public static final int ic_baseline_search_24 = 2131230915;
        public static final int ic_baseline_shopping_cart = 2131230916;
        public static final int ic_baseline_shopping_cart_24 = 2131230917;
        public static final int ic_baseline_support_agent = 2131230918;
        public static final int ic_baseline_support_agent_24 = 2131230919;
        public static final int ic_baseline_table_rows_24 = 2131230920;
        public static final int ic_baseline_wallet = 2131230921;
        public static final int ic_clear_black_24dp = 2131230922;
        public static final int ic_close_white = 2131230924;
        public static final int ic_control_point = 2131230925;
        public static final int ic_cursor = 2131230926;
        public static final int ic_cyan_appartment = 2131230927;
        public static final int ic_cyan_home = 2131230928;
        public static final int ic_edit = 2131230929;
        public static final int ic_exit = 2131230932;
        public static final int ic_fav = 2131230933;
        public static final int ic_help = 2131230934;
        public static final int ic_home = 2131230935;
        public static final int ic_launcher_background = 2131230937;
        public static final int ic_launcher_foreground = 2131230938;
        public static final int ic_lock = 2131230939;
        public static final int ic_login_black = 2131230940;
        public static final int ic_logout = 2131230941;
        public static final int ic_next_dark = 2131230949;
        public static final int ic_notifications = 2131230950;
        public static final int ic_outline_add_24 = 2131230951;
        public static final int ic_outline_home_24 = 2131230952;
        public static final int ic_outline_my_location_24 = 2131230953;
        public static final int ic_player = 2131230955;
        public static final int ic_previous_dark = 2131230956;
        public static final int ic_progress = 2131230957;
        public static final int ic_radio_button_checked_black_24dp = 2131230958;
        public static final int ic_radio_button_unchecked_black_24dp = 2131230959;
        public static final int ic_remove_circle_outline = 2131230960;
        public static final int ic_search = 2131230961;
        public static final int ic_settings = 2131230962;
        public static final int ic_share = 2131230963;
        public static final int ic_shopping_cart_empty = 2131230964;
        public static final int ic_star = 2131230965;
        public static final int ic_subscribe = 2131230966;
        public static final int images_success = 2131230967;
        public static final int images_success_left = 2131230968;
        public static final int new_img = 2131231025;
        public static final int no_img = 2131231026;
        public static final int no_record_found = 2131231027;
        public static final int notification_background = 2131231029;
        public static final int onion = 2131231041;
        public static final int order_success = 2131231042;
        public static final int percentage = 2131231043;
        public static final int placeholder_profile = 2131231044;
        public static final int potato = 2131231051;
        public static final int round_corner = 2131231058;
        public static final int round_croner = 2131231059;
        public static final int round_croner_green = 2131231060;
        public static final int sign_up = 2131231061;
        public static final int t_shirt = 2131231063;
        public static final int test1 = 2131231064;
        public static final int test10 = 2131231065;
        public static final int test2 = 2131231066;
        public static final int test3 = 2131231067;
        public static final int test4 = 2131231068;
        public static final int test5 = 2131231069;
        public static final int test6 = 2131231070;
        public static final int test7 = 2131231071;
        public static final int test8 = 2131231072;
        public static final int test9 = 2131231073;
        public static final int textview_back = 2131231075;
        public static final int vegetables = 2131231079;
        public static final int wallet_back = 2131231080;
        public static final int wheel2 = 2131231081;
        private drawable() {}
    }

    public static final class id {
        public static final int AddressLineOne = 2131296257;
        public static final int Discount = 2131296261;
        public static final int MobileNo = 2131296264;
        public static final int ProductPrice = 2131296266;
        public static final int ShippingCharge = 2131296272;
        public static final int accepted = 2131296276;
        public static final int action_cart = 2131296320;
        public static final int action_search = 2131296330;
        public static final int activity_main = 2131296334;
        public static final int add = 2131296335;
        public static final int add_to_wallet = 2131296336;
        public static final int address = 2131296337;
        public static final int appBarLay = 2131296349;
        public static final int appBarlayout = 2131296350;
        public static final int b_cod = 2131296360;
        public static final int b_online = 2131296361;
        public static final int b_vendor = 2131296362;
        public static final int badge_layout1 = 2131296363;
        public static final int badge_notification_1 = 2131296364;
        public static final int bottom_sheet = 2131296374;
        public static final int btnStartShopping = 2131296379;
        public static final int btn_SaveAddress = 2131296380;
        public static final int btn_addamount = 2131296381;
        public static final int btn_continue = 2131296382;
        public static final int btn_login = 2131296383;
        public static final int btn_placeOrder = 2131296384;
        public static final int btn_proceed = 2131296385;
        public static final int btn_reset = 2131296386;
        public static final int btn_selectAddress = 2131296387;
        public static final int btn_signup = 2131296388;
        public static final int btn_verify = 2131296389;
        public static final int bussinessvalue = 2131296390;
        public static final int buy_now = 2131296392;
        public static final int c_online = 2131296393;
        public static final int card_view = 2131296397;
        public static final int card_view_item_slide_one = 2131296398;
        public static final int cart_badge = 2131296400;
        public static final int cod = 2131296422;
        public static final int cursorView = 2131296437;
        public static final int cv_ds = 2131296441;
        public static final int cv_select = 2131296442;
        public static final int disc_layout = 2131296463;
        public static final int drawer_layout = 2131296473;
        public static final int edit = 2131296479;
        public static final int edt_amount = 2131296481;
        public static final int edt_dob = 2131296482;
        public static final int edt_email = 2131296483;
        public static final int edt_first_name = 2131296484;
        public static final int edt_last_name = 2131296485;
        public static final int edt_mobno = 2131296486;
        public static final int edt_name = 2131296487;
        public static final int edt_new_pwd = 2131296488;
        public static final int edt_otp = 2131296489;
        public static final int edt_pincode = 2131296490;
        public static final int edt_pwd = 2131296491;
        public static final int edt_referral = 2131296492;
        public static final int edt_repeatpwd = 2131296493;
        public static final int edt_sponsorid = 2131296494;
        public static final int emailTextInputLayout = 2131296496;
        public static final int et_AltphoneNumber = 2131296504;
        public static final int et_city = 2131296505;
        public static final int et_emailaddress = 2131296506;
        public static final int et_fullName = 2131296507;
        public static final int et_houseNo_buildingName = 2131296508;
        public static final int et_landmark = 2131296509;
        public static final int et_phoneNumber = 2131296510;
        public static final int et_pinCode = 2131296511;
        public static final int et_roadName_area_colony = 2131296512;
        public static final int et_state = 2131296513;
        public static final int firstTextInputLayout = 2131296522;
        public static final int first_ll = 2131296523;
        public static final int fmpoint = 2131296532;
        public static final int framlayout_ll = 2131296535;
        public static final int from_vendor = 2131296536;
        public static final int high = 2131296552;
        public static final int hybrid = 2131296557;
        public static final int id_back_button = 2131296561;
        public static final int id_progressBar = 2131296562;
        public static final int id_result = 2131296563;
        public static final int image_view_item_poster_image = 2131296568;
        public static final int image_view_item_slide_one = 2131296569;
        public static final int image_view_profile_nav_header_bg = 2131296570;
        public static final int imgAdd = 2131296571;
        public static final int imgHome = 2131296572;
        public static final int imgLoc = 2131296573;
        public static final int imgOffice = 2131296574;
        public static final int img_accepted = 2131296575;
        public static final int img_bck = 2131296576;
        public static final int img_delivered = 2131296577;
        public static final int img_norecord = 2131296578;
        public static final int img_outForDelevery = 2131296579;
        public static final int img_pending = 2131296580;
        public static final int img_profile = 2131296581;
        public static final int item_count = 2131296589;
        public static final int iv_back = 2131296591;
        public static final int iv_logo = 2131296592;
        public static final int iv_show = 2131296593;
        public static final int lastTextInputLayout = 2131296597;
        public static final int lay_one = 2131296598;
        public static final int lay_resend = 2131296599;
        public static final int lay_reset = 2131296600;
        public static final int lay_three = 2131296601;
        public static final int lay_two = 2131296602;
        public static final int lay_verification = 2131296603;
        public static final int layout1 = 2131296605;
        public static final int linear_addToCart = 2131296614;
        public static final int linear_btnLayout = 2131296615;
        public static final int linear_buyNow = 2131296616;
        public static final int ll_cancel = 2131296619;
        public static final int locationName = 2131296621;
        public static final int login = 2131296622;
        public static final int logout = 2131296623;
        public static final int low = 2131296624;
        public static final int luckyWheel = 2131296625;
        public static final int minus = 2131296652;
        public static final int mobnoTextInputLayout = 2131296653;
        public static final int my_profile = 2131296685;
        public static final int my_referwatsapp = 2131296686;
        public static final int my_wishlist = 2131296687;
        public static final int nav_aboutus = 2131296688;
        public static final int nav_cancellation = 2131296689;
        public static final int nav_exit = 2131296690;
        public static final int nav_faq = 2131296691;
        public static final int nav_franchise = 2131296692;
        public static final int nav_help = 2131296693;
        public static final int nav_home = 2131296694;
        public static final int nav_packaging = 2131296695;
        public static final int nav_policy = 2131296696;
        public static final int nav_rate = 2131296697;
        public static final int nav_settings = 2131296698;
        public static final int nav_share = 2131296699;
        public static final int nav_shipping = 2131296700;
        public static final int nav_spinwheel = 2131296701;
        public static final int nav_support = 2131296702;
        public static final int nav_termscondition = 2131296703;
        public static final int nav_view = 2131296704;
        public static final int nestedView = 2131296712;
        public static final int notification = 2131296721;
        public static final int online = 2131296728;
        public static final int order_history = 2131296729;
        public static final int orderplaced = 2131296730;
        public static final int otpTextInputLayout = 2131296731;
        public static final int out = 2131296732;
        public static final int passwordTextInputLayout = 2131296742;
        public static final int pieView = 2131296750;
        public static final int play = 2131296778;
        public static final int pro_name = 2131296782;
        public static final int product_image = 2131296783;
        public static final int radio_btn = 2131296788;
        public static final int recyclerCartList = 2131296791;
        public static final int recycler_addressList = 2131296792;
        public static final int recycler_orderItems = 2131296793;
        public static final int recycler_productview = 2131296794;
        public static final int recyclerorderhistorylist = 2131296795;
        public static final int recyclerorderorderdetaillist = 2131296796;
        public static final int recyclerordershoppingdetaillist = 2131296797;
        public static final int recyclerpackagelist = 2131296798;
        public static final int rel_addNewAddress = 2131296799;
        public static final int rel_cancel = 2131296800;
        public static final int rel_confirm = 2131296801;
        public static final int rel_emptyCart = 2131296802;
        public static final int rel_home_lay = 2131296803;
        public static final int rel_myLocation = 2131296804;
        public static final int rel_office_lay = 2131296805;
        public static final int rel_show = 2131296806;
        public static final int relative_layout = 2131296807;
        public static final int relative_layout_home_activity_search_section = 2131296808;
        public static final int repeatpasswordTextInputLayout = 2131296809;
        public static final int roadmap = 2131296816;
        public static final int rv_show = 2131296819;
        public static final int satellite = 2131296820;
        public static final int search = 2131296831;
        public static final int search_video = 2131296841;
        public static final int second_ll = 2131296843;
        public static final int ship_cost = 2131296849;
        public static final int show_appbar = 2131296854;
        public static final int show_forgot = 2131296855;
        public static final int show_img = 2131296856;
        public static final int show_imgage = 2131296857;
        public static final int show_ll = 2131296858;
        public static final int show_pp = 2131296859;
        public static final int show_tv = 2131296860;
        public static final int show_username = 2131296861;
        public static final int showoriginalamount = 2131296862;
        public static final int showtext = 2131296863;
        public static final int sponsoridInputLayout = 2131296877;
        public static final int sub_total = 2131296894;
        public static final int sub_totalAmount = 2131296895;
        public static final int terrain = 2131296913;
        public static final int text_address = 2131296921;
        public static final int text_customername = 2131296922;
        public static final int text_decription = 2131296923;
        public static final int text_discount = 2131296924;
        public static final int text_netamount = 2131296928;
        public static final int text_ordernumber = 2131296929;
        public static final int text_paymentmode = 2131296930;
        public static final int text_pincode = 2131296931;
        public static final int text_price = 2131296932;
        public static final int text_productname = 2131296933;
        public static final int text_state = 2131296934;
        public static final int text_view_item_genre_title = 2131296935;
        public static final int text_view_item_slide_one_title = 2131296936;
        public static final int thrid_ll = 2131296943;
        public static final int toolbar = 2131296949;
        public static final int toolbar_container = 2131296950;
        public static final int toolbar_show = 2131296951;
        public static final int total = 2131296956;
        public static final int tvProPrice = 2131296966;
        public static final int tv_Successfull = 2131296967;
        public static final int tv_all = 2131296968;
        public static final int tv_balance = 2131296969;
        public static final int tv_cancelorder = 2131296970;
        public static final int tv_cartText = 2131296971;
        public static final int tv_cityname = 2131296972;
        public static final int tv_descriptuon = 2131296973;
        public static final int tv_exoticfruits = 2131296974;
        public static final int tv_fresh = 2131296975;
        public static final int tv_fulldescription = 2131296976;
        public static final int tv_gram = 2131296977;
        public static final int tv_herbs = 2131296978;
        public static final int tv_home = 2131296979;
        public static final int tv_location_address = 2131296980;
        public static final int tv_mobilenumber = 2131296981;
        public static final int tv_name = 2131296982;
        public static final int tv_office = 2131296983;
        public static final int tv_orderamount = 2131296984;
        public static final int tv_orderdate = 2131296985;
        public static final int tv_pincodeshow = 2131296986;
        public static final int tv_price = 2131296987;
        public static final int tv_proName = 2131296988;
        public static final int tv_productCode = 2131296989;
        public static final int tv_productName = 2131296990;
        public static final int tv_qunantity = 2131296991;
        public static final int tv_register = 2131296992;
        public static final int tv_remove = 2131296993;
        public static final int tv_shippingAmt = 2131296994;
        public static final int tv_shortdesc = 2131296995;
        public static final int tv_signup = 2131296996;
        public static final int tv_srno = 2131296997;
        public static final int tv_subTotalAmt = 2131296998;
        public static final int tv_text_signin = 2131296999;
        public static final int tv_text_welcome = 2131297000;
        public static final int tv_timer = 2131297001;
        public static final int tv_toastMsg = 2131297002;
        public static final int tv_totalAmt = 2131297003;
        public static final int tv_vegetable = 2131297004;
        public static final int tv_walletMode = 2131297005;
        public static final int txtCancel = 2131297006;
        public static final int txtDone = 2131297007;
        public static final int txt_packagestatus = 2131297008;
        public static final int txt_packagewallet = 2131297009;
        public static final int txt_referral = 2131297010;
        public static final int txt_shoppingwallet = 2131297011;
        public static final int txt_userid = 2131297012;
        public static final int txt_walletbalance = 2131297013;
        public static final int userIDTextInputLayout = 2131297019;
        public static final int version = 2131297020;
        public static final int view_pager_indicator = 2131297023;
        public static final int view_pager_slide = 2131297024;
        public static final int vp_horizontal_ntb = 2131297032;
        public static final int wallet_ledger = 2131297033;
        private id() {}
    }

    public static final class integer {
        public static final int time_duration_max = 2131361869;
        private integer() {}
    }

    public static final class layout {
        public static final int activity_add_new_address = 2131492892;
        public static final int activity_add_wallet = 2131492893;
        public static final int activity_address_list = 2131492894;
        public static final int activity_cart = 2131492895;
        public static final int activity_check_out = 2131492896;
        public static final int activity_dashboard = 2131492897;
        public static final int activity_final_submition = 2131492898;
        public static final int activity_forgotpwd = 2131492899;
        public static final int activity_home = 2131492900;
        public static final int activity_login = 2131492901;
        public static final int activity_my_profile = 2131492902;
        public static final int activity_order_history = 2131492903;
        public static final int activity_pay_ment_status = 2131492904;
        public static final int activity_product_detail = 2131492906;
        public static final int activity_result = 2131492907;
        public static final int activity_search = 2131492908;
        public static final int activity_signup = 2131492909;
        public static final int activity_splash = 2131492910;
        public static final int activity_walletledger = 2131492911;
        public static final int alert_dialog = 2131492912;
        public static final int app_bar_home = 2131492913;
        public static final int badge_show = 2131492914;
        public static final int bottomsheet_dialog = 2131492915;
        public static final int cart_item_layout = 2131492916;
        public static final int custom_toast = 2131492918;
        public static final int custom_toast_error = 2131492919;
        public static final int fragment_home = 2131492935;
        public static final int item_slide_one = 2131492936;
        public static final int layout_address_data = 2131492937;
        public static final int layout_billing_item = 2131492938;
        public static final int layout_direct_downline = 2131492939;
        public static final int layout_order_history = 2131492940;
        public static final int layout_orderdetails = 2131492941;
        public static final int layout_search_adapter = 2131492942;
        public static final int layout_shippingdetails = 2131492943;
        public static final int layout_wallet_detail = 2131492944;
        public static final int location_address_dialog = 2131492945;
        public static final int lucky_wheel_layout = 2131492946;
        public static final int nav_header_home = 2131492995;
        public static final int package_item_layout = 2131493002;
        public static final int spin_wheel_activity = 2131493019;
        private layout() {}
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131623936;
        public static final int activity_main_drawer_bhojpuri = 2131623937;
        public static final int bage_menu = 2131623938;
        public static final int menu_home = 2131623939;
        public static final int search = 2131623940;
        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;
        private mipmap() {}
    }

    public static final class string {
        public static final int Logout = 2131886080;
        public static final int action_rate = 2131886108;
        public static final int action_settings = 2131886109;
        public static final int action_support = 2131886110;
        public static final int add_a_new_address = 2131886111;
        public static final int addtowallet = 2131886112;
        public static final int app_name = 2131886114;
        public static final int done = 2131886147;
        public static final int exit = 2131886151;
        public static final int later = 2131886160;
        public static final int login = 2131886162;
        public static final int mobile_no = 2131886194;
        public static final int my_profile = 2131886251;
        public static final int my_wishlist = 2131886252;
        public static final int navigation_drawer_close = 2131886253;
        public static final int navigation_drawer_open = 2131886254;
        public static final int pay_with_wallet = 2131886264;
        public static final int policy_privacy = 2131886279;
        public static final int referral_code = 2131886281;
        public static final int remove = 2131886282;
        public static final int share_this_app = 2131886285;
        public static final int shoppingwallet = 2131886286;
        public static final int subscribe = 2131886288;
        public static final int success = 2131886289;
        public static final int support = 2131886290;
        public static final int your_order = 2131886291;
        private string() {}
    }

    public static final class style {
        public static final int AppTheme_AppBarOverlay = 2131951624;
        public static final int AppTheme_PopupOverlay = 2131951627;
        public static final int CustomActionBar = 2131951900;
        public static final int NavigationView = 2131951923;
        public static final int ThemeOverlay_SearchView = 2131952334;
        public static final int Theme_SabjileloApp = 2131952225;
        public static final int radiobutton = 2131952696;
        private style() {}
    }

    public static final class styleable {
        public static final int[] AdCircleProgress = new int[] {2130968619,2130968620,2130968621,2130968622,2130968623,2130968624,2130968625,2130968626,2130968627,2130968628,2130968629,2130968630,2130968631,2130968632,2130968633,2130968634,2130968635,2130968636,2130968637,2130968638};
        public static final int AdCircleProgress_adpgb_background_color = 0;
        public static final int AdCircleProgress_adpgb_circle_starting_degree = 1;
        public static final int AdCircleProgress_adpgb_finished_color = 2;
        public static final int AdCircleProgress_adpgb_finished_stroke_width = 3;
        public static final int AdCircleProgress_adpgb_gradient_color_one = 4;
        public static final int AdCircleProgress_adpgb_gradient_color_two = 5;
        public static final int AdCircleProgress_adpgb_inner_bottom_text = 6;
        public static final int AdCircleProgress_adpgb_inner_bottom_text_color = 7;
        public static final int AdCircleProgress_adpgb_inner_bottom_text_size = 8;
        public static final int AdCircleProgress_adpgb_inner_drawable = 9;
        public static final int AdCircleProgress_adpgb_max = 10;
        public static final int AdCircleProgress_adpgb_prefix_text = 11;
        public static final int AdCircleProgress_adpgb_progress = 12;
        public static final int AdCircleProgress_adpgb_show_text = 13;
        public static final int AdCircleProgress_adpgb_suffix_text = 14;
        public static final int AdCircleProgress_adpgb_text = 15;
        public static final int AdCircleProgress_adpgb_text_color = 16;
        public static final int AdCircleProgress_adpgb_text_size = 17;
        public static final int AdCircleProgress_adpgb_unfinished_color = 18;
        public static final int AdCircleProgress_adpgb_unfinished_stroke_width = 19;
        public static final int[] CircularImageProgressBar = new int[] {2130968709,2130968710,2130968711,2130968774,2130968975,2130969002,2130969053,2130969501,2130969502};
        public static final int CircularImageProgressBar_border_color = 0;
        public static final int CircularImageProgressBar_border_overlay = 1;
        public static final int CircularImageProgressBar_border_width = 2;
        public static final int CircularImageProgressBar_centercircle_diammterer = 3;
        public static final int CircularImageProgressBar_draw_anticlockwise = 4;
        public static final int CircularImageProgressBar_enable_touch = 5;
        public static final int CircularImageProgressBar_fill_color = 6;
        public static final int CircularImageProgressBar_progress_color = 7;
        public static final int CircularImageProgressBar_progress_startAngle = 8;
        public static final int[] Dialog = new int[] {2130968576,2130968577,2130968578,2130968579};
        public static final int Dialog_DialogSpotColor = 0;
        public static final int Dialog_DialogSpotCount = 1;
        public static final int Dialog_DialogTitleAppearance = 2;
        public static final int Dialog_DialogTitleText = 3;
        public static final int[] GoogleMapView = new int[] {2130969543,2130969544,2130969545,2130969546,2130969547,2130969548,2130969549};
        public static final int GoogleMapView_setLatitude = 0;
        public static final int GoogleMapView_setLongitude = 1;
        public static final int GoogleMapView_setMapHeight = 2;
        public static final int GoogleMapView_setMapScale = 3;
        public static final int GoogleMapView_setMapType = 4;
        public static final int GoogleMapView_setMapWidth = 5;
        public static final int GoogleMapView_setMapZoom = 6;
        public static final int[] LuckyWheelView = new int[] {2130969306,2130969307,2130969308,2130969309,2130969310,2130969311,2130969312,2130969313,2130969314};
        public static final int LuckyWheelView_lkwBackgroundColor = 0;
        public static final int LuckyWheelView_lkwCenterImage = 1;
        public static final int LuckyWheelView_lkwCursor = 2;
        public static final int LuckyWheelView_lkwEdgeColor = 3;
        public static final int LuckyWheelView_lkwEdgeWidth = 4;
        public static final int LuckyWheelView_lkwSecondaryTextSize = 5;
        public static final int LuckyWheelView_lkwTopTextColor = 6;
        public static final int LuckyWheelView_lkwTopTextPadding = 7;
        public static final int LuckyWheelView_lkwTopTextSize = 8;
        public static final int[] MYLoader = new int[] {2130969440};
        public static final int MYLoader_my_color = 0;
        public static final int[] PlayPauseView = new int[] {2130968666,2130968811,2130968977,2130969158};
        public static final int PlayPauseView_backgroundColor = 0;
        public static final int PlayPauseView_circleAlpha = 1;
        public static final int PlayPauseView_drawableColor = 2;
        public static final int PlayPauseView_isCircleDraw = 3;
        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        private xml() {}
    }
}
