/*
 * Holds IDs of color resources under type 0x07: fifteen entries, from mmoeny_orange = 2131165184
 * (0x7F070000) to 2131165198.
 */
package com.cmcc.wificity.mmoney;

/**
 * Each value is 0x7F070000 plus an entry index, so mmoney_bottom_textcolor = 2131165197 is entry
 * 13. These ints are resource IDs, not ARGB colors, so they must go through a resource lookup
 * before they can be used as a color.
 */
public final class R$color {
    public static final int mmoeny_alpha_drak = 2131165192;
    public static final int mmoeny_black = 2131165185;
    public static final int mmoeny_dark_grey = 2131165191;
    public static final int mmoeny_grey = 2131165188;
    public static final int mmoeny_low_black = 2131165186;
    public static final int mmoeny_low_bule = 2131165196;
    public static final int mmoeny_low_yellow = 2131165195;
    public static final int mmoeny_middle_grey = 2131165189;
    public static final int mmoeny_orange = 2131165184;
    public static final int mmoeny_red = 2131165194;
    public static final int mmoeny_translate = 2131165190;
    public static final int mmoeny_white = 2131165187;
    public static final int mmoeny_yellow = 2131165193;
    public static final int mmoney_bottom_textcolor = 2131165197;
    public static final int mmoney_mine_more_textcolor = 2131165198;
}
