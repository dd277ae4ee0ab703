/*
 * Runs WelcomActivity's countdown: each message of type 1 shows showTime with an "s" suffix,
 * decrements it and reposts itself via activity.handler after 1000 ms until showTime drops below
 * zero, then opens home.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 由WelcomActivity拆分的内部类
 */
final class WelcomeCountdownHandler extends Handler {
	
	final WelcomActivity activity;
	
	WelcomeCountdownHandler(WelcomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Example: showTime 3 shows 3s, 2s, 1s and 0s on four ticks; the fifth tick sees -1
			// and calls openHome.
			if (activity.showTime >= 0) {
				activity.countdownView.setVisibility(View.VISIBLE);
				activity.countdownView.setText(activity.showTime + "s");
				activity.showTime--;
				activity.handler.sendEmptyMessageDelayed(1, 1000);
			} else {
				activity.openHome();
			}
			break;
		default:
			break;
		}
		// The base call runs after every message, including other what values, which the switch
		// ignores.
		super.handleMessage(msg);
	}
};
