/*
 * Holds integer IDs for view identifiers, each formed as 0x7F0A0000 plus an entry index. The 120
 * fields span entries 0 to 119. Unlike the drawable IDs, these indexes do not follow the
 * alphabetical order of the fields: account_name = 2131361792 is entry 0, while
 * account_balance_detail_tv = 2131361829 is entry 37. Values of this kind are what view lookups
 * such as findViewById take.
 */
package com.cmcc.wificity.mmoney;

/**
 * Related views share a name prefix, but their numbers need not follow the names. For example, the
 * rate_*_num_tv entries run backwards against their ordinal names: rate_num_ll is 79,
 * rate_fourth_num_tv is 80, rate_third 81, rate_second 82 and rate_first 83.
 */
public final class R$id {
    public static final int account_balance_detail_tv = 2131361829;
    public static final int account_balance_tv = 2131361828;
    public static final int account_bank_tv = 2131361823;
    public static final int account_last_num_tv = 2131361824;
    public static final int account_ll = 2131361851;
    public static final int account_money_tv = 2131361793;
    /**
     * Entry 0 (0x7F0A0000), the lowest view ID in this class.
     */
    public static final int account_name = 2131361792;
    public static final int account_num_tv = 2131361822;
    public static final int account_rl = 2131361827;
    public static final int active_tv = 2131361825;
    public static final int ad_view_bottom_fl = 2131361910;
    public static final int ad_view_bottom_main = 2131361904;
    public static final int ad_view_bottom_page_layout = 2131361906;
    public static final int ad_view_bottom_viewpager = 2131361905;
    public static final int ad_view_loop = 2131361869;
    public static final int advert_main = 2131361902;
    public static final int amount_tv = 2131361867;
    public static final int apply_amount_tv = 2131361861;
    public static final int apply_money_tv = 2131361860;
    public static final int available_amount_tv = 2131361845;
    public static final int begin_money_tv = 2131361880;
    public static final int buy_bt = 2131361796;
    public static final int cancle_ib = 2131361858;
    public static final int cash_balance_detail_tv = 2131361832;
    public static final int cash_balance_tv = 2131361831;
    public static final int cash_bt = 2131361853;
    public static final int cash_ll = 2131361854;
    public static final int cash_rl = 2131361830;
    public static final int categrey_tv = 2131361840;
    public static final int charge_bt = 2131361852;
    public static final int close_icon = 2131361908;
    public static final int close_linear = 2131361907;
    public static final int date_ll = 2131361839;
    public static final int date_tv = 2131361797;
    public static final int dongjie_income_tv = 2131361814;
    public static final int fast_buy_bt = 2131361878;
    public static final int fast_redeem_rb = 2131361819;
    public static final int finance_anticipate_tv = 2131361893;
    /**
     * Entry 8 (2131361800 − 2131361792). It sits just before rgTab_homepage at entry 9.
     */
    public static final int flContent_homepage = 2131361800;
    public static final int holds_list = 2131361837;
    public static final int holds_ll = 2131361834;
    public static final int img_advert = 2131361903;
    public static final int in_bt = 2131361855;
    public static final int income_broadcast_tv = 2131361879;
    public static final int income_detail_ll = 2131361816;
    public static final int income_type_bt = 2131361890;
    public static final int invest_money_tv = 2131361876;
    public static final int level_tv = 2131361884;
    public static final int limit_time_tv = 2131361894;
    /**
     * Short names such as list (entry 55), name (16) and money (17) share one space of field names
     * with every other view ID here, so each name can be declared only once in this class.
     */
    public static final int list = 2131361847;
    public static final int lowest_money_tv = 2131361895;
    public static final int manager_bt = 2131361857;
    public static final int mine_rb = 2131361804;
    public static final int mmoney_mien_more_gallery = 2131361850;
    public static final int mmoney_title_tv = 2131361900;
    public static final int modify_ib = 2131361826;
    public static final int money = 2131361809;
    public static final int money_edit = 2131361794;
    public static final int money_tv = 2131361798;
    public static final int movie_ticket_loading_text = 2131361807;
    public static final int my_toast = 2131361909;
    public static final int name = 2131361808;
    public static final int name_tv = 2131361838;
    /**
     * normal_redeem_rb is entry 28. It directly follows redeem_rg (26) and fast_redeem_rb (27),
     * which gives a run of three adjacent IDs.
     */
    public static final int normal_redeem_rb = 2131361820;
    public static final int num_tv = 2131361846;
    public static final int open_account_bt = 2131361868;
    public static final int out_bt = 2131361856;
    public static final int perfect_rb = 2131361802;
    /**
     * photo is entry 29 (2131361821 − 2131361792).
     */
    public static final int photo = 2131361821;
    public static final int pop_list = 2131361897;
    public static final int pop_list_tv = 2131361898;
    public static final int product_code_tv = 2131361881;
    public static final int product_data_bt = 2131361891;
    public static final int product_date_tv = 2131361883;
    public static final int product_list = 2131361892;
    public static final int product_name_tv = 2131361882;
    public static final int product_rb = 2131361803;
    public static final int product_record_ll = 2131361836;
    public static final int product_type_bt = 2131361889;
    public static final int profit_begin_day_tv = 2131361887;
    public static final int profit_end_day_tv = 2131361888;
    public static final int profit_list = 2131361864;
    public static final int profit_ll = 2131361835;
    public static final int profit_type_tv = 2131361886;
    public static final int rate_first_num_tv = 2131361875;
    public static final int rate_fourth_num_tv = 2131361872;
    public static final int rate_num_ll = 2131361871;
    public static final int rate_second_num_tv = 2131361874;
    public static final int rate_third_num_tv = 2131361873;
    public static final int rate_tv = 2131361843;
    public static final int record_list = 2131361795;
    public static final int record_ll = 2131361817;
    public static final int redeem_bt = 2131361842;
    public static final int redeem_income_tv = 2131361815;
    public static final int redeem_rg = 2131361818;
    public static final int redeemable_tv = 2131361841;
    public static final int revoke_bt = 2131361866;
    /**
     * rgTab_homepage is entry 9. perfect_rb, product_rb and mine_rb follow it as entries 10, 11
     * and 12, although the fields are listed far apart by name.
     */
    public static final int rgTab_homepage = 2131361801;
    public static final int seven_data_rata_tv = 2131361870;
    public static final int seven_income_tv = 2131361812;
    public static final int statue_image = 2131361859;
    public static final int statue_iv = 2131361849;
    public static final int statue_tv = 2131361799;
    public static final int sure_amount_tv = 2131361863;
    public static final int sure_money_tv = 2131361862;
    public static final int thousands_income_tv = 2131361811;
    /**
     * top_back is entry 107 and top_right_logo is entry 104, so neighbouring names can sit several
     * IDs apart.
     */
    public static final int top_back = 2131361899;
    public static final int top_right_logo = 2131361896;
    public static final int totle_amount_tv = 2131361844;
    public static final int totle_income_tv = 2131361813;
    public static final int trust_list = 2131361865;
    public static final int trust_ll = 2131361833;
    /**
     * Entry 119, the highest view ID here (2131361911 = 0x7F0A0077).
     */
    public static final int tv_advert = 2131361911;
    public static final int type_tv = 2131361848;
    public static final int up_money_tv = 2131361885;
    public static final int webview = 2131361901;
    public static final int welcom_image = 2131361805;
    public static final int welcom_text = 2131361806;
    public static final int yesterday_income_tv = 2131361877;
    public static final int yesterday_money_tv = 2131361810;
}
