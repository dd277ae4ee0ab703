package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class ProductHolder {

	TextView name;
	TextView date;
	TextView amount;
}
