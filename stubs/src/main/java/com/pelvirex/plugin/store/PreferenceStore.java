// Stand-in for the host's plug-in settings holder: the preferences where versions and MD5s are kept.
package com.pelvirex.plugin.store;

import android.content.SharedPreferences;

public final class PreferenceStore {
    public SharedPreferences preferences;
}
