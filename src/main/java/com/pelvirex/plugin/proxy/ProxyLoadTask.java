/*
 * Loads a plugin model off the main thread and, when the load succeeds, launches the plugin's view
 * activity using the launch state held by the manager. The background work is
 * ProxyManager.loadModel. onPreExecute calls the listener's onStart, and both onPostExecute and
 * onCancelled call onFinish, so every started load is closed. The pending extras, extra class and
 * request code are read from package-private manager fields and cleared once they are used, so
 * each set of launch state serves one completed load.
 */
package com.pelvirex.plugin.proxy;

import android.content.Intent;
import android.os.AsyncTask;

import com.pelvirex.plugin.bean.ProxyModel;
import com.pelvirex.plugin.util.LogUtil;

final class ProxyLoadTask<Result> extends AsyncTask<Object, Result, Result> {
	final ProxyManager manager;

	private String appId;
	/**
	 * When true, onPostExecute only logs the result and skips launching any activity.
	 */
	private boolean preload;

	public ProxyLoadTask(ProxyManager manager, String appId) {
		this(manager, appId, false);
	}

	private ProxyLoadTask(ProxyManager manager, String appId, boolean preload) {
		super();
		this.manager = manager;
		this.appId = appId;
		this.preload = false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final Result doInBackground(Object... params) {
		// Runs on a worker thread, and loadModel is synchronized on the manager, so concurrent
		// tasks load one at a time; onPostExecute casts the result back to ProxyModel.
		return (Result) manager.loadModel(preload, appId);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();

		// Cancelled loads also end with onFinish, so a listener that reacted to onStart is always
		// closed.
		if (manager.listener != null) {
			manager.listener.onFinish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Result result) {
		ProxyModel proxyModel = (ProxyModel) result;
		super.onPostExecute(result);
		if (!preload) {
			// A null model means the load failed, so nothing is launched, but onFinish below still
			// fires.
			if (proxyModel != null) {
				Intent intent = new Intent();
				intent.setAction(ProxyManager.viewAction);

				// The extras are copied and the reference is then cleared, so a later load does
				// not reuse them.
				if (manager.pendingIntent != null) {
					intent.putExtras(manager.pendingIntent);
					manager.pendingIntent = null;
				}

				if (manager.extraClass != null) {
					intent.putExtra("extra.class", manager.extraClass);
					manager.extraClass = null;
				}

				intent.putExtra("extra.appid", appId);

				// Below zero (loadApp passes -1) means a plain start through the manager's
				// context, which needs FLAG_ACTIVITY_NEW_TASK.
				if (manager.requestCode < 0) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					manager.startActivity(intent);
				} else {
					// A result can only go to a live activity; if none is set or it is finishing,
					// the code falls back to a new-task start and no result is delivered.
					if (manager.activity != null
							&& !manager.activity.isFinishing()) {
						LogUtil.logDebug("startLoadProxy", "requestCode="
								+ manager.requestCode);

						manager.activity.startActivityForResult(intent,
								manager.requestCode);
					} else {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						manager.startActivity(intent);
					}

					// Resets the code so the next load defaults to a plain start unless a request
					// code is given again.
					manager.requestCode = -1;
				}
			}

			LogUtil.logDebug("ProxyManager", "加载完成->" + appId + "->"
					+ proxyModel);
		} else {
			LogUtil.logDebug("ProxyManager", "预加载完成->" + appId + "->"
					+ proxyModel);
		}

		if (manager.listener != null) {
			manager.listener.onFinish();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		if (manager.listener != null) {
			manager.listener.onStart();
		}
	}

}
