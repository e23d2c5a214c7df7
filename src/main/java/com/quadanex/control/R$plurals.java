/*
 * Holds the integer resource id of the mtrl_badge_content_description plural.
 */
package com.quadanex.control;

public final class R$plurals {

    public static final int mtrl_badge_content_description = 2131755008;

    private R$plurals() {
    }

}
