/*
 * Holds int codes in two groups: control types 1 to 13 plus 15 and 18, and run values 0 to 4 going
 * from stop to idle.
 */
package com.quadanex.common.device;

public final class CleanModeKt {

    public static final int SET_MODE_CLEAN_CTRL_TYPE_EDGE = 1;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_MOPPING = 2;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_BACK_CHARGE = 3;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_POINT = 4;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_SPIRAL = 5;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_AREA = 6;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_EXPLORE = 7;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_RANDOM = 8;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_GYROSCOPE = 9;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_TWICE = 10;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_FIXED_POINT = 11;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_ENERGY_CONSERVATION = 12;
    public static final int SET_MODE_CLEAN_CTRL_TYPE_CARPET = 13;
    /**
     * No constant here uses 14, 16 or 17, so a code in that gap has no name in this class.
     */
    public static final int SET_MODE_CLEAN_CTRL_TYPE_AUTO = 15;
    public static final int SET_MODE_CLEAN_ROOM_CLEAN = 18;
    /**
     * These values reuse the control-type numbers, so 1 is both EDGE and START. A bare int can be
     * read only by knowing which group it belongs to.
     */
    public static final int SET_MODE_CLEAN_VALUE_STOP = 0;
    public static final int SET_MODE_CLEAN_VALUE_START = 1;
    public static final int SET_MODE_CLEAN_VALUE_PAUSE = 2;
    public static final int SET_MODE_CLEAN_VALUE_FAKE_PAUSE = 3;
    public static final int SET_MODE_CLEAN_VALUE_IDLE = 4;
}
