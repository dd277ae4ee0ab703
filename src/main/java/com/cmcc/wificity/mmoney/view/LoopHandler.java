/*
 * Moves the advert pager to the page given in msg.what and updates the indicator. When loopDetails
 * has more than two entries, the pager has a leading padding page, so the dot index is the current
 * item minus one; otherwise msg.what is used as the dot index.
 */
package com.cmcc.wificity.mmoney.view;

import android.os.Handler;
import android.os.Message;

import com.cmcc.wificity.newad.NewAdvertLoopView;

public final class LoopHandler extends Handler {
	final NewAdvertLoopView loopView;
	public LoopHandler(NewAdvertLoopView advertLoopView) {
		this.loopView = advertLoopView;
	}
	@Override
	public final void handleMessage(Message msg) {
		loopView.adView.setCurrentItem(msg.what);
		if (loopView.loopDetails.size() > 2) {
			loopView.updateIndicator(loopView.adView.getCurrentItem() - 1);
		} else {
			loopView.updateIndicator(msg.what);
		}
	}
}
