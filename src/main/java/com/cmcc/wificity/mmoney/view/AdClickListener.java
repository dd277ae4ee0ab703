/*
 * Handles a tap on one advert page. It first sends a logging request when the ad has a log URL,
 * then opens the ad through its client rule or, if there is none, through its web URL in a browser
 * activity. The client rule always wins when both are set.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.mmoney.bean.AdBean;
import com.cmcc.wificity.mmoney.manager.ContentRequest;

final class AdClickListener implements View.OnClickListener {
	private final AdBean ad;
	final AdPagerAdapter adapter;
	AdClickListener(AdPagerAdapter adapter, AdBean ad) {
		this.adapter = adapter;
		this.ad = ad;
	}
	@Override
	public final void onClick(View v) {
		// The literal text "null", in any letter case, counts as missing, just like null and "".
		if(ad.getUrl_log()!=null && !ad.getUrl_log().equals("") && !ad.getUrl_log().equalsIgnoreCase("null")){
			// The encrypted analysis value is joined with "&", so the log URL must already carry a
			// query string.
			ContentRequest request = new ContentRequest(adapter.context, ad.getUrl_log()+"&analysis="+adapter.buildRequestKey(adapter.context));
			request.listener = new AdLogListener(this);
			request.fetch();
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (ad.getClient_rule() != null
				&& !ad.getClient_rule().equals("") && !ad.getClient_rule().equalsIgnoreCase("null")) {
			// When both a client rule and a URL are present, only the client rule is opened.
			adapter.openAdTarget(adapter.context, ad.getClient_rule());
		} else if (ad.getUrl() != null && !ad.getUrl().equals("") && !ad.getUrl().equalsIgnoreCase("null")) {
			String url = ad.getUrl();
			Intent browserIntent = AdPagerAdapter.buildBrowserIntent(
					url+"&analysis="+adapter.buildRequestKey(adapter.context), ad.getName());
			adapter.context.startActivity(browserIntent);
		}
	}
}
