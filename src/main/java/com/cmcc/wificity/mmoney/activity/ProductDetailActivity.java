/*
 * Shows one finance product and lets the user buy it. onCreate reads a file path from the
 * product_detail extra and loads a ProductQueryResult from it through FileUtil2. If no product
 * results, the activity finishes at once. Otherwise it copies the product's fields into the detail
 * text views, turning the risk and income codes into strings. The buy button posts an encrypted
 * buy request whose body carries financeNo, with ProductDetailCallback as listener.
 */
package com.cmcc.wificity.mmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.bean.ProductQueryResult;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.ProductBuyManager;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;
import com.pelvirex.plugin.prefs.FileUtil2;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends MMoneyBaseActivity implements View.OnClickListener {

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		// financeNo comes from the intent's own financeNo extra, not from the loaded product's
		// FINANCENO. If that extra is missing, put with a null value leaves body without the key.
		case R.id.buy_button:
			ProductBuyManager productBuyManager = new ProductBuyManager(getActivity(), "http://203.0.113.10/Financial/client/business");
			JSONObject interJsonObj = new JSONObject();
			JSONObject headerJsonObj = new JSONObject();
			JSONObject bodyJsonObj = new JSONObject();
			try {
				// constructor header object		
				bodyJsonObj.put("financeNo",getIntent().getStringExtra("financeNo"));
				headerJsonObj.put("action", Actions.FINANCE_BUY_ACTION);
				headerJsonObj.put("digest", DesEncryptor.encrypt(Actions.FINANCE_BUY_ACTION + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
				headerJsonObj.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
				headerJsonObj.put("tokenId", AppConfig.getInstance(getActivity()).getString("usertokenId"));
				// combine header and body
				interJsonObj.put("head", headerJsonObj);
				interJsonObj.put("body", bodyJsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				StringEntity entity = new StringEntity(DesEncryptor.encrypt(interJsonObj.toString(), "YOUR_DES_KEY"), "UTF-8");
				productBuyManager.listener = new ProductDetailCallback(this);
				productBuyManager.post(entity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	private ImageButton backButton;
	/**
	 * Set in onCreate; it stays null only on the path where the activity finishes.
	 */
	ProductQueryResult product;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);
		String path = getIntent().getStringExtra("product_detail");
		if(path == null){
			product = null;
		}else{
			product = (ProductQueryResult) FileUtil2.getInstance().readObject(path);
		}
		// A missing extra and an unreadable file both end here, before any view is touched, so the
		// rest of onCreate can rely on a product.
		if (product == null) {
			finish();
			return;
		}
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		TextView view = null;
		// Fields are shown exactly as the object holds them: name_txt gets FINANCEANTICIPATE and
		// price_txt gets FINANCEBUYLIMITMONEY.
		view = (TextView)findViewById(R.id.name_txt);
		view.setText(product.FINANCEANTICIPATE);
		
		view = (TextView)findViewById(R.id.price_txt);
		view.setText(product.FINANCEBUYLIMITMONEY);
		
		view = (TextView)findViewById(R.id.code_txt);
		view.setText(product.FINANCENO);
		
		view = (TextView)findViewById(R.id.company_txt);
		view.setText(product.FINANCEALLNAME);
		
		view = (TextView)findViewById(R.id.period_txt);
		view.setText(product.FINANCELIMITTIME);
		
		view = (TextView)findViewById(R.id.risk_txt);
		// Risk codes A to E each select a string resource, for example C gives R.string.zef; any
		// other code leaves the label empty.
		String label = "";
		String code = product.FINANCERISKLEVEL;
		if(code.equals("A")){
			label = getActivity().getString(R.string.wxd);
		}else if(code.equals("B")){
			label = getActivity().getString(R.string.wxdi);
		}else if(code.equals("C")){
			label = getActivity().getString(R.string.zef);
		}else if(code.equals("D")){
			label = getActivity().getString(R.string.fxg);
		}else if(code.equals("E")){
			label = getActivity().getString(R.string.shgf);
		}	
		view.setText(label);
		
		view = (TextView)findViewById(R.id.limit_txt);
		view.setText(product.FINANCEBUYLIMITSTEP);
		
		view = (TextView)findViewById(R.id.income_txt);
		// The label is reset first so the risk text cannot carry over. Income codes 0, 1 and 2
		// each select a string resource, for example 1 gives R.string.bkhbj; anything else shows
		// empty text.
		label = "";
		code = product.FINANCEINCOME;
		if(code.equals("0")){
			label = getActivity().getString(R.string.gtlc);
		}else if(code.equals("1")){
			label = getActivity().getString(R.string.bkhbj);
		}else if(code.equals("2")){
			label = getActivity().getString(R.string.bkhld);
		}	
		view.setText(label);
		
		view = (TextView)findViewById(R.id.startdate_txt);
		view.setText(product.FINANCEANTICIPATEDATE);

		view = (TextView)findViewById(R.id.enddate_txt);
		view.setText(product.FINANCEENDDATE);
		
		Button btn = (Button) findViewById(R.id.buy_button);
		btn.setOnClickListener(this);
	}
}
