/*
 * Loads the record list for a CashManagerRecordActivity, showing the host's progress dialog at
 * start and dismissing it in every other callback. On code "000000" it puts the item count in
 * countView and binds the items to recordList through a new StatusAdapter kept on the host. Other
 * codes or a null reply show a request-failed toast, and onFailure shows a network-failure toast.
 */
package com.cmcc.wificity.mmoney.activity;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.adapter.StatusAdapter;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * <p> Title: CashManagerRecordCallback.java </p>
 */
final class CashManagerRecordCallback implements RequestListener {
	
	/**
	 * 宿主
	 */
	final CashManagerRecordActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 宿主
	 */
	CashManagerRecordCallback(CashManagerRecordActivity activity) {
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
					// The text is list.items.size() turned into a string, so an empty list shows
					// "0"; a null items list would throw here.
					activity.countView.setText(list.items.size() + "");
					activity.recordAdapter = new StatusAdapter(
							activity.getActivity(), list.items);
					activity.recordList.setAdapter(activity.recordAdapter);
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
