package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class BillHolder {

	TextView title;
	TextView date;
	TextView amount;
}
