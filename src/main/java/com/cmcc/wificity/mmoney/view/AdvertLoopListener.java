package com.cmcc.wificity.mmoney.view;

import com.cmcc.wificity.mmoney.bean.AdBean;
import com.cmcc.wificity.mmoney.manager.RequestListener;

import java.util.List;

final class AdvertLoopListener implements RequestListener<List<AdBean>> {
	final AdvertLoopView loopView;
	AdvertLoopListener(AdvertLoopView loopView) {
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
	public final void onSuccess(List<AdBean> list) {
		if (list != null && list.size() > 0) {
			loopView.setAdList(list);
		}
	}

}
