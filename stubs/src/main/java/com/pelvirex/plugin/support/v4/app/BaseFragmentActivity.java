// Stand-in for the host's plug-in activity base: a plain Activity that hosts the plug-in's Fragments,
// routes fragment-started activity results back to them and ends them when it is destroyed.
package com.pelvirex.plugin.support.v4.app;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentActivity extends Activity {
    final List<Fragment> fragments = new ArrayList<>();

    public Activity getActivity() {
        return this;
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(this);
    }

    // Codes with upper bits set were encoded by Fragment.a(Intent, int): (index + 1) << 16 | code.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < fragments.size()) {
            fragments.get(index).a(requestCode & 0xffff, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        for (Fragment fragment : fragments) {
            fragment.d();
            fragment.c();
            fragment.host = null;
        }
        super.onDestroy();
    }
}
