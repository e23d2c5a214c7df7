/*
 * Seven int constants on a class that cannot be instantiated, numbered 0x7F110000 to 0x7F110006 in
 * name order; the third byte, 0x11, keeps them apart from the mipmap and plurals values.
 */
package com.quadanex.login;

/** Application-specific resources. */
public final class R$raw {
    private R$raw() {
    }

    public static final int door_fragment = 0x7F110000;

    public static final int map_fragment = 0x7F110001;

    public static final int map_vertex = 0x7F110002;

    public static final int picture_music = 0x7F110003;

    public static final int point_fragment = 0x7F110004;

    public static final int position_fragment = 0x7F110005;

    public static final int zxl_beep = 0x7F110006;
}
