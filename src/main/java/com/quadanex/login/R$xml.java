/*
 * Seven int constants, 0x7F150000 to 0x7F150006, one per name in ASCII order, so standalone_badge
 * precedes its four standalone_badge_ variants; the third byte, 0x15, keeps them apart from the
 * other classes' values.
 */
package com.quadanex.login;

/** Application-specific resources. */
public final class R$xml {
    private R$xml() {
    }

    public static final int file_paths = 0x7F150000;

    public static final int network_security_config = 0x7F150001;

    public static final int standalone_badge = 0x7F150002;

    public static final int standalone_badge_gravity_bottom_end = 0x7F150003;

    public static final int standalone_badge_gravity_bottom_start = 0x7F150004;

    public static final int standalone_badge_gravity_top_start = 0x7F150005;

    public static final int standalone_badge_offset = 0x7F150006;
}
