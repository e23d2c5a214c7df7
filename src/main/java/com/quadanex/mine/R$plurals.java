/*
 * Holds one int identifier, for the badge content description plural; not instantiable.
 */
package com.quadanex.mine;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f100000;

  private R$plurals() {}
}
