/*
 * Bridges FinalHttp replies to a BaseRequest: failures go straight to the listener, and successful
 * bodies go to parseAsync.
 */
package com.cmcc.wificity.mmoney.manager;

import com.cmcc.wificity.mmoney.R;
import com.cylalix.wicity.core.afinal.http.AjaxCallBack;

import java.io.UnsupportedEncodingException;

final class RequestCallBack extends AjaxCallBack {
	final BaseRequest owner;

	RequestCallBack(BaseRequest owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onFailure(Throwable error, String strMsg) {
		super.onFailure(error, strMsg);

		// A failure with a null error is not reported.
		if (error != null) {
			if (owner.listener != null) {
				RequestListener listener = owner.listener;
				// error message array is loaded but not passed to the listener
				owner.context.getResources().getStringArray(R.array.net_error);
				listener.onFailure();
			}
		}
	}

	@Override
	public final void onSuccess(Object t) {
		super.onSuccess(t);
		if (t != null) {
			String response = t.toString();
			// With charset set, the text is turned back into bytes in the platform default
			// encoding and decoded as charset. An unsupported charset only prints the exception,
			// so the listener hears nothing.
			if (owner.charset == null) {
				owner.parseAsync(response);
			} else {
				try {
					owner.parseAsync(new String(response.getBytes(), owner.charset));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
