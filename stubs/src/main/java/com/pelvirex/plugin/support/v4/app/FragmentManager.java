// Stand-in for the host's fragment manager of a BaseFragmentActivity: a() begins a transaction.
package com.pelvirex.plugin.support.v4.app;

public final class FragmentManager {
    private final BaseFragmentActivity activity;

    FragmentManager(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public s a() {
        return new s(activity);
    }
}
