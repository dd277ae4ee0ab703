/*
 * Holds the type, amount and date TextViews and the icon ImageView of one status_item row.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class StatusHolder {

	TextView type;
	TextView amount;
	TextView date;
	ImageView icon;
}
