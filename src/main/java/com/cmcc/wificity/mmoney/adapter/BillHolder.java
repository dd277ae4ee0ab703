/*
 * Holds the amount, date and currency TextViews of one bill_item row.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class BillHolder {

	TextView amount;
	TextView date;
	TextView currency;
}
