/*
 * Holds int IDs for raw resources, readable as streams through Resources.openRawResource. The
 * values rise by one per entry in alphabetical name order.
 */
package com.quadanex.settings;

public final class R$raw {
    public static final int door_fragment = 2131820544;
    public static final int map_fragment = 2131820545;
    public static final int map_vertex = 2131820546;
    public static final int picture_music = 2131820547;
    public static final int point_fragment = 2131820548;
    public static final int position_fragment = 2131820549;
    public static final int zxl_beep = 2131820550;

    private R$raw() {
    }
}
