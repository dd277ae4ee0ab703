/*
 * Holds integer IDs of drawable resources, each formed as 0x7F020000 plus an entry index. Here the
 * entries step by one in the same order as the fields, which is alphabetical, so ic_launcher =
 * 2130837504 is entry 0 and toast_bg = 2130837571 is entry 67. These ints name images for view and
 * resource calls; they hold no image data.
 */
package com.cmcc.wificity.mmoney;

/**
 * The values run without gaps from 2130837504 to 2130837571, one per field, giving 68 entries.
 */
public final class R$drawable {
    /**
     * Entry 0 (0x7F020000), the lowest drawable ID in this class.
     */
    public static final int ic_launcher = 2130837504;
    public static final int mmoeny_home_num_dot = 2130837505;
    public static final int mmoeny_redeem_revoke_normal = 2130837506;
    public static final int mmoeny_redeem_revoke_pressed = 2130837507;
    /**
     * The selector is entry 4 and follows its _normal and _pressed siblings (entries 2 and 3).
     * Only the shared name ties the three together; the numbers carry no link between them.
     */
    public static final int mmoeny_redeem_revoke_selector = 2130837508;
    /**
     * The mmoney_ names sort after every mmoeny_ name ('e' before 'n'), so this field is entry 5.
     */
    public static final int mmoney_amount = 2130837509;
    public static final int mmoney_balance_bg = 2130837510;
    public static final int mmoney_close_type = 2130837511;
    public static final int mmoney_color_low_bule = 2130837512;
    public static final int mmoney_color_white = 2130837513;
    public static final int mmoney_dot2 = 2130837514;
    public static final int mmoney_failed = 2130837515;
    public static final int mmoney_home_bottom_line = 2130837516;
    public static final int mmoney_home_fast_buy_normal = 2130837517;
    public static final int mmoney_home_fast_buy_pressed = 2130837518;
    public static final int mmoney_home_fast_buy_selector = 2130837519;
    public static final int mmoney_home_num_bg = 2130837520;
    public static final int mmoney_home_num_line = 2130837521;
    public static final int mmoney_list_selector = 2130837522;
    public static final int mmoney_loading_dialog_bg = 2130837523;
    public static final int mmoney_mine_arrow = 2130837524;
    public static final int mmoney_mine_cash_edit_bg = 2130837525;
    public static final int mmoney_mine_default_photo = 2130837526;
    public static final int mmoney_mine_icon_normal = 2130837527;
    public static final int mmoney_mine_icon_pressed = 2130837528;
    public static final int mmoney_mine_manager_bg = 2130837529;
    public static final int mmoney_mine_more = 2130837530;
    public static final int mmoney_mine_more_bt_normal = 2130837531;
    public static final int mmoney_mine_more_bt_pressed = 2130837532;
    public static final int mmoney_mine_more_bt_selector = 2130837533;
    public static final int mmoney_mine_more_close = 2130837534;
    public static final int mmoney_mine_record = 2130837535;
    public static final int mmoney_mine_selector = 2130837536;
    public static final int mmoney_mine_shouyi = 2130837537;
    public static final int mmoney_mine_top_bg = 2130837538;
    public static final int mmoney_mine_top_edit = 2130837539;
    public static final int mmoney_mine_weituo = 2130837540;
    public static final int mmoney_mine_zichan = 2130837541;
    public static final int mmoney_open_account_bg = 2130837542;
    public static final int mmoney_perfect_icon_normal = 2130837543;
    public static final int mmoney_perfect_icon_pressed = 2130837544;
    public static final int mmoney_perfect_selector = 2130837545;
    public static final int mmoney_product_arrow_down = 2130837546;
    public static final int mmoney_product_choose_normal = 2130837547;
    public static final int mmoney_product_choose_pressed = 2130837548;
    public static final int mmoney_product_choose_selector = 2130837549;
    public static final int mmoney_product_hot = 2130837550;
    public static final int mmoney_product_icon_normal = 2130837551;
    public static final int mmoney_product_icon_pressed = 2130837552;
    public static final int mmoney_product_limit = 2130837553;
    public static final int mmoney_product_new = 2130837554;
    public static final int mmoney_product_pop_bg = 2130837555;
    public static final int mmoney_product_rmb = 2130837556;
    public static final int mmoney_product_selector = 2130837557;
    public static final int mmoney_rotate_loading = 2130837558;
    public static final int mmoney_rotate_loading_icon = 2130837559;
    public static final int mmoney_success = 2130837560;
    public static final int mmoney_time = 2130837561;
    public static final int mmoney_time_clock = 2130837562;
    public static final int mmoney_top_back = 2130837563;
    public static final int mmoney_unredeem = 2130837564;
    public static final int mmoney_welcom_time_bg = 2130837565;
    /**
     * Entry 62 (2130837566 − 2130837504): money_ sorts after every mmoney_ name, so it comes after
     * all of them.
     */
    public static final int money_processing = 2130837566;
    public static final int pa_img_delete_icon = 2130837567;
    public static final int point_normal = 2130837568;
    public static final int point_selected = 2130837569;
    /**
     * Entry 66, the second to last; use the name as it stands.
     */
    public static final int predetermine_image_default_454_225 = 2130837570;
    public static final int toast_bg = 2130837571;
}
