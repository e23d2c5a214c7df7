/*
 * Maps each named image resource in the mipmap group to an int identifier, so other code can refer
 * to an image by field rather than by a literal number. Every value shares the upper half 0x7f0e.
 * The lower half counts up by one per field in declaration order, and that order sorts names as
 * strings, not by their numeric suffixes. Nearly every field is a compile-time constant;
 * img_home_dev_offline and img_home_dev_online are instead set in the static initializer. The
 * class holds no mutable state, and its private constructor leaves static field reads as its only
 * use.
 */
package com.quadanex.main;

/**
 * Final and made of static members only, so it cannot be subclassed and carries no per-instance
 * data. Fields are read directly, for example R$mipmap.app_icon from this package, or through an
 * import from elsewhere.
 */
public final class R$mipmap {
  /**
   * Each initialized field here is a Java constant variable, so a referencing class embeds the
   * literal, such as 0x7f0e0000, when that class is compiled. Changing a value in this class
   * therefore does not reach callers that are already built until they are rebuilt. Numbering
   * starts here with a low half of zero.
   */
  public static final int add_family = 0x7f0e0000;

  public static final int add_room = 0x7f0e0001;

  public static final int app_icon = 0x7f0e0002;

  public static final int area = 0x7f0e0003;

  /**
   * The four corner names sort bottom before top, so area_bottom_left is 0x7f0e0004 and
   * area_top_left is 0x7f0e0008. Ids follow name order, not any spatial layout, so a corner lookup
   * must name its field rather than offset from area.
   */
  public static final int area_bottom_left = 0x7f0e0004;

  public static final int area_bottom_right = 0x7f0e0005;

  public static final int area_texture = 0x7f0e0006;

  public static final int area_texture_edit = 0x7f0e0007;

  public static final int area_top_left = 0x7f0e0008;

  public static final int area_top_right = 0x7f0e0009;

  public static final int bottom_l = 0x7f0e000a;

  public static final int bottom_r = 0x7f0e000b;

  /**
   * Here a plain field and its _select variant are neighbours: clean_count_1 is 0x7f0e000c and
   * clean_count_1_select is 0x7f0e000d. That adjacency comes only from sorting and does not hold
   * in general. ic_room_clean and ic_room_clean_select lie three apart, so name a selected field
   * directly instead of adding one to the base.
   */
  public static final int clean_count_1 = 0x7f0e000c;

  public static final int clean_count_1_select = 0x7f0e000d;

  public static final int clean_count_2 = 0x7f0e000e;

  public static final int clean_count_2_select = 0x7f0e000f;

  public static final int cleaned_texture = 0x7f0e0010;

  public static final int config_network_add_room = 0x7f0e0011;

  public static final int confirm = 0x7f0e0012;

  public static final int connect_dev_communiction = 0x7f0e0013;

  public static final int consumables_filter = 0x7f0e0014;

  public static final int consumables_main_brush = 0x7f0e0015;

  public static final int consumables_mop = 0x7f0e0016;

  public static final int consumables_side_brush = 0x7f0e0017;

  public static final int cp_icon_clear_all = 0x7f0e0018;

  public static final int cp_icon_empty = 0x7f0e0019;

  public static final int default_error = 0x7f0e001a;

  public static final int default_head = 0x7f0e001b;

  public static final int delete_white = 0x7f0e001c;

  public static final int device_add_common = 0x7f0e001d;

  public static final int device_delete = 0x7f0e001e;

  public static final int device_move = 0x7f0e001f;

  public static final int device_move_common = 0x7f0e0020;

  public static final int device_rename = 0x7f0e0021;

  public static final int device_select = 0x7f0e0022;

  public static final int device_share = 0x7f0e0023;

  public static final int device_top = 0x7f0e0024;

  public static final int device_unselect = 0x7f0e0025;

  public static final int dialog_bg = 0x7f0e0026;

  public static final int f_cizhuan = 0x7f0e0027;

  public static final int f_shui_ni = 0x7f0e0028;

  public static final int f_wood = 0x7f0e0029;

  public static final int family_add_member = 0x7f0e002a;

  public static final int hide_psd = 0x7f0e002b;

  /**
   * String order puts home_battery_10 (0x7f0e002d) right after home_battery_0 (0x7f0e002c) and
   * ahead of home_battery_2 (0x7f0e002e). Mapping a step number to one of these needs an explicit
   * choice per field. Adding the step to home_battery_0 gives home_battery_10 for step 1, and for
   * step 6 it runs past home_battery_8 into home_clean_area.
   */
  public static final int home_battery_0 = 0x7f0e002c;

  public static final int home_battery_10 = 0x7f0e002d;

  public static final int home_battery_2 = 0x7f0e002e;

  public static final int home_battery_4 = 0x7f0e002f;

  public static final int home_battery_6 = 0x7f0e0030;

  public static final int home_battery_8 = 0x7f0e0031;

  public static final int home_clean_area = 0x7f0e0032;

  public static final int home_clean_time = 0x7f0e0033;

  public static final int home_family_all_dev = 0x7f0e0034;

  public static final int home_family_location = 0x7f0e0035;

  public static final int home_family_member = 0x7f0e0036;

  public static final int home_family_name = 0x7f0e0037;

  public static final int home_family_room = 0x7f0e0038;

  public static final int home_manage_family_or_room = 0x7f0e0039;

  public static final int home_not_select = 0x7f0e003a;

  public static final int home_select = 0x7f0e003b;

  /**
   * The ic_ names form one unbroken run from ic_adjust_divider at 0x7f0e003c to ic_water_3_grey at
   * 0x7f0e00f4, which is 185 ids.
   */
  public static final int ic_adjust_divider = 0x7f0e003c;

  public static final int ic_arrow_left = 0x7f0e003d;

  public static final int ic_arrow_right = 0x7f0e003e;

  public static final int ic_balcony_white = 0x7f0e003f;

  public static final int ic_bathroom_white = 0x7f0e0040;

  public static final int ic_bedroom_white = 0x7f0e0041;

  public static final int ic_clean_custom_none = 0x7f0e0042;

  public static final int ic_clear = 0x7f0e0043;

  public static final int ic_close_black = 0x7f0e0044;

  public static final int ic_close_white = 0x7f0e0045;

  public static final int ic_delete_black = 0x7f0e0046;

  public static final int ic_delete_red = 0x7f0e0047;

  public static final int ic_delete_white = 0x7f0e0048;

  public static final int ic_diningroom_white = 0x7f0e0049;

  public static final int ic_error_warn = 0x7f0e004a;

  public static final int ic_feedback_add_image = 0x7f0e004b;

  public static final int ic_hall_white = 0x7f0e004c;

  public static final int ic_helps = 0x7f0e004d;

  public static final int ic_home_add = 0x7f0e004e;

  public static final int ic_home_adjust = 0x7f0e004f;

  public static final int ic_home_bottom_arrow = 0x7f0e0050;

  public static final int ic_home_charge = 0x7f0e0051;

  public static final int ic_home_clean_sort = 0x7f0e0052;

  public static final int ic_home_edge = 0x7f0e0053;

  public static final int ic_home_edge_grey = 0x7f0e0054;

  public static final int ic_home_edit_new = 0x7f0e0055;

  public static final int ic_home_edit_new_cancel = 0x7f0e0056;

  public static final int ic_home_gray = 0x7f0e0057;

  public static final int ic_home_normal = 0x7f0e0058;

  public static final int ic_home_notify = 0x7f0e0059;

  public static final int ic_home_setting = 0x7f0e005a;

  public static final int ic_home_spot = 0x7f0e005b;

  public static final int ic_home_spot_grey = 0x7f0e005c;

  public static final int ic_home_spot_new = 0x7f0e005d;

  public static final int ic_home_spot_new_cancel = 0x7f0e005e;

  public static final int ic_home_start = 0x7f0e005f;

  public static final int ic_home_up_arrow = 0x7f0e0060;

  public static final int ic_img_home_dust = 0x7f0e0061;

  public static final int ic_img_home_mop_s = 0x7f0e0062;

  public static final int ic_kitchen_white = 0x7f0e0063;

  public static final int ic_kitchen_white_2 = 0x7f0e0064;

  public static final int ic_launcher = 0x7f0e0065;

  public static final int ic_launcher_round = 0x7f0e0066;

  public static final int ic_livingroom_white = 0x7f0e0067;

  public static final int ic_login_wx = 0x7f0e0068;

  public static final int ic_map_spot = 0x7f0e0069;

  public static final int ic_merge = 0x7f0e006a;

  public static final int ic_mine_about_us = 0x7f0e006b;

  public static final int ic_mine_family = 0x7f0e006c;

  public static final int ic_mine_help = 0x7f0e006d;

  public static final int ic_mine_material = 0x7f0e006e;

  public static final int ic_mine_privacy = 0x7f0e006f;

  public static final int ic_mine_settings = 0x7f0e0070;

  public static final int ic_mine_share = 0x7f0e0071;

  public static final int ic_mop = 0x7f0e0072;

  public static final int ic_mop_grey = 0x7f0e0073;

  public static final int ic_no_data = 0x7f0e0074;

  public static final int ic_no_message = 0x7f0e0075;

  /**
   * Fifty ic_object_N fields, with N from 0 to 49, fill 0x7f0e0076 through 0x7f0e00a7 in string
   * order: 0, 1, 10 to 19, 2, 20 to 29, and so on. Only N of 0 and 1 match ic_object_0 + N. For N
   * = 2 that sum is 0x7f0e0078, which is ic_object_10, and for N = 10 it is 0x7f0e0080, which is
   * ic_object_18. Turning a number into one of these icons needs a table or switch over the names.
   */
  public static final int ic_object_0 = 0x7f0e0076;

  public static final int ic_object_1 = 0x7f0e0077;

  public static final int ic_object_10 = 0x7f0e0078;

  public static final int ic_object_11 = 0x7f0e0079;

  public static final int ic_object_12 = 0x7f0e007a;

  public static final int ic_object_13 = 0x7f0e007b;

  public static final int ic_object_14 = 0x7f0e007c;

  public static final int ic_object_15 = 0x7f0e007d;

  public static final int ic_object_16 = 0x7f0e007e;

  public static final int ic_object_17 = 0x7f0e007f;

  public static final int ic_object_18 = 0x7f0e0080;

  public static final int ic_object_19 = 0x7f0e0081;

  public static final int ic_object_2 = 0x7f0e0082;

  public static final int ic_object_20 = 0x7f0e0083;

  public static final int ic_object_21 = 0x7f0e0084;

  public static final int ic_object_22 = 0x7f0e0085;

  public static final int ic_object_23 = 0x7f0e0086;

  public static final int ic_object_24 = 0x7f0e0087;

  public static final int ic_object_25 = 0x7f0e0088;

  public static final int ic_object_26 = 0x7f0e0089;

  public static final int ic_object_27 = 0x7f0e008a;

  public static final int ic_object_28 = 0x7f0e008b;

  public static final int ic_object_29 = 0x7f0e008c;

  public static final int ic_object_3 = 0x7f0e008d;

  public static final int ic_object_30 = 0x7f0e008e;

  public static final int ic_object_31 = 0x7f0e008f;

  public static final int ic_object_32 = 0x7f0e0090;

  public static final int ic_object_33 = 0x7f0e0091;

  public static final int ic_object_34 = 0x7f0e0092;

  public static final int ic_object_35 = 0x7f0e0093;

  public static final int ic_object_36 = 0x7f0e0094;

  public static final int ic_object_37 = 0x7f0e0095;

  public static final int ic_object_38 = 0x7f0e0096;

  public static final int ic_object_39 = 0x7f0e0097;

  public static final int ic_object_4 = 0x7f0e0098;

  public static final int ic_object_40 = 0x7f0e0099;

  public static final int ic_object_41 = 0x7f0e009a;

  public static final int ic_object_42 = 0x7f0e009b;

  public static final int ic_object_43 = 0x7f0e009c;

  public static final int ic_object_44 = 0x7f0e009d;

  public static final int ic_object_45 = 0x7f0e009e;

  public static final int ic_object_46 = 0x7f0e009f;

  public static final int ic_object_47 = 0x7f0e00a0;

  public static final int ic_object_48 = 0x7f0e00a1;

  public static final int ic_object_49 = 0x7f0e00a2;

  public static final int ic_object_5 = 0x7f0e00a3;

  public static final int ic_object_6 = 0x7f0e00a4;

  public static final int ic_object_7 = 0x7f0e00a5;

  public static final int ic_object_8 = 0x7f0e00a6;

  public static final int ic_object_9 = 0x7f0e00a7;

  /**
   * The named ic_object_ fields, starting with ic_object_chair at 0x7f0e00a8, sort after every
   * numbered one because digits precede letters in string order. The numbered block therefore
   * stays contiguous below them.
   */
  public static final int ic_object_chair = 0x7f0e00a8;

  public static final int ic_object_identify_other = 0x7f0e00a9;

  public static final int ic_object_pending = 0x7f0e00aa;

  public static final int ic_object_pet = 0x7f0e00ab;

  public static final int ic_object_pets = 0x7f0e00ac;

  public static final int ic_object_shit = 0x7f0e00ad;

  public static final int ic_object_shoe = 0x7f0e00ae;

  public static final int ic_object_sock = 0x7f0e00af;

  public static final int ic_object_weight_scale = 0x7f0e00b0;

  public static final int ic_object_wire = 0x7f0e00b1;

  public static final int ic_object_wuzi = 0x7f0e00b2;

  public static final int ic_other_room = 0x7f0e00b3;

  public static final int ic_plan_time_set = 0x7f0e00b4;

  public static final int ic_plan_time_set_no = 0x7f0e00b5;

  /**
   * Each ic_power_ name has its _grey field directly after it, so ic_power_quiet is 0x7f0e00ba and
   * ic_power_quiet_grey is 0x7f0e00bb. The names themselves run mid_range, normal, quiet, strong
   * purely by spelling, not in any order a caller may rank them.
   */
  public static final int ic_power_mid_range = 0x7f0e00b6;

  public static final int ic_power_mid_range_grey = 0x7f0e00b7;

  public static final int ic_power_normal = 0x7f0e00b8;

  public static final int ic_power_normal_grey = 0x7f0e00b9;

  public static final int ic_power_quiet = 0x7f0e00ba;

  public static final int ic_power_quiet_grey = 0x7f0e00bb;

  public static final int ic_power_strong = 0x7f0e00bc;

  public static final int ic_power_strong_grey = 0x7f0e00bd;

  public static final int ic_red_warn = 0x7f0e00be;

  public static final int ic_rename = 0x7f0e00bf;

  public static final int ic_room_clean = 0x7f0e00c0;

  public static final int ic_room_clean_and_mop = 0x7f0e00c1;

  public static final int ic_room_clean_and_mop_select = 0x7f0e00c2;

  public static final int ic_room_clean_select = 0x7f0e00c3;

  public static final int ic_room_mop = 0x7f0e00c4;

  public static final int ic_room_mop_select = 0x7f0e00c5;

  /**
   * With single-digit suffixes, string order matches numeric order. ic_room_power_0 is 0x7f0e00c6
   * and ic_room_power_3 is 0x7f0e00c9, so in these values ic_room_power_0 + n equals
   * ic_room_power_n for n from 0 to 3. For n = 4 the sum lands on ic_room_water_1.
   */
  public static final int ic_room_power_0 = 0x7f0e00c6;

  public static final int ic_room_power_1 = 0x7f0e00c7;

  public static final int ic_room_power_2 = 0x7f0e00c8;

  public static final int ic_room_power_3 = 0x7f0e00c9;

  /**
   * ic_room_water_1 to _3 (0x7f0e00ca to 0x7f0e00cc) all come before the three _enable_ fields
   * (0x7f0e00cd to 0x7f0e00cf). In these values each enabled id is its plain counterpart plus
   * three, unlike the adjacent pairs elsewhere in the class.
   */
  public static final int ic_room_water_1 = 0x7f0e00ca;

  public static final int ic_room_water_2 = 0x7f0e00cb;

  public static final int ic_room_water_3 = 0x7f0e00cc;

  public static final int ic_room_water_enable_1 = 0x7f0e00cd;

  public static final int ic_room_water_enable_2 = 0x7f0e00ce;

  public static final int ic_room_water_enable_3 = 0x7f0e00cf;

  public static final int ic_room_white = 0x7f0e00d0;

  public static final int ic_search = 0x7f0e00d1;

  public static final int ic_select_more = 0x7f0e00d2;

  public static final int ic_select_more_all = 0x7f0e00d3;

  public static final int ic_share_more = 0x7f0e00d4;

  public static final int ic_split = 0x7f0e00d5;

  public static final int ic_sweep = 0x7f0e00d6;

  public static final int ic_sweep_and_mop = 0x7f0e00d7;

  public static final int ic_sweep_and_mop_grey = 0x7f0e00d8;

  public static final int ic_sweep_grey = 0x7f0e00d9;

  public static final int ic_tick_big = 0x7f0e00da;

  public static final int ic_tick_blue = 0x7f0e00db;

  public static final int ic_tick_save = 0x7f0e00dc;

  public static final int ic_tick_save_black = 0x7f0e00dd;

  public static final int ic_tick_save_grey = 0x7f0e00de;

  public static final int ic_tick_slected = 0x7f0e00df;

  public static final int ic_tick_unselect = 0x7f0e00e0;

  /**
   * ic_unable_room_p0 to p3 are consecutive, 0x7f0e00e1 to 0x7f0e00e4. They match ic_room_power_0
   * to _3 in count and sit 0x1b above them in these values.
   */
  public static final int ic_unable_room_p0 = 0x7f0e00e1;

  public static final int ic_unable_room_p1 = 0x7f0e00e2;

  public static final int ic_unable_room_p2 = 0x7f0e00e3;

  public static final int ic_unable_room_p3 = 0x7f0e00e4;

  public static final int ic_upgrade_failed = 0x7f0e00e5;

  public static final int ic_upgrade_installing = 0x7f0e00e6;

  public static final int ic_upgrade_new = 0x7f0e00e7;

  public static final int ic_upgrade_success = 0x7f0e00e8;

  public static final int ic_user_modify = 0x7f0e00e9;

  public static final int ic_user_take_photo = 0x7f0e00ea;

  public static final int ic_video = 0x7f0e00eb;

  public static final int ic_wall_line = 0x7f0e00ec;

  public static final int ic_wall_mop = 0x7f0e00ed;

  public static final int ic_wall_sweep_mop = 0x7f0e00ee;

  /**
   * Here plain and _grey fields interleave: ic_water_1 is 0x7f0e00ef, ic_water_1_grey is
   * 0x7f0e00f0 and ic_water_2 is 0x7f0e00f1. Level n therefore sits at ic_water_1 + 2(n - 1), with
   * its grey form one above; for n = 3 that gives 0x7f0e00f3. The ic_room_water_ fields use a
   * different spacing.
   */
  public static final int ic_water_1 = 0x7f0e00ef;

  public static final int ic_water_1_grey = 0x7f0e00f0;

  public static final int ic_water_2 = 0x7f0e00f1;

  public static final int ic_water_2_grey = 0x7f0e00f2;

  public static final int ic_water_3 = 0x7f0e00f3;

  public static final int ic_water_3_grey = 0x7f0e00f4;

  public static final int icon_check = 0x7f0e00f5;

  public static final int icon_check_not = 0x7f0e00f6;

  public static final int icon_loading = 0x7f0e00f7;

  public static final int img_add_plan = 0x7f0e00f8;

  public static final int img_ai_weight_scale = 0x7f0e00f9;

  public static final int img_balcony = 0x7f0e00fa;

  public static final int img_bathroom = 0x7f0e00fb;

  public static final int img_bedroom = 0x7f0e00fc;

  public static final int img_carpet_texture = 0x7f0e00fd;

  public static final int img_check_new_upgrade = 0x7f0e00fe;

  public static final int img_check_no_upgrade = 0x7f0e00ff;

  public static final int img_config_wifi_logo = 0x7f0e0100;

  public static final int img_customize_sort = 0x7f0e0101;

  public static final int img_diningroom = 0x7f0e0102;

  public static final int img_empty_no_map = 0x7f0e0103;

  public static final int img_empty_no_plan = 0x7f0e0104;

  public static final int img_empty_no_record = 0x7f0e0105;

  public static final int img_empty_x = 0x7f0e0106;

  public static final int img_eye_psw_hide = 0x7f0e0107;

  public static final int img_eye_psw_show = 0x7f0e0108;

  public static final int img_hall = 0x7f0e0109;

  public static final int img_home_dev_260i = 0x7f0e010a;

  public static final int img_home_dev_260s = 0x7f0e010b;

  public static final int img_home_dev_bg = 0x7f0e010c;

  public static final int img_home_dev_empty = 0x7f0e010d;

  /**
   * Declared without an initializer, this blank final gets its value, 0x7f0e010e, in the static
   * block below, so it is not a constant variable. Callers read it at run time, after this class
   * is initialized, and it cannot be used as a switch case label.
   */
  public static final int img_home_dev_offline;

  /**
   * Like img_home_dev_offline, this field gets 0x7f0e010f in the static block. The two values fill
   * the slots between img_home_dev_empty (0x7f0e010d) and img_home_device_add (0x7f0e0110), so the
   * numbering has no gap.
   */
  public static final int img_home_dev_online;

  public static final int img_home_device_add = 0x7f0e0110;

  public static final int img_home_mop_s = 0x7f0e0111;

  public static final int img_home_mop_s_gray = 0x7f0e0112;

  public static final int img_home_mop_y = 0x7f0e0113;

  public static final int img_kitchen = 0x7f0e0114;

  public static final int img_livingroom = 0x7f0e0115;

  public static final int img_main_device_blue = 0x7f0e0116;

  public static final int img_main_device_gray = 0x7f0e0117;

  public static final int img_main_my_blue = 0x7f0e0118;

  public static final int img_main_my_gray = 0x7f0e0119;

  public static final int img_mop_dialog_s_black = 0x7f0e011a;

  public static final int img_mop_dialog_s_blue = 0x7f0e011b;

  public static final int img_mop_dialog_y_black = 0x7f0e011c;

  public static final int img_mop_dialog_y_blue = 0x7f0e011d;

  public static final int img_mop_texture = 0x7f0e011e;

  public static final int img_pet_protection = 0x7f0e011f;

  public static final int img_plan_clean_1_blue = 0x7f0e0120;

  public static final int img_plan_clean_1_gray = 0x7f0e0121;

  public static final int img_plan_clean_2_blue = 0x7f0e0122;

  public static final int img_plan_clean_2_gray = 0x7f0e0123;

  public static final int img_right_arrow_gray = 0x7f0e0124;

  public static final int img_romote_control_3_bg = 0x7f0e0125;

  public static final int img_romote_control_3_left = 0x7f0e0126;

  public static final int img_romote_control_3_right = 0x7f0e0127;

  public static final int img_romote_control_3_top = 0x7f0e0128;

  public static final int img_room = 0x7f0e0129;

  public static final int img_roomtick = 0x7f0e012a;

  public static final int list_add_device = 0x7f0e012b;

  public static final int login_logo = 0x7f0e012c;

  /**
   * logo_loading_1 to _4 are consecutive, 0x7f0e012d to 0x7f0e0130, so a list built from them in
   * suffix order also has rising ids.
   */
  public static final int logo_loading_1 = 0x7f0e012d;

  public static final int logo_loading_2 = 0x7f0e012e;

  public static final int logo_loading_3 = 0x7f0e012f;

  public static final int logo_loading_4 = 0x7f0e0130;

  /**
   * Sorting spreads the m_ names apart: the m_smooth_ fields (0x7f0e0136 to 0x7f0e0139) sit
   * between m_marble and the m_tiles_ fields, and m_wood (0x7f0e013e) comes right before its own
   * four suffixed fields. Within the smooth, tiles and wood groups the offsets match in these
   * values. Counting from the _cleaned field, _cleaned_double is +1, _none is +2 and _selected is
   * +3; for example m_tiles_cleaned is 0x7f0e013a and m_tiles_selected is 0x7f0e013d.
   */
  public static final int m_blanket = 0x7f0e0131;

  public static final int m_cement = 0x7f0e0132;

  public static final int m_ceramic = 0x7f0e0133;

  public static final int m_cloth = 0x7f0e0134;

  public static final int m_marble = 0x7f0e0135;

  public static final int m_smooth_cleaned = 0x7f0e0136;

  public static final int m_smooth_cleaned_double = 0x7f0e0137;

  public static final int m_smooth_none = 0x7f0e0138;

  public static final int m_smooth_selected = 0x7f0e0139;

  public static final int m_tiles_cleaned = 0x7f0e013a;

  public static final int m_tiles_cleaned_double = 0x7f0e013b;

  public static final int m_tiles_none = 0x7f0e013c;

  public static final int m_tiles_selected = 0x7f0e013d;

  public static final int m_wood = 0x7f0e013e;

  public static final int m_wood_cleaned = 0x7f0e013f;

  public static final int m_wood_cleaned_double = 0x7f0e0140;

  public static final int m_wood_none = 0x7f0e0141;

  public static final int m_wood_selected = 0x7f0e0142;

  public static final int map_area_region = 0x7f0e0143;

  public static final int map_area_rotate = 0x7f0e0144;

  public static final int map_area_scale = 0x7f0e0145;

  public static final int map_charge = 0x7f0e0146;

  public static final int map_charge_gd = 0x7f0e0147;

  public static final int map_delete = 0x7f0e0148;

  public static final int map_navigation = 0x7f0e0149;

  public static final int map_position = 0x7f0e014a;

  public static final int map_position_gd = 0x7f0e014b;

  public static final int map_wall_region = 0x7f0e014c;

  public static final int mine_not_select = 0x7f0e014d;

  public static final int mine_select = 0x7f0e014e;

  public static final int modify_room = 0x7f0e014f;

  public static final int no_open_dev = 0x7f0e0150;

  public static final int open_bluetooth = 0x7f0e0151;

  public static final int open_wifi = 0x7f0e0152;

  public static final int poi_marker_red = 0x7f0e0153;

  public static final int pull_allow = 0x7f0e0154;

  public static final int qr_scan = 0x7f0e0155;

  /**
   * The remote_control_ names run bottom, left, normal, right, top (0x7f0e0156 to 0x7f0e015a) by
   * spelling, so any direction code needs an explicit mapping. The img_romote_control_3_ fields
   * form a separate block at 0x7f0e0125 to 0x7f0e0128.
   */
  public static final int remote_control_bottom = 0x7f0e0156;

  public static final int remote_control_left = 0x7f0e0157;

  public static final int remote_control_normal = 0x7f0e0158;

  public static final int remote_control_right = 0x7f0e0159;

  public static final int remote_control_top = 0x7f0e015a;

  public static final int room_active = 0x7f0e015b;

  public static final int room_disable = 0x7f0e015c;

  public static final int room_enable = 0x7f0e015d;

  public static final int room_enable_t = 0x7f0e015e;

  public static final int room_enable_tr = 0x7f0e015f;

  public static final int room_inactive = 0x7f0e0160;

  public static final int room_name_more = 0x7f0e0161;

  public static final int room_setting = 0x7f0e0162;

  public static final int room_sort = 0x7f0e0163;

  public static final int scan_close_light = 0x7f0e0164;

  public static final int scan_dev = 0x7f0e0165;

  public static final int scan_local_img = 0x7f0e0166;

  public static final int scan_open_bletooth = 0x7f0e0167;

  public static final int scan_open_light = 0x7f0e0168;

  public static final int scan_open_wifi = 0x7f0e0169;

  public static final int scene_not_select = 0x7f0e016a;

  public static final int scene_select = 0x7f0e016b;

  public static final int search = 0x7f0e016c;

  public static final int search_arrow_right = 0x7f0e016d;

  public static final int search_cancel = 0x7f0e016e;

  public static final int search_decvice_grey = 0x7f0e016f;

  public static final int select_all = 0x7f0e0170;

  public static final int show_psd = 0x7f0e0171;

  public static final int splash_logo = 0x7f0e0172;

  public static final int top_l = 0x7f0e0173;

  public static final int top_r = 0x7f0e0174;

  public static final int wall_line = 0x7f0e0175;

  public static final int wall_line_edit = 0x7f0e0176;

  /**
   * This is the last entry, at 0x7f0e0177. With the first at 0x7f0e0000 and no gaps, the class
   * holds 376 ids (0x177 + 1): 374 set inline and 2 in the static block.
   */
  public static final int wifi_config_connect_hostpot = 0x7f0e0177;

  static {
    // Assigns the two blank finals exactly once, as Java requires for a static final with no
    // initializer. Dropping either line, or assigning one a second time, stops the class from
    // compiling. The assignments run when the class is first initialized, before any read of these
    // fields completes.
    img_home_dev_offline = 0x7f0e010e;
    img_home_dev_online = 0x7f0e010f;
  }

  /**
   * Private and empty, so no code outside the class can create an instance and all access goes
   * through the static fields.
   */
  private R$mipmap() {
  }
}
