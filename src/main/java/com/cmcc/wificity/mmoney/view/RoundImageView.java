/*
 * Behaves exactly like ImageView: only the XML-inflation constructor is declared, and it adds
 * nothing.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 用户头像
 */
public class RoundImageView extends ImageView {

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
