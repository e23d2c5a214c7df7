package com.quadanex.control;

public final class R$menu {

    /**
     * Packed as 0x7F0D0001: package 0x7F, type 0x0D for menus, entry 1.
     */
    public static final int ucrop_menu_activity = 2131558401;

    private R$menu() {
    }

}
