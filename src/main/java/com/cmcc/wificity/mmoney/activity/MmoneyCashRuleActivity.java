/*
 * Shows one of two rule pages picked by the "type" intent extra. onCreate inflates the layout,
 * wires the back button, sets a title and loads a bundled HTML asset into the WebView.
 * readAssetText reads that asset as a string, which is passed to the WebView as inline HTML.
 */
package com.cmcc.wificity.mmoney.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.pelvirex.plugin.support.v4.app.BaseFragmentActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class MmoneyCashRuleActivity extends BaseFragmentActivity {
	private WebView webView;
	Activity activity;
	private ImageButton backButton;
	private TextView titleView;
	private String ruleType = "";

	/**
	 * Joins lines with no separator, since readLine strips line endings. Returns null if the asset
	 * cannot be opened or read.
	 */
	private String readAssetText(String fileName) {
		String file_content = "";
		try (InputStreamReader inputReader = new InputStreamReader(
					getActivity().getResources().getAssets().open(fileName));
				BufferedReader bufReader = new BufferedReader(inputReader)) {
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				file_content += line;
			}
			return file_content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mmoney_cash_rule);
		activity = getActivity();
		webView = (WebView) findViewById(R.id.mmoney_rule_web);
		backButton = (ImageButton) findViewById(R.id.mmoney_rule_back_btn);
		titleView = (TextView) findViewById(R.id.mmoney_rule_title_txt);
		backButton.setOnClickListener(new MmoneyCashRuleBackListener(this));
		// May be null when the extra is absent.
		ruleType = activity.getIntent().getStringExtra("type");
		// Comparing from the literal avoids a null dereference. Any other type, or none, leaves
		// the title and WebView unchanged.
		if ("more".equals(ruleType)) {
			titleView.setText("更多规则说明");
			// With a null base URL, relative links in the asset are not resolved against the
			// assets folder.
			webView.loadDataWithBaseURL(null,
					readAssetText("html/more_rule.html"), "text/html", "utf-8",
					null);
		} else if ("cash".equals(ruleType)) {
			titleView.setText("赎回规则");
			webView.loadDataWithBaseURL(null,
					readAssetText("html/cash_out_rule.html"), "text/html",
					"utf-8", null);
		}
	}

}
