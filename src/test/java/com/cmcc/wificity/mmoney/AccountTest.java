/*
 * Robolectric tests that drive the plugin's screens end to end against the backend set up by
 * PluginTestBase. They check on-screen text, started intents, toasts and FinanceHomeFragment's
 * static flags. The helpers reach home through the welcome launcher, pop started intents, and
 * complete server-side steps by fetching the URL a web page would load. openedAccountHome chains
 * them to reach an account that exists but is neither activated nor cash-in enabled. Later tests
 * change the backend with hostSettings, replyWith or backend.stop to reach the failure branches.
 */
package com.cmcc.wificity.mmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.activity.CashInActivity;
import com.cmcc.wificity.mmoney.activity.CashManagerActivity;
import com.cmcc.wificity.mmoney.activity.CashOutActivity;
import com.cmcc.wificity.mmoney.activity.ChargeActivity;
import com.cmcc.wificity.mmoney.activity.HoldsDetailActivity;
import com.cmcc.wificity.mmoney.activity.MMoneyHomeActivity;
import com.cmcc.wificity.mmoney.activity.OpenAccountActivity;
import com.cmcc.wificity.mmoney.activity.ProductRecordActivity;
import com.cmcc.wificity.mmoney.activity.ProfitRecordActivity;
import com.cmcc.wificity.mmoney.activity.RemitActivity;
import com.cmcc.wificity.mmoney.activity.TrustDetailActivity;
import com.cmcc.wificity.mmoney.activity.WebViewActivity;
import com.cmcc.wificity.mmoney.activity.WelcomActivity;
import com.cmcc.wificity.mmoney.cashtreasure.FinanceHomeFragment;

import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Finance home summary and its cash-in route, open account, activate, sign, my account tab. */
public class AccountTest extends PluginTestBase {
    /**
     * Expected text of the two confirmation prompts, each compared as message plus title.
     */
    private static final String ACTIVATE = "您的资金账户尚未激活，是否现在激活？", SIGN = "您还没有签约现金宝,签约后方可操作";
    /**
     * A system property read by Robolectric; the gallery-panel checks rely on it being true.
     */
    private static final String SPINNER = "robolectric.useRealSpinnerSelection";

    /** As on a device, the gallery reports its selection once laid out, with the selected page's view. */
    @Before
    public void realGallery() {
        System.setProperty(SPINNER, "true");
    }

    @After
    public void defaultGallery() {
        // Cleared after each test so the setting does not carry over to other tests in the same
        // JVM.
        System.clearProperty(SPINNER);
    }

    /** The launcher up to the home screen, once its summary reply has shown. */
    private static MMoneyHomeActivity home() throws Exception {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // Home is started with the intent the welcome screen produced, so it gets the same extras
        // as a real launch.
        MMoneyHomeActivity home = Robolectric.buildActivity(MMoneyHomeActivity.class, started(welcome, MMoneyHomeActivity.class).intent).setup().get();
        // The summary arrives asynchronously, and a non-empty amount means the reply has been
        // applied.
        waitFor(() -> text(home, R.id.finance_home_amount).length() > 0);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next activity started from there (Robolectric lists each start twice: taken from both). */
    private static IntentForResult started(Activity activity, Class<?> type) throws Exception {
        IntentForResult[] next = new IntentForResult[1];
        // next is a one-element array because a lambda cannot assign a local variable; waitFor
        // polls until a start has been recorded.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // Drops the duplicate entry from the plain started list, so later assertNull checks on it
        // see only newer starts.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next[0].intent.getComponent().getClassName());
        return next[0];
    }

    /** The user's browser opens the page the server handed out: this completes its step. */
    private static void visit(IntentForResult webView) throws Exception {
        // Reading the whole stream waits for the server to finish handling the request before the
        // test goes on.
        new URL(webView.intent.getStringExtra("url")).openStream().readAllBytes();
    }

    private static void positive(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The leading "" forces string concatenation, so the constant must equal the message and
        // title joined together.
        assertEquals(message, "" + shadowOf(dialog).getMessage() + shadowOf(dialog).getTitle());
        // The positive button confirms the prompt and starts the step it asks about.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** User 13800000001 opens an account from the home cash-in button and comes back to home. */
    private MMoneyHomeActivity openedAccountHome() throws Exception {
        // Switches the host to a user who has no account yet, so home starts without one.
        hostSettings("13800000001");
        MMoneyHomeActivity home = home();
        click(home, R.id.finance_home_cash_in);
        IntentForResult open = started(home, OpenAccountActivity.class);
        OpenAccountActivity opening = Robolectric.buildActivity(OpenAccountActivity.class, open.intent).setup().get();
        click(opening, R.id.open_account_button);
        visit(started(opening, WebViewActivity.class));
        // Home is told the open-account screen ended with RESULT_OK, and waitFor lets its
        // follow-up request complete until hasAccount is set.
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitFor(() -> FinanceHomeFragment.hasAccount);
        return home;
    }

    @Test
    public void homeShowsTheSummaryCountsUpAndCashInOpensCashIn() throws Exception {
        MMoneyHomeActivity home = home();
        // The default user's summary as served by the test backend: amounts have two decimals, and
        // the rate carries a percent sign.
        assertEquals("18586.60", text(home, R.id.finance_home_amount));
        assertEquals("2.14", text(home, R.id.finance_home_profit));
        assertEquals("1.15", text(home, R.id.finance_home_term));
        assertEquals("86.60", text(home, R.id.finance_home_start));
        assertEquals("4.21%", text(home, R.id.finance_home_rate));
        // 4.21 / 0.35 = 12.02 (times 100), ones digit first
        int[] digits = {R.id.finance_home_start_digit1, R.id.finance_home_start_digit2, R.id.finance_home_start_digit3, R.id.finance_home_start_digit4};
        // The digits count up, so this waits until they settle: digit4 to digit1 read 1, 2, 0, 2.
        waitFor(() -> (text(home, digits[3]) + text(home, digits[2]) + text(home, digits[1]) + text(home, digits[0])).equals("1202"));
        // The default user starts opened, activated and cash-in enabled, so cash-in goes straight
        // to its screen.
        assertTrue(FinanceHomeFragment.hasAccount && FinanceHomeFragment.activated && FinanceHomeFragment.cashInEnabled);
        click(home, R.id.finance_home_cash_in);
        started(home, CashInActivity.class);
    }

    @Test
    public void accountTabOpensAccountThenHomeShowsIt() throws Exception {
        hostSettings("13800000001");
        MMoneyHomeActivity home = home();
        // Home's first reply for this user tells them to open an account.
        assertEquals("您还没有开户，请先开户", lastToast());
        click(home, R.id.account_tab);
        IntentForResult open = started(home, OpenAccountActivity.class);
        // The account tab starts the open-account screen for a result with request code 400.
        assertEquals(400, open.requestCode);
        OpenAccountActivity opening = Robolectric.buildActivity(OpenAccountActivity.class, open.intent).setup().get();
        click(opening, R.id.open_account_button);
        IntentForResult page = started(opening, WebViewActivity.class);
        assertEquals("开户", page.intent.getStringExtra("title"));
        // Opening the web page also finishes the open-account screen.
        assertTrue(opening.isFinishing());
        // back on home before the page is done: the account is being opened; nothing else starts
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(((RadioButton) home.findViewById(R.id.home_tab)).isChecked());
        waitFor(() -> "开户申请处理中，请完成开户".equals(lastToast()));
        assertFalse(FinanceHomeFragment.hasAccount);
        visit(page);
        click(home, R.id.account_tab);
        IntentForResult again = started(home, OpenAccountActivity.class);
        // With the page visited, RESULT_OK lets home find the account, which is still not
        // activated.
        shadowOf(home).receiveResult(again.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(((RadioButton) home.findViewById(R.id.home_tab)).isChecked());
        waitFor(() -> FinanceHomeFragment.hasAccount);
        assertEquals("您的资金账户尚未激活", lastToast());
        assertFalse(FinanceHomeFragment.activated);
        // one tap on the account tab now shows the account page
        click(home, R.id.account_tab);
        assertNull(shadowOf(home).getNextStartedActivity());
        // No activity starts; the tab swaps the account page in inside home.
        assertEquals("我的账户", text(home, R.id.title_text));
    }

    @Test
    public void homeActivatesThenSignsThenCashesIn() throws Exception {
        MMoneyHomeActivity home = openedAccountHome();
        click(home, R.id.finance_home_cash_in);
        // With an account that is not activated, the first cash-in tap asks to activate.
        // Confirming activates the account but leaves cash-in disabled until signing.
        positive(ACTIVATE);
        waitFor(() -> "资金账户激活成功".equals(lastToast()));
        assertTrue(FinanceHomeFragment.activated);
        assertFalse(FinanceHomeFragment.cashInEnabled);
        // The second tap, now activated but not signed, opens the sign page instead.
        click(home, R.id.finance_home_cash_in);
        IntentForResult sign = started(home, WebViewActivity.class);
        assertEquals("签约协议", sign.intent.getStringExtra("title"));
        visit(sign);
        // Home receives the sign page's result, which sets cashInEnabled, so the third tap reaches
        // CashInActivity.
        shadowOf(home).receiveResult(sign.intent, Activity.RESULT_OK, null);
        waitFor(() -> FinanceHomeFragment.cashInEnabled);
        click(home, R.id.finance_home_cash_in);
        started(home, CashInActivity.class);
    }

    @Test
    public void accountTabModifiesCardActivatesAndSigns() throws Exception {
        MMoneyHomeActivity home = openedAccountHome();
        click(home, R.id.account_tab);
        // For an account that is not activated, the account tab shows that status and raises an
        // activation prompt by itself.
        waitFor(() -> "未激活".equals(text(home, R.id.active_tv)));
        // The card tail is captured so the test can prove the bind page changed it.
        String card = text(home, R.id.account_last_num_tv);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账户尚未激活，是否现在激活？", shadowOf(prompt).getMessage().toString());
        click(home, R.id.modify_ib);
        IntentForResult bind = started(home, WebViewActivity.class);
        assertEquals("修改绑定账户", bind.intent.getStringExtra("title"));
        visit(bind);
        // The prompt stays open across the bind page and is confirmed only afterwards.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已激活".equals(text(home, R.id.active_tv)));
        assertEquals("账户激活成功", lastToast());
        assertTrue(FinanceHomeFragment.activated);
        assertFalse(card.equals(text(home, R.id.account_last_num_tv)));
        // Tapping the cash-fund row while unsigned asks to sign; confirming opens the sign page.
        click(home, R.id.cash_rl);
        positive(SIGN);
        IntentForResult sign = started(home, WebViewActivity.class);
        assertEquals("签约现金宝", sign.intent.getStringExtra("title"));
        visit(sign);
        shadowOf(home).receiveResult(sign.intent, Activity.RESULT_OK, null);
        waitFor(() -> FinanceHomeFragment.cashInEnabled);
    }

    @Test
    public void accountTabShowsTheAccountAndItsEntriesOpenTheirScreens() throws Exception {
        MMoneyHomeActivity home = home();
        click(home, R.id.account_tab);
        waitFor(() -> text(home, R.id.account_balance_detail_tv).length() > 0);
        // The account balance and the cash balance both come from the default user's account
        // reply.
        assertEquals("26504.16", text(home, R.id.account_balance_detail_tv));
        assertEquals("18586.60", text(home, R.id.cash_balance_detail_tv));
        assertEquals("示范银行", text(home, R.id.account_bank_tv));
        // Only the shape of the account number and card tail is checked, not their digits.
        assertTrue(text(home, R.id.account_num_tv).matches("88\\d+"));
        assertTrue(text(home, R.id.account_last_num_tv).matches("尾号：\\d{4}"));
        assertEquals("已激活", text(home, R.id.active_tv));
        ImageView photo = home.findViewById(R.id.photo);
        // the host's avatar (96 px from the server) replaces the 48 px stub
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 96);
        click(home, R.id.modify_ib);
        // An activated account refuses card changes with a toast.
        assertEquals("已激活账户不能进行修改", lastToast());
        int[] entries = {R.id.trust_ll, R.id.holds_ll, R.id.product_record_ll, R.id.profit_ll};
        Class<?>[] screens = {TrustDetailActivity.class, HoldsDetailActivity.class, ProductRecordActivity.class, ProfitRecordActivity.class};
        // Each entry row starts its own screen; entries[i] pairs with screens[i].
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            started(home, screens[i]);
        }
        // the cash-in entry opens the panel on the account page, the cash-out entry on the cash-fund page
        int[] buttons = {R.id.charge_bt, R.id.cash_bt, R.id.in_bt, R.id.out_bt, R.id.manager_bt};
        screens = new Class<?>[] {ChargeActivity.class, RemitActivity.class, CashInActivity.class, CashOutActivity.class, CashManagerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Buttons 0 and 1 sit on the panel's account page and buttons 2 to 4 on its cash page,
            // so the row tapped picks the page.
            click(home, i < 2 ? R.id.account_rl : R.id.cash_rl);
            AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
            Gallery pages = panel.findViewById(R.id.mmoney_mien_more_gallery);
            // Lets the gallery lay out and report its selection before the selected view is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(i < 2 ? "26504.16" : "18586.60", ((TextView) pages.getSelectedView().findViewById(R.id.pair_value)).getText().toString());
            assertTrue(pages.getChildAt(0).getRight() <= pages.getChildAt(1).getLeft()); // the two pages side by side, not overlapping
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, panel.findViewById(R.id.account_ll).getVisibility());
            assertEquals(i < 2 ? View.GONE : View.VISIBLE, panel.findViewById(R.id.cash_ll).getVisibility());
            panel.findViewById(buttons[i]).performClick();
            Intent next = started(home, screens[i]).intent;
            assertFalse(panel.isShowing());
            // Extras by index: i = 0 gets only the bank name, i = 1 gets the bank name and
            // 26504.16, i = 3 gets only 18586.60, and i = 2 and i = 4 get neither.
            assertEquals(i < 2 ? "示范银行" : null, next.getStringExtra("account"));
            assertEquals(i == 1 ? "26504.16" : i == 3 ? "18586.60" : null, next.getStringExtra("money"));
        }
        // swiping the panel to the other page swaps the buttons
        click(home, R.id.cash_rl);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        ((Gallery) panel.findViewById(R.id.mmoney_mien_more_gallery)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.account_ll).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.cash_ll).getVisibility());
    }

    @Test
    public void networkFailureShowsTheFailureToasts() throws Exception {
        // With the backend down, every request fails at the network level.
        backend.stop();
        MMoneyHomeActivity home = Robolectric.buildActivity(MMoneyHomeActivity.class).setup().get();
        waitFor(() -> "网络连接失败，请检查网络".equals(lastToast()));
        // Without account info, the cash-in button stays unclickable.
        assertFalse(home.findViewById(R.id.finance_home_cash_in).isClickable());
        OpenAccountActivity opening = Robolectric.buildActivity(OpenAccountActivity.class).setup().get();
        click(opening, R.id.open_account_button);
        // The open-account screen uses its own network-failure text.
        waitFor(() -> "网络异常".equals(lastToast()));
    }

    @Test
    public void replyThatIsNotJsonShowsTheErrorToasts() throws Exception {
        MMoneyHomeActivity home = home();
        // Set after home has loaded, so only the later requests get the non-JSON reply.
        replyWith("not json");
        click(home, R.id.account_tab);
        // The account tab and the open-account screen each toast their own request-failed text.
        waitFor(() -> "请求失败".equals(lastToast()));
        OpenAccountActivity opening = Robolectric.buildActivity(OpenAccountActivity.class).setup().get();
        click(opening, R.id.open_account_button);
        waitFor(() -> "请求失败，请稍后再试".equals(lastToast()));
    }

    @Test
    public void otherCodesShowTheErrorOrTheServersMessage() throws Exception {
        hostSettings("13800000009"); // a user the server does not know (login expired): 999999
        Robolectric.buildActivity(MMoneyHomeActivity.class).setup();
        // For this code, home shows its fixed bad-data text rather than the server's message.
        waitFor(() -> "服务器返回数据有误".equals(lastToast()));
        assertFalse(FinanceHomeFragment.hasAccount);
        OpenAccountActivity opening = Robolectric.buildActivity(OpenAccountActivity.class).setup().get();
        click(opening, R.id.open_account_button);
        // The open-account screen shows the server's message and stays open.
        waitFor(() -> "用户未登录或登录已失效".equals(lastToast()));
        assertFalse(opening.isFinishing());
    }

    @Test
    public void activationNotSupportedShowsItsText() throws Exception {
        MMoneyHomeActivity home = openedAccountHome();
        // Code 100005 with an empty message: both routes show the app's own not-supported text.
        replyWith("{\"code\":\"100005\",\"message\":\"\"}");
        click(home, R.id.finance_home_cash_in);
        positive(ACTIVATE);
        waitFor(() -> "该账户暂不支持激活".equals(lastToast()));
        // Reset so the next wait cannot be satisfied by the toast already shown.
        ShadowToast.reset();
        click(home, R.id.account_tab);
        // On the account page, the status text itself starts activation.
        click(home, R.id.active_tv);
        waitFor(() -> "该账户暂不支持激活".equals(lastToast()));
        assertFalse(FinanceHomeFragment.activated);
    }

    @Test
    public void emptySignUrlShowsItsToast() throws Exception {
        MMoneyHomeActivity home = openedAccountHome();
        // a server that accepts everything but hands out no address
        replyWith("{\"code\":\"000000\",\"message\":\"\",\"result\":{}}");
        click(home, R.id.finance_home_cash_in);
        positive(ACTIVATE);
        // Activation succeeds because the reply carries code 000000.
        waitFor(() -> FinanceHomeFragment.activated);
        click(home, R.id.finance_home_cash_in);
        // The sign reply has no url, so home toasts its agreement-address text instead of opening
        // a page.
        waitFor(() -> "未获取到协议地址".equals(lastToast()));
        click(home, R.id.account_tab);
        // The empty result leaves the account page showing the account as not activated.
        waitFor(() -> "未激活".equals(text(home, R.id.active_tv)));
        click(home, R.id.cash_rl);
        positive(SIGN);
        // The account route uses a different empty-link text from the one home uses.
        waitFor(() -> "未获取到链接地址".equals(lastToast()));
    }
}
