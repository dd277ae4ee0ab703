/*
 * Keeps the advert carousel looping. When the padding page at either end is selected, it jumps
 * without animation to the matching real page and updates the indicator. When loopDetails has two
 * or fewer entries there is no padding, and the position is the dot index.
 */
package com.cmcc.wificity.mmoney.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.cmcc.wificity.newad.NewAdvertLoopView;

public final class PageChangeListener implements OnPageChangeListener {
	final NewAdvertLoopView loopView;
	public PageChangeListener(NewAdvertLoopView loopView) {
		this.loopView = loopView;
	}
	@Override
	public final void onPageScrollStateChanged(int state) {
	}
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public final void onPageSelected(int position) {
		if (loopView.loopDetails.size() > 2) {
			// E.g. with three adDetails: selecting 0 jumps to 3 and marks dot 2, selecting 4 jumps
			// to 1 and marks dot 0, and selecting 2 marks dot 1.
			if (position <= 0) {
				int pos = loopView.adDetails.size();
				loopView.adView.setCurrentItem(pos, false);
				loopView.updateIndicator(pos - 1);
			} else if (position > loopView.adDetails.size()) {
				loopView.adView.setCurrentItem(1, false);
				loopView.updateIndicator(0);
			} else {
				loopView.updateIndicator(position - 1);
			}
		} else {
			loopView.updateIndicator(position);
		}
	}
}
