/*
 * Holds the date, amount and status views of one remittance row.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class ProductStatusHolder {
    TextView dateView;
    TextView amountView;

    TextView statusView;

}
