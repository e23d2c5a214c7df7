/*
 * Holds integer ids for mipmap image resources, with one public static final int per image name
 * that callers use in place of the name. The values run from 2131623936 to 2131624311. They rise
 * with the names in plain character order, not in declaration order or by numeric suffix, and an
 * underscore sorts before any lowercase letter. The class keeps no state; code only reads its
 * constants.
 */
package com.quadanex.control;

public final class R$mipmap {

    /**
     * Each field is a compile-time constant, so the Java compiler copies its number into every
     * class that reads it. If a value here changes and those classes are not rebuilt, they keep
     * the old number.
     */
    public static final int add_family = 2131623936;
    public static final int add_room = 2131623937;
    public static final int app_icon = 2131623938;
    public static final int area = 2131623939;
    public static final int area_bottom_left = 2131623940;
    public static final int area_bottom_right = 2131623941;
    public static final int area_texture = 2131623942;
    public static final int area_texture_edit = 2131623943;
    public static final int area_top_left = 2131623944;
    public static final int area_top_right = 2131623945;
    public static final int bottom_l = 2131623946;
    public static final int bottom_r = 2131623947;
    /**
     * Each count name is followed by its _select form at the next value: clean_count_1 is
     * 2131623948 and clean_count_1_select is 2131623949. The next count starts two further on, at
     * clean_count_2 2131623950.
     */
    public static final int clean_count_1 = 2131623948;
    public static final int clean_count_1_select = 2131623949;
    public static final int clean_count_2 = 2131623950;
    public static final int clean_count_2_select = 2131623951;
    public static final int cleaned_texture = 2131623952;
    public static final int config_network_add_room = 2131623953;
    /**
     * This constant is declared before confirm but has the higher value. confirm sorts first
     * ("conf" before "conn"), so confirm gets 2131623954 and this constant 2131623955; where a
     * line sits in the class has no effect on its number.
     */
    public static final int connect_dev_communiction = 2131623955;
    public static final int confirm = 2131623954;
    public static final int consumables_filter = 2131623956;
    public static final int consumables_main_brush = 2131623957;
    public static final int consumables_mop = 2131623958;
    public static final int consumables_side_brush = 2131623959;
    public static final int cp_icon_clear_all = 2131623960;
    public static final int cp_icon_empty = 2131623961;
    public static final int default_error = 2131623962;
    public static final int default_head = 2131623963;
    public static final int delete_white = 2131623964;
    public static final int device_add_common = 2131623965;
    public static final int device_delete = 2131623966;
    public static final int device_move = 2131623967;
    public static final int device_move_common = 2131623968;
    public static final int device_rename = 2131623969;
    public static final int device_select = 2131623970;
    public static final int device_share = 2131623971;
    public static final int device_top = 2131623972;
    public static final int device_unselect = 2131623973;
    public static final int dialog_bg = 2131623974;
    public static final int f_cizhuan = 2131623975;
    public static final int f_shui_ni = 2131623976;
    public static final int f_wood = 2131623977;

    public static final int family_add_member = 2131623978;
    public static final int hide_psd = 2131623979;
    /**
     * The battery suffixes sort as text, not as numbers, so _10 comes right after _0.
     * home_battery_0 is 2131623980, home_battery_10 2131623981 and home_battery_2 2131623982.
     */
    public static final int home_battery_0 = 2131623980;
    public static final int home_battery_10 = 2131623981;
    /**
     * The spaces before the semicolon change nothing; the value is still the plain literal
     * 2131623982.
     */
    public static final int home_battery_2 = 2131623982        ;
    public static final int home_battery_4 = 2131623983;
    /**
     * This line holds two separate declarations. home_battery_8 gets 2131623985, the next value
     * after home_battery_6, and home_clean_area continues at 2131623986.
     */
    public static final int home_battery_6 = 2131623984;public static final int home_battery_8 = 2131623985 ;
    public static final int home_clean_area = 2131623986;
    public static final int home_clean_time = 2131623987;
    public static final int home_family_all_dev = 2131623988;
    public static final int home_family_location = 2131623989;
    public static final int home_family_member = 2131623990;
    public static final int home_family_name = 2131623991;
    public static final int home_family_room = 2131623992;
    public static final int home_manage_family_or_room = 2131623993;
    public static final int home_not_select = 2131623994;
    public static final int home_select = 2131623995;
    /**
     * The ic_ group starts here at 2131623996, one past home_select at 2131623995, because "ho"
     * sorts before "ic".
     */
    public static final int ic_adjust_divider = 2131623996;
    public static final int ic_arrow_left = 2131623997;
    public static final int ic_arrow_right = 2131623998;
    public static final int ic_balcony_white = 2131623999;
    public static final int ic_bathroom_white = 2131624000;
    public static final int ic_bedroom_white = 2131624001;
    public static final int ic_clean_custom_none = 2131624002;
    public static final int ic_clear = 2131624003;
    public static final int ic_close_black = 2131624004;
    public static final int ic_close_white = 2131624005;
    public static final int ic_delete_black = 2131624006;
    public static final int ic_delete_red = 2131624007;
    public static final int ic_delete_white = 2131624008;
    public static final int ic_diningroom_white = 2131624009;
    public static final int ic_error_warn = 2131624010;
    public static final int ic_feedback_add_image = 2131624011;
    public static final int ic_hall_white = 2131624012;
    public static final int ic_helps = 2131624013;
    public static final int ic_home_add = 2131624014;
    public static final int ic_home_adjust = 2131624015;
    public static final int ic_home_bottom_arrow = 2131624016;
    public static final int ic_home_charge = 2131624017;
    public static final int ic_home_clean_sort = 2131624018;
    public static final int ic_home_edge = 2131624019;
    public static final int ic_home_edge_grey = 2131624020;
    public static final int ic_home_edit_new = 2131624021;
    public static final int ic_home_edit_new_cancel = 2131624022;
    public static final int ic_home_gray = 2131624023;
    public static final int ic_home_normal = 2131624024;
    public static final int ic_home_notify = 2131624025;
    public static final int ic_home_setting = 2131624026;
    public static final int ic_home_spot = 2131624027;
    public static final int ic_home_spot_grey = 2131624028;
    public static final int ic_home_spot_new = 2131624029;
    public static final int ic_home_spot_new_cancel = 2131624030;
    public static final int ic_home_start = 2131624031;
    public static final int ic_home_up_arrow = 2131624032;
    public static final int ic_img_home_dust = 2131624033;
    public static final int ic_img_home_mop_s = 2131624034;
    public static final int ic_kitchen_white = 2131624035;
    public static final int ic_kitchen_white_2 = 2131624036;
    public static final int ic_launcher = 2131624037;
    public static final int ic_launcher_round = 2131624038;
    public static final int ic_livingroom_white = 2131624039;
    public static final int ic_login_wx = 2131624040;
    public static final int ic_map_spot = 2131624041;
    public static final int ic_merge = 2131624042;
    public static final int ic_mine_about_us = 2131624043;
    public static final int ic_mine_family = 2131624044;
    public static final int ic_mine_help = 2131624045;
    public static final int ic_mine_material = 2131624046;
    public static final int ic_mine_privacy = 2131624047;
    public static final int ic_mine_settings = 2131624048;
    public static final int ic_mine_share = 2131624049;
    public static final int ic_mop = 2131624050;
    public static final int ic_mop_grey = 2131624051;

    public static final int ic_no_data = 2131624052;
    public static final int ic_no_message = 2131624053;
    /**
     * The ic_object_ digit suffixes sort as text, so adding n to ic_object_0 does not give
     * ic_object_n. For example, ic_object_0 + 2 = 2131624056, which is ic_object_10, while
     * ic_object_2 is 2131624066.
     */
    public static final int ic_object_0 = 2131624054;
    public static final int ic_object_1 = 2131624055;
    public static final int ic_object_10 = 2131624056;
    public static final int ic_object_11 = 2131624057;
    public static final int ic_object_12 = 2131624058;
    public static final int ic_object_13 = 2131624059;
    public static final int ic_object_14 = 2131624060;
    public static final int ic_object_15 = 2131624061;
    public static final int ic_object_16 = 2131624062;
    public static final int ic_object_17 = 2131624063;
    public static final int ic_object_18 = 2131624064;
    public static final int ic_object_19 = 2131624065;
    public static final int ic_object_2 = 2131624066;
    public static final int ic_object_20 = 2131624067;
    public static final int ic_object_21 = 2131624068;
    public static final int ic_object_22 = 2131624069;
    public static final int ic_object_23 = 2131624070;
    public static final int ic_object_24 = 2131624071;
    public static final int ic_object_25 = 2131624072;
    public static final int ic_object_26 = 2131624073;
    public static final int ic_object_27 = 2131624074;
    public static final int ic_object_28 = 2131624075;
    public static final int ic_object_29 = 2131624076;
    public static final int ic_object_3 = 2131624077;
    public static final int ic_object_30 = 2131624078;
    public static final int ic_object_31 = 2131624079;
    public static final int ic_object_32 = 2131624080;
    public static final int ic_object_33 = 2131624081;
    public static final int ic_object_34 = 2131624082;
    public static final int ic_object_35 = 2131624083;
    public static final int ic_object_36 = 2131624084;
    public static final int ic_object_37 = 2131624085;
    public static final int ic_object_38 = 2131624086;
    public static final int ic_object_39 = 2131624087;
    public static final int ic_object_4 = 2131624088;
    public static final int ic_object_40 = 2131624089;
    public static final int ic_object_41 = 2131624090;
    public static final int ic_object_42 = 2131624091;
    public static final int ic_object_43 = 2131624092;
    public static final int ic_object_44 = 2131624093;
    public static final int ic_object_45 = 2131624094;
    public static final int ic_object_46 = 2131624095;
    public static final int ic_object_47 = 2131624096;
    public static final int ic_object_48 = 2131624097;
    public static final int ic_object_49 = 2131624098;
    public static final int ic_object_5 = 2131624099;
    public static final int ic_object_6 = 2131624100;
    public static final int ic_object_7 = 2131624101;
    public static final int ic_object_8 = 2131624102;
    public static final int ic_object_9 = 2131624103;
    /**
     * The named ic_object_ entries follow the numbered ones because digits sort before letters:
     * ic_object_9 is 2131624103 and ic_object_chair is 2131624104.
     */
    public static final int ic_object_chair = 2131624104;
    public static final int ic_object_identify_other = 2131624105;
    public static final int ic_object_pending = 2131624106;
    public static final int ic_object_pet = 2131624107;
    public static final int ic_object_pets = 2131624108;
    public static final int ic_object_shit = 2131624109;
    public static final int ic_object_shoe = 2131624110;
    public static final int ic_object_sock = 2131624111;
    public static final int ic_object_weight_scale = 2131624112;
    public static final int ic_object_wire = 2131624113;
    public static final int ic_object_wuzi = 2131624114;
    public static final int ic_other_room = 2131624115;
    public static final int ic_plan_time_set = 2131624116;
    public static final int ic_plan_time_set_no = 2131624117;
    /**
     * Each power name is followed by its _grey form at the next value, and the names go mid_range,
     * normal, quiet, strong in letter order. ic_power_normal is 2131624120 and
     * ic_power_normal_grey is 2131624121.
     */
    public static final int ic_power_mid_range = 2131624118;
    public static final int ic_power_mid_range_grey = 2131624119;
    public static final int ic_power_normal = 2131624120;
    public static final int ic_power_normal_grey = 2131624121;
    public static final int ic_power_quiet = 2131624122;
    public static final int ic_power_quiet_grey = 2131624123;
    public static final int ic_power_strong = 2131624124;
    public static final int ic_power_strong_grey = 2131624125;
    public static final int ic_red_warn = 2131624126;
    public static final int ic_rename = 2131624127;
    public static final int ic_room_clean = 2131624128;
    public static final int ic_room_clean_and_mop = 2131624129;
    public static final int ic_room_clean_and_mop_select = 2131624130;
    public static final int ic_room_clean_select = 2131624131;
    public static final int ic_room_mop = 2131624132;
    public static final int ic_room_mop_select = 2131624133;
    /**
     * These four are consecutive, so ic_room_power_0 + n reaches ic_room_power_n for n from 0 to
     * 3. For example, ic_room_power_0 + 2 = 2131624136, which is ic_room_power_2.
     */
    public static final int ic_room_power_0 = 2131624134;
    public static final int ic_room_power_1 = 2131624135;
    public static final int ic_room_power_2 = 2131624136;
    public static final int ic_room_power_3 = 2131624137;
    /**
     * The plain water forms come before the _enable_ forms because '1' sorts before 'e'. Each
     * level's enable form is three above its plain form: ic_room_water_1 + 3 = 2131624141, which
     * is ic_room_water_enable_1.
     */
    public static final int ic_room_water_1 = 2131624138;
    public static final int ic_room_water_2 = 2131624139;
    public static final int ic_room_water_3 = 2131624140;
    public static final int ic_room_water_enable_1 = 2131624141;
    public static final int ic_room_water_enable_2 = 2131624142;
    public static final int ic_room_water_enable_3 = 2131624143;
    public static final int ic_room_white = 2131624144;
    public static final int ic_search = 2131624145;
    public static final int ic_select_more = 2131624146;
    public static final int ic_select_more_all = 2131624147;
    public static final int ic_share_more = 2131624148;
    public static final int ic_split = 2131624149;
    public static final int ic_sweep = 2131624150;
    public static final int ic_sweep_and_mop = 2131624151;
    public static final int ic_sweep_and_mop_grey = 2131624152;
    public static final int ic_sweep_grey = 2131624153;
    public static final int ic_tick_big = 2131624154;
    public static final int ic_tick_blue = 2131624155;
    public static final int ic_tick_save = 2131624156;
    public static final int ic_tick_save_black = 2131624157;
    public static final int ic_tick_save_grey = 2131624158;
    public static final int ic_tick_slected = 2131624159;
    public static final int ic_tick_unselect = 2131624160;
    /**
     * The p0 to p3 forms are consecutive, from 2131624161 up to 2131624164.
     */
    public static final int ic_unable_room_p0 = 2131624161;
    public static final int ic_unable_room_p1 = 2131624162;
    public static final int ic_unable_room_p2 = 2131624163;
    public static final int ic_unable_room_p3 = 2131624164;
    public static final int ic_upgrade_failed = 2131624165;
    public static final int ic_upgrade_installing = 2131624166;
    public static final int ic_upgrade_new = 2131624167;
    public static final int ic_upgrade_success = 2131624168;

    public static final int ic_user_modify = 2131624169;
    public static final int ic_user_take_photo = 2131624170;
    public static final int ic_video = 2131624171;
    public static final int ic_wall_line = 2131624172;
    public static final int ic_wall_mop = 2131624173;
    public static final int ic_wall_sweep_mop = 2131624174;
    /**
     * Each water level is followed by its _grey form, so levels are two apart: ic_water_1 is
     * 2131624175, ic_water_1_grey 2131624176 and ic_water_2 2131624177.
     */
    public static final int ic_water_1 = 2131624175;
    public static final int ic_water_1_grey = 2131624176;
    public static final int ic_water_2 = 2131624177;
    public static final int ic_water_2_grey = 2131624178;
    public static final int ic_water_3 = 2131624179;
    public static final int ic_water_3_grey = 2131624180;
    /**
     * icon_check (2131624181) comes right after ic_water_3_grey (2131624180) because the
     * underscore in "ic_" sorts before the 'o' in "icon".
     */
    public static final int icon_check = 2131624181;
    public static final int icon_check_not = 2131624182;
    public static final int icon_loading = 2131624183;
    public static final int img_add_plan = 2131624184;
    public static final int img_ai_weight_scale = 2131624185;
    public static final int img_balcony = 2131624186;
    public static final int img_bathroom = 2131624187;
    public static final int img_bedroom = 2131624188;
    public static final int img_carpet_texture = 2131624189;
    public static final int img_check_new_upgrade = 2131624190;
    public static final int img_check_no_upgrade = 2131624191;
    public static final int img_config_wifi_logo = 2131624192;
    public static final int img_customize_sort = 2131624193;
    public static final int img_diningroom = 2131624194;
    public static final int img_empty_no_map = 2131624195;
    public static final int img_empty_no_plan = 2131624196;
    public static final int img_empty_no_record = 2131624197;
    public static final int img_empty_x = 2131624198;
    public static final int img_eye_psw_hide = 2131624199;
    public static final int img_eye_psw_show = 2131624200;
    public static final int img_hall = 2131624201;
    /**
     * The 260i and 260s forms come before img_home_dev_bg because digits sort before letters.
     * img_home_device_add follows img_home_dev_online because '_' sorts before 'i'.
     */
    public static final int img_home_dev_260i = 2131624202;
    public static final int img_home_dev_260s = 2131624203;
    public static final int img_home_dev_bg = 2131624204;
    public static final int img_home_dev_empty = 2131624205;
    public static final int img_home_dev_offline = 2131624206;
    public static final int img_home_dev_online = 2131624207;
    public static final int img_home_device_add = 2131624208;
    public static final int img_home_mop_s = 2131624209;
    public static final int img_home_mop_s_gray = 2131624210;
    public static final int img_home_mop_y = 2131624211;
    public static final int img_kitchen = 2131624212;
    public static final int img_livingroom = 2131624213;
    /**
     * Each main icon has a _blue form directly followed by its _gray form, from
     * img_main_device_blue at 2131624214 to img_main_my_gray at 2131624217.
     */
    public static final int img_main_device_blue = 2131624214;
    public static final int img_main_device_gray = 2131624215;
    public static final int img_main_my_blue = 2131624216;
    public static final int img_main_my_gray = 2131624217;

    /**
     * The s forms come before the y forms, and within each the black form comes before the blue
     * one. For example, img_mop_dialog_s_black is 2131624218 and img_mop_dialog_y_blue is
     * 2131624221.
     */
    public static final int img_mop_dialog_s_black = 2131624218;
    public static final int img_mop_dialog_s_blue = 2131624219;
    public static final int img_mop_dialog_y_black = 2131624220;
    public static final int img_mop_dialog_y_blue = 2131624221;

    public static final int img_mop_texture = 2131624222;
    public static final int img_pet_protection = 2131624223;
    /**
     * Each plan count has its _blue form before its _gray form, so img_plan_clean_2_blue at
     * 2131624226 is two above img_plan_clean_1_blue at 2131624224.
     */
    public static final int img_plan_clean_1_blue = 2131624224;
    public static final int img_plan_clean_1_gray = 2131624225;
    public static final int img_plan_clean_2_blue = 2131624226;
    public static final int img_plan_clean_2_gray = 2131624227;
    public static final int img_right_arrow_gray = 2131624228;
    public static final int img_romote_control_3_bg = 2131624229;
    public static final int img_romote_control_3_left = 2131624230;
    public static final int img_romote_control_3_right = 2131624231;
    public static final int img_romote_control_3_top = 2131624232;
    public static final int img_room = 2131624233;
    public static final int img_roomtick = 2131624234;
    public static final int list_add_device = 2131624235;
    public static final int login_logo = 2131624236;
    /**
     * These four are consecutive, so logo_loading_1 + 3 = 2131624240, which is logo_loading_4.
     */
    public static final int logo_loading_1 = 2131624237;
    public static final int logo_loading_2 = 2131624238;
    public static final int logo_loading_3 = 2131624239;
    public static final int logo_loading_4 = 2131624240;

    public static final int m_blanket = 2131624241;
    public static final int m_cement = 2131624242;

    public static final int m_ceramic = 2131624243;
    public static final int m_cloth = 2131624244;
    public static final int m_marble = 2131624245;

    /**
     * The smooth, tiles and wood groups each list cleaned, cleaned_double, none and selected in
     * that order, at offsets 0 to 3. For example, m_tiles_cleaned is 2131624250 and
     * m_tiles_selected is 2131624253. The wood group is shifted by the bare m_wood at 2131624254,
     * so m_wood_cleaned is 2131624255.
     */
    public static final int m_smooth_cleaned = 2131624246;
    public static final int m_smooth_cleaned_double = 2131624247;
    public static final int m_smooth_none = 2131624248;
    public static final int m_smooth_selected = 2131624249;
    public static final int m_tiles_cleaned = 2131624250;
    public static final int m_tiles_cleaned_double = 2131624251;
    public static final int m_tiles_none = 2131624252;
    public static final int m_tiles_selected = 2131624253;
    public static final int m_wood = 2131624254;
    public static final int m_wood_cleaned = 2131624255;
    public static final int m_wood_cleaned_double = 2131624256;
    public static final int m_wood_none = 2131624257;
    public static final int m_wood_selected = 2131624258;
    /**
     * map_area_region (2131624259) comes right after m_wood_selected (2131624258) because the
     * underscore in "m_" sorts before the 'a' in "map".
     */
    public static final int map_area_region = 2131624259;
    public static final int map_area_rotate = 2131624260;
    public static final int map_area_scale = 2131624261;
    public static final int map_charge = 2131624262;
    public static final int map_charge_gd = 2131624263;
    public static final int map_delete = 2131624264;
    public static final int map_navigation = 2131624265;
    public static final int map_position = 2131624266;
    public static final int map_position_gd = 2131624267;
    public static final int map_wall_region = 2131624268;
    public static final int mine_not_select = 2131624269;
    public static final int mine_select = 2131624270;
    public static final int modify_room = 2131624271;
    public static final int no_open_dev = 2131624272;
    public static final int open_bluetooth = 2131624273;
    public static final int open_wifi = 2131624274;
    public static final int poi_marker_red = 2131624275;
    public static final int pull_allow = 2131624276;
    public static final int qr_scan = 2131624277;
    /**
     * The remote_control_ suffixes run bottom, left, normal, right, top in letter order, at
     * 2131624278 through 2131624282.
     */
    public static final int remote_control_bottom = 2131624278;
    public static final int remote_control_left = 2131624279;
    public static final int remote_control_normal = 2131624280;
    public static final int remote_control_right = 2131624281;
    public static final int remote_control_top = 2131624282;
    /**
     * A shorter name sorts before any longer name that begins with it, so room_enable,
     * room_enable_t and room_enable_tr take 2131624285, 2131624286 and 2131624287.
     */
    public static final int room_active = 2131624283;
    public static final int room_disable = 2131624284;
    public static final int room_enable = 2131624285;
    public static final int room_enable_t = 2131624286;
    public static final int room_enable_tr = 2131624287;
    public static final int room_inactive = 2131624288;
    public static final int room_name_more = 2131624289;
    public static final int room_setting = 2131624290;
    public static final int room_sort = 2131624291;
    public static final int scan_close_light = 2131624292;
    public static final int scan_dev = 2131624293;
    public static final int scan_local_img = 2131624294;
    public static final int scan_open_bletooth = 2131624295;
    public static final int scan_open_light = 2131624296;
    public static final int scan_open_wifi = 2131624297;
    public static final int scene_not_select = 2131624298;
    public static final int scene_select = 2131624299;
    public static final int search = 2131624300;
    public static final int search_arrow_right = 2131624301;
    public static final int search_cancel = 2131624302;
    public static final int search_decvice_grey = 2131624303;
    public static final int select_all = 2131624304;
    public static final int show_psd = 2131624305;
    public static final int splash_logo = 2131624306;
    public static final int top_l = 2131624307;
    public static final int top_r = 2131624308;
    public static final int wall_line = 2131624309;
    public static final int wall_line_edit = 2131624310;
    /**
     * This is the highest value in the class; a name that sorts after it would go above
     * 2131624311.
     */
    public static final int wifi_config_connect_hostpot = 2131624311;

    /**
     * The private constructor, together with the final class, keeps the class from being
     * instantiated or subclassed, so it works only as a holder of the constants.
     */
    private R$mipmap() {
    }

}
