/*
 * Lists int ids for XML resources, running without gaps from 2132082688 to 2132082694 in
 * alphabetical name order; the private constructor leaves the class as constants only.
 */
package com.quadanex.maps;

public final class R$xml {
  public static final int file_paths = 2132082688;

  public static final int network_security_config = 2132082689;

  public static final int standalone_badge = 2132082690;

  public static final int standalone_badge_gravity_bottom_end = 2132082691;

  public static final int standalone_badge_gravity_bottom_start = 2132082692;

  public static final int standalone_badge_gravity_top_start = 2132082693;

  public static final int standalone_badge_offset = 2132082694;

  private R$xml() {}
}
