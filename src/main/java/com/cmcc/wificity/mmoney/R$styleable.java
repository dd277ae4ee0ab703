/*
 * Groups attribute IDs from R$attr into arrays. Each array is paired with index constants that
 * give an attribute's position in that array, for reading results by position.
 */
package com.cmcc.wificity.mmoney;

public final class R$styleable {
    public static final int[] WebImageView = {R$attr.defaultImage};
    public static final int WebImageView_defaultImage = 0;
    /**
     * WicityTitle_isVisible = 1 selects R$attr.isVisible, the second element. Each array here
     * lists its IDs in ascending order, and the index constants must match those positions.
     */
    public static final int[] WicityTitle = {R$attr.right_image, R$attr.isVisible, R$attr.title_name};
    public static final int WicityTitle_right_image = 0;
    public static final int WicityTitle_isVisible = 1;
    public static final int WicityTitle_title_name = 2;
    /**
     * roundedimageview_border_inside_color = 1 reads R$attr.border_inside_color (2130771973).
     * Reordering the array without changing the constants would pair the constants with the wrong
     * attributes.
     */
    public static final int[] roundedimageview = {R$attr.border_thickness, R$attr.border_inside_color, R$attr.border_outside_color};
    public static final int roundedimageview_border_thickness = 0;
    public static final int roundedimageview_border_inside_color = 1;
    public static final int roundedimageview_border_outside_color = 2;
}
