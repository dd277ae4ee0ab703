/*
 * Handles the reply to CashTreasureFragment.requestActivation. On a success code it re-runs the
 * account query so the screen shows the new status, and it sets the static
 * FinanceHomeFragment.activated flag that gates the fragment's panels and modify button. Other
 * replies only produce a toast, and code "100005" gets its own message. Every ending path hides
 * the loading indicator shown in onStart.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

final class ActivateResultCallback
        implements RequestListener
{
    public ActivateResultCallback(CashTreasureFragment cashTreasureFragment) {
        fragment = cashTreasureFragment;
    }

    @Override
    public final void onCancel() {
        fragment.hideLoading();
    }

    @Override
    public final void onFailure() {
        fragment.hideLoading();
        if (fragment.getActivity() != null)
            CustomToast.makeCustom(fragment.getActivity(), fragment.getString(R.string.mmoney_toast_error)).show();
    }

    @Override
    public final void onStart() {
        fragment.showLoading();
    }

    @Override
    public final void onSuccess(Object obj) {
        WrappedResult wrappedresult = (WrappedResult)obj;
        fragment.hideLoading();
        if (fragment.getActivity() != null) {
            if (wrappedresult != null) {
                if (wrappedresult.code.equals("000000")) {
                    // This flag is what unlocks the account and cash entries; AccountInfoCallback
                    // never sets it.
                    fragment.queryAccountInfo();
                    FinanceHomeFragment.activated = true;
                    CustomToast.makeCustom(fragment.getActivity(), fragment.getString(R.string.mine_activie_sccuesss)).show();
                } else if (wrappedresult.code.equals("100005")) {
                    CustomToast.makeCustom(fragment.getActivity(), fragment.getString(R.string.mine_activie_failed_tips)).show();
                } else {
                    CustomToast.makeCustom(fragment.getActivity(), fragment.getString(R.string.mine_activie_falied)).show();
                }
            } else {
                CustomToast.makeCustom(fragment.getActivity(), fragment.getString(R.string.mmoney_toast_failed)).show();
            }
        }
    }

    /**
     * The fragment whose loading state, account query and toasts this callback drives.
     */
    final CashTreasureFragment fragment;
}
