/*
 * Holds the amount, time and status TextViews of one record_item row.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class RecordHolder {

	TextView amount;
	TextView time;
	TextView status;
}
