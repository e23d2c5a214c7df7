/*
 * Maps 376 names to fixed int identifiers, each a public static final constant on a class that
 * cannot be instantiated, so callers read them as R$mipmap.name with no object or setup. Every
 * value shares the upper half 0x7F0E. The lower half counts from 0x0000 to 0x0177 with no gaps or
 * repeats, in the ASCII order of the names: digits come before '_', and '_' comes before lowercase
 * letters. Because the top byte is 0x7F, every value is a positive int. Nothing here runs or
 * changes at run time; the class only supplies constants.
 */
package com.quadanex.login;

/** Application-specific resources. */
public final class R$mipmap {
    /**
     * The only constructor is private and empty, so code outside the class cannot create an
     * instance; every member is static and reached through the class name, so an instance would
     * hold no state anyway.
     */
    private R$mipmap() {
    }

    /**
     * Each constant here is a compile-time constant variable, so javac copies its value into every
     * class that reads it and allows it as a switch case label; after a value changes, callers
     * compiled earlier keep the old number until they are rebuilt. This first entry has lower half
     * 0x0000, so its value equals the shared base 0x7F0E0000, which is 2131623936 in decimal.
     */
    public static final int add_family = 0x7F0E0000;

    public static final int add_room = 0x7F0E0001;

    public static final int app_icon = 0x7F0E0002;

    /**
     * A name that is a prefix of another sorts first, so area (0x0003) precedes area_bottom_left
     * (0x0004) and the other area_ names, whose lower halves go up by one each.
     */
    public static final int area = 0x7F0E0003;

    public static final int area_bottom_left = 0x7F0E0004;

    public static final int area_bottom_right = 0x7F0E0005;

    public static final int area_texture = 0x7F0E0006;

    public static final int area_texture_edit = 0x7F0E0007;

    public static final int area_top_left = 0x7F0E0008;

    public static final int area_top_right = 0x7F0E0009;

    /**
     * Numbering follows only the name order, not any grouping: bottom_l and bottom_r (0x000A,
     * 0x000B) come right after the area_ block because 'b' follows 'a', while top_l and top_r sit
     * near the end at 0x0173 and 0x0174.
     */
    public static final int bottom_l = 0x7F0E000A;

    public static final int bottom_r = 0x7F0E000B;

    public static final int clean_count_1 = 0x7F0E000C;

    public static final int clean_count_1_select = 0x7F0E000D;

    public static final int clean_count_2 = 0x7F0E000E;

    public static final int clean_count_2_select = 0x7F0E000F;

    /**
     * cleaned_texture gets 0x0010, after all four clean_count_ names: comparing clean_ with
     * cleane, '_' (0x5F) is below 'e' (0x65), so the underscore form sorts first.
     */
    public static final int cleaned_texture = 0x7F0E0010;

    public static final int config_network_add_room = 0x7F0E0011;

    public static final int confirm = 0x7F0E0012;

    public static final int connect_dev_communiction = 0x7F0E0013;

    public static final int consumables_filter = 0x7F0E0014;

    public static final int consumables_main_brush = 0x7F0E0015;

    public static final int consumables_mop = 0x7F0E0016;

    public static final int consumables_side_brush = 0x7F0E0017;

    public static final int cp_icon_clear_all = 0x7F0E0018;

    public static final int cp_icon_empty = 0x7F0E0019;

    public static final int default_error = 0x7F0E001A;

    public static final int default_head = 0x7F0E001B;

    public static final int delete_white = 0x7F0E001C;

    public static final int device_add_common = 0x7F0E001D;

    public static final int device_delete = 0x7F0E001E;

    public static final int device_move = 0x7F0E001F;

    public static final int device_move_common = 0x7F0E0020;

    public static final int device_rename = 0x7F0E0021;

    public static final int device_select = 0x7F0E0022;

    public static final int device_share = 0x7F0E0023;

    public static final int device_top = 0x7F0E0024;

    public static final int device_unselect = 0x7F0E0025;

    public static final int dialog_bg = 0x7F0E0026;

    /**
     * The three f_ names sit between dialog_bg (0x0026) and family_add_member (0x002A): after the
     * shared 'f', '_' (0x5F) is below 'a' (0x61), so f_cizhuan and its neighbours come before any
     * fa name.
     */
    public static final int f_cizhuan = 0x7F0E0027;

    public static final int f_shui_ni = 0x7F0E0028;

    public static final int f_wood = 0x7F0E0029;

    public static final int family_add_member = 0x7F0E002A;

    public static final int hide_psd = 0x7F0E002B;

    public static final int home_battery_0 = 0x7F0E002C;

    /**
     * home_battery_10 (0x002D) comes before home_battery_2 (0x002E) because names compare one
     * character at a time and '1' is below '2'; the numbers inside names are not compared as
     * numbers, so the values do not rise with them.
     */
    public static final int home_battery_10 = 0x7F0E002D;

    public static final int home_battery_2 = 0x7F0E002E;

    public static final int home_battery_4 = 0x7F0E002F;

    public static final int home_battery_6 = 0x7F0E0030;

    public static final int home_battery_8 = 0x7F0E0031;

    public static final int home_clean_area = 0x7F0E0032;

    public static final int home_clean_time = 0x7F0E0033;

    public static final int home_family_all_dev = 0x7F0E0034;

    public static final int home_family_location = 0x7F0E0035;

    public static final int home_family_member = 0x7F0E0036;

    public static final int home_family_name = 0x7F0E0037;

    public static final int home_family_room = 0x7F0E0038;

    public static final int home_manage_family_or_room = 0x7F0E0039;

    public static final int home_not_select = 0x7F0E003A;

    public static final int home_select = 0x7F0E003B;

    /**
     * The ic_ block starts here at 0x003C and runs without a break to ic_water_3_grey at 0x00F4,
     * which is 185 consecutive values.
     */
    public static final int ic_adjust_divider = 0x7F0E003C;

    public static final int ic_arrow_left = 0x7F0E003D;

    public static final int ic_arrow_right = 0x7F0E003E;

    public static final int ic_balcony_white = 0x7F0E003F;

    public static final int ic_bathroom_white = 0x7F0E0040;

    public static final int ic_bedroom_white = 0x7F0E0041;

    public static final int ic_clean_custom_none = 0x7F0E0042;

    public static final int ic_clear = 0x7F0E0043;

    public static final int ic_close_black = 0x7F0E0044;

    public static final int ic_close_white = 0x7F0E0045;

    public static final int ic_delete_black = 0x7F0E0046;

    public static final int ic_delete_red = 0x7F0E0047;

    public static final int ic_delete_white = 0x7F0E0048;

    public static final int ic_diningroom_white = 0x7F0E0049;

    public static final int ic_error_warn = 0x7F0E004A;

    public static final int ic_feedback_add_image = 0x7F0E004B;

    public static final int ic_hall_white = 0x7F0E004C;

    public static final int ic_helps = 0x7F0E004D;

    public static final int ic_home_add = 0x7F0E004E;

    public static final int ic_home_adjust = 0x7F0E004F;

    public static final int ic_home_bottom_arrow = 0x7F0E0050;

    public static final int ic_home_charge = 0x7F0E0051;

    public static final int ic_home_clean_sort = 0x7F0E0052;

    public static final int ic_home_edge = 0x7F0E0053;

    public static final int ic_home_edge_grey = 0x7F0E0054;

    public static final int ic_home_edit_new = 0x7F0E0055;

    public static final int ic_home_edit_new_cancel = 0x7F0E0056;

    public static final int ic_home_gray = 0x7F0E0057;

    public static final int ic_home_normal = 0x7F0E0058;

    public static final int ic_home_notify = 0x7F0E0059;

    public static final int ic_home_setting = 0x7F0E005A;

    public static final int ic_home_spot = 0x7F0E005B;

    public static final int ic_home_spot_grey = 0x7F0E005C;

    public static final int ic_home_spot_new = 0x7F0E005D;

    public static final int ic_home_spot_new_cancel = 0x7F0E005E;

    public static final int ic_home_start = 0x7F0E005F;

    public static final int ic_home_up_arrow = 0x7F0E0060;

    public static final int ic_img_home_dust = 0x7F0E0061;

    public static final int ic_img_home_mop_s = 0x7F0E0062;

    public static final int ic_kitchen_white = 0x7F0E0063;

    /**
     * ic_kitchen_white (0x0063) is a prefix of ic_kitchen_white_2, so the shorter name takes the
     * lower value and the longer one gets 0x0064.
     */
    public static final int ic_kitchen_white_2 = 0x7F0E0064;

    public static final int ic_launcher = 0x7F0E0065;

    public static final int ic_launcher_round = 0x7F0E0066;

    public static final int ic_livingroom_white = 0x7F0E0067;

    public static final int ic_login_wx = 0x7F0E0068;

    public static final int ic_map_spot = 0x7F0E0069;

    public static final int ic_merge = 0x7F0E006A;

    public static final int ic_mine_about_us = 0x7F0E006B;

    public static final int ic_mine_family = 0x7F0E006C;

    public static final int ic_mine_help = 0x7F0E006D;

    public static final int ic_mine_material = 0x7F0E006E;

    public static final int ic_mine_privacy = 0x7F0E006F;

    public static final int ic_mine_settings = 0x7F0E0070;

    public static final int ic_mine_share = 0x7F0E0071;

    public static final int ic_mop = 0x7F0E0072;

    public static final int ic_mop_grey = 0x7F0E0073;

    public static final int ic_no_data = 0x7F0E0074;

    public static final int ic_no_message = 0x7F0E0075;

    /**
     * The ic_object_ block is ordered as text: after ic_object_0 and ic_object_1 come ic_object_10
     * to ic_object_19 (0x0078 to 0x0081), and only then ic_object_2.
     */
    public static final int ic_object_0 = 0x7F0E0076;

    public static final int ic_object_1 = 0x7F0E0077;

    public static final int ic_object_10 = 0x7F0E0078;

    public static final int ic_object_11 = 0x7F0E0079;

    public static final int ic_object_12 = 0x7F0E007A;

    public static final int ic_object_13 = 0x7F0E007B;

    public static final int ic_object_14 = 0x7F0E007C;

    public static final int ic_object_15 = 0x7F0E007D;

    public static final int ic_object_16 = 0x7F0E007E;

    public static final int ic_object_17 = 0x7F0E007F;

    public static final int ic_object_18 = 0x7F0E0080;

    public static final int ic_object_19 = 0x7F0E0081;

    /**
     * ic_object_2 is 0x0082, one past ic_object_19 at 0x0081, since '2' is compared with '1'
     * before any later character is looked at.
     */
    public static final int ic_object_2 = 0x7F0E0082;

    public static final int ic_object_20 = 0x7F0E0083;

    public static final int ic_object_21 = 0x7F0E0084;

    public static final int ic_object_22 = 0x7F0E0085;

    public static final int ic_object_23 = 0x7F0E0086;

    public static final int ic_object_24 = 0x7F0E0087;

    public static final int ic_object_25 = 0x7F0E0088;

    public static final int ic_object_26 = 0x7F0E0089;

    public static final int ic_object_27 = 0x7F0E008A;

    public static final int ic_object_28 = 0x7F0E008B;

    public static final int ic_object_29 = 0x7F0E008C;

    /**
     * ic_object_3 at 0x008D follows ic_object_29 at 0x008C. The same text order puts each single
     * digit n directly before the two-digit names that start with n; for example, ic_object_4
     * (0x0098) is followed by 40 to 49 (0x0099 to 0x00A2) and then by ic_object_5.
     */
    public static final int ic_object_3 = 0x7F0E008D;

    public static final int ic_object_30 = 0x7F0E008E;

    public static final int ic_object_31 = 0x7F0E008F;

    public static final int ic_object_32 = 0x7F0E0090;

    public static final int ic_object_33 = 0x7F0E0091;

    public static final int ic_object_34 = 0x7F0E0092;

    public static final int ic_object_35 = 0x7F0E0093;

    public static final int ic_object_36 = 0x7F0E0094;

    public static final int ic_object_37 = 0x7F0E0095;

    public static final int ic_object_38 = 0x7F0E0096;

    public static final int ic_object_39 = 0x7F0E0097;

    public static final int ic_object_4 = 0x7F0E0098;

    public static final int ic_object_40 = 0x7F0E0099;

    public static final int ic_object_41 = 0x7F0E009A;

    public static final int ic_object_42 = 0x7F0E009B;

    public static final int ic_object_43 = 0x7F0E009C;

    public static final int ic_object_44 = 0x7F0E009D;

    public static final int ic_object_45 = 0x7F0E009E;

    public static final int ic_object_46 = 0x7F0E009F;

    public static final int ic_object_47 = 0x7F0E00A0;

    public static final int ic_object_48 = 0x7F0E00A1;

    public static final int ic_object_49 = 0x7F0E00A2;

    public static final int ic_object_5 = 0x7F0E00A3;

    public static final int ic_object_6 = 0x7F0E00A4;

    public static final int ic_object_7 = 0x7F0E00A5;

    public static final int ic_object_8 = 0x7F0E00A6;

    /**
     * ic_object_9 is the last numbered entry, so the names 0 through 49 take the 50 values 0x0076
     * to 0x00A7.
     */
    public static final int ic_object_9 = 0x7F0E00A7;

    /**
     * ic_object_chair follows every numbered name because digits (0x30 to 0x39) sort below
     * lowercase letters.
     */
    public static final int ic_object_chair = 0x7F0E00A8;

    public static final int ic_object_identify_other = 0x7F0E00A9;

    public static final int ic_object_pending = 0x7F0E00AA;

    public static final int ic_object_pet = 0x7F0E00AB;

    public static final int ic_object_pets = 0x7F0E00AC;

    public static final int ic_object_shit = 0x7F0E00AD;

    public static final int ic_object_shoe = 0x7F0E00AE;

    public static final int ic_object_sock = 0x7F0E00AF;

    public static final int ic_object_weight_scale = 0x7F0E00B0;

    public static final int ic_object_wire = 0x7F0E00B1;

    public static final int ic_object_wuzi = 0x7F0E00B2;

    public static final int ic_other_room = 0x7F0E00B3;

    public static final int ic_plan_time_set = 0x7F0E00B4;

    public static final int ic_plan_time_set_no = 0x7F0E00B5;

    public static final int ic_power_mid_range = 0x7F0E00B6;

    public static final int ic_power_mid_range_grey = 0x7F0E00B7;

    public static final int ic_power_normal = 0x7F0E00B8;

    public static final int ic_power_normal_grey = 0x7F0E00B9;

    public static final int ic_power_quiet = 0x7F0E00BA;

    public static final int ic_power_quiet_grey = 0x7F0E00BB;

    public static final int ic_power_strong = 0x7F0E00BC;

    public static final int ic_power_strong_grey = 0x7F0E00BD;

    public static final int ic_red_warn = 0x7F0E00BE;

    public static final int ic_rename = 0x7F0E00BF;

    public static final int ic_room_clean = 0x7F0E00C0;

    public static final int ic_room_clean_and_mop = 0x7F0E00C1;

    public static final int ic_room_clean_and_mop_select = 0x7F0E00C2;

    public static final int ic_room_clean_select = 0x7F0E00C3;

    public static final int ic_room_mop = 0x7F0E00C4;

    public static final int ic_room_mop_select = 0x7F0E00C5;

    /**
     * ic_room_power_0 to ic_room_power_3 take four consecutive values, 0x00C6 to 0x00C9; with only
     * single digits, text order and numeric order agree.
     */
    public static final int ic_room_power_0 = 0x7F0E00C6;

    public static final int ic_room_power_1 = 0x7F0E00C7;

    public static final int ic_room_power_2 = 0x7F0E00C8;

    public static final int ic_room_power_3 = 0x7F0E00C9;

    /**
     * ic_room_water_1 to ic_room_water_3 (0x00CA to 0x00CC) come before the ic_room_water_enable_
     * names because the digits sort below 'e'.
     */
    public static final int ic_room_water_1 = 0x7F0E00CA;

    public static final int ic_room_water_2 = 0x7F0E00CB;

    public static final int ic_room_water_3 = 0x7F0E00CC;

    public static final int ic_room_water_enable_1 = 0x7F0E00CD;

    public static final int ic_room_water_enable_2 = 0x7F0E00CE;

    public static final int ic_room_water_enable_3 = 0x7F0E00CF;

    public static final int ic_room_white = 0x7F0E00D0;

    public static final int ic_search = 0x7F0E00D1;

    public static final int ic_select_more = 0x7F0E00D2;

    public static final int ic_select_more_all = 0x7F0E00D3;

    public static final int ic_share_more = 0x7F0E00D4;

    public static final int ic_split = 0x7F0E00D5;

    public static final int ic_sweep = 0x7F0E00D6;

    public static final int ic_sweep_and_mop = 0x7F0E00D7;

    public static final int ic_sweep_and_mop_grey = 0x7F0E00D8;

    public static final int ic_sweep_grey = 0x7F0E00D9;

    public static final int ic_tick_big = 0x7F0E00DA;

    public static final int ic_tick_blue = 0x7F0E00DB;

    public static final int ic_tick_save = 0x7F0E00DC;

    public static final int ic_tick_save_black = 0x7F0E00DD;

    public static final int ic_tick_save_grey = 0x7F0E00DE;

    public static final int ic_tick_slected = 0x7F0E00DF;

    public static final int ic_tick_unselect = 0x7F0E00E0;

    public static final int ic_unable_room_p0 = 0x7F0E00E1;

    public static final int ic_unable_room_p1 = 0x7F0E00E2;

    public static final int ic_unable_room_p2 = 0x7F0E00E3;

    public static final int ic_unable_room_p3 = 0x7F0E00E4;

    public static final int ic_upgrade_failed = 0x7F0E00E5;

    public static final int ic_upgrade_installing = 0x7F0E00E6;

    public static final int ic_upgrade_new = 0x7F0E00E7;

    public static final int ic_upgrade_success = 0x7F0E00E8;

    public static final int ic_user_modify = 0x7F0E00E9;

    public static final int ic_user_take_photo = 0x7F0E00EA;

    public static final int ic_video = 0x7F0E00EB;

    public static final int ic_wall_line = 0x7F0E00EC;

    public static final int ic_wall_mop = 0x7F0E00ED;

    public static final int ic_wall_sweep_mop = 0x7F0E00EE;

    public static final int ic_water_1 = 0x7F0E00EF;

    public static final int ic_water_1_grey = 0x7F0E00F0;

    public static final int ic_water_2 = 0x7F0E00F1;

    public static final int ic_water_2_grey = 0x7F0E00F2;

    public static final int ic_water_3 = 0x7F0E00F3;

    public static final int ic_water_3_grey = 0x7F0E00F4;

    /**
     * icon_check (0x00F5) follows the whole ic_ block: at the third character, '_' (0x5F) is below
     * 'o' (0x6F), so every ic_ name precedes every icon_ name.
     */
    public static final int icon_check = 0x7F0E00F5;

    public static final int icon_check_not = 0x7F0E00F6;

    public static final int icon_loading = 0x7F0E00F7;

    public static final int img_add_plan = 0x7F0E00F8;

    public static final int img_ai_weight_scale = 0x7F0E00F9;

    public static final int img_balcony = 0x7F0E00FA;

    public static final int img_bathroom = 0x7F0E00FB;

    public static final int img_bedroom = 0x7F0E00FC;

    public static final int img_carpet_texture = 0x7F0E00FD;

    public static final int img_check_new_upgrade = 0x7F0E00FE;

    public static final int img_check_no_upgrade = 0x7F0E00FF;

    /**
     * img_check_no_upgrade holds 0x00FF, the last lower half that fits in one byte, and numbering
     * carries on here at 0x0100. The upper half stays 0x7F0E because the lower half has 16 bits of
     * room.
     */
    public static final int img_config_wifi_logo = 0x7F0E0100;

    public static final int img_customize_sort = 0x7F0E0101;

    public static final int img_diningroom = 0x7F0E0102;

    public static final int img_empty_no_map = 0x7F0E0103;

    public static final int img_empty_no_plan = 0x7F0E0104;

    public static final int img_empty_no_record = 0x7F0E0105;

    public static final int img_empty_x = 0x7F0E0106;

    public static final int img_eye_psw_hide = 0x7F0E0107;

    public static final int img_eye_psw_show = 0x7F0E0108;

    public static final int img_hall = 0x7F0E0109;

    public static final int img_home_dev_260i = 0x7F0E010A;

    public static final int img_home_dev_260s = 0x7F0E010B;

    public static final int img_home_dev_bg = 0x7F0E010C;

    public static final int img_home_dev_empty = 0x7F0E010D;

    public static final int img_home_dev_offline = 0x7F0E010E;

    public static final int img_home_dev_online = 0x7F0E010F;

    public static final int img_home_device_add = 0x7F0E0110;

    /**
     * img_home_mop_s (0x0111), img_home_mop_s_gray and img_home_mop_y run in that order: the bare
     * name is a prefix of the next one, and 's' sorts before 'y'.
     */
    public static final int img_home_mop_s = 0x7F0E0111;

    public static final int img_home_mop_s_gray = 0x7F0E0112;

    public static final int img_home_mop_y = 0x7F0E0113;

    public static final int img_kitchen = 0x7F0E0114;

    public static final int img_livingroom = 0x7F0E0115;

    public static final int img_main_device_blue = 0x7F0E0116;

    public static final int img_main_device_gray = 0x7F0E0117;

    public static final int img_main_my_blue = 0x7F0E0118;

    public static final int img_main_my_gray = 0x7F0E0119;

    /**
     * The img_mop_dialog_s_ and _y_ names each come as black then blue, four values from 0x011A to
     * 0x011D, because 'black' sorts before 'blue' at the third letter ('a' below 'u').
     */
    public static final int img_mop_dialog_s_black = 0x7F0E011A;

    public static final int img_mop_dialog_s_blue = 0x7F0E011B;

    public static final int img_mop_dialog_y_black = 0x7F0E011C;

    public static final int img_mop_dialog_y_blue = 0x7F0E011D;

    public static final int img_mop_texture = 0x7F0E011E;

    public static final int img_pet_protection = 0x7F0E011F;

    public static final int img_plan_clean_1_blue = 0x7F0E0120;

    public static final int img_plan_clean_1_gray = 0x7F0E0121;

    public static final int img_plan_clean_2_blue = 0x7F0E0122;

    public static final int img_plan_clean_2_gray = 0x7F0E0123;

    public static final int img_right_arrow_gray = 0x7F0E0124;

    /**
     * The img_romote_control_3_ names (0x0125 to 0x0128) sort before img_room (0x0129) because,
     * comparing 'romo' with 'room', 'm' is below 'o'.
     */
    public static final int img_romote_control_3_bg = 0x7F0E0125;

    public static final int img_romote_control_3_left = 0x7F0E0126;

    public static final int img_romote_control_3_right = 0x7F0E0127;

    public static final int img_romote_control_3_top = 0x7F0E0128;

    public static final int img_room = 0x7F0E0129;

    public static final int img_roomtick = 0x7F0E012A;

    public static final int list_add_device = 0x7F0E012B;

    public static final int login_logo = 0x7F0E012C;

    /**
     * logo_loading_1 to logo_loading_4 hold 0x012D to 0x0130 in numeric order, since each suffix
     * is a single digit.
     */
    public static final int logo_loading_1 = 0x7F0E012D;

    public static final int logo_loading_2 = 0x7F0E012E;

    public static final int logo_loading_3 = 0x7F0E012F;

    public static final int logo_loading_4 = 0x7F0E0130;

    public static final int m_blanket = 0x7F0E0131;

    public static final int m_cement = 0x7F0E0132;

    public static final int m_ceramic = 0x7F0E0133;

    public static final int m_cloth = 0x7F0E0134;

    public static final int m_marble = 0x7F0E0135;

    public static final int m_smooth_cleaned = 0x7F0E0136;

    public static final int m_smooth_cleaned_double = 0x7F0E0137;

    public static final int m_smooth_none = 0x7F0E0138;

    public static final int m_smooth_selected = 0x7F0E0139;

    public static final int m_tiles_cleaned = 0x7F0E013A;

    public static final int m_tiles_cleaned_double = 0x7F0E013B;

    public static final int m_tiles_none = 0x7F0E013C;

    public static final int m_tiles_selected = 0x7F0E013D;

    /**
     * m_wood (0x013E) comes before its four longer variants. These run from 0x013F to 0x0142 in
     * the order cleaned, cleaned_double, none, selected.
     */
    public static final int m_wood = 0x7F0E013E;

    public static final int m_wood_cleaned = 0x7F0E013F;

    public static final int m_wood_cleaned_double = 0x7F0E0140;

    public static final int m_wood_none = 0x7F0E0141;

    public static final int m_wood_selected = 0x7F0E0142;

    /**
     * map_area_region (0x0143) follows m_wood_selected (0x0142) because, after the shared 'm', '_'
     * at 0x5F is below 'a' at 0x61, so all the m_ names come first.
     */
    public static final int map_area_region = 0x7F0E0143;

    public static final int map_area_rotate = 0x7F0E0144;

    public static final int map_area_scale = 0x7F0E0145;

    public static final int map_charge = 0x7F0E0146;

    public static final int map_charge_gd = 0x7F0E0147;

    public static final int map_delete = 0x7F0E0148;

    public static final int map_navigation = 0x7F0E0149;

    public static final int map_position = 0x7F0E014A;

    public static final int map_position_gd = 0x7F0E014B;

    public static final int map_wall_region = 0x7F0E014C;

    public static final int mine_not_select = 0x7F0E014D;

    public static final int mine_select = 0x7F0E014E;

    public static final int modify_room = 0x7F0E014F;

    public static final int no_open_dev = 0x7F0E0150;

    public static final int open_bluetooth = 0x7F0E0151;

    public static final int open_wifi = 0x7F0E0152;

    public static final int poi_marker_red = 0x7F0E0153;

    public static final int pull_allow = 0x7F0E0154;

    public static final int qr_scan = 0x7F0E0155;

    public static final int remote_control_bottom = 0x7F0E0156;

    public static final int remote_control_left = 0x7F0E0157;

    public static final int remote_control_normal = 0x7F0E0158;

    public static final int remote_control_right = 0x7F0E0159;

    public static final int remote_control_top = 0x7F0E015A;

    /**
     * room_enable (0x015D), room_enable_t and room_enable_tr take three consecutive values, each
     * name a prefix of the next, before room_inactive at 0x0160.
     */
    public static final int room_active = 0x7F0E015B;

    public static final int room_disable = 0x7F0E015C;

    public static final int room_enable = 0x7F0E015D;

    public static final int room_enable_t = 0x7F0E015E;

    public static final int room_enable_tr = 0x7F0E015F;

    public static final int room_inactive = 0x7F0E0160;

    public static final int room_name_more = 0x7F0E0161;

    public static final int room_setting = 0x7F0E0162;

    public static final int room_sort = 0x7F0E0163;

    public static final int scan_close_light = 0x7F0E0164;

    public static final int scan_dev = 0x7F0E0165;

    public static final int scan_local_img = 0x7F0E0166;

    public static final int scan_open_bletooth = 0x7F0E0167;

    public static final int scan_open_light = 0x7F0E0168;

    public static final int scan_open_wifi = 0x7F0E0169;

    public static final int scene_not_select = 0x7F0E016A;

    public static final int scene_select = 0x7F0E016B;

    public static final int search = 0x7F0E016C;

    public static final int search_arrow_right = 0x7F0E016D;

    public static final int search_cancel = 0x7F0E016E;

    public static final int search_decvice_grey = 0x7F0E016F;

    public static final int select_all = 0x7F0E0170;

    public static final int show_psd = 0x7F0E0171;

    public static final int splash_logo = 0x7F0E0172;

    public static final int top_l = 0x7F0E0173;

    public static final int top_r = 0x7F0E0174;

    public static final int wall_line = 0x7F0E0175;

    public static final int wall_line_edit = 0x7F0E0176;

    /**
     * This is the last constant. Its lower half, 0x0177, is 375, so the class holds 376 values,
     * and the largest, 0x7F0E0177, is 2131624311 in decimal. Keeping both the name order and the
     * no-gap rule means that a constant inserted anywhere before this one shifts every later value
     * up by one.
     */
    public static final int wifi_config_connect_hostpot = 0x7F0E0177;
}
