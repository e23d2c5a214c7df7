/*
 * Holds the int ID of one plurals resource, read through Resources.getQuantityString.
 */
package com.quadanex.settings;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131755008;

    private R$plurals() {
    }
}
