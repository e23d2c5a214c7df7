/*
 * Holds the one int id of a plural string resource, 2131755008.
 */
package com.quadanex.maps;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 2131755008;

  private R$plurals() {}
}
