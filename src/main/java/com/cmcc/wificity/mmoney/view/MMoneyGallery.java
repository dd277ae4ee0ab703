/*
 * A Gallery whose horizontal fling speed is divided by power before the normal fling handling, so
 * one fling scrolls fewer items; vertical speed is passed through unchanged.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MMoneyGallery extends Gallery {
	/**
	 * Default divisor, e.g. a 1200 px/s fling is passed on as 200 px/s.
	 */
	private int power = 6;
	public MMoneyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public MMoneyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MMoneyGallery(Context context) {
		super(context);
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The division is in float, so a power of 0 gives infinity instead of throwing.
		return super.onFling(e1, e2, velocityX/power, velocityY);
	}
	public void setPower(int power) {
		this.power = power;
	}
}
