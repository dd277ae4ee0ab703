/*
 * Checks the launch path: the welcome activity, once set up, starts the home activity, and that
 * intent, opened in turn, builds a screen that holds the home_content view. PluginTestBase
 * supplies the logged-in host settings and the backend server for both screens.
 */
package com.cmcc.wificity.mmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cmcc.wificity.mmoney.activity.MMoneyHomeActivity;
import com.cmcc.wificity.mmoney.activity.WelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends PluginTestBase {

    @Test
    public void launcherOpensHomeWithFinanceTab() throws Exception {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MMoneyHomeActivity.class.getName(), next.getComponent().getClassName());
        MMoneyHomeActivity home = Robolectric.buildActivity(MMoneyHomeActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.home_content));
    }
}
