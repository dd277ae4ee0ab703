/*
 * Caches the five views of one product list row between getView calls.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductQueryHolder {
    TextView nameView;
    TextView anticipateView;
    TextView limitTimeView;
    TextView buyLimitView;
    ImageView badgeView;
}
