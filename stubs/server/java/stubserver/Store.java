// Stand-in for the app's shop backend (mall API, web pages) and its forecast host: the in-memory
// store of the test server, seeded from resources/stubserver/data.json. Not the real service.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ShopServer.ApiError;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state of the stand-in. Collections are fastjson arrays of objects whose keys follow the
 * app's beans. Handlers run one at a time (the server locks this object); the public accessors
 * below are synchronized too, so tests may read and prepare state while the server runs.
 */
public class Store {
    public static final String[] SELLER_TYPES = {"idType4", "idType5", "idType6", "idType7"};

    final String root;
    final JSONObject db;
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone#loginType -> {code, millis}
    private final Map<String, JSONObject> tokens = new HashMap<>(); // token -> {userId, issued, expired}
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> userId
    private final Map<String, Object[]> files = new HashMap<>(); // file id -> {contentType, bytes}
    private final SecureRandom random = new SecureRandom();
    private long seq = 5000;
    private long tokenTtlMillis = 0; // 0 = tokens never expire

    private Store(String root, JSONObject db) {
        this.root = root;
        this.db = db;
    }

    /** Reads the seed from the class path, replacing ${root} and ${now...} placeholders. */
    static Store load(String root) throws IOException {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IOException("stubserver/data.json not on the class path");
            text = new String(ShopServer.readAll(in), StandardCharsets.UTF_8);
        }
        text = text.replace("${root}", root);
        Matcher m = Pattern.compile("\\$\\{now(?:-(\\d+)([dhm]))?(?: (\\d\\d:\\d\\d:\\d\\d))?}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long t = System.currentTimeMillis();
            if (m.group(1) != null) {
                long n = Long.parseLong(m.group(1));
                t -= n * ("d".equals(m.group(2)) ? 86400000L : "h".equals(m.group(2)) ? 3600000L : 60000L);
            }
            String v = fmt(t);
            if (m.group(3) != null) v = v.substring(0, 11) + m.group(3);
            m.appendReplacement(sb, v);
        }
        m.appendTail(sb);
        Store s = new Store(root, JSON.parseObject(sb.toString()));
        // New ids count on from the highest number in a seeded id (u5001, o9106...): none repeats one.
        for (Matcher n = Pattern.compile("\"[a-z]+(\\d+)\"").matcher(text); n.find(); ) s.seq = Math.max(s.seq, Long.parseLong(n.group(1)));
        return s;
    }

    // ---- generic helpers ----

    /** A seeded or runtime collection by name (created empty when missing). */
    JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    public JSONObject config() {
        return db.getJSONObject("config");
    }

    static JSONObject find(JSONArray a, String key, Object value) {
        if (value == null) return null;
        for (int i = 0; i < a.size(); i++) {
            JSONObject o = a.getJSONObject(i);
            if (value.toString().equals(o.getString(key))) return o;
        }
        return null;
    }

    static List<JSONObject> filter(JSONArray a, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) {
            JSONObject o = a.getJSONObject(i);
            if (p.test(o)) out.add(o);
        }
        return out;
    }

    synchronized String newId(String prefix) {
        return prefix + (++seq);
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Money rounded to cents. */
    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String moneyText(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String num(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    // ---- SMS codes ----

    /** Makes a 6-digit code for phone+loginType, keeps it and prints it to the server log. */
    synchronized String makeSmsCode(String phone, int loginType) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + loginType, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[stub-server] SMS code for " + phone + " (loginType " + loginType + "): " + code);
        return code;
    }

    /** Checks a code sent to phone for loginType; consume removes it once it matched. */
    void checkSmsCode(String phone, int loginType, String code, boolean consume) {
        String[] c = smsCodes.get(phone + "#" + loginType);
        if (c == null || !c[0].equals(code)) throw new ApiError("1", "验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 10 * 60 * 1000L) throw new ApiError("1", "验证码已过期，请重新获取");
        if (consume) smsCodes.remove(phone + "#" + loginType);
    }

    /** The last SMS code made for phone with loginType (0 register, 1 reset password / new phone). */
    public synchronized String smsCode(String phone, int loginType) {
        String[] c = smsCodes.get(phone + "#" + loginType);
        return c == null ? null : c[0];
    }

    /** The last SMS code made for phone, whatever its loginType. */
    public synchronized String lastSmsCode(String phone) {
        String best = null;
        long bestTime = -1;
        for (Map.Entry<String, String[]> e : smsCodes.entrySet()) {
            if (e.getKey().startsWith(phone + "#") && Long.parseLong(e.getValue()[1]) >= bestTime) {
                best = e.getValue()[0];
                bestTime = Long.parseLong(e.getValue()[1]);
            }
        }
        return best;
    }

    // ---- tokens ----

    /** Issues a login token and refresh token for u and answers the UserInfoBean the app stores. */
    JSONObject login(JSONObject u) {
        String token = "tk" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        String refresh = "rt" + Long.toHexString(random.nextLong());
        JSONObject t = new JSONObject();
        t.put("userId", u.getString("userId"));
        t.put("issued", System.currentTimeMillis());
        t.put("expired", false);
        tokens.put(token, t);
        refreshTokens.put(refresh, u.getString("userId"));
        u.put("curTime", String.valueOf(System.currentTimeMillis()));
        JSONObject info = userInfo(u);
        info.put("Authorization", token);
        info.put("tempToken", refresh);
        return info;
    }

    JSONObject authUser(String header) {
        if (header == null || header.trim().isEmpty()) throw new ApiError("401", "请先登录");
        String token = header.startsWith("Bearer ") ? header.substring(7) : header.trim();
        JSONObject t = tokens.get(token);
        if (t == null) throw new ApiError("506", "登录状态已失效，请重新登录");
        boolean expired = t.getBooleanValue("expired")
                || (tokenTtlMillis > 0 && System.currentTimeMillis() - t.getLongValue("issued") > tokenTtlMillis);
        if (expired) throw new ApiError("507", "登录已过期");
        JSONObject u = user(t.getString("userId"));
        if (u == null) throw new ApiError("506", "账号不存在，请重新登录");
        return u;
    }

    String userIdOfRefreshToken(String refresh) {
        return refresh == null ? null : refreshTokens.get(refresh);
    }

    /** Marks a login token expired: the next call with it answers 507 and the app refreshes it. */
    public synchronized void expireToken(String token) {
        JSONObject t = tokens.get(token);
        if (t != null) t.put("expired", true);
    }

    /** Drops a login token: the next call with it answers 506 (logged out). */
    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    /** The forecast host issues a new season token: calls with the old one answer "token无效". */
    public synchronized void setSeasonToken(String token) {
        config().put("seasonToken", token);
    }

    /** Tokens older than seconds answer 507 (0 = never expire, the default). */
    public synchronized void setTokenTtlSeconds(long seconds) {
        tokenTtlMillis = seconds * 1000L;
    }

    /** The newest live token of a user (null when the user never logged in). */
    public synchronized String tokenOf(String userId) {
        String best = null;
        long issued = -1;
        for (Map.Entry<String, JSONObject> e : tokens.entrySet()) {
            if (userId.equals(e.getValue().getString("userId")) && e.getValue().getLongValue("issued") >= issued) {
                best = e.getKey();
                issued = e.getValue().getLongValue("issued");
            }
        }
        return best;
    }

    // ---- users ----

    static boolean isSeller(JSONObject u) {
        String id = u == null ? null : u.getString("identity");
        for (String t : SELLER_TYPES) if (t.equals(id)) return true;
        return false;
    }

    /** A user by id. */
    public synchronized JSONObject user(String userId) {
        return find(list("users"), "userId", userId);
    }

    /** All accounts on a phone (registered or only added by a seller). */
    public synchronized List<JSONObject> usersByPhone(String phone) {
        return filter(list("users"), u -> phone.equals(u.getString("userPhone")));
    }

    /** Registered (activated) accounts on a phone, the ones that can log in. */
    List<JSONObject> accounts(String phone) {
        return filter(list("users"), u -> phone.equals(u.getString("userPhone")) && u.getBooleanValue("activated"));
    }

    String identityName(String identity) {
        String n = db.getJSONObject("identityNames").getString(identity);
        return n == null ? "" : n;
    }

    /** The UserInfoBean fields of u (no password, no token). */
    JSONObject userInfo(JSONObject u) {
        String[] keys = {"userId", "userName", "nickName", "identity", "userPhone", "account", "contactName", "province",
                "city", "district", "address", "areaCode", "areaInfo", "agentLat", "agentLng", "square", "licensePics",
                "cardPics", "checkStatus", "checkComment", "inviteCode", "accid", "nimtoken", "points", "userPhoto", "curTime"};
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (u.containsKey(k)) o.put(k, u.get(k));
        o.put("phone", u.getString("userPhone"));
        o.put("identityName", identityName(u.getString("identity")));
        // The shop backend creates the IM account it hands out with the IM service (the in-process IM stand-in).
        if (u.getString("accid") != null) com.netease.nimlib.NimServer.registerAccount(u.getString("accid"), u.getString("nimtoken"));
        return o;
    }

    /** Fills province/city/district of u from an area code of the seeded region table. */
    void setArea(JSONObject u, String areaCode) {
        if (areaCode == null) return;
        u.put("areaCode", areaCode);
        JSONObject areas = db.getJSONObject("areas");
        String p = areas.getString(areaCode.substring(0, Math.min(2, areaCode.length())) + "0000");
        String c = areaCode.length() >= 4 ? areas.getString(areaCode.substring(0, 4) + "00") : null;
        String d = areas.getString(areaCode);
        if (p != null) u.put("province", p);
        if (c != null && !c.equals(p)) u.put("city", c);
        if (d != null && !d.equals(c) && !d.equals(p)) u.put("district", d);
    }

    /** Sellers under seller s (children, grandchildren...). */
    List<JSONObject> subordinates(JSONObject s) {
        List<JSONObject> out = new ArrayList<>();
        List<String> frontier = new ArrayList<>();
        frontier.add(s.getString("userId"));
        while (!frontier.isEmpty()) {
            String id = frontier.remove(0);
            for (JSONObject c : filter(list("users"), u -> id.equals(u.getString("parentId")))) {
                out.add(c);
                frontier.add(c.getString("userId"));
            }
        }
        return out;
    }

    /** Ids of seller s and everyone under it. */
    Set<String> team(JSONObject s) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(s.getString("userId"));
        for (JSONObject c : subordinates(s)) ids.add(c.getString("userId"));
        return ids;
    }

    /** Buyers looked after by seller s's team (any review state). */
    List<JSONObject> clientsOf(JSONObject s) {
        Set<String> team = team(s);
        return filter(list("users"), u -> !isSeller(u) && team.contains(u.getString("salerId")));
    }

    /** The managers above seller s (parent, grandparent...). */
    List<JSONObject> managersOf(JSONObject s) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject cur = s;
        while (cur != null && cur.getString("parentId") != null) {
            cur = user(cur.getString("parentId"));
            if (cur != null) out.add(cur);
        }
        return out;
    }

    // ---- system notices ----

    /** Adds a system notice (Notice_CategoryN) for a user; params is the JSON the app reads on tap. */
    void notify(String userId, String category, String title, JSONObject params) {
        if (userId == null) return;
        JSONObject n = new JSONObject(true);
        String id = newId("sn");
        n.put("id", id);
        n.put("userId", userId);
        n.put("noticeId", id);
        n.put("isRead", 0);
        n.put("createTime", now());
        n.put("title", title);
        n.put("category", category);
        n.put("params", params == null ? "{}" : params.toJSONString());
        list("sysnotices").add(n);
    }

    /** The system notices of a user, newest first. */
    public synchronized List<JSONObject> sysNotices(String userId) {
        List<JSONObject> l = filter(list("sysnotices"), n -> userId.equals(n.getString("userId")));
        l.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return l;
    }

    // ---- uploaded files ----

    String putFile(String name, String contentType, byte[] data) {
        String id = newId("f");
        String safe = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, new Object[]{contentType, data});
        return root + "/files/" + id + "/" + safe;
    }

    Object[] file(String id) {
        return files.get(id);
    }

    /** Bytes of an uploaded file by the URL the upload answered (null when unknown). */
    public synchronized byte[] uploadedFile(String url) {
        String rest = url.substring(url.indexOf("/files/") + 7);
        Object[] f = files.get(rest.split("/")[0]);
        return f == null ? null : (byte[]) f[1];
    }

    // ---- goods ----

    /** {spu, sku} for a sku id, or null. */
    JSONObject[] sku(String skuId) {
        JSONArray goods = list("goods");
        for (int i = 0; i < goods.size(); i++) {
            JSONObject spu = goods.getJSONObject(i);
            JSONObject sku = find(spu.getJSONArray("skus"), "skuId", skuId);
            if (sku != null) return new JSONObject[]{spu, sku};
        }
        return null;
    }

    JSONObject spu(String spuId) {
        return find(list("goods"), "spuId", spuId);
    }

    /** The value object of a spec value id from the spec table. */
    JSONObject specValue(String valueId) {
        JSONArray specs = list("specs");
        for (int i = 0; i < specs.size(); i++) {
            JSONObject v = find(specs.getJSONObject(i).getJSONArray("leaf"), "id", valueId);
            if (v != null) {
                JSONObject o = new JSONObject(true);
                o.put("specId", specs.getJSONObject(i).getString("id"));
                o.put("valueId", valueId);
                o.put("value", v.getString("value"));
                return o;
            }
        }
        return null;
    }

    /** The text of a sku's spec values, e.g. "40kg 45%". */
    String specInfo(JSONObject sku) {
        StringBuilder sb = new StringBuilder();
        JSONArray ids = sku.getJSONArray("valueIds");
        if (ids != null) for (Object id : ids) {
            JSONObject v = specValue(id.toString());
            if (v != null) sb.append(sb.length() > 0 ? " " : "").append(v.getString("value"));
        }
        return sb.toString();
    }

    static double stockTotal(JSONObject sku) {
        double total = 0;
        JSONArray st = sku.getJSONArray("stock");
        if (st != null) for (int i = 0; i < st.size(); i++) total += st.getJSONObject(i).getDoubleValue("stock");
        return total;
    }

    /** Takes qty off a sku's stock (warehouses in order); a negative qty puts it back on the first one. */
    static void takeStock(JSONObject sku, double qty) {
        JSONArray st = sku.getJSONArray("stock");
        if (st == null || st.isEmpty()) return;
        if (qty < 0) {
            JSONObject w = st.getJSONObject(0);
            w.put("stock", num(w.getDoubleValue("stock") - qty));
            return;
        }
        for (int i = 0; i < st.size() && qty > 0; i++) {
            JSONObject w = st.getJSONObject(i);
            double take = Math.min(qty, w.getDoubleValue("stock"));
            w.put("stock", num(w.getDoubleValue("stock") - take));
            qty -= take;
        }
    }

    /** Stock of a sku across warehouses. */
    public synchronized double stock(String skuId) {
        JSONObject[] g = sku(skuId);
        return g == null ? 0 : stockTotal(g[1]);
    }

    /** Sets the stock of a sku (all of it in its first warehouse, the others emptied). */
    public synchronized void setStock(String skuId, double qty) {
        JSONArray st = sku(skuId)[1].getJSONArray("stock");
        for (int i = 0; i < st.size(); i++) st.getJSONObject(i).put("stock", i == 0 ? num(qty) : "0");
    }

    // ---- balances ----

    JSONObject balanceRow(String userId, String line) {
        for (JSONObject b : filter(list("balances"), b -> userId.equals(b.getString("userId")))) {
            if (line != null && line.equals(b.getString("lineName"))) return b;
        }
        return null;
    }

    /** Balance of a user for a product line (化肥, 种子, 农药...); -1 when the user has no such account. */
    public synchronized double balance(String userId, String line) {
        JSONObject b = balanceRow(userId, line);
        return b == null ? -1 : b.getDoubleValue("amount");
    }

    /** Sets (or opens) the balance account of a user for a product line. */
    public synchronized void setBalance(String userId, String line, double amount) {
        JSONObject b = balanceRow(userId, line);
        if (b == null) {
            b = new JSONObject(true);
            b.put("userId", userId);
            b.put("lineName", line);
            list("balances").add(b);
        }
        b.put("amount", money(amount));
    }

    /** Moves a balance by delta (negative = debit) and writes the statement row. */
    void bookBalance(String userId, String line, double delta, String text) {
        JSONObject b = balanceRow(userId, line);
        double after = money(b.getDoubleValue("amount") + delta);
        b.put("amount", after);
        JSONObject row = new JSONObject(true);
        row.put("userId", userId);
        row.put("lineName", line);
        row.put("billDate", now());
        row.put("debtorAmount", delta < 0 ? money(-delta) : 0);
        row.put("creditorAmount", delta > 0 ? money(delta) : 0);
        row.put("balance", after);
        row.put("text", text);
        list("balanceLog").add(row);
    }

    // ---- accessors for tests ----

    /** The cart rows of a user. */
    public synchronized List<JSONObject> cart(String userId) {
        return filter(list("carts"), c -> userId.equals(c.getString("userId")));
    }

    /** The orders of a buyer, newest first. */
    public synchronized List<JSONObject> orders(String userId) {
        List<JSONObject> l = filter(list("orders"), o -> userId.equals(o.getString("userId")));
        l.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return l;
    }

    /** An order by id. */
    public synchronized JSONObject order(String orderId) {
        return find(list("orders"), "id", orderId);
    }

    /** The favourites of a user (type "0" goods with relationId = skuId, "1" articles). */
    public synchronized List<JSONObject> collects(String userId) {
        return filter(list("collects"), c -> userId.equals(c.getString("userId")));
    }

    /** The addresses of a user. */
    public synchronized List<JSONObject> addresses(String userId) {
        return filter(list("addresses"), a -> userId.equals(a.getString("userId")));
    }

    /** Any seeded or runtime collection, e.g. "evaluations", "advices", "transfers", "soilReports". */
    public synchronized List<JSONObject> rows(String collection) {
        return filter(list(collection), o -> true);
    }

    /**
     * Moves an order as the platform would: 3 reviewed-paid, 4 waiting to ship, 5 shipped (fills
     * driver, plate, photos for logistics/detail), 6 done, 0 cancelled.
     */
    public synchronized void setOrderStatus(String orderId, int status) {
        JSONObject o = order(orderId);
        o.put("status", status);
        if (status >= 3 && o.getString("paymentTime") == null) o.put("paymentTime", now());
        if (status == 5 && o.getString("deliveryTime") == null) {
            o.put("deliveryTime", now());
            if (o.getString("driverName") == null) o.put("driverName", "刘师傅");
            if (o.getString("driverPhone") == null) o.put("driverPhone", "13700000001");
            if (o.getString("carNumber") == null) o.put("carNumber", "豫A12345");
            JSONArray pics = new JSONArray();
            pics.add(root + "/static/delivery-" + orderId + ".png");
            o.put("cdPics", pics);
            notify(o.getString("userId"), "Notice_Category9", "您的订单" + o.getString("orderNo") + "已发货", orderParams(o));
        }
        if (status == 6 && o.getString("receiverTime") == null) o.put("receiverTime", now());
    }

    /** Completes an outside payment (bank, Alipay, WeChat) of an order waiting for payment. */
    public synchronized void markPaid(String orderId) {
        JSONObject o = order(orderId);
        if (o.getIntValue("status") != 2) throw new IllegalStateException("order " + orderId + " is not waiting for payment");
        o.put("status", 3);
        o.put("paymentTime", now());
        if (o.getString("payChannel") == null) o.put("payChannel", "1");
        o.put("paymentType", 1);
    }

    /** Completes the bank transfer of a deposit transfer record (it then waits for review). */
    public synchronized void markTransferPaid(String transferId) {
        find(list("transfers"), "id", transferId).put("payStatus", 1);
    }

    /**
     * Finishes a client's review in the other departments (what the platform does after the
     * regional manager agreed): checkStatus 3, approved; the rep and a registered client are told.
     */
    public synchronized void approveClient(String userId) {
        JSONObject u = user(userId);
        u.put("checkStatus", 3);
        u.put("checkComment", null);
        for (Object x : arr(u, "procedureLogs")) {
            JSONObject l = (JSONObject) x;
            if (l.getIntValue("flag") == 2) {
                l.put("flag", 1);
                l.put("content", "审核通过");
                l.put("createTime", now());
            }
        }
        JSONObject p = new JSONObject();
        p.put("custId", userId);
        notify(u.getString("salerId"), "Notice_Category6", "客户" + u.getString("userName") + "已审核通过", p);
        if (u.getBooleanValue("activated")) {
            JSONObject q = new JSONObject();
            q.put("status", 3);
            notify(userId, "Notice_Category12", "您的资料已审核通过", q);
        }
    }

    /** The array under key of o, created empty when missing. */
    static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    static JSONObject orderParams(JSONObject o) {
        JSONObject p = new JSONObject();
        p.put("orderId", o.getString("id"));
        return p;
    }
}
