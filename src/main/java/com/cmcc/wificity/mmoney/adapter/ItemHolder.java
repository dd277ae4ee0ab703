/*
 * Holds the date and value TextViews of one item_amount row.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class ItemHolder {

	TextView date;
	TextView value;
}
