/*
 * Tests NewAdvertLoopView, the ad strip on the finance home page, against the backend's ad slots.
 * openHome() reaches the page through the welcome screen and waits for the strip's adapter, after
 * which the tests read the strip's fields directly. For three ads the strip keeps a padded loop
 * list with the last ad first and the first ad last, so pages 1 to 3 are real and pages 0 and 4
 * wrap around. shown() reports the page and its lit dot, which is the page minus one. The strip's
 * own scroll thread is interrupted so that advance() alone moves pages, and tap() clicks the page
 * in view and waits until the backend has counted the click.
 */
package com.cmcc.wificity.newad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cmcc.wificity.mmoney.PluginTestBase;
import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.activity.MMoneyHomeActivity;
import com.cmcc.wificity.mmoney.activity.WelcomActivity;
import com.cmcc.wificity.mmoney.manager.RequestListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The ad strip on the finance home page, against the ad-service stand-in. */
public class AdStripTest extends PluginTestBase {
    /**
     * Set by openHome(), which every test calls first.
     */
    private MMoneyHomeActivity home;
    private NewAdvertLoopView strip;

    /** The finance home page as the launcher opens it, once its strip holds the ads of its slot. */
    private void openHome() throws Exception {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        home = Robolectric.buildActivity(MMoneyHomeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        strip = home.findViewById(R.id.finance_home_newadvertloopview);
        // The adapter is set only once the slot's ads have been handled, so from here on the strip
        // holds its pages.
        waitFor(() -> strip.adView.getAdapter() != null);
    }

    /**
     * Keeps order and duplicates, so the padding pages show in the result.
     */
    private static List<String> codes(List<NewAdDetail> ads) {
        List<String> codes = new ArrayList<>();
        for (NewAdDetail ad : ads) {
            codes.add(ad.ad_code);
        }
        return codes;
    }

    /** The page index and the index of the highlighted indicator dot (-1: none). */
    private List<Integer> shown() {
        ViewGroup dots = strip.findViewById(R.id.ad_img_indicator);
        // A dot counts as lit when its drawable was created from ad_point_pressed; if several are
        // lit, the last one wins.
        int lit = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ad_point_pressed) {
                lit = i;
            }
        }
        return Arrays.asList(strip.adView.getCurrentItem(), lit);
    }

    /** What the strip's AutoScrollThread posts every 5 s: the next page, through the strip's own handler. */
    private List<Integer> advance() {
        // The message's what is the target page: from page 3 it sends 4, the trailing padding
        // page, which ends up shown as [1, 0].
        strip.handler.sendEmptyMessage(strip.adView.getCurrentItem() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return shown();
    }

    /** Shows page `item`, taps it and returns the intent it started, once the click has reached the stand-in. */
    private Intent tap(int item, String adCode) throws Exception {
        // With no smooth scroll, the page sits exactly at scrollX after idle; ViewPager also keeps
        // neighbouring pages as children, hence the filter on getLeft.
        strip.adView.setCurrentItem(item, false);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> onScreen = new ArrayList<>();
        for (int i = 0; i < strip.adView.getChildCount(); i++) {
            if (strip.adView.getChildAt(i).getLeft() == strip.adView.getScrollX()) {
                onScreen.add(strip.adView.getChildAt(i).findViewById(R.id.ad_item_layout));
            }
        }
        assertEquals(1, onScreen.size());
        onScreen.get(0).performClick();
        // Waits for exactly one click, so each ad code can be tapped only once per test.
        waitFor(() -> backend.clicks(adCode) == 1);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeStripLoopsAdvancesAndTapReportsAndOpensTarget() throws Exception {
        openHome();
        // AutoScrollThread holds its strip in the private loopView field; all live threads are
        // scanned, and the one owned by this strip must be found exactly once.
        Field owner = AutoScrollThread.class.getDeclaredField("loopView");
        owner.setAccessible(true);
        int stopped = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof AutoScrollThread && owner.get(t) == strip) { // the strip's own timer: the test posts its steps
                t.interrupt();
                stopped++;
            }
        }
        assertEquals(1, stopped);
        assertEquals(View.VISIBLE, strip.findViewById(R.id.ad_bar_wrap).getVisibility());
        // Three ads, AD1001 to AD1003, padded to five pages; page 1 is the first real ad.
        assertEquals(Arrays.asList("AD1003", "AD1001", "AD1002", "AD1003", "AD1001"), codes(strip.loopDetails));
        assertEquals(3, ((ViewGroup) strip.findViewById(R.id.ad_img_indicator)).getChildCount());
        assertEquals(Arrays.asList(1, 0), shown());

        Intent browser = tap(1, "AD1001"); // wap rule: the host's browser with the page the stand-in hands out
        assertEquals("com.cmcc.wificity.activity.BrowserWapActivity", browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + backend.port() + "/page/ad/AD1001", browser.getStringExtra("StartWidgetUUID"));
        assertEquals("现金宝活动", browser.getStringExtra("TITLE"));

        // Trace: page 1 to 2 lights dot 1, page 2 to 3 lights dot 2, and page 3 to the padding
        // page 4 lands back on page 1 with dot 0.
        assertEquals(Arrays.asList(2, 1), advance());
        assertEquals(Arrays.asList(3, 2), advance());
        assertEquals(Arrays.asList(1, 0), advance()); // past the last padding page: back to the first ad
        strip.adView.setCurrentItem(0); // swiped back onto the first padding page: on to the last ad
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3, 2), shown());

        Intent plugin = tap(2, "AD1002"); // android rule, appisplugin 14: through ProxyActivity
        assertEquals("com.cmcc.wificity.mmoney.activity.CashManagerActivity", plugin.getComponent().getClassName());
        assertEquals("app_10086", plugin.getStringExtra("extra.appid"));
        assertEquals("10086", plugin.getStringExtra("PAPPID"));
        // AD1003 was never tapped, so its count stays 0.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(backend.clicks("AD1001"), backend.clicks("AD1002"), backend.clicks("AD1003")));
        // the click report reads the device id: the plug-in declares it needs that
        assertTrue(Arrays.asList(home.getPackageManager().getPackageInfo(home.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void oneAdShowsWithoutIndicator() throws Exception {
        openHome();
        strip.requestAds("AD_SLOT_SINGLE", 100);
        waitFor(() -> strip.adView.getAdapter().getCount() == 1);
        // A single ad gets no padding pages and no dots, and the strip stays on page 0.
        assertEquals(Arrays.asList("AD2001"), codes(strip.loopDetails));
        assertEquals(View.VISIBLE, strip.findViewById(R.id.ad_bar_wrap).getVisibility());
        assertEquals(View.GONE, strip.findViewById(R.id.ad_img_indicator).getVisibility());
        assertEquals(0, strip.adView.getCurrentItem());
    }

    @Test
    public void closedStripStaysHiddenWhenItsSlotHasNoAds() throws Exception {
        openHome();
        strip.findViewById(R.id.ad_close_img).performClick();
        assertEquals(View.GONE, strip.findViewById(R.id.ad_bar_wrap).getVisibility());
        // the strip's own reply listener, watched so the test knows when the empty reply has been handled
        Field field = NewAdvertLoopView.class.getDeclaredField("adListener");
        field.setAccessible(true);
        Object real = field.get(strip);
        List<Object> replies = new ArrayList<>();
        // The proxy implements only RequestListener, so Field.set succeeds only if adListener is
        // typed as that interface; every call goes on to the real listener, and onSuccess's first
        // argument is recorded after that call returns.
        field.set(strip, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {RequestListener.class}, (p, m, a) -> {
            Object r = m.invoke(real, a);
            if (m.getName().equals("onSuccess")) {
                replies.add(a[0]);
            }
            return r;
        }));
        strip.requestAds("AD_SLOT_NONE", 100);
        waitFor(() -> replies.size() == 1);
        // The reply is an empty list: the strip stays hidden and keeps its earlier five-page list.
        assertEquals(0, ((List<?>) replies.get(0)).size());
        assertEquals(View.GONE, strip.findViewById(R.id.ad_bar_wrap).getVisibility());
        assertEquals(Arrays.asList("AD1003", "AD1001", "AD1002", "AD1003", "AD1001"), codes(strip.loopDetails));
    }
}
