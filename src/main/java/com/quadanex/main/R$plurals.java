/*
 * Holds the int identifier 0x7f100000 for a single plurals resource, and its private constructor
 * blocks instances.
 */
package com.quadanex.main;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f100000;

  private R$plurals() {
  }
}
