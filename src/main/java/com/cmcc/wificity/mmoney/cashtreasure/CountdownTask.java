/*
 * Timer task that, on every period of the fragment's countdownTimer, posts a message with what = 1
 * to the fragment's current countdownHandler, moving each counter step off the Timer thread.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.os.Message;

import java.util.TimerTask;

/**
 * 收益历史累计数字更新的任务
 * 
 */
final class CountdownTask extends TimerTask {

	final FinanceHomeFragment outer;
	
	/**
	 * 构造函数
	 * 
	 * @param outer
	 *            所属Fragment
	 */
	CountdownTask(FinanceHomeFragment outer) {
		super();
		this.outer = outer;
	}

	/* (非 Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 发送数字更新消息
		if (outer.countdownMessage == null) {
			outer.countdownMessage = new Message();
		} else {
			outer.countdownMessage = Message.obtain();
		}
		outer.countdownMessage.what = 1;
		// countdownHandler is read on every run, so a handler replaced by HomeInfoCallback
		// receives the later ticks.
		outer.countdownHandler.sendMessage(outer.countdownMessage);
	}
}
