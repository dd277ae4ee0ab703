package com.cmcc.wificity.mmoney.adapter;

import android.widget.Button;
import android.widget.TextView;

final class DetailHolder {

	TextView title;
	TextView date;
	TextView amount;
	TextView fee;
	TextView balance;
	TextView remark;
	Button   actionButton;	
}
