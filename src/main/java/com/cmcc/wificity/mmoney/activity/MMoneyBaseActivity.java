/*
 * Gives each finance screen a single loading dialog. onCreate inflates the dialog layout once.
 * showProgressDialog builds the Dialog lazily around that view and shows it. dismissProgressDialog
 * and onDestroy close it only while it is showing.
 */
package com.cmcc.wificity.mmoney.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.pelvirex.plugin.support.v4.app.BaseFragmentActivity;

public class MMoneyBaseActivity extends BaseFragmentActivity{
	private Dialog progressDialog;
	private View dialogView;
	private TextView dialogTextView;

	
	/**
	 * 显示进度对话框
	 */
	protected final void showProgressDialog() {
		// dialogTextView is set in onCreate, so this method must not run before super.onCreate has
		// completed.
		String loadingContent = getString(R.string.login_tip_loading);
		dialogTextView.setText(loadingContent);
		if (progressDialog == null) {
			// Built on first use and then reused for later calls; touches outside the dialog do
			// not cancel it.
			progressDialog = new Dialog(getActivity(), R.style.dialog);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setContentView(dialogView);
		}
		if (progressDialog != null && !progressDialog.isShowing()) {
			dialogTextView.setText(loadingContent);
			progressDialog.show();
		}
	}
	
	/**
	 * 删除进度对话框
	 */
	protected final void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog, null);
		dialogTextView =  (TextView) dialogView.findViewById(R.id.dialog_text);
	}


	/**
	 * Activity销毁方法
	 */
	@Override
	public void onDestroy() {
		// A dialog still showing when the activity is destroyed is dismissed here; the check runs
		// both before and after super.onDestroy.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	

}
