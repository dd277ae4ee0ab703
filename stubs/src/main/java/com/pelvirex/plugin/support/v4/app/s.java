// Stand-in for the host's fragment transaction: a(int, Fragment) adds, a(Fragment) hides, b(Fragment) shows;
// a() and b() commit, running the recorded steps in order on the calling thread.
package com.pelvirex.plugin.support.v4.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class s {
    private final BaseFragmentActivity activity;
    private final List<Runnable> steps = new ArrayList<>();

    s(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public s a(int containerId, Fragment fragment) {
        steps.add(() -> {
            ViewGroup container = (ViewGroup) activity.findViewById(containerId);
            fragment.host = activity;
            fragment.index = activity.fragments.size();
            activity.fragments.add(fragment);
            fragment.a((Bundle) null);
            fragment.view = fragment.a(activity.getLayoutInflater(), container, null);
            if (fragment.view != null) {
                container.addView(fragment.view);
            }
        });
        return this;
    }

    public s a(Fragment fragment) {
        steps.add(() -> setVisibility(fragment, View.GONE));
        return this;
    }

    public s b(Fragment fragment) {
        steps.add(() -> setVisibility(fragment, View.VISIBLE));
        return this;
    }

    public void a() {
        steps.forEach(Runnable::run);
        steps.clear();
    }

    public void b() {
        a();
    }

    private static void setVisibility(Fragment fragment, int visibility) {
        if (fragment.view != null) {
            fragment.view.setVisibility(visibility);
        }
    }
}
