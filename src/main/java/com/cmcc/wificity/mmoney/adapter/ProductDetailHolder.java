/*
 * Holds the three text views of one profit-record row for reuse.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class ProductDetailHolder {
    TextView nameView;
    TextView dateView;
    TextView amountView;

}
