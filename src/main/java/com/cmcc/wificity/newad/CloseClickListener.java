/*
 * Hides the whole ad container with GONE, so it also gives up its layout space; nothing here shows
 * it again.
 */
package com.cmcc.wificity.newad;

import android.view.View;

/**
 * 关闭广告栏
 */
final class CloseClickListener implements View.OnClickListener {
	private final NewAdvertLoopView loopView;

	CloseClickListener(NewAdvertLoopView loopView) {
		this.loopView = loopView;
	}

	@Override
	public final void onClick(View v) {
		loopView.container.setVisibility(View.GONE);
	}
}
