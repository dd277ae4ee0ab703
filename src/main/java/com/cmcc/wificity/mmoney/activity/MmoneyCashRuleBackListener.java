/*
 * Closes the cash-rule screen by finishing the activity passed in whenever the view it is attached
 * to is clicked.
 */
package com.cmcc.wificity.mmoney.activity;

import android.view.View;

final class MmoneyCashRuleBackListener implements View.OnClickListener {
	final MmoneyCashRuleActivity activity;

	MmoneyCashRuleBackListener(MmoneyCashRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
