// Stand-in for the finance backend and the ad service (the real ones can't be had): a small local server with per-user state.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import org.json.*;

/** Answers the plug-in's requests as its HTTP proxy target (absolute URIs) and directly (pages, images). */
public final class Backend {
    static final String OK = "000000", EMPTY = "100005", NO_ACCT = "100009", OPENING = "100010", INACTIVE = "100011", FAIL = "999999";
    static final Charset UTF8 = StandardCharsets.UTF_8;
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");

    interface Step { void run() throws Exception; }

    static final class User {
        final String id, token;
        final JSONObject seed;
        boolean opening, opened, active, signed;
        long acct, fund, frozen, yesterday, total; // cents
        LocalDate day;
        String card = "", webAcct = "", created = "";
        final List<JSONObject> recharges = new ArrayList<>(), remits = new ArrayList<>(), cashIns = new ArrayList<>(),
                cashOuts = new ArrayList<>(), profits = new ArrayList<>(), trans = new ArrayList<>(), trusts = new ArrayList<>(),
                trades = new ArrayList<>(), dividends = new ArrayList<>();
        final Map<String, JSONObject> holds = new LinkedHashMap<>();
        final List<Map.Entry<LocalDate, Step>> due = new ArrayList<>();

        User(JSONObject s) {
            seed = s;
            id = s.optString("userId");
            token = s.optString("tokenId");
        }
    }

    private final Properties cfg = new Properties();
    private final List<String[]> keys = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> tickets = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private final JSONArray products;
    private final JSONObject ads;
    private final double annual;
    private final HttpServer server;
    private final String base;
    private int shift, curPage = 1, pageSize;
    private long seq;

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : -1).port());
    }

    private Backend(int port) throws Exception {
        try (InputStream in = Backend.class.getResourceAsStream("/standin/backend.properties")) {
            cfg.load(new InputStreamReader(in, UTF8));
        }
        for (int i = 1; cfg("key." + i) != null; i++) keys.add(new String[] {cfg("key." + i), cfg("salt." + i)});
        products = new JSONArray(text("products.json"));
        ads = new JSONObject(text("ads.json"));
        annual = Double.parseDouble(cfg("annualizedProfit"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                port < 0 ? Integer.parseInt(cfg("port")) : port), 0);
        server.createContext("/", this::serve);
        base = "http://127.0.0.1:" + port();
        JSONArray us = new JSONArray(text("users.json"));
        for (int i = 0; i < us.length(); i++) seed(new User(us.getJSONObject(i)));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized int clicks(String adCode) {
        return clicks.getOrDefault(adCode, 0);
    }

    /** A setting; a system property standin.KEY overrides the file. */
    private String cfg(String k) {
        return System.getProperty("standin." + k, cfg.getProperty(k));
    }

    private static String text(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/standin/" + name)) {
            return new String(in.readAllBytes(), UTF8);
        }
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), query = x.getRequestURI().getQuery(), type = "application/json;charset=UTF-8";
        byte[] out;
        int status = 200;
        try {
            String in = new String(x.getRequestBody().readAllBytes(), UTF8).trim();
            if (path.equals("/Financial/client/business")) {
                out = business(in).toString().getBytes(UTF8);
            } else if (path.equals("/ads/api")) {
                out = ad(new JSONObject(in)).toString().getBytes(UTF8);
            } else if (path.startsWith("/img/")) {
                type = "image/png";
                out = png(path.startsWith("/img/ad") ? 640 : path.startsWith("/img/welcome") ? 360 : 96,
                        path.startsWith("/img/ad") ? 200 : path.startsWith("/img/welcome") ? 640 : 96, path.hashCode() & 0x7f7f7f | 0x404040);
            } else if (path.startsWith("/page/")) {
                type = "text/html;charset=UTF-8";
                String m = visit(path.substring(6), query == null ? "" : query.replaceFirst("^t=", ""));
                if (m == null) {
                    status = 404;
                    m = "链接无效或已使用";
                }
                out = ("<html><head><meta charset=\"utf-8\"><title>" + m + "</title></head><body><p>" + m + "</p></body></html>").getBytes(UTF8);
            } else {
                status = 404;
                out = new byte[0];
            }
        } catch (Exception e) {
            status = 500;
            type = "text/plain;charset=UTF-8";
            out = String.valueOf(e).getBytes(UTF8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) x.getResponseBody().write(out);
        x.close();
    }

    static String des(int mode, String s, String key) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF8))));
        return mode == Cipher.ENCRYPT_MODE ? Base64.getEncoder().encodeToString(c.doFinal(s.getBytes(UTF8)))
                : new String(c.doFinal(Base64.getMimeDecoder().decode(s)), UTF8);
    }

    private synchronized JSONObject business(String text) throws Exception {
        curPage = 1;
        pageSize = 0;
        for (String[] k : keys) {
            JSONObject req;
            try {
                req = new JSONObject(des(Cipher.DECRYPT_MODE, text, k[0]));
            } catch (Exception e) {
                continue;
            }
            JSONObject head = req.optJSONObject("head"), body = req.optJSONObject("body");
            String action = head == null ? "" : head.optString("action");
            if (head == null || !head.optString("digest").equals(des(Cipher.ENCRYPT_MODE, action + k[1], k[0]))) return fail("报文校验失败");
            User u = users.get(head.optString("userId"));
            if (u == null || !u.token.equals(head.optString("tokenId"))) return fail("用户未登录或登录已失效");
            curPage = Math.max(1, req.optInt("currentPage", 1));
            pageSize = Math.max(0, req.optInt("pageSize", 0));
            roll(u);
            return act(u, action, body == null ? new JSONObject() : body);
        }
        return fail("报文无法解密");
    }

    private JSONObject act(User u, String action, JSONObject b) throws Exception {
        JSONObject g;
        long c = cents(b.optString("Amount", b.optString("amount")));
        switch (action) {
            case "welPageAction":
                return ok(o("IMAGEURL", base + cfg("welcomeImage"), "SHOWTIME", cfg("showTime")));
            case "queryBalanceAndProfitAction":
                return reply(u.opened ? OK : u.opening ? OPENING : NO_ACCT,
                        u.opened ? "成功" : u.opening ? "开户申请处理中，请完成开户" : "您尚未开通理财账户", summary(u), 1);
            case "queryUserAcctInfoAction":
                return (g = gate(u, false, false)) != null ? g : ok(account(u));
            case "financialAction": {
                List<JSONObject> l = new ArrayList<>();
                for (int i = products.length() - 1; i >= 0; i--) {
                    JSONObject p = products.getJSONObject(i);
                    if (match(p, "FINANCETYPE", b.optString("financeType")) && match(p, "FINANCEINCOME", b.optString("financeIncome"))
                            && match(p, "FINANCELIMITTIME", b.optString("financeLimitTime"))) l.add(p);
                }
                return list(l, false);
            }
            case "financialAcctCreateAction":
                if (u.opened) return fail("您已开通理财账户");
                u.opening = true;
                return page(u, "open", "");
            case "financialActiveAction":
                if (!u.opened) return reply(EMPTY, "该账户不支持激活", new JSONObject(), 0);
                u.active = true;
                return ok(o("isActive", "00"));
            case "cashFundSignAction":
                return (g = gate(u, false, false)) != null ? g : page(u, "sign", "");
            case "modifyBindAcctAction":
                if ((g = gate(u, false, false)) != null) return g;
                return u.active ? fail("账户已激活，不能修改绑定账户") : page(u, "bind", "");
            case "rechargeAction":
                if ((g = gate(u, false, false)) != null) return g;
                if (c <= 0) return fail("请输入正确的金额");
                u.acct += c;
                u.recharges.add(bankRec(u, c).put("CHARGEDATE", date()));
                return ok(o("amount", yuan(c), "status", "1"));
            case "remitAction":
                if ((g = gate(u, false, false)) != null) return g;
                if (c <= 0 || c > u.acct) return fail(c <= 0 ? "请输入正确的金额" : "取现金额超过账户余额");
                u.acct -= c;
                u.remits.add(bankRec(u, c));
                return page(u, "done", "取现 " + fmt(c) + " 元已受理，账户余额 " + fmt(u.acct) + " 元");
            case "cashFundBuyAction": {
                if ((g = gate(u, true, true)) != null) return g;
                if (c <= 0 || c > u.acct) return fail(c <= 0 ? "请输入正确的金额" : "账户余额不足");
                u.acct -= c;
                u.fund += c;
                u.frozen += c;
                String next = today().plusDays(1).toString();
                JSONObject r = fundRec(u, c, "0").put("ACCTNO", u.card).put("FUNDDATE", next).put("INTERESTDATE", next)
                        .put("IPADDR", b.optString("IPAddr")), t = trans(u, c, "0", "0");
                u.cashIns.add(r);
                later(u, () -> {
                    u.frozen -= c;
                    r.put("STATUS", "1");
                    t.put("Status", "1");
                });
                return ok(o("FundDate", next, "InterestDate", next, "Status", "0"));
            }
            case "cashFundSaleAction": {
                if ((g = gate(u, false, false)) != null) return g;
                boolean fast = "3".equals(b.optString("SaleType"));
                if (!fast && !"2".equals(b.optString("SaleType"))) return fail("请选择转出方式");
                if (c <= 0 || c > u.fund - u.frozen) return fail(c <= 0 ? "请输入正确的金额" : "转出金额超过可转出金额");
                u.fund -= c;
                JSONObject r = fundRec(u, c, fast ? "1" : "0").put("ADDR", b.optString("IPAddr")), t = trans(u, c, "1", fast ? "1" : "0");
                u.cashOuts.add(r);
                if (fast) u.acct += c;
                else later(u, () -> {
                    u.acct += c;
                    r.put("STATUS", "1");
                    t.put("Status", "1");
                });
                return ok(o("Status", fast ? "1" : "0"));
            }
            case "queryCashFundBuyHistoryAction":
                return list(u.cashIns, false);
            case "queryCashFundSaleHistoryAction":
                return list(u.cashOuts, false);
            case "queryCashProfitHistoryAction":
                return list(u.profits, false);
            case "queryCashTransDetailAction":
                return list(u.trans, false);
            case "rechargeHistoryAction":
                return list(u.recharges, false);
            case "remitHistoryAction":
                return list(u.remits, false);
            case "financeTrustQueryAction":
                return list(u.trusts, true);
            case "financeHoldsQueryAction":
                return list(new ArrayList<>(u.holds.values()), true);
            case "financeSuccessQueryAction":
                return list(u.trades, true);
            case "financeDividendQueryAction":
                return list(u.dividends, true);
            case "financeBuyAction": {
                JSONObject p = find(products, "FINANCENO", b.optString("financeNo"));
                if (p == null) return fail("没有该理财产品");
                if ((g = gate(u, true, false)) != null) return g;
                if (!"1".equals(p.optString("FINANCESALE"))) return fail("该产品当前不在销售期");
                long min = cents(p.optString("FINANCEBUYLIMITMONEY"));
                String no = no("TS");
                u.trusts.add(o("Amount", yuan(min), "ApplyDate", date(), "BusinessType", "0", "Channel", "0", "Finance_allname",
                        p.optString("FINANCEALLNAME"), "Finance_no", p.optString("FINANCENO"), "ShareAmount", fmt(min), "TransSeqNo", no, "TxStatus", "0"));
                return page(u, "pay", no);
            }
            case "financeCancelAction": {
                JSONObject t = find(new JSONArray(u.trusts), "TransSeqNo", b.optString("TransSeqNo"));
                if (t == null) return fail("没有该笔委托");
                u.trusts.remove(t);
                boolean paid = "1".equals(t.optString("TxStatus"));
                if (paid) u.acct += cents(t.optString("Amount"));
                return page(u, "done", "委托 " + t.optString("TransSeqNo") + " 已撤销" + (paid ? "，" + fmt(cents(t.optString("Amount"))) + " 元已退回账户" : ""));
            }
            case "financeRansomAction": {
                JSONObject h = u.holds.remove(b.optString("financeNo"));
                if (h == null) return fail("没有该产品的持仓");
                long a = cents(h.optString("Amount")), days = ChronoUnit.DAYS.between(LocalDate.parse(h.optString("StartDate")), today());
                long inc = Math.round(a * h.optDouble("financeAnticipate") / 100 * days / 365);
                u.acct += a + inc;
                u.trades.add(trade(h, a, "1", date()));
                if (inc > 0) u.dividends.add(o("Amount", yuan(inc), "Currency", "0", "Finance_allname", h.optString("Finance_allname"),
                        "Finance_no", h.optString("Finance_no"), "TransDate", date()));
                return page(u, "done", "赎回 " + h.optString("Finance_allname") + " 本金 " + fmt(a) + " 元、收益 " + fmt(inc) + " 元已到账");
            }
            default:
                return fail("不支持的操作：" + action);
        }
    }

    private JSONObject gate(User u, boolean active, boolean signed) throws JSONException {
        if (!u.opened) return reply(NO_ACCT, "您尚未开通理财账户", new JSONObject(), 0);
        if (active && !u.active) return reply(INACTIVE, "您的理财账户尚未激活", new JSONObject(), 0);
        return signed && !u.signed ? fail("您尚未签约现金宝协议") : null;
    }

    private static boolean match(JSONObject p, String key, String code) {
        String v = p.optString(key);
        if (key.equals("FINANCELIMITTIME")) { // term in days; the filter codes are 0: up to 30, 1: up to 90, 2: longer
            int days = Integer.parseInt(v.replaceAll("\\D", ""));
            v = days <= 30 ? "0" : days <= 90 ? "1" : "2";
        }
        return code.isEmpty() || code.equals(v);
    }

    private static JSONObject find(JSONArray a, String key, String value) throws JSONException {
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).optString(key).equals(value)) return a.getJSONObject(i);
        return null;
    }

    private JSONObject summary(User u) throws JSONException {
        return o("AnnualizedProfit", annual, "Balance", yuan(u.fund), "CurrentRate", Double.parseDouble(cfg("currentRate")),
                "CurrentSaleBalance", yuan(u.fund - u.frozen), "FreezeBalance", yuan(u.frozen), "FundIncome", Math.round(annual * 1e8 / 365) / 1e4,
                "FundNo", u.opened ? cfg("fundNo") : "", "RegisterDate", u.created.isEmpty() ? "" : u.created.substring(0, 10),
                "TotalProfit", yuan(u.total), "YesterdayProfit", yuan(u.yesterday), "CashFundSign", u.signed ? "0" : "1", "IsActive", u.active ? "00" : "01");
    }

    private JSONObject account(User u) throws JSONException {
        String st = u.active ? "00" : "01";
        return o("ACCOUNTBALANCE", yuan(u.acct), "ACCOUNTOPENBANKCODE", bank(u), "ACTIVERETURNCODE", u.active ? OK : "",
                "ACTIVERETURNMSG", u.active ? "激活成功" : "", "BALANCE", yuan(u.fund), "BIMDBANKCARDSTATUS", "1", "BINDACCOUNTNO", u.card,
                "CREATEDATE", u.created, "IDNO", u.seed.optString("idNo"), "IDTYPE", "0", "ISACTIVE", st, "JNLNO", u.webAcct,
                "OPENID", "OP" + u.id, "RETURNCODE", OK, "RETURNMSG", "成功", "SPDBJNLNO", u.webAcct, "STATUS", st, "UPDATEDATE", now(),
                "WEBACCOUNT", u.webAcct, "CashFundSign", u.signed ? "0" : "1");
    }

    private String bank(User u) {
        return u.seed.optString("bank", cfg("bank"));
    }

    private JSONObject bankRec(User u, long c) throws JSONException {
        String n = now();
        return o("AMOUNT", yuan(c), "ACCOUNTOPENBANKCODE", bank(u), "BINDACCOUNTNO", u.card, "CREATEDATE", n, "JNLNO", no("J"),
                "OPENID", "OP" + u.id, "RETURNCODE", OK, "RETURNMSG", "交易成功", "SPDBJNLNO", no("B"), "STATUS", "1", "UPDATEDATE", n, "USERID", u.id);
    }

    private JSONObject fundRec(User u, long c, String st) throws JSONException {
        return o("AMOUNT", yuan(c), "CHANNEL", "0", "CREATEDATE", now(), "CURRENCY", "0", "FUNDACCTNO", u.webAcct, "FUNDNO", cfg("fundNo"),
                "MERID", cfg("merId"), "MERUSERID", u.id, "OPENID", "OP" + u.id, "RETURNCODE", OK, "RETURNMSG", "交易成功", "STATUS", st, "USERID", u.id);
    }

    private JSONObject trans(User u, long c, String type, String st) throws JSONException {
        JSONObject t = o("Amount", yuan(c), "Currency", "0", "FailAmount", 0, "FundNo", cfg("fundNo"), "HostSeqNo", no("H"), "Status", st,
                "TransDate", date(), "TransTime", LocalTime.now().format(HMS), "TransType", type);
        u.trans.add(t);
        return t;
    }

    private static JSONObject trade(JSONObject src, long a, String type, String day) throws JSONException {
        return o("Amount", yuan(a), "BusinessType", type, "Channel", "0", "ConfirmAmount", yuan(a), "ConfirmShare", fmt(a), "EnterAcctStatus", "0",
                "FinancingName", src.optString("Finance_allname"), "FinancingNo", src.optString("Finance_no"), "ShareAmount", fmt(a), "TransDate", day);
    }

    /** Runs the user's days up to today: profit on the saleable fund, due steps, paid orders become holdings. */
    private void roll(User u) throws Exception {
        for (LocalDate t = today(); u.day.isBefore(t); ) {
            u.day = u.day.plusDays(1);
            String day = u.day.toString();
            u.yesterday = Math.round((u.fund - u.frozen) * annual / 365);
            if (u.yesterday > 0) {
                u.fund += u.yesterday;
                u.total += u.yesterday;
                u.profits.add(o("Profit", yuan(u.yesterday), "ProfitDate", u.day.minusDays(1).toString()));
            }
            for (Iterator<Map.Entry<LocalDate, Step>> it = u.due.iterator(); it.hasNext(); ) {
                Map.Entry<LocalDate, Step> e = it.next();
                if (!e.getKey().isAfter(u.day)) {
                    e.getValue().run();
                    it.remove();
                }
            }
            for (JSONObject tr : new ArrayList<>(u.trusts)) {
                if (!"1".equals(tr.optString("TxStatus")) || !LocalDate.parse(tr.optString("ApplyDate")).isBefore(u.day)) continue;
                u.trusts.remove(tr);
                String no = tr.optString("Finance_no");
                JSONObject p = find(products, "FINANCENO", no), h = u.holds.get(no);
                if (h == null) u.holds.put(no, h = o("Amount", 0, "financeAnticipate", p.optDouble("FINANCEANTICIPATE"), "AvailableShare", "",
                        "CashRemitFlag", "0", "Currency", "0", "FinaceRedeemFlag", "0", "Finance_allname", p.optString("FINANCEALLNAME"),
                        "Finance_enddate", p.optString("FINANCEENDDATE"), "Finance_no", no, "ShareAmount", "", "Status", "0",
                        "ProductCategory", "0", "StartDate", day));
                long a = cents(tr.optString("Amount")), sum = a + cents(h.optString("Amount"));
                h.put("Amount", yuan(sum)).put("ShareAmount", fmt(sum)).put("AvailableShare", fmt(sum));
                u.trades.add(trade(tr, a, "0", day));
            }
        }
    }

    private void later(User u, Step s) {
        u.due.add(new AbstractMap.SimpleEntry<>(today().plusDays(1), s));
    }

    private JSONObject page(User u, String kind, String arg) throws JSONException {
        String t = UUID.randomUUID().toString().replace("-", "");
        tickets.put(t, new String[] {u.id, kind, arg});
        return ok(o("url", base + "/page/" + kind + "?t=" + t));
    }

    /** Opening a page completes its step once; returns the text to show, or null for an unknown or used link. */
    private synchronized String visit(String kind, String t) throws Exception {
        if (kind.startsWith("ad/")) return "广告活动页面 " + kind.substring(3);
        String[] k = tickets.get(t);
        if (k == null || !k[1].equals(kind)) return null;
        User u = users.get(k[0]);
        roll(u);
        String msg = k[2];
        if (kind.equals("open")) {
            if (!u.opened) {
                u.opening = false;
                u.opened = true;
                u.card = no("6222");
                u.webAcct = no("88");
                u.created = now();
            }
            msg = "理财账户开通成功";
        } else if (kind.equals("sign")) {
            u.signed = true;
            msg = "现金宝协议签约成功";
        } else if (kind.equals("bind")) {
            u.card = no("6222");
            msg = "绑定账户已修改为 " + u.card;
        } else if (kind.equals("pay")) {
            JSONObject tr = find(new JSONArray(u.trusts), "TransSeqNo", k[2]);
            long a = tr == null ? 0 : cents(tr.optString("Amount"));
            if (a > u.acct) return "账户余额不足，请充值后重新打开本页面";
            if (tr != null) tr.put("TxStatus", "1");
            u.acct -= a;
            msg = tr == null ? "该委托已撤销" : "已支付 " + fmt(a) + " 元，委托 " + k[2] + " 待确认";
        }
        tickets.remove(t);
        return msg;
    }

    private void seed(User u) throws Exception {
        users.put(u.id, u);
        JSONArray h = u.seed.optJSONArray("history");
        shift = h == null || h.length() == 0 ? 0 : h.getJSONObject(0).getInt("day");
        u.day = today();
        for (int i = 0; h != null && i < h.length(); i++) {
            JSONObject op = h.getJSONObject(i), b = op.optJSONObject("body");
            shift = op.getInt("day");
            roll(u);
            JSONObject r = act(u, op.getString("action"), b == null ? new JSONObject() : b), res = r.optJSONObject("result");
            String[] url = (res == null ? "" : res.optString("url")).replace(base + "/page/", "").split("\\?t=");
            if (!OK.equals(r.getString("code")) || op.optBoolean("page") && (url.length < 2 || visit(url[0], url[1]) == null)) {
                throw new IllegalStateException(op + " -> " + r);
            }
        }
        shift = 0;
        roll(u);
    }

    private synchronized JSONObject ad(JSONObject req) throws JSONException {
        String s = req.optString("service_name"), code = req.optString("ad_code");
        JSONArray out = new JSONArray();
        for (Iterator<String> it = ads.keys(); it.hasNext(); ) {
            String slot = it.next();
            JSONArray a = ads.getJSONArray(slot);
            if (s.equals("ad_syn_req") && find(a, "ad_code", code) != null) {
                clicks.merge(code, 1, Integer::sum);
                return o("code", OK, "message", "成功");
            }
            for (int i = 0; s.equals("ad_list_req") && slot.equals(req.optString("location_no")) && i < a.length(); i++) {
                JSONObject d = new JSONObject(a.getJSONObject(i).toString());
                if (d.optString("wap_jump_rule").startsWith("/")) d.put("wap_jump_rule", base + d.optString("wap_jump_rule"));
                out.put(d.put("imageInfoResponseList", new JSONArray().put(o("img_source_url", base + d.remove("img")))));
            }
        }
        return s.equals("ad_list_req") ? o("code", OK, "message", "成功", "result", out) : o("code", FAIL, "message", "未知的广告或请求");
    }

    private JSONObject reply(String code, String msg, Object result, int total) throws JSONException {
        return o("code", code, "message", msg, "page", o("currentPage", "" + curPage, "pageSize", "" + (pageSize > 0 ? pageSize : total),
                "totalCount", "" + total), "result", result);
    }

    private JSONObject ok(Object result) throws JSONException {
        return reply(OK, "成功", result, 1);
    }

    private JSONObject fail(String msg) throws JSONException {
        return reply(FAIL, msg, new JSONObject(), 0);
    }

    /** Newest first, one page of it; an empty list answers 100005 where the screen expects it. */
    private JSONObject list(List<JSONObject> l, boolean emptyCode) throws JSONException {
        JSONArray a = new JSONArray();
        for (int i = l.size() - 1 - (curPage - 1) * pageSize, n = 0; i >= 0 && (pageSize == 0 || n < pageSize); i--, n++) a.put(l.get(i));
        return reply(emptyCode && l.isEmpty() ? EMPTY : OK, l.isEmpty() ? "暂无数据" : "成功", a, l.size());
    }

    private static JSONObject o(Object... kv) throws JSONException {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    private LocalDate today() {
        return LocalDate.now().plusDays(shift);
    }

    private String date() {
        return today().toString();
    }

    private String now() {
        return today() + " " + LocalTime.now().format(HMS);
    }

    private String no(String prefix) {
        return prefix + today().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", ++seq);
    }

    private static Double yuan(long cents) {
        return cents / 100.0;
    }

    private static String fmt(long cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }

    private static long cents(String s) {
        try {
            return new BigDecimal(s.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            for (int y = 0; y < h; y++) d.write(row);
        }
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
