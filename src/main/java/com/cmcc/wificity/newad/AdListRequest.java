/*
 * Turns the ad service's reply into NewAdDetail objects for BaseRequest. parse reads the "result"
 * array, copies four string fields per entry and collects each entry's image source URLs. A reply
 * that is not a JSON object, or that lacks the array, yields an empty list rather than null.
 */
package com.cmcc.wificity.newad;

import android.content.Context;

import com.cmcc.wificity.mmoney.manager.BaseRequest;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告列表请求，解析返回的 result 数组
 */
final class AdListRequest extends BaseRequest<List<NewAdDetail>> {
	AdListRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected final List<NewAdDetail> parse(String content) {
		List<NewAdDetail> list = new ArrayList<NewAdDetail>();
		JSONObject json = DataUtils.stringToJsonObject(content);
		JSONArray ads = json == null ? null : json.optJSONArray("result");
		for (int i = 0; ads != null && i < ads.length(); i++) {
			JSONObject ad = ads.optJSONObject(i);
			NewAdDetail detail = new NewAdDetail();
			// optString gives an empty string, not null, for a missing key.
			detail.ad_code = ad.optString("ad_code");
			detail.app_name = ad.optString("app_name");
			detail.android_jump_rule = ad.optString("android_jump_rule");
			detail.wap_jump_rule = ad.optString("wap_jump_rule");
			JSONArray images = ad.optJSONArray("imageInfoResponseList");
			for (int j = 0; images != null && j < images.length(); j++) {
				NewAdDetail.ImageInfo image = new NewAdDetail.ImageInfo();
				image.img_source_url = images.optJSONObject(j).optString("img_source_url");
				detail.imageInfoResponseList.add(image);
			}
			list.add(detail);
		}
		return list;
	}
}
