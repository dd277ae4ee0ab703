/*
 * Receives the product list response for ProductListFragment, showing and hiding its loading
 * indicator. On code 000000 the fragment's products list is replaced and a new ProductQueryAdapter
 * is set on the list view, which onItemClick later indexes into. Any other code shows the server's
 * message, and a null result or a network failure shows a fixed error toast.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.adapter.ProductQueryAdapter;
import com.cmcc.wificity.mmoney.bean.ListResult;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

/**
 * 产品列表请求回调
 * 
 */
final class ProductListCallback implements RequestListener {

	final ProductListFragment outer;

	/**
	 * 构造函数
	 * 
	 * @param outer
	 *            所属Fragment
	 */
	ProductListCallback(ProductListFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onStart() {
		outer.showLoading();
	}

	@Override
	public void onSuccess(Object result) {
		ListResult listResult = (ListResult) result;
		outer.hideLoading();
		// UI work is skipped when h() is null, but loading has already been hidden above.
		if (outer.h() != null) {
			if (listResult != null) {
				if (listResult.code.equals("000000")) {
					outer.products = listResult.items;
					outer.productAdapter = new ProductQueryAdapter(outer.h(), outer.products);
					outer.productList.setAdapter(outer.productAdapter);
				} else {
					CustomToast.makeCustom(outer.h(), listResult.message).show();
				}
			} else {
				CustomToast.makeCustom(outer.h(), outer.a(R.string.result_error_txt)).show();
			}
		}
	}

	@Override
	public void onCancel() {
		outer.hideLoading();
	}

	@Override
	public void onFailure() {
		outer.hideLoading();
		if (outer.h() != null) {
			CustomToast.makeCustom(outer.h(), outer.a(R.string.network_error_txt)).show();
		}
	}
}
