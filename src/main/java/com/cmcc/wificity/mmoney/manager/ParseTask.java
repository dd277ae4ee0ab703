/*
 * Runs a request's parse on a background thread and reports the result to its listener on the main
 * thread.
 */
package com.cmcc.wificity.mmoney.manager;

import android.os.AsyncTask;

final class ParseTask extends AsyncTask {
	final BaseRequest owner;

	ParseTask(BaseRequest owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The cast holds because parseAsync passes a String[].
		String[] array = (String[]) params;
		String json = array[0];
		return owner.parse(json);
	}

	@Override
	protected final void onCancelled() {
		if (owner.listener != null) {
			owner.listener.onCancel();
		}
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A null parse result still reaches onSuccess.
		if (owner.listener != null) {
			owner.listener.onSuccess(result);
		}
		super.onPostExecute(result);
	}
}
