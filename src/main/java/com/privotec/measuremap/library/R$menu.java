package com.privotec.measuremap.library;

/**
 * Resource IDs for menus, type byte 0x10. Worked example: 2131755008 is 0x7f100000, entry 0.
 */
public final class R$menu {
    public static final int file_browser_context_menu = 2131755008;
    public static final int filebrowser_menu = 2131755009;
    public static final int main = 2131755010;
}
