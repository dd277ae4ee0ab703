/*
 * Stores the loading-page settings that WelcomActivity's request returns, with no progress dialog
 * and no user-visible feedback. Only a "000000" response changes anything. The KeyValue data's key
 * is saved as the loading url, and its value decides both the loading flag and the countdown
 * length. onStart, onCancel and onFailure do nothing, so a failed request leaves earlier
 * preferences untouched.
 */
package com.cmcc.wificity.mmoney.activity;

import android.text.TextUtils;

import com.cmcc.wificity.mmoney.bean.KeyValue;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.common.PreferenceHolder;
import com.cmcc.wificity.mmoney.manager.RequestListener;

/**
 * 由WelcomActivity分出的内部类
 */
final class WelcomeCallback implements RequestListener {
	final WelcomActivity activity;
	
	WelcomeCallback(WelcomActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onStart() {
	}
	
	@Override
    public final void onSuccess(Object object) {
		WrappedResult result = (WrappedResult) object;
		// Nothing is stored when getActivity() returns null, when the result is null, or when the
		// code is not "000000".
		if (activity.getActivity() != null) {
			if (result != null) {
				if (result.code.equals("000000")) {
					KeyValue keyValue = (KeyValue) result.data;
					// A value of "0" turns the loading page off; any other value turns it on and
					// is used as its time.
					if (!keyValue.value.equals("0")) {
						// commit() writes synchronously, so the url is on disk before the flag is
						// set.
						PreferenceHolder.getInstance(activity.getActivity()).preferences.edit().putString("mm_loading_url", keyValue.key).commit();
						PreferenceHolder.getInstance(activity.getActivity()).putBoolean("mm_isLoading", true);
						if(!TextUtils.isEmpty(keyValue.value)){
							// Example: value "5" stores mm_showTime = 5. A non-numeric value makes
							// parseInt throw NumberFormatException after the url and flag are
							// already saved.
							PreferenceHolder.getInstance(activity.getActivity()).preferences.edit().putInt("mm_showTime", Integer.parseInt(keyValue.value)).commit();
						}
					} else {
						PreferenceHolder.getInstance(activity.getActivity()).putBoolean("mm_isLoading", false);
					}
				}
			}
		}
	}
	
	@Override
    public final void onCancel() {
	}
	
	@Override
    public final void onFailure() {
	}
}
