/*
 * A background loop that, while more than one ad exists, waits AD_SCROLL_SECONDS and then posts
 * the next page index to the loop view's handler. An interrupt during the wait ends the thread.
 */
package com.cmcc.wificity.newad;

import com.cmcc.wificity.mmoney.common.Constants;

/**
 * 广告自动滚动：每隔 Constants.AD_SCROLL_SECONDS 秒翻到下一页
 */
final class AutoScrollThread extends Thread {
	private final NewAdvertLoopView loopView;

	AutoScrollThread(NewAdvertLoopView loopView) {
		this.loopView = loopView;
	}

	@Override
	public final void run() {
		while (loopView.adDetails.size() > 1) {
			try {
				Thread.sleep(Constants.AD_SCROLL_SECONDS * 1000);
			} catch (InterruptedException e) {
				return;
			}
			loopView.handler.sendEmptyMessage(loopView.adView.getCurrentItem() + 1);
		}
	}
}
