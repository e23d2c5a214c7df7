/*
 * Holds a single plurals resource id, 0x7f100000, as a compile-time constant that callers copy
 * into their own code.
 */
package com.quadanex.splash;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f100000;

  private R$plurals() {}
}
