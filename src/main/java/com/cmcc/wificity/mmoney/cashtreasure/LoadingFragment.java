/*
 * Fragment base that shows a modal loading dialog built from an inflated layout. The override
 * taking a Bundle inflates that layout and finds its text view, so it must run before showLoading,
 * because showLoading dereferences loadingText. hideLoading and c dismiss the dialog only while it
 * is showing.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.pelvirex.plugin.support.v4.app.Fragment;

public class LoadingFragment extends Fragment {

	private Dialog loadingDialog;
	private TextView loadingText;
	private View loadingView;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.a(inflater, container, savedInstanceState);
	}

	protected final void showLoading() {
		loadingText.setText("\u52a0\u8f7d\u4e2d...");

		// The dialog is created on the first call and then reused, and touching outside it does
		// not cancel it.
		if (loadingDialog == null) {
			// dialog style resource
			loadingDialog = new Dialog(h(), R.style.mmoney_loading_dialog);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setContentView(loadingView);
		}

		if (null != loadingDialog && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// progress layout and its text view
		loadingView = LayoutInflater.from(h()).inflate(R.layout.mmoney_loading_dialog, null);
		loadingText = (TextView) loadingView.findViewById(R.id.movie_ticket_loading_text);
	}

	protected final void hideLoading() {
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public final void c() {
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.c();
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
