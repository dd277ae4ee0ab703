package com.cmcc.wificity.mmoney.adapter;

import android.widget.Button;
import android.widget.TextView;

final class OrderHolder {

	TextView orderNo;
	TextView title;
	TextView type;
	TextView date;
	TextView rate;
	TextView period;
	TextView status;
	TextView channel;
	Button actionButton;	
}
