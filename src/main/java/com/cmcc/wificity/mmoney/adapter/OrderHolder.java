/*
 * Caches the nine views of an order_item row so OrderAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.widget.Button;
import android.widget.TextView;

final class OrderHolder {

	TextView orderNo;
	TextView title;
	TextView type;
	TextView redeemFlag;
	TextView rate;
	TextView endDate;
	TextView availableShare;
	TextView status;
	Button actionButton;	
}
