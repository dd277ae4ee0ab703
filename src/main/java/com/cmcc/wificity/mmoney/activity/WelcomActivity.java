/*
 * Splash screen that decides where to go after launch. Stored preferences give an ad image URL,
 * whether to show it, and a display time. A user who is not logged in is sent to a login activity
 * first. On an OK result from login, or at once when already logged in, either the ad is shown and
 * message 1 is sent to WelcomeCountdownHandler, or home opens directly. Both paths then post a
 * WelcomeRequest answered by WelcomeCallback. Tapping the ad or pressing back removes pending
 * message 1.
 */
package com.cmcc.wificity.mmoney.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.WicityAppInitializer;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.common.PreferenceHolder;
import com.cmcc.wificity.mmoney.manager.WelcomeRequest;
import com.cmcc.wificity.mmoney.view.WebImageView;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * Title: WelcomActivity.java
 * </p>
 */
public class WelcomActivity extends MMoneyBaseActivity implements OnClickListener {
	private WebImageView adImageView;
	private String loadingUrl;

	/**
	 * Replaced in onCreate by the stored "mm_showTime" value, which defaults to 2 when unset.
	 */
	int showTime = 0;
	private boolean isLoading = false;

	TextView countdownView;

	@SuppressLint("HandlerLeak")
	Handler handler = new WelcomeCountdownHandler(this);

	/**
	 * Finishing after starting home keeps this splash off the back stack.
	 */
	final void openHome() {
		startActivity(new Intent(getActivity(), MMoneyHomeActivity.class));
		finish();
	}

	private void loadAdvertisement() {
		WelcomeRequest dm = new WelcomeRequest(getActivity(),
				"http://203.0.113.10/Financial/client/business");

		JSONObject jo = new JSONObject();

		JSONObject head = new JSONObject();
		JSONObject body = new JSONObject();
		try {

			head.put("action", Actions.WEL_PAGE_ACTION);
			head.put("digest", DesEncryptor.encrypt(Actions.WEL_PAGE_ACTION
					+ "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
			head.put("userId", AppConfig.getInstance(getActivity()).getString(
					"user_userId"));
			head.put("tokenId", AppConfig.getInstance(getActivity()).getString(
					"usertokenId"));
			jo.put("head", head);
			jo.put("body", body);
			jo.put("currentPage", "1");
			jo.put("pageSize", "10");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		StringEntity entity;
		try {
			entity = new StringEntity(DesEncryptor.encrypt(jo.toString(),
					"YOUR_DES_KEY"), HTTP.UTF_8);
			dm.listener = new WelcomeCallback(this);
			dm.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 0 is the one used for the login launch in onCreate.
		case 0:
			if (resultCode == RESULT_OK) {
				if (isLoading) {
					adImageView.setURLAsync(loadingUrl);
					handler.sendEmptyMessage(1);
				} else {
					openHome();
				}
				// The ad request is sent even when home has already been opened.
				loadAdvertisement();
			} else {
				// Any result other than RESULT_OK, such as a cancelled login, closes the splash.
				finish();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loading_image:
			// Drops any queued message 1 before opening home so the handler no longer receives it
			// after the user skips.
			handler.removeMessages(1);
			openHome();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mm_welcome);
		// The initializer is obtained before any preference or config is read below.
		WicityAppInitializer.getInstance(getActivity());
		adImageView = (WebImageView) findViewById(R.id.loading_image);
		countdownView = (TextView) findViewById(R.id.countdown);

		SharedPreferences pref = PreferenceHolder.getInstance(getActivity()).preferences;
		// Defaults to an empty URL when no ad has been stored.
		loadingUrl = pref.getString("mm_loading_url", "");
		isLoading = pref.getBoolean("mm_isLoading", false);
		showTime = pref.getInt("mm_showTime", 2);

		adImageView.setOnClickListener(this);

		if (!AppConfig.getInstance(getActivity()).isLoggedIn()) {
			Intent toLogin = new Intent();
			// The login screen is named by a class-name string in another package rather than by a
			// class reference.
			toLogin.setClassName(getActivity(),
					"com.cmcc.wificity.activity.WicityValidationLoginActivity");
			startActivityForResult(toLogin, 0);
		} else {
			if (isLoading) {
				adImageView.setURLAsync(loadingUrl);
				handler.sendEmptyMessage(1);
			} else {
				openHome();
			}
			loadAdvertisement();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back only clears queued message 1; the key still goes to super unchanged.
			handler.removeMessages(1);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
