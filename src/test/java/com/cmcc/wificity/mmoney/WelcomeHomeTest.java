/*
 * Checks where WelcomActivity sends the user and how MMoneyHomeActivity switches tabs. Each test
 * builds a fresh welcome screen with welcome() and reads the intent it started through
 * opensHome(), which removes that intent from Robolectric's queue. The splash settings reach the
 * mmoney_config preferences only after a backend reply arrives, so tests poll them with waitFor
 * before building the next welcome screen. The standin.showTime system property alters that reply
 * and is cleared after every test.
 */
package com.cmcc.wificity.mmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.activity.MMoneyHomeActivity;
import com.cmcc.wificity.mmoney.activity.WelcomActivity;
import com.cmcc.wificity.mmoney.cashtreasure.FinanceHomeFragment;
import com.cmcc.wificity.mmoney.view.WebImageView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The welcome screen (login, splash settings, countdown) and the home tabs. */
public class WelcomeHomeTest extends PluginTestBase {
    /**
     * Same file name and mode the splash settings are stored under, so the tests see mm_isLoading,
     * mm_loading_url and mm_showTime as they are written.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mmoney_config", Context.MODE_PRIVATE);

    /**
     * Runs after each test, so a showTime of 0 set by one test never reaches the next test's
     * replies.
     */
    @After
    public void serverShowTime() {
        System.clearProperty("standin.showTime");
    }

    private static WelcomActivity welcome() {
        return Robolectric.buildActivity(WelcomActivity.class).setup().get();
    }

    /**
     * True only when the next started intent targets the home activity and this activity is
     * finishing; the intent is consumed, so a second call sees the next one or null.
     */
    private static boolean opensHome(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MMoneyHomeActivity.class.getName()) && activity.isFinishing();
    }

    @Test
    public void notLoggedInAsksTheHostLoginAndFollowsItsResult() throws Exception {
        // the host's user has never logged in: no settings yet, so the plug-in is the first to open them
        RuntimeEnvironment.getApplication().createPackageContext("com.cmcc.wificity", 0).deleteSharedPreferences("base_config");
        // CANCELED first, then OK, each on a new welcome screen: a cancelled login must finish
        // without starting anything, and an accepted one must open the home.
        for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            WelcomActivity welcome = welcome();
            IntentForResult login = shadowOf(welcome).getNextStartedActivityForResult();
            assertEquals("com.cmcc.wificity.activity.WicityValidationLoginActivity", login.intent.getComponent().getClassName());
            assertFalse(welcome.isFinishing());
            // Drops what was recorded so far, so the checks below see only what the login result
            // triggers.
            shadowOf(welcome).clearNextStartedActivities();
            shadowOf(welcome).receiveResult(login.intent, result, null);
            if (result == Activity.RESULT_OK) {
                assertTrue(opensHome(welcome));
            } else {
                assertNull(shadowOf(welcome).getNextStartedActivity());
                assertTrue(welcome.isFinishing());
            }
        }
    }

    @Test
    public void replyTurnsTheSplashOnAndItsCountdownOpensHome() throws Exception {
        // With no settings stored yet, the first launch goes straight home, and the splash values
        // checked below come from the reply saved afterwards.
        assertTrue(opensHome(welcome()));
        waitFor(() -> prefs.getBoolean("mm_isLoading", false));
        String image = "http://127.0.0.1:" + backend.port() + "/img/welcome.png";
        assertEquals(image, prefs.getString("mm_loading_url", ""));
        assertEquals(3, prefs.getInt("mm_showTime", 0));

        WelcomActivity splash = welcome();
        TextView countdown = splash.findViewById(R.id.countdown);
        WebImageView picture = splash.findViewById(R.id.loading_image);
        assertEquals("3s", countdown.getText().toString());
        waitFor(() -> picture.getDrawable() != null);
        // Countdown trace: 3s at start, 0s after three seconds of looper time, and the home opens
        // only after one more second, at four seconds in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0s", countdown.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(opensHome(splash));
    }

    @Test
    public void tapSkipsTheSplashAndShowTimeZeroTurnsItOff() throws Exception {
        welcome();
        waitFor(() -> prefs.getBoolean("mm_isLoading", false));
        // Set after the splash was turned on, so this launch still shows the splash from the
        // stored settings while the reply it fetches carries showTime 0.
        System.setProperty("standin.showTime", "0");
        WelcomActivity splash = welcome();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.countdown).getVisibility());
        splash.findViewById(R.id.loading_image).performClick();
        assertTrue(opensHome(splash));
        // The default is true, so a missing key does not count as off; once the flag is cleared,
        // the third launch goes straight home.
        waitFor(() -> !prefs.getBoolean("mm_isLoading", true));
        assertTrue(opensHome(welcome()));
    }

    @Test
    public void tabsSwitchFragmentsAndBackReturnsHomeThenLeaves() throws Exception {
        WelcomActivity welcome = welcome();
        MMoneyHomeActivity home = Robolectric.buildActivity(MMoneyHomeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        waitFor(() -> FinanceHomeFragment.hasAccount);
        ViewGroup content = home.findViewById(R.id.home_content);
        TextView title = home.findViewById(R.id.title_text);
        home.findViewById(R.id.product_tab).performClick();
        assertShown(content, 1);
        assertEquals("金融产品", title.getText().toString());
        home.findViewById(R.id.account_tab).performClick();
        assertShown(content, 2);
        assertEquals("我的账户", title.getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
        // From a non-home tab, back returns to fragment 0 and the home tab instead of leaving;
        // only a second back, now on the home tab, finishes.
        home.findViewById(R.id.back_button).performClick();
        assertShown(content, 0);
        assertEquals("金融加速站", title.getText().toString());
        assertEquals(R.id.home_tab, ((RadioGroup) home.findViewById(R.id.tab_group)).getCheckedRadioButtonId());
        assertFalse(home.isFinishing());
        home.findViewById(R.id.back_button).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Only the child at index may be VISIBLE and every other child must be GONE, not merely
     * INVISIBLE; the message names the failing child.
     */
    private static void assertShown(ViewGroup content, int index) {
        for (int i = 0; i < content.getChildCount(); i++) {
            assertEquals("fragment " + i, i == index ? View.VISIBLE : View.GONE, content.getChildAt(i).getVisibility());
        }
    }
}
