/*
 * Exercises the product screens: the home activity's product tab with its three filter popups,
 * product detail and buying, holdings and redeem, pending orders and cancel, trade and profit
 * records, the rules page, and each screen's message after a network or parse failure. Lists are
 * awaited by adapter identity through loaded rather than by row count. Successful actions start a
 * WebViewActivity whose url the test fetches through the proxy to see what the server recorded.
 * Repeating the action on the same row then fails, and reopening the list gives the no-more-data
 * toast. The home field is set by productTab, and choose, detail and screensSay depend on it.
 */
package com.cmcc.wificity.mmoney;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.wificity.mmoney.activity.HoldsDetailActivity;
import com.cmcc.wificity.mmoney.activity.MMoneyHomeActivity;
import com.cmcc.wificity.mmoney.activity.MmoneyCashRuleActivity;
import com.cmcc.wificity.mmoney.activity.ProductDetailActivity;
import com.cmcc.wificity.mmoney.activity.ProductRecordActivity;
import com.cmcc.wificity.mmoney.activity.ProfitRecordActivity;
import com.cmcc.wificity.mmoney.activity.TrustDetailActivity;
import com.cmcc.wificity.mmoney.activity.WebViewActivity;
import com.cmcc.wificity.mmoney.cashtreasure.FinanceHomeFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class ProductTest extends PluginTestBase {
    /**
     * Assigned by productTab; choose and screensSay use it, so productTab must run first.
     */
    private MMoneyHomeActivity home;

    private static ShadowApplication host() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String[] labels(int arrayId) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(arrayId);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list once a (new) adapter is set on it; rows read through the adapter. */
    private static ListView loaded(Activity activity, int listId, Object old) throws InterruptedException {
        ListView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter() != old);
        return list;
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Collects each row's name_tv text, in adapter order.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(row(list, i), R.id.name_tv));
        }
        return names;
    }

    /**
     * Matches anywhere in the toast history, so callers clear the history first when an earlier
     * toast with the same text could satisfy the wait.
     */
    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> host().getShownToasts().stream().anyMatch(
                (Toast t) -> text.equals(((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString())));
    }

    /** The activity the screen starts next (the started intent comes once the reply is in). */
    private static Intent started(Activity activity) throws InterruptedException {
        // A one-element array holds the intent, because the lambda cannot assign a local variable
        // and getNextStartedActivity removes the intent it returns.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** What the user's browser gets when it opens the page the server handed out. */
    private static String visit(String url) throws Exception {
        // Goes through the JVM's proxy properties, so the page comes from whichever server the
        // proxy port currently names.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private ListView productTab() throws InterruptedException {
        // A null intent builds the activity with a default intent.
        home = open(MMoneyHomeActivity.class, null);
        ((RadioGroup) home.findViewById(R.id.tab_group)).check(R.id.product_tab);
        return loaded(home, R.id.product_query_list, null);
    }

    /** Opens a filter button's popup, checks its labels and focus, picks one; returns the re-queried list. */
    private ListView choose(int buttonId, int arrayId, int position) throws InterruptedException {
        Button button = home.findViewById(buttonId);
        // The current adapter is captured before the click, so loaded waits for the adapter of the
        // new query.
        Object old = ((ListView) home.findViewById(R.id.product_query_list)).getAdapter();
        button.performClick();
        PopupWindow popup = host().getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While its popup is open, the pressed filter button's background comes from the focused
        // drawable.
        assertEquals(R.drawable.p2_edt_focused, shadowOf(button.getBackground()).getCreatedFromResId());
        ListView items = (ListView) popup.getContentView();
        String[] shown = new String[items.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = text(items.getAdapter().getView(i, null, items), R.id.item);
        }
        assertArrayEquals(labels(arrayId), shown);
        // Picking an item must close the popup, copy the label onto the button, reset all three
        // buttons to the unfocused drawable and start a new query.
        items.performItemClick(null, position, position);
        assertEquals(shown[position], button.getText().toString());
        assertTrue(!popup.isShowing());
        for (int id : new int[] {R.id.product_query_period1, R.id.product_query_period2, R.id.product_query_period3}) {
            assertEquals(R.drawable.p2_edt_unfocused, shadowOf(home.findViewById(id).getBackground()).getCreatedFromResId());
        }
        return loaded(home, R.id.product_query_list, old);
    }

    /** Taps the product's row on the product tab and opens the detail screen it starts. */
    private ProductDetailActivity detail(String name) throws InterruptedException {
        ListView list = productTab();
        // indexOf gives -1 for an unknown name, and row would then fail, so the name must be in
        // the catalogue.
        int i = names(list).indexOf(name);
        list.performItemClick(row(list, i), i, i);
        // The intent started by the row tap carries the product and opens the detail screen.
        return open(ProductDetailActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void productTabListsCatalogueAndFilters() throws Exception {
        ListView list = productTab();
        assertEquals(Arrays.asList("稳盈30天理财计划", "安鑫90天保本理财", "鑫数180天增利理财", "新发28天理财", "理财计划365天", "星趣60天浮动理财"),
                names(list));
        View p001 = row(list, 0);
        assertEquals("3.80", text(p001, R.id.finance_anticipate_tv));
        assertEquals("30天", text(p001, R.id.limit_time_tv));
        assertEquals("1000", text(p001, R.id.lowest_money_tv));
        // Row 0 has the hot logo and row 1 the new logo, while row 4 has none and its logo view is
        // INVISIBLE.
        View hot = p001.findViewById(R.id.top_right_logo), fresh = row(list, 1).findViewById(R.id.top_right_logo);
        assertEquals(R.drawable.mmoney_product_hot, shadowOf(hot.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.mmoney_product_new, shadowOf(fresh.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, row(list, 4).findViewById(R.id.top_right_logo).getVisibility());

        // type 新发产品 (code 3), then all types again
        assertEquals(Arrays.asList("新发28天理财"), names(choose(R.id.product_query_period1, R.array.product_query_type_list, 4)));
        // Position 0 clears the type filter, which brings all 6 products back.
        assertEquals(6, choose(R.id.product_query_period1, R.array.product_query_type_list, 0).getAdapter().getCount());
        // principal-protected floating yield (1), then also up to 30 days (0), then any yield
        assertEquals(Arrays.asList("安鑫90天保本理财", "新发28天理财"),
                names(choose(R.id.product_query_period2, R.array.product_query_yield_list, 2)));
        // The filters combine: with the yield choice still in force, period position 1 leaves one
        // product. Switching the yield back to position 0 keeps that period and gives two
        // products.
        assertEquals(Arrays.asList("新发28天理财"), names(choose(R.id.product_query_period3, R.array.product_query_period_list, 1)));
        assertEquals(Arrays.asList("稳盈30天理财计划", "新发28天理财"),
                names(choose(R.id.product_query_period2, R.array.product_query_yield_list, 0)));

        // the server refuses the next query: its message is shown
        replyWith("{\"code\":\"100001\",\"message\":\"查询失败\"}");
        home.findViewById(R.id.product_query_period1).performClick();
        ((ListView) host().getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        waitForToast("查询失败");
    }

    @Test
    public void buyingAProductOpensItsPayPageAndLeavesAPendingOrder() throws Exception {
        ProductDetailActivity detail = detail("星趣60天浮动理财");
        // The row tap passes the product code as the financeNo extra.
        assertEquals("P006", detail.getIntent().getStringExtra("financeNo"));
        View screen = detail.getWindow().getDecorView();
        assertEquals("星趣60天浮动理财", text(screen, R.id.company_txt));
        assertEquals("P006", text(screen, R.id.code_txt));
        assertEquals("4.95", text(screen, R.id.name_txt));
        assertEquals("3000", text(screen, R.id.price_txt));
        assertEquals("100", text(screen, R.id.limit_txt));
        assertEquals("60天", text(screen, R.id.period_txt));
        // Risk and income kind are shown as string resources, so they are compared through str.
        assertEquals(str(R.string.fxg), text(screen, R.id.risk_txt));
        assertEquals(str(R.string.bkhld), text(screen, R.id.income_txt));
        assertEquals("2027-02-01", text(screen, R.id.startdate_txt));
        assertEquals("2027-04-02", text(screen, R.id.enddate_txt));

        detail.findViewById(R.id.buy_button).performClick();
        Intent page = started(detail);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = open(WebViewActivity.class, page);
        assertEquals("星趣60天浮动理财", text(web.getWindow().getDecorView(), R.id.title));
        String url = page.getStringExtra("url");
        // The web view loads exactly the url from the intent extra.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(visit(url).contains("已支付 3000.00 元"));
        web.findViewById(R.id.btn_back).performClick();
        assertTrue(web.isFinishing());

        // The new order is listed ahead of the order that was already pending, and its status is
        // the second trust_statue label.
        ListView orders = loaded(open(TrustDetailActivity.class, null), R.id.trust_data_list, null);
        assertEquals(Arrays.asList("星趣60天浮动理财", "稳盈30天理财计划"), names(orders));
        assertEquals(labels(R.array.trust_statue)[1], text(row(orders, 0), R.id.statue_tv));

        assertTrue(open(ProductDetailActivity.class, null).isFinishing()); // opened without a product: it closes
    }

    @Test
    public void buyAnswersOtherThanAPageShowTheirWarning() throws Exception {
        // This product's buy is refused as not on sale, and the server's message is the toast.
        ProductDetailActivity detail = detail("理财计划365天");
        detail.findViewById(R.id.buy_button).performClick();
        waitForToast("该产品当前不在销售期");
        // Under another user id, the same buy gets the mm_link_warning answer.
        hostSettings("13800000001");
        detail.findViewById(R.id.buy_button).performClick();
        waitForToast(str(R.string.mm_link_warning));
        // With the server stopped, the buy fails to connect and shows mm_http_failed.
        backend.stop();
        detail.findViewById(R.id.buy_button).performClick();
        waitForToast(str(R.string.mm_http_failed));
        // A reply with an empty message makes the screen show its own mm_link_warning_2 text.
        replyWith("{\"code\":\"100011\",\"message\":\"\"}");
        detail.findViewById(R.id.buy_button).performClick();
        waitForToast(str(R.string.mm_link_warning_2));
    }

    @Test
    public void redeemingAHoldingPaysItOutAndEmptiesHoldings() throws Exception {
        // The user starts with one holding, and each of its fields maps to one view of the row.
        HoldsDetailActivity holds = open(HoldsDetailActivity.class, null);
        ListView list = loaded(holds, R.id.order_listview, null);
        assertEquals(1, list.getAdapter().getCount());
        View r = row(list, 0);
        assertEquals("安鑫90天保本理财", text(r, R.id.top_left));
        assertEquals("P002", text(r, R.id.order_no));
        // Type, status and channel are shown as labels taken by index from string arrays.
        assertEquals(labels(R.array.holding_type)[0], text(r, R.id.holding_type));
        assertEquals(labels(R.array.order_status)[0], text(r, R.id.debug));
        assertEquals("4.50%", text(r, R.id.rate_value));
        assertEquals("2027-05-02", text(r, R.id.rate));
        assertEquals("5000.00", text(r, R.id.status));
        assertEquals(labels(R.array.holding_channel)[0], text(r, R.id.right));

        r.findViewById(R.id.action_button).performClick();
        Intent page = started(holds);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(str(R.string.query_title), page.getStringExtra("title"));
        assertTrue(visit(page.getStringExtra("url")).contains("赎回 安鑫90天保本理财 本金 5000.00 元"));
        // Clicking the same row again after the redeem gets a refusal, shown as tips_service_fail.
        r.findViewById(R.id.action_button).performClick();
        waitForToast(str(R.string.tips_service_fail));
        // Reopened, the holdings list is empty and says mm_no_more_data.
        open(HoldsDetailActivity.class, null);
        waitForToast(str(R.string.mm_no_more_data));
    }

    @Test
    public void cancellingAPendingOrderRemovesIt() throws Exception {
        // One seeded pending order, dated today, with the second trust_statue label as its status.
        TrustDetailActivity trust = open(TrustDetailActivity.class, null);
        ListView list = loaded(trust, R.id.trust_data_list, null);
        assertEquals(1, list.getAdapter().getCount());
        View r = row(list, 0);
        assertEquals("稳盈30天理财计划", text(r, R.id.name_tv));
        assertEquals(LocalDate.now().toString(), text(r, R.id.date_tv));
        assertEquals("0", text(r, R.id.type_tv));
        assertEquals("1000.00", text(r, R.id.money_tv));
        assertEquals("1000.00", text(r, R.id.amount_tv));
        assertEquals(labels(R.array.trust_statue)[1], text(r, R.id.statue_tv));

        r.findViewById(R.id.revoke_bt).performClick();
        Intent page = started(trust);
        assertEquals(str(R.string.pay_online_title), page.getStringExtra("title"));
        assertTrue(visit(page.getStringExtra("url")).contains("已撤销，1000.00 元已退回账户"));
        // A second cancel of the removed order is refused, with tips_service_fail.
        r.findViewById(R.id.revoke_bt).performClick();
        waitForToast(str(R.string.tips_service_fail));
        open(TrustDetailActivity.class, null);
        waitForToast(str(R.string.mm_no_more_data));
    }

    @Test
    public void tradeAndProfitRecordsShowTheUsersHistory() throws Exception {
        // Trades run newest first: row 0 is a redeem from ten days ago and row 2 the 5000
        // purchase.
        ListView trades = loaded(open(ProductRecordActivity.class, null), R.id.product_listview, null);
        assertEquals(Arrays.asList("新发28天理财", "新发28天理财", "安鑫90天保本理财"), names(trades));
        View redeem = row(trades, 0);
        assertEquals(LocalDate.now().minusDays(10).toString(), text(redeem, R.id.date_tv));
        assertEquals("2000.00", text(redeem, R.id.apply_money_tv));
        assertEquals("2000.00", text(redeem, R.id.sure_money_tv));
        // A finished trade shows the mmoney_success drawable as its status image.
        assertEquals(R.drawable.mmoney_success, shadowOf(redeem.findViewById(R.id.statue_image).getBackground()).getCreatedFromResId());
        assertEquals("5000.00", text(row(trades, 2), R.id.apply_money_tv));

        ListView profits = loaded(open(ProfitRecordActivity.class, null), R.id.profit_listview, null);
        assertEquals(Arrays.asList("新发28天理财"), names(profits));
        assertEquals("4.16", text(row(profits, 0), R.id.money_tv));
        assertEquals(LocalDate.now().minusDays(10).toString(), text(row(profits, 0), R.id.date_tv));

        // This user id has no trade or profit history. The toast history is cleared before each
        // reopen so that an earlier toast cannot satisfy the wait.
        hostSettings("13800000001");
        host().getShownToasts().clear();
        open(ProductRecordActivity.class, null);
        waitForToast(str(R.string.mm_no_more_data));
        host().getShownToasts().clear();
        open(ProfitRecordActivity.class, null);
        waitForToast(str(R.string.mm_no_more_data));
    }

    @Test
    public void rulesScreenShowsTheRulesOfItsType() throws Exception {
        // Each case gives the "type" extra, the expected title and the asset page the web view
        // must show.
        String[][] cases = {{"more", "更多规则说明", "html/more_rule.html"}, {"cash", "赎回规则", "html/cash_out_rule.html"}};
        for (String[] c : cases) {
            MmoneyCashRuleActivity rules = open(MmoneyCashRuleActivity.class, new Intent().putExtra("type", c[0]));
            assertEquals(c[1], text(rules.getWindow().getDecorView(), R.id.mmoney_rule_title_txt));
            String page;
            try (InputStream in = rules.getAssets().open(c[2])) {
                // Newlines are stripped before comparing, because the page data loaded into the
                // web view has none.
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\n", "");
            }
            assertEquals(page, shadowOf((WebView) rules.findViewById(R.id.mmoney_rule_web)).getLastLoadDataWithBaseURL().data);
            rules.findViewById(R.id.mmoney_rule_back_btn).performClick();
            assertTrue(rules.isFinishing());
        }
    }

    /**
     * A Runnable that may throw checked exceptions, so that replyWith can be passed as a fault.
     */
    interface Fault {
        void run() throws Exception;
    }

    /**
     * With the product tab, holdings and pending orders loaded, the fault comes in: then the product re-query,
     * redeem, cancel and the other list screens each show their own message.
     */
    private void screensSay(Fault fault, String productTab, String action, String list) throws Exception {
        productTab();
        // the home page's own replies (summary, ads) are in
        waitFor(() -> FinanceHomeFragment.hasAccount && home.findViewById(R.id.ad_bar_wrap).getVisibility() == View.VISIBLE);
        HoldsDetailActivity holds = open(HoldsDetailActivity.class, null);
        TrustDetailActivity trust = open(TrustDetailActivity.class, null);
        // The buttons are taken from rows loaded while the server still answered, so they exist
        // once the fault is in place.
        View[] buttons = {row(loaded(holds, R.id.order_listview, null), 0).findViewById(R.id.action_button),
                row(loaded(trust, R.id.trust_data_list, null), 0).findViewById(R.id.revoke_bt)};
        fault.run();
        home.findViewById(R.id.product_query_period1).performClick();
        ((ListView) host().getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        waitForToast(productTab);
        for (View button : buttons) {
            // Cleared before each click, since both actions toast the same text.
            host().getShownToasts().clear();
            button.performClick();
            waitForToast(action);
        }
        for (Class<? extends Activity> screen : Arrays.asList(HoldsDetailActivity.class, TrustDetailActivity.class,
                ProductRecordActivity.class, ProfitRecordActivity.class)) {
            host().getShownToasts().clear();
            open(screen, null);
            waitForToast(list);
        }
    }

    @Test
    public void screensReportANetworkFailure() throws Exception {
        // Stopping the server makes every later request fail to connect.
        screensSay(backend::stop, str(R.string.network_error_txt), str(R.string.tips_network_fail), str(R.string.mm_http_failed));
    }

    @Test
    public void screensReportAReplyThatIsNotJson() throws Exception {
        // Every later request gets a body that cannot be parsed as JSON.
        screensSay(() -> replyWith("not json"), str(R.string.result_error_txt), str(R.string.tips_service_fail),
                str(R.string.mm_http_error));
    }
}
