/*
 * Connects the activation dialog's button to FinanceHomeFragment: a click calls requestActivation
 * on the fragment.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.content.DialogInterface;

/**
 * 激活资金账户的激活按钮点击事件监听器
 * 
 */
final class HomeActivateDialogListener
		implements
			DialogInterface.OnClickListener {
	final FinanceHomeFragment outer;

	/**
	 * 构造函数
	 * 
	 * @param outer
	 *            所属Fragment
	 */
	HomeActivateDialogListener(FinanceHomeFragment outer) {
		this.outer = outer;
	}

	/* (非 Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is ignored, so every button this listener is set on starts activation.
		outer.requestActivation();
	}
	
}
