/*
 * Holds the amount, date and status TextViews of one product_item row.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class ProductHolder {

	TextView amount;
	TextView date;
	TextView status;
}
