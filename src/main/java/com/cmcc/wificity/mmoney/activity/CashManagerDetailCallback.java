/*
 * Loads the item list for a CashManagerDetailActivity, showing the host's progress dialog at start
 * and dismissing it in every other callback. On code "000000" it writes the number of returned
 * items to countView and binds them to detailList through a new ItemAdapter stored on the host.
 * Other codes or a null reply show a request-failed toast, and onFailure shows a network-failure
 * toast.
 */
package com.cmcc.wificity.mmoney.activity;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.adapter.ItemAdapter;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * <p> Title: CashManagerDetailCallback.java </p>
 */
final class CashManagerDetailCallback implements RequestListener {
	
	/**
	 * 宿主
	 */
	final CashManagerDetailActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 宿主
	 */
	CashManagerDetailCallback(CashManagerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.showProgressDialog();
	}

	@Override
	public final void onSuccess(Object fullData) {
		ListResult list = (ListResult) fullData;

		activity.dismissProgressDialog();
		if (activity.getActivity() != null) {// check activity
			if (list != null) {
				if (list.code.equals("000000")) {
					// The count is the size of this reply's list, so three items show "3";
					// list.items must be non-null or size() throws.
					activity.countView.setText(list.items.size() + "");
					activity.detailAdapter = new ItemAdapter(
							activity.getActivity(), list.items);
					activity.detailList.setAdapter(activity.detailAdapter);
				} else {
					CustomToast.makeCustom(activity.getActivity(),
							activity.getString(R.string.mm_cash_in_request_failed)).show();
				}
			} else {
				CustomToast.makeCustom(activity.getActivity(),
						activity.getString(R.string.mm_cash_in_request_failed)).show();
			}
		}
	}

	@Override
	public final void onCancel() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void onFailure() {
		activity.dismissProgressDialog();
		if (activity.getActivity() != null) {// check activity
			CustomToast.makeCustom(
					activity.getActivity(),
					activity.getString(R.string.mm_cash_in_request_network_failed)).show();
		}
	}
}
