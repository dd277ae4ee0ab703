/*
 * Product list screen with three filters. Each filter button opens a shared ListPopup with its own
 * option array and records in selectedIndex which filter is open. Choosing an option stores the
 * chosen value and label for that filter and requests the list again with all three filters.
 * ProductListCallback fills products and the adapter, and tapping a row opens
 * ProductDetailActivity with that product.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.activity.ProductDetailActivity;
import com.cmcc.wificity.mmoney.adapter.ProductQueryAdapter;
import com.cmcc.wificity.mmoney.bean.ProductQueryResult;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.manager.ProductQueryManager;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.view.ListPopup;
import com.cmcc.wificity.mmoney.view.OnItemChosenListener;
import com.cmcc.wificity.mmoney.view.OnPopupDismissListener;
import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;
import com.pelvirex.plugin.prefs.FileUtil2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金列表
 */
public final class ProductListFragment extends LoadingFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		OnPopupDismissListener, OnItemChosenListener {
	/**
	 * Filter buttons for type, yield and period, matching selectedIndex 1, 2 and 3.
	 */
	private Button typeButton;
	private Button yieldButton;
	private Button periodButton;

	/** 筛选参数Picker */
	private ListPopup pickerDialog;
	/**
	 * Filter values sent in the request body; they stay empty until an option is chosen, and the
	 * first request sends them that way.
	 */
	private String financeType = "";
	private String financeIncome = "";
	private String financeLimitTime = "";
	/**
	 * productList, products and productAdapter are written by ProductListCallback; products stays
	 * null until a 000000 response arrives.
	 */
	ListView productList;
	List<ProductQueryResult> products;
	ProductQueryAdapter productAdapter;
	
	/**
	 * Which filter the open popup belongs to: 1 type, 2 yield, 3 period, and 0 until a button is
	 * clicked.
	 */
	private int selectedIndex = 0;
	
	/**
	 * 请求产品列表
	 */
	private void requestProducts(String financeType, String financeIncome, String financeLimitTime) {
		// Same envelope as the finance home requests, with the three filter values in the body;
		// each call builds a new ProductQueryManager and ProductListCallback.
		ProductQueryManager productQueryManager = new ProductQueryManager(h(),
				"http://203.0.113.10/Financial/client/business");
		JSONObject jsonRequest = new JSONObject();
		JSONObject messageHead = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			body.put("financeType", financeType);
			body.put("financeIncome", financeIncome);
			body.put("financeLimitTime", financeLimitTime);
			messageHead.put("action", Actions.FINANCIAL_ACTION);
			messageHead.put("digest", DesEncryptor.encrypt(
					Actions.FINANCIAL_ACTION + "DIGEST_SALT_PLACEHOLDER", "DES_KEY_PLACEHOLDER"));
			messageHead
					.put("userId", AppConfig.getInstance(h()).getString("user_userId"));
			messageHead.put("tokenId",
					AppConfig.getInstance(h()).getString("usertokenId"));
			jsonRequest.put("head", messageHead);
			jsonRequest.put("body", body);
		} catch (JSONException e) {
			// A JSONException is only printed; the request still goes out with whatever fields
			// were put.
			e.printStackTrace();
		}
		try {
			StringEntity entity = new StringEntity(DesEncryptor.encrypt(jsonRequest.toString(),
					"DES_KEY_PLACEHOLDER"), "UTF-8");
			productQueryManager.listener = new ProductListCallback(this);
			productQueryManager.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the three filter buttons and the popup's dismiss and item listeners to this fragment
	 * before the first request, which uses the empty filters.
	 */
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.p2_activity_product_query, null);
		typeButton = (Button) contentView.findViewById(R.id.product_query_period1);
		yieldButton = (Button) contentView.findViewById(R.id.product_query_period2);
		periodButton = (Button) contentView.findViewById(R.id.product_query_period3);

		typeButton.setOnClickListener(this);
		yieldButton.setOnClickListener(this);
		periodButton.setOnClickListener(this);
		// One popup serves all three filters; onClick reloads its items each time.
		pickerDialog = new ListPopup(h());
		pickerDialog.dismissListener = this;
		pickerDialog.itemListener = this;

		productList = (ListView) contentView.findViewById(R.id.product_query_list);
		productList.setOnItemClickListener(this);
		requestProducts(financeType, financeIncome, financeLimitTime);
		return contentView;
	}
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	@Override
	public void onItemChosen(String chosen, String label) {
		// The popup is closed first, and only if it is still showing.
		if (pickerDialog.popupWindow != null && pickerDialog.popupWindow.isShowing()) {
			pickerDialog.popupWindow.dismiss();
		}
		// selectedIndex decides which filter takes the chosen value; with 0 nothing changes, but
		// the list is still requested again.
		switch (selectedIndex) {
			case 1:
				financeType = chosen;
				typeButton.setText(label);
				break;
			case 2:
				financeIncome = chosen;
				yieldButton.setText(label);
				break;
			case 3:
				financeLimitTime = chosen;
				periodButton.setText(label);
				break;
			default:
				break;
		}
		// All three filters are always sent together, so earlier choices persist.
		requestProducts(financeType, financeIncome, financeLimitTime);
	}

	@Override
	public void onDismiss() {
		// Any dismissal clears the focus highlight from all three buttons, whichever one was open.
		typeButton.setBackgroundResource(R.drawable.p2_edt_unfocused);
		yieldButton.setBackgroundResource(R.drawable.p2_edt_unfocused);
		periodButton.setBackgroundResource(R.drawable.p2_edt_unfocused);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.product_query_period1:
				// selectedIndex is set before the popup shows, so onItemChosen updates the
				// matching filter.
				selectedIndex = 1;
				pickerDialog.setItems(h(), h().getResources().getStringArray(R.array.product_query_type_list));
				pickerDialog.show(typeButton);
				typeButton.setBackgroundResource(R.drawable.p2_edt_focused);
				break;
			case R.id.product_query_period2:
				selectedIndex = 2;
				pickerDialog.setItems(h(), h().getResources().getStringArray(R.array.product_query_yield_list));
				pickerDialog.show(yieldButton);
				yieldButton.setBackgroundResource(R.drawable.p2_edt_focused);
				break;
			case R.id.product_query_period3:
				selectedIndex = 3;
				pickerDialog.setItems(h(), h().getResources().getStringArray(R.array.product_query_period_list));
				pickerDialog.show(periodButton);
				periodButton.setBackgroundResource(R.drawable.p2_edt_focused);
				break;
		}

	}
	
	/*
	 * (非 Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
	 * android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(h(), ProductDetailActivity.class);
		// position indexes products directly, so the rows must match the list that
		// ProductListCallback passed to the adapter.
		intent.putExtra("financeNo", products.get(position).FINANCENO);
		Serializable serializable = products.get(position);
		// Besides its FINANCENO, the whole product is serialized by FileUtil2 into the
		// product_detail extra.
		if (serializable != null) {
			FileUtil2.getInstance();
			intent.putExtra("product_detail", FileUtil2.serialize(serializable));
		}
		a(intent);
	}
}
