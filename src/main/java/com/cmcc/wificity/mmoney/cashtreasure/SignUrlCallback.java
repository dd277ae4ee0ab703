/*
 * Handles the reply that supplies the sign page for CashTreasureFragment. It follows the same
 * branches and toasts as ModifyAccountUrlCallback and differs only in the title and in opening the
 * page for a result. Loading shows on start and hides on every outcome, and nothing is shown once
 * the fragment is detached.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.activity.WebViewActivity;
import com.cmcc.wificity.mmoney.bean.UrlItem;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

final class SignUrlCallback
        implements RequestListener
{
    public SignUrlCallback(CashTreasureFragment cashTreasureFragment) {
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
        // This brace-less if spans the whole nested block below.
        if (fragment.getActivity() != null)
            if (wrappedresult != null) {
                // The code must be non-null here, and on success data must be a UrlItem.
                if (wrappedresult.code.equals("000000")) {
                    String url = ((UrlItem)wrappedresult.data).url;
                     
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", fragment.getString(R.string.account_sign));
                        // Started for a result with request code 500, so the fragment's
                        // onActivityResult is told when the page closes.
                        fragment.startActivityForResult(intent, 500);
                    } else {
                        CustomToast.makeCustom(fragment.getActivity(), fragment.getString(R.string.mmoney_toast_url_error)).show();
                    }
                } else {
                    CustomToast.makeCustom(fragment.getActivity(), wrappedresult.message).show();
                }
            }
 else {
                CustomToast.makeCustom(fragment.getActivity(), fragment.getString(R.string.mmoney_toast_failed)).show();
            }
    }

    final CashTreasureFragment fragment;
}
