/*
 * Holds one plural-string resource id as a compile-time constant.
 */
package com.quadanex.device;

public final class R$plurals
{
    public static final int mtrl_badge_content_description = 2131755008;

    private R$plurals()
    {
    }
}
