/*
 * Holds seven int identifiers for raw entries, running consecutively from 0x7f110000 to 0x7f110006
 * in name order. The private constructor blocks instantiation.
 */
package com.quadanex.mine;

public final class R$raw {
  public static final int door_fragment = 0x7f110000;

  public static final int map_fragment = 0x7f110001;

  public static final int map_vertex = 0x7f110002;

  public static final int picture_music = 0x7f110003;

  public static final int point_fragment = 0x7f110004;

  public static final int position_fragment = 0x7f110005;

  public static final int zxl_beep = 0x7f110006;

  private R$raw() {}
}
