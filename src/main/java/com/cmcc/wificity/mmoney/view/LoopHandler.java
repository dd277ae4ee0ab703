package com.cmcc.wificity.mmoney.view;

import android.os.Handler;
import android.os.Message;

final class LoopHandler extends Handler {
	final AdvertLoopView loopView;
	LoopHandler(AdvertLoopView advertLoopView) {
		this.loopView = advertLoopView;
	}
	@Override
	public final void handleMessage(Message msg) {
		loopView.pager.setCurrentItem(msg.what);
		if (loopView.loopList.size() > 2) {
			loopView.updateIndicators(msg.what - 1);
		} else {
			loopView.updateIndicators(msg.what);
		}
	}
}
