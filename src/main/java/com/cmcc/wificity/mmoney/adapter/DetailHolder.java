/*
 * Groups the title, date, business type, amount, share amount, status and action button views of
 * one row.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.Button;
import android.widget.TextView;

final class DetailHolder {

	TextView title;
	TextView date;
	TextView businessType;
	TextView amount;
	TextView shareAmount;
	TextView status;
	Button   actionButton;	
}
