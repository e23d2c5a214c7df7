/*
 * Holds one int identifier, for the settings navigation entry; not instantiable.
 */
package com.quadanex.mine;

public final class R$navigation {
  public static final int settings_navigation = 0x7f0f0000;

  private R$navigation() {}
}
