/*
 * Holds integer IDs for four animation resources, starting at dialog_enter = 2130968576
 * (0x7F040000).
 */
package com.cmcc.wificity.mmoney;

public final class R$anim {
    public static final int dialog_enter = 2130968576;
    public static final int dialog_exit = 2130968577;
    public static final int scale_big = 2130968578;
    public static final int scale_small = 2130968579;
}
