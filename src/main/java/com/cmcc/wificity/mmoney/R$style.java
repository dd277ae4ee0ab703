/*
 * Holds IDs of style resources, each formed as 0x7F090000 plus an entry index from 0 to 7.
 */
package com.cmcc.wificity.mmoney;

/**
 * The entries are not in field order: mmoney_bottom_radio = 2131296256 is entry 0, and
 * AppBaseTheme = 2131296262 is entry 6.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131296262;
    public static final int AppTheme = 2131296263;
    public static final int Dialog = 2131296257;
    public static final int mmoney_bottom_radio = 2131296256;
    public static final int mmoney_dialog = 2131296258;
    public static final int mmoney_loading_dialog = 2131296259;
    public static final int mmoney_mine_more_dialog = 2131296260;
    public static final int mmoney_product_choose = 2131296261;
}
