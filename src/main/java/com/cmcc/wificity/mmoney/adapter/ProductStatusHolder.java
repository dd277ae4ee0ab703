package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class ProductStatusHolder {
    TextView nameView;
    TextView amountView;

    TextView statusView;

}
