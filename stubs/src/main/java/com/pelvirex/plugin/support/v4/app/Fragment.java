// Stand-in for the host's Fragment: obfuscated names (h, a, c, d) are the entry points the host calls,
// and the plain names (getActivity, onCreateView, ...) are aliases of them.
package com.pelvirex.plugin.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    BaseFragmentActivity host;
    int index;
    View view;

    public Activity h() {
        return host;
    }

    public Activity getActivity() {
        return h();
    }

    public String a(int resId) {
        return host.getString(resId);
    }

    public String getString(int resId) {
        return a(resId);
    }

    public void a(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivity(Intent intent) {
        a(intent);
    }

    // The upper 16 bits name this fragment, so BaseFragmentActivity can route the result back.
    public void a(Intent intent, int requestCode) {
        host.startActivityForResult(intent, ((index + 1) << 16) | (requestCode & 0xffff));
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        a(intent, requestCode);
    }

    public void a(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void c() {
    }

    public void d() {
    }
}
