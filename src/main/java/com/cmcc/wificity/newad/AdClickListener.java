/*
 * Handles a click on one ad: AdPagerAdapter's static helpers first report the click and then open
 * the ad, both using the adapter's context.
 */
package com.cmcc.wificity.newad;

import android.view.View;

/**
 * 点击广告：同步点击记录，再打开广告
 */
final class AdClickListener implements View.OnClickListener {
	private final AdPagerAdapter adapter;
	private final NewAdDetail detail;

	AdClickListener(AdPagerAdapter adapter, NewAdDetail detail) {
		this.adapter = adapter;
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		AdPagerAdapter.reportAdClick(adapter, detail, adapter.context);
		AdPagerAdapter.openAd(adapter, detail, adapter.context);
	}
}
