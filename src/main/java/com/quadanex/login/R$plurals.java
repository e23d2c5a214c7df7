/*
 * Holds a single int constant, 0x7F100000, on a class whose private constructor blocks instances.
 */
package com.quadanex.login;

public final class R$plurals {
    private R$plurals() {
    }

    public static final int mtrl_badge_content_description = 0x7F100000;
}
