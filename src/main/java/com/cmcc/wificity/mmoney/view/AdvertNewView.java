/*
 * A ViewPager that, on every key and touch event it receives, tells an optional outer pager (set
 * through setPagerView) not to intercept touches. Swipes on the adverts then move this pager
 * rather than the outer one. With no outer pager set, it acts as a plain ViewPager.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class AdvertNewView extends ViewPager{
	private ViewPager pagerView;
	public AdvertNewView(Context context) {
		this(context,null);
	}
	public AdvertNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(pagerView!=null)
			pagerView.requestDisallowInterceptTouchEvent(true);
		return super.dispatchKeyEvent(event);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(pagerView!=null)
			pagerView.requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(event);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
    	if(pagerView!=null)
			pagerView.requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(ev);
	}
	public void setPagerView(ViewPager pager){
		this.pagerView = pager;
	}

}
