/*
 * Parses a body like {"error":"0","content":"..."} into its content string, or null otherwise.
 */
package com.cmcc.wificity.mmoney.manager;

import android.content.Context;

import com.cylalix.wicity.core.DataUtils;

import org.json.JSONObject;

public final class ContentRequest extends BaseRequest<String> {
	public ContentRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final String parse(String response) {
		JSONObject json = DataUtils.stringToJsonObject(response);
		String content = null;
		if (json != null) {
			String error = json.optString("error");
			// A numeric 0 also passes, since optString turns it into "0".
			if (error != null && "0".equals(error)) {
				content = json.optString("content", null);
			}
		}
		return content;
	}
}
