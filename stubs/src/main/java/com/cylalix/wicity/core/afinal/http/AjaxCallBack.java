// Stand-in for the host's HTTP callback: FinalHttp calls onSuccess with the reply body or
// onFailure with the error, on the main thread. Both do nothing unless overridden.
package com.cylalix.wicity.core.afinal.http;

public class AjaxCallBack<T> {
    public void onSuccess(T t) {
    }

    public void onFailure(Throwable error, String message) {
    }
}
