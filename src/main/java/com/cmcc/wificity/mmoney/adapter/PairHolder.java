/*
 * Holds the key and value TextViews of one item_pair row.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.TextView;

final class PairHolder {

	TextView key;
	TextView value;
}
