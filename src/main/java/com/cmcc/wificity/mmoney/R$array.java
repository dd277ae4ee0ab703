/*
 * Holds integer IDs of array resources, each formed as 0x7F060000 plus an entry index.
 */
package com.cmcc.wificity.mmoney;

/**
 * The entry indexes do not follow the order the fields are listed in: net_error = 2131099648 is
 * entry 0, trust_type = 2131099652 is entry 4, and charge_record_statue = 2131099661 is entry 13.
 */
public final class R$array {
    public static final int cash_manager_record_type = 2131099659;
    public static final int cashin_statue = 2131099657;
    public static final int cashout_statue = 2131099658;
    public static final int charge_record_statue = 2131099661;
    public static final int holds_categrey = 2131099654;
    public static final int holds_redeem = 2131099655;
    public static final int holds_statue = 2131099656;
    public static final int income_type = 2131099650;
    public static final int net_error = 2131099648;
    public static final int product_data = 2131099651;
    public static final int product_type = 2131099649;
    public static final int remit_record_statue = 2131099660;
    public static final int trust_statue = 2131099653;
    public static final int trust_type = 2131099652;
}
