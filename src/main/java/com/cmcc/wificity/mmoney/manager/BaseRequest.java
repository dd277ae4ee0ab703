/*
 * Base for one HTTP request whose response text is parsed into T off the main thread. fetch or
 * post sends the request through FinalHttp with one shared RequestCallBack. On success that
 * callback calls parseAsync, which runs ParseTask to call the subclass's parse in the background
 * and then hands the result to listener. The listener field must be set before fetch or post for
 * it to receive onStart.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;
import android.util.Log;

import com.cylalix.wicity.core.StringUtil;
import com.cylalix.wicity.core.afinal.FinalHttp;
import com.cylalix.wicity.core.afinal.http.AjaxCallBack;

import org.apache.http.HttpEntity;

public abstract class BaseRequest<T> {

	private FinalHttp http;
	public RequestListener<T> listener;
	protected Context context;
	private String url;
	String charset;
	private AjaxCallBack callback;

	public BaseRequest(Context context, String url) {
		callback = new RequestCallBack(this);
		this.url = url;
		http = new FinalHttp();
		// Requests time out after 30 000 ms and are not retried.
		http.configTimeout(30 * 1000);
		http.configRequestExecutionRetryCount(0);
		this.context = context;
		// A null charset means the response is parsed as received; see RequestCallBack.
		charset = null;
	}
	
	void parseAsync(String content) {
		new ParseTask(this).execute(new String[] { content });
	}
	
	protected abstract T parse(String content);
	
	public final void fetch() {
		// A blank URL sends nothing and never calls the listener; only the caller's stack is
		// logged.
		if (!StringUtil.isWhitespaces(url)) {
			if (listener != null) {
				listener.onStart();
			}
			http.get(url, callback);
		} else {
			// no URL given: log where the request came from
			StackTraceElement[] arr = new Throwable().getStackTrace();
			if (arr != null) {
				for (int i = 0; i < arr.length; i++) {
					Log.e("getClassName", arr[i].getClassName());
					Log.e("getFileName", arr[i].getFileName());
					Log.e("getLineNumber", arr[i].getLineNumber() + "");
					Log.e("getMethodName", arr[i].getMethodName());
				}
			}
		}
	}

	public final void post(HttpEntity httpEntity) {
		// Same guard as fetch; the body is sent as the given entity with no extra headers.
		if (!StringUtil.isWhitespaces(url)) {
			if (listener != null) {
				listener.onStart();
			}
			http.post(url, httpEntity, null, callback);
		} else {
			// no URL given: log where the request came from
			StackTraceElement[] arr = new Throwable().getStackTrace();
			if (arr != null) {
				for (int i = 0; i < arr.length; i++) {
					Log.e("getClassName", arr[i].getClassName());
					Log.e("getFileName", arr[i].getFileName());
					Log.e("getLineNumber", arr[i].getLineNumber() + "");
					Log.e("getMethodName", arr[i].getMethodName());
				}
			}
		}
	}
}
