/*
 * Holds IDs of dimension resources under type 0x05.
 */
package com.cmcc.wificity.mmoney;

/**
 * There are thirteen entries, from home_num_textsize = 2131034112 (entry 0) to
 * movie_detail_userimage_height = 2131034124 (entry 12). The ints are resource IDs rather than
 * sizes, so getting a size in pixels needs a resource lookup.
 */
public final class R$dimen {
    public static final int home_gallery_hight_large = 2131034116;
    public static final int home_gallery_width_large = 2131034115;
    public static final int home_line_size = 2131034114;
    public static final int home_num_textsize = 2131034112;
    public static final int home_times_textsize = 2131034113;
    public static final int movie_detail_image_height = 2131034120;
    public static final int movie_detail_image_width = 2131034119;
    public static final int movie_detail_still_height = 2131034122;
    public static final int movie_detail_still_width = 2131034121;
    public static final int movie_detail_userimage_height = 2131034124;
    public static final int movie_detail_userimage_width = 2131034123;
    public static final int ratingbar_width_large = 2131034117;
    public static final int ratingbar_width_small = 2131034118;
}
