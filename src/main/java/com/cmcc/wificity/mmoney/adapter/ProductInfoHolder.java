package com.cmcc.wificity.mmoney.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductInfoHolder {
    TextView nameView;

    TextView periodView;

    TextView amountView;

    TextView rateView;

    TextView limitView;

    TextView dateView;

    ImageView badgeView;
}
