/*
 * Callbacks from BaseRequest: onStart before sending, onSuccess with the parsed result.
 */
package com.cmcc.wificity.mmoney.manager;

public interface RequestListener<T> {
	void onStart();

	void onSuccess(T result);

	void onCancel();

	void onFailure();
}
