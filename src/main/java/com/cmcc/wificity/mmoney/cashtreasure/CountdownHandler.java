/*
 * Runs each counter step on the handler's looper. For message 1 it draws currentTick into the four
 * digit views, then either stops the timer once the target is reached or advances the tick by one;
 * the messages come from CountdownTask on the Timer thread.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.os.Handler;
import android.os.Message;

/**
 * 收益历史累计数字更新消息处理Handler
 * 
 */
final class CountdownHandler extends Handler {

	final FinanceHomeFragment outer;

	/**
	 * 构造函数
	 * 
	 * @param outer
	 *            所属Fragment
	 */
	CountdownHandler(FinanceHomeFragment outer) {
		super();
		this.outer = outer;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				outer.showDigits(outer.currentTick, outer.digitViews);
				// The target value is drawn before stopping, so the final display always equals
				// targetTick.
				if (outer.currentTick == outer.targetTick) {
					outer.stopCountdown();
				} else {
					outer.currentTick++;
				}
			}
				break;
		}
		super.handleMessage(msg);
	}
}
