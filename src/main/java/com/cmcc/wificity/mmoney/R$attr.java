/*
 * Holds IDs of custom attributes under resource type 0x01.
 */
package com.cmcc.wificity.mmoney;

/**
 * The values 2130771968 to 2130771974 are entries 0 to 6, and R$styleable refers to these fields
 * by name.
 */
public final class R$attr {
    public static final int border_inside_color = 2130771973;
    public static final int border_outside_color = 2130771974;
    public static final int border_thickness = 2130771972;
    public static final int defaultImage = 2130771971;
    public static final int isVisible = 2130771969;
    public static final int right_image = 2130771968;
    public static final int title_name = 2130771970;
}
