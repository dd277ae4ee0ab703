package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class RecordHolder {

	TextView name;
	TextView time;
	TextView amount;
}
