package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class ItemHolder {

	TextView name;
	TextView value;
}
