/*
 * Drives the cash screens through Robolectric against the HTTP server that PluginTestBase reaches
 * through the JVM proxy settings: cash in, cash out, the cash manager with its income-detail and
 * record screens, recharge and remit. Each test opens an activity with setup() so that its first
 * request is already on its way. It waits through waitFor until the list's adapter holds an exact
 * row count, types an amount and clicks the submit button. It then waits for the toast and for the
 * reloaded list, whose row 0 is the newest record. Rows are read by asking the adapter for views,
 * so nothing depends on layout or scrolling.
 */
package com.cmcc.wificity.mmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.activity.CashInActivity;
import com.cmcc.wificity.mmoney.activity.CashManagerActivity;
import com.cmcc.wificity.mmoney.activity.CashManagerDetailActivity;
import com.cmcc.wificity.mmoney.activity.CashManagerRecordActivity;
import com.cmcc.wificity.mmoney.activity.CashOutActivity;
import com.cmcc.wificity.mmoney.activity.ChargeActivity;
import com.cmcc.wificity.mmoney.activity.RemitActivity;
import com.cmcc.wificity.mmoney.activity.WebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Cash in, cash out, cash manager, recharge, remit; and the error paths of their requests. */
public class CashTest extends PluginTestBase {
    /**
     * Computed once, in ISO yyyy-MM-dd form, from the JVM clock. Record rows are checked to start
     * with it, or, for recharge, to equal it.
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * setup() runs create, start, resume and visible, so the activity's onCreate work, including
     * its request, has begun by the time the instance is returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the strings as key, value, key, value pairs; an odd count makes kv[i + 1] throw
     * ArrayIndexOutOfBoundsException. Example: extras(X, "money", "18586.60") adds the single
     * string extra "money".
     */
    private static Intent extras(Class<?> type, String... kv) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < kv.length; i += 2) {
            intent.putExtra(kv[i], kv[i + 1]);
        }
        return intent;
    }

    /** Waits for the list to show n rows. */
    private static ListView rows(Activity activity, int listId, int n) throws InterruptedException {
        ListView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return list;
    }

    /**
     * Asks the adapter for a new row view with nothing to reuse, then reads a TextView from it by
     * id, so the ListView never has to lay the row out.
     */
    private static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /**
     * The text is set before the click so that the button's handler reads the new amount.
     */
    private static void submit(Activity activity, int editId, String amount, int buttonId) {
        ((EditText) activity.findViewById(editId)).setText(amount);
        activity.findViewById(buttonId).performClick();
    }

    /** Whether any toast so far showed this text (a reload after a failure may toast over it). */
    private static boolean toasted(String text) {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> text.equals(((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Asserts a one-record start; after 1234.5 is submitted the list must reach 2 rows, with the
     * new record first and its amount formatted to two decimals, 1234.50.
     */
    @Test
    public void cashInShowsSuccessAndTheNewRecord() throws Exception {
        CashInActivity cashIn = open(CashInActivity.class, extras(CashInActivity.class));
        rows(cashIn, R.id.record_list, 1);
        submit(cashIn, R.id.money_edit, "1234.5", R.id.buy_bt);
        waitFor(() -> "转入成功".equals(lastToast()));
        ListView list = rows(cashIn, R.id.record_list, 2);
        assertEquals("1234.50", cell(list, 0, R.id.top_left));
        assertTrue(cell(list, 0, R.id.bottom_left).startsWith(TODAY));
        assertEquals("人民币", cell(list, 0, R.id.right));
    }

    @Test
    public void cashOutNormalAndFastByTheRadioGroupAndRefusedAboveSaleable() throws Exception {
        // The "money" extra is what the balance label shows, inside the surrounding text.
        CashOutActivity cashOut = open(CashOutActivity.class, extras(CashOutActivity.class, "money", "18586.60"));
        assertEquals("可转出余额 18586.60元", text(cashOut, R.id.account_money_tv));
        rows(cashOut, R.id.record_list, 2);
        // Which radio button is checked decides the redeem kind sent with the next submit; the
        // row's status reflects it.
        cashOut.findViewById(R.id.normal_redeem_rb).performClick();
        submit(cashOut, R.id.money_edit, "300", R.id.buy_bt);
        waitFor(() -> "转出成功".equals(lastToast()));
        ListView list = rows(cashOut, R.id.record_list, 3);
        assertEquals("300.00", cell(list, 0, R.id.top_left));
        assertEquals("处理中", cell(list, 0, R.id.right)); // normal (2): paid tomorrow
        cashOut.findViewById(R.id.fast_redeem_rb).performClick();
        submit(cashOut, R.id.money_edit, "200", R.id.buy_bt);
        list = rows(cashOut, R.id.record_list, 4);
        assertEquals("200.00", cell(list, 0, R.id.top_left));
        assertEquals("转出成功", cell(list, 0, R.id.right)); // fast (3): paid at once
        assertTrue(cell(list, 0, R.id.bottom_left).startsWith(TODAY));

        // above the saleable amount: the server answers 999999
        submit(cashOut, R.id.money_edit, "18086.61", R.id.buy_bt);
        waitFor(() -> "转出失败".equals(lastToast()));
    }

    @Test
    public void cashManagerShowsSummaryIncomeDetailAndRecords() throws Exception {
        CashManagerActivity manager = open(CashManagerActivity.class, extras(CashManagerActivity.class));
        // The summary arrives asynchronously, so the test waits for the money field to be
        // non-empty before reading any of the four values.
        waitFor(() -> text(manager, R.id.money).length() > 0);
        assertEquals("18586.60", text(manager, R.id.money));
        assertEquals("2.14", text(manager, R.id.yesterday_money_tv));
        assertEquals("86.60", text(manager, R.id.totle_income_tv));
        assertEquals("18586.60", text(manager, R.id.redeem_income_tv));

        manager.findViewById(R.id.income_detail_ll).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the one read after
        // the second click belongs to that click.
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(CashManagerDetailActivity.class.getName(), next.getComponent().getClassName());
        CashManagerDetailActivity detail = open(CashManagerDetailActivity.class, next);
        ListView days = rows(detail, R.id.list, 10); // one page of the 38 days
        // num_tv shows the count of rows on the loaded page, here 10, not the total.
        assertEquals("10", text(detail, R.id.num_tv));
        // Rows run newest first, and the newest income day is yesterday.
        assertEquals(LocalDate.now().minusDays(1).toString(), cell(days, 0, R.id.top_left));
        assertEquals("2.14", cell(days, 0, R.id.bottom_left));

        manager.findViewById(R.id.record_ll).performClick();
        next = shadowOf(manager).getNextStartedActivity();
        assertEquals(CashManagerRecordActivity.class.getName(), next.getComponent().getClassName());
        CashManagerRecordActivity records = open(CashManagerRecordActivity.class, next);
        // Newest first: row 0 is the 500 cash-out and row 2 the 20000 cash-in.
        ListView trans = rows(records, R.id.list, 3); // cash-in 20000, cash-outs 1000 and 500
        assertEquals("3", text(records, R.id.num_tv));
        assertEquals("转出", cell(trans, 0, R.id.contact_name));
        assertEquals("500.00", cell(trans, 0, R.id.top_left));
        assertTrue(cell(trans, 0, R.id.bottom_left).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("转入", cell(trans, 2, R.id.contact_name));
        assertEquals("20000.00", cell(trans, 2, R.id.top_left));
    }

    @Test
    public void rechargeOrdersAndHistoryShowsIt() throws Exception {
        // The account label joins the "account" and "lastNum" extras with a single space.
        ChargeActivity charge = open(ChargeActivity.class, extras(ChargeActivity.class, "account", "示范银行", "lastNum", "1234"));
        assertEquals("示范银行 1234", text(charge, R.id.account_name));
        rows(charge, R.id.record_list, 2);
        submit(charge, R.id.money_edit, "88.8", R.id.buy_bt);
        waitFor(() -> "充值下单成功".equals(lastToast()));
        ListView list = rows(charge, R.id.record_list, 3);
        assertEquals("88.80", cell(list, 0, R.id.top_left));
        // An exact match: recharge rows show the date alone, while cash-in and cash-out rows only
        // start with it.
        assertEquals(TODAY, cell(list, 0, R.id.bottom_left));
        assertEquals("充值成功", cell(list, 0, R.id.right));
    }

    @Test
    public void remitOpensResultPageAndHistoryRefreshesOnResume() throws Exception {
        // The controller is kept so that the test can later pause and resume this same activity.
        ActivityController<RemitActivity> controller = Robolectric.buildActivity(RemitActivity.class,
                extras(RemitActivity.class, "account", "示范银行", "lastNum", "1234", "money", "26504.16")).setup();
        RemitActivity remit = controller.get();
        assertEquals("余额 26504.16元", text(remit, R.id.amount));
        rows(remit, R.id.data_list, 1);
        submit(remit, R.id.amount_edit, "150", R.id.submit);
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity on the
        // next line still returns it.
        waitFor(() -> shadowOf(remit).peekNextStartedActivity() != null);
        Intent page = shadowOf(remit).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("取现结果", page.getStringExtra("title"));
        // The URL is opened with the JVM's own HTTP client, which honours the proxy properties, so
        // the page comes from the same server that took the request.
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("取现 150.00 元已受理"));
        }
        controller.pause().resume(); // back from the page
        // The history reloads on resume; its 2 rows prove the remit was recorded.
        ListView list = rows(remit, R.id.data_list, 2);
        assertTrue(cell(list, 0, R.id.date_tv).startsWith(TODAY));
        assertEquals("150.00", cell(list, 0, R.id.money_tv));
        assertEquals("取现成功", cell(list, 0, R.id.statue_tv));

        // above the balance: the server answers 999999, nothing opens
        submit(remit, R.id.amount_edit, "26354.17", R.id.submit);
        waitFor(() -> "请求失败，请稍后再试".equals(lastToast()));
        // The failed submit started no activity, so the queue is empty.
        assertNull(shadowOf(remit).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsNetworkToastAndClosesProgress() throws Exception {
        // With the server stopped before the activity opens, its very first request cannot
        // connect.
        backend.stop();
        CashInActivity cashIn = open(CashInActivity.class, extras(CashInActivity.class));
        waitFor(() -> "网络连接失败".equals(lastToast()));
        // The progress dialog is dismissed on the failure path too, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No adapter is set when the load fails, so the list stays empty.
        assertNull(((ListView) cashIn.findViewById(R.id.record_list)).getAdapter());
    }

    @Test
    public void replyThatIsNotJsonShowsFailureToasts() throws Exception {
        // From here on, every request is answered with this non-JSON body, both the initial load
        // and the recharge order.
        replyWith("not json");
        ChargeActivity charge = open(ChargeActivity.class, extras(ChargeActivity.class));
        waitFor(() -> toasted("获取数据失败"));
        submit(charge, R.id.money_edit, "10", R.id.buy_bt);
        waitFor(() -> toasted("充值下单失败")); // then the list reloads and toasts again
    }
}
