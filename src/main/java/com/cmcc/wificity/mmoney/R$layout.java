/*
 * Holds integer IDs of layout resources, each formed as 0x7F030000 plus an entry index. The 43
 * fields run from activity_main = 2130903040 (entry 0) to smart_bus_advert_txt = 2130903082 (entry
 * 42). They step by one in the order listed, which is alphabetical. A layout ID is the value that
 * inflation calls such as setContentView or LayoutInflater.inflate take.
 */
package com.cmcc.wificity.mmoney;

/**
 * Many screens come as a pair: a layout and its _list_item row, in adjacent entries. For example,
 * mmoney_mine_holds = 2130903052 is entry 12 and mmoney_mine_holds_list_item = 2130903053 is entry
 * 13.
 */
public final class R$layout {
    public static final int activity_main = 2130903040;
    public static final int mmoney_charge = 2130903041;
    public static final int mmoney_charge_list_item = 2130903042;
    public static final int mmoney_home = 2130903043;
    public static final int mmoney_launch = 2130903044;
    /**
     * Shares its name with R$style.mmoney_loading_dialog (2131296259), but it is a different ID
     * under a different type. The class prefix decides which resource a reference means.
     */
    public static final int mmoney_loading_dialog = 2130903045;
    public static final int mmoney_mine_cash_in = 2130903046;
    public static final int mmoney_mine_cash_in_list_item = 2130903047;
    public static final int mmoney_mine_cash_manager = 2130903048;
    public static final int mmoney_mine_cash_out = 2130903049;
    public static final int mmoney_mine_cash_out_list_item = 2130903050;
    public static final int mmoney_mine_fragment = 2130903051;
    public static final int mmoney_mine_holds = 2130903052;
    public static final int mmoney_mine_holds_list_item = 2130903053;
    public static final int mmoney_mine_manager_detail = 2130903054;
    public static final int mmoney_mine_manager_detail_list_item = 2130903055;
    public static final int mmoney_mine_manager_record = 2130903056;
    public static final int mmoney_mine_manager_record_list_item = 2130903057;
    /**
     * Same name as R$style.mmoney_mine_more_dialog (2131296260), yet a different value
     * (2130903058, entry 18). Passing the style ID where a layout is expected names a different
     * resource.
     */
    public static final int mmoney_mine_more_dialog = 2130903058;
    public static final int mmoney_mine_more_gallery_item = 2130903059;
    public static final int mmoney_mine_product_record = 2130903060;
    public static final int mmoney_mine_product_record_list_item = 2130903061;
    public static final int mmoney_mine_profit_record = 2130903062;
    public static final int mmoney_mine_profit_record_list_item = 2130903063;
    public static final int mmoney_mine_trust = 2130903064;
    public static final int mmoney_mine_trust_list_item = 2130903065;
    public static final int mmoney_open_account = 2130903066;
    public static final int mmoney_perfect_fragment = 2130903067;
    public static final int mmoney_product_detail = 2130903068;
    public static final int mmoney_product_fragment = 2130903069;
    public static final int mmoney_product_list_item = 2130903070;
    public static final int mmoney_product_pop_item = 2130903071;
    public static final int mmoney_product_pop_list_item = 2130903072;
    public static final int mmoney_remit = 2130903073;
    public static final int mmoney_remit_list_item = 2130903074;
    public static final int mmoney_top = 2130903075;
    public static final int mmoney_webview = 2130903076;
    public static final int new_ad_img = 2130903077;
    public static final int new_ad_view_bottom = 2130903078;
    public static final int new_toast = 2130903079;
    public static final int smart_bus_ad_view_bottom = 2130903080;
    public static final int smart_bus_advert_img = 2130903081;
    public static final int smart_bus_advert_txt = 2130903082;
}
