/*
 * Receives the result of the advert list request. On success with at least one item it hands the
 * list to the loop view; start, cancel and failure are ignored.
 */
package com.cmcc.wificity.mmoney.view;

import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.newad.NewAdDetail;
import com.cmcc.wificity.newad.NewAdvertLoopView;

import java.util.List;

public final class AdvertLoopListener implements RequestListener<List<NewAdDetail>> {
	final NewAdvertLoopView loopView;
	public AdvertLoopListener(NewAdvertLoopView loopView) {
		this.loopView = loopView;
	}
	@Override
	public final void onCancel() {
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(List<NewAdDetail> list) {
		// A null or empty list is ignored, so the view keeps whatever adverts it already shows.
		if (list != null && list.size() > 0) {
			loopView.setAdList(list);
		}
	}

}
