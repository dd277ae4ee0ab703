/*
 * Holds the seven views of one product-record row, so getView can look them up only once.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductInfoHolder {
    TextView nameView;

    TextView dateView;

    TextView amountView;

    TextView shareAmountView;

    TextView confirmAmountView;

    TextView confirmShareView;

    ImageView badgeView;
}
