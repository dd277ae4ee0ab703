/*
 * Displays a web page whose title and address come from the "title" and "url" intent extras, with
 * a back button that finishes the screen. The WebView gets a plain WebChromeClient and settings
 * that turn on JavaScript, zoom, a wide viewport, file access and multiple windows before the page
 * is loaded.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;

/**
 * 
* <p> Title: WebViewActivity.java </p>
 */
public class WebViewActivity extends MMoneyBaseActivity implements OnClickListener {

	private WebView webView;
	private ImageButton backButton;
	private TextView titleView;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mm_webview);
		
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);
		// A missing "title" extra gives null, which leaves the title empty.
		titleView.setText(getIntent().getStringExtra("title"));
		
		webView = (WebView) findViewById(R.id.web_view);
		String url = getIntent().getStringExtra("url");
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebChromeClient(new WebChromeClient());
		
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		// NARROW_COLUMNS together with a wide viewport lets pages lay out at their own width and
		// fit text columns to the screen.
		settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setAllowFileAccess(true);
		
		settings.setNeedInitialFocus(false);
		settings.setSupportMultipleWindows(true);
		// setDisplayZoomControls exists only from API 11, so the guard keeps older devices from
		// calling it; pinch zoom stays on while the on-screen buttons are hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.getSettings().setDisplayZoomControls(false);
		}
		
		// Loading comes last, after every setting has been applied; a missing "url" extra gives
		// null here.
		webView.loadUrl(url);
	}
}
