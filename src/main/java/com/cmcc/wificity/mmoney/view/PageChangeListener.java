package com.cmcc.wificity.mmoney.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {
	final AdvertLoopView loopView;
	PageChangeListener(AdvertLoopView loopView) {
		this.loopView = loopView;
	}
	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	@Override
	public final void onPageSelected(int position) {
		if (loopView.loopList.size() > 2) {
			if (position <= 0) {
				int pos = loopView.adList.size();
				loopView.pager.setCurrentItem(pos, false);
				loopView.updateIndicators(pos - 1);
			} else if (position > loopView.adList.size()) {
				loopView.pager.setCurrentItem(1, false);
				loopView.updateIndicators(0);
			} else {
				loopView.updateIndicators(position - 1);
			}
		} else {
			loopView.updateIndicators(position);
		}
	}
}
