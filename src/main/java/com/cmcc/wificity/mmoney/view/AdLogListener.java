/*
 * Receives the result of the advert-click log request and ignores every outcome; it only keeps a
 * reference to the click listener that started the request.
 */
package com.cmcc.wificity.mmoney.view;

import com.cmcc.wificity.mmoney.manager.RequestListener;

public final class AdLogListener implements RequestListener<String> {
  final Object clickListener;

  public AdLogListener(Object adClickListener) {
    clickListener = adClickListener;
  }

  public final void onCancel() {
  }

  public final void onFailure() {
  }

  public final void onStart() {
  }

  public final void onSuccess(String data) {
  }
}
