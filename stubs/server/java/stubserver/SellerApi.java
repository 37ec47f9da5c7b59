// Stand-in for the app's shop backend (mall API): the seller side - clients and their review,
// team orders and sales statistics. Not the real service.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ShopServer.ApiError;
import stubserver.ShopServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Client review (checkStatus): 0 waiting for the regional manager, 1/2 waiting for other
 * departments, 3 approved, -1 rejected. A client a seller adds is not activated: it has no
 * password until the client registers with its phone.
 */
class SellerApi {

    static void register(ShopServer s) {
        s.api("GET", "customer/list", SellerApi::clientList);
        s.api("GET", "customer/list/new", r -> clientGroup(r, "new"));
        s.api("GET", "customer/list/server", r -> clientGroup(r, "server"));
        s.api("GET", "customer/list/uncheck", r -> clientGroup(r, "uncheck"));
        s.api("GET", "customer/list/unpass", r -> clientGroup(r, "unpass"));
        s.api("POST", "customer/custadd", SellerApi::clientAdd);
        s.api("POST", "customer/custdel", SellerApi::clientDelete);
        s.api("GET", "customer/custdetail", SellerApi::clientDetail);
        s.api("POST", "customer/check", SellerApi::clientCheck);
        s.api("GET", "order/user/page", SellerApi::clientOrders);
        s.api("GET", "order/seller/page", SellerApi::sellerOrders);
        s.api("GET", "statistics/detail", SellerApi::statisticsDetail);
        s.api("GET", "statistics/customer", SellerApi::statisticsCustomer);
        s.api("GET", "statistics/department", SellerApi::department);
        s.api("GET", "statistics/department/detail", SellerApi::departmentDetail);
    }

    /** Puts u under review (checkStatus 0) and tells the reviewing manager (Notice_Category6). */
    static void startReview(Store s, JSONObject u, String submitter) {
        u.put("checkStatus", 0);
        u.put("submiter", submitter);
        u.put("submitTime", Store.now());
        JSONObject reviewer = reviewerOf(s, u);
        JSONArray logs = new JSONArray();
        logs.add(log(s, u, submitter, "提交审核", 1));
        logs.add(log(s, u, reviewer == null ? "大区经理" : reviewer.getString("userName"), "待审核", 2));
        u.put("procedureLogs", logs);
        if (reviewer != null) {
            JSONObject p = new JSONObject();
            p.put("custId", u.getString("userId"));
            s.notify(reviewer.getString("userId"), "Notice_Category6", "客户" + u.getString("userName") + "的资料待审核", p);
        }
    }

    /** The first manager above the client's rep who may review (anyone but an area manager idType4). */
    static JSONObject reviewerOf(Store s, JSONObject client) {
        JSONObject rep = client.getString("salerId") == null ? null : s.user(client.getString("salerId"));
        if (rep == null) return null;
        if (!"idType4".equals(rep.getString("identity"))) return rep;
        for (JSONObject m : s.managersOf(rep)) return m;
        return null;
    }

    static JSONObject log(Store s, JSONObject u, String staff, String content, int flag) {
        JSONObject l = new JSONObject(true);
        l.put("id", s.newId("pl"));
        l.put("userId", u.getString("userId"));
        l.put("staffName", staff);
        l.put("identity", 0);
        l.put("content", content);
        l.put("createTime", Store.now());
        l.put("tenantId", "1");
        l.put("flag", flag);
        return l;
    }

    static JSONObject client(Req r, JSONObject seller, String id) {
        JSONObject u = id == null ? null : r.s.user(id);
        if (u == null || !r.s.clientsOf(seller).contains(u)) throw new ApiError("1", "客户不存在");
        return u;
    }

    static double totalBalance(Store s, String userId) {
        double t = 0;
        for (JSONObject b : Store.filter(s.list("balances"), b -> userId.equals(b.getString("userId")))) t += b.getDoubleValue("amount");
        return Store.money(t);
    }

    static String letter(JSONObject u) {
        if (u.getString("letter") != null) return u.getString("letter");
        String n = u.getString("userName");
        char c = n == null || n.isEmpty() ? '#' : Character.toUpperCase(n.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** customer/list: [keyword] -> the team's approved clients (ClientListBean). */
    static Object clientList(Req r) {
        JSONObject s = r.seller();
        String kw = r.str("keyword");
        JSONArray out = new JSONArray();
        List<JSONObject> l = r.s.clientsOf(s);
        l.removeIf(u -> u.getIntValue("checkStatus") != 3
                || (kw != null && !u.getString("userName").contains(kw) && !u.getString("userPhone").contains(kw)));
        l.sort(Comparator.comparing(SellerApi::letter));
        for (JSONObject u : l) {
            JSONObject o = new JSONObject(true);
            o.put("userId", u.getString("userId"));
            o.put("userName", u.getString("userName"));
            o.put("identity", u.getString("identity"));
            o.put("identityName", r.s.identityName(u.getString("identity")));
            o.put("letter", letter(u));
            out.add(o);
        }
        return out;
    }

    /** A client in the ClientNewListBean shape. */
    static JSONObject newListView(Store s, JSONObject u) {
        JSONObject o = new JSONObject(true);
        String[] keys = {"userId", "userName", "nickName", "identity", "province", "city", "district", "areaCode", "areaInfo",
                "salerId", "contactName", "agentLng", "agentLat", "createTime", "inviteCode"};
        for (String k : keys) o.put(k, u.get(k));
        o.put("phone", u.getString("userPhone"));
        o.put("square", u.getDoubleValue("square"));
        o.put("checkStatus", u.getIntValue("checkStatus"));
        o.put("balance", totalBalance(s, u.getString("userId")));
        o.put("pointsCurrent", u.getIntValue("points"));
        o.put("updateTime", u.getString("submitTime"));
        o.put("delFlag", "0");
        o.put("tenantId", "1");
        return o;
    }

    /** customer/list/new|server|uncheck|unpass: viewType 0 -> the count (text), 1 -> the list, newest first. */
    static Object clientGroup(Req r, String kind) {
        JSONObject s = r.seller();
        long month = System.currentTimeMillis() - 30L * 86400000L;
        Set<String> team = r.s.team(s);
        List<JSONObject> l = r.s.clientsOf(s);
        l.removeIf(u -> {
            int st = u.getIntValue("checkStatus");
            switch (kind) {
                case "new": return Store.millis(u.getString("createTime")) < month;
                case "uncheck": return st < 0 || st > 2;
                case "unpass": return st != -1;
                default:
                    return Store.filter(r.s.list("orders"), o -> u.getString("userId").equals(o.getString("userId"))
                            && team.contains(o.getString("quoterId")) && Store.millis(o.getString("createTime")) >= month).isEmpty();
            }
        });
        if (r.i("viewType", 1) == 0) return String.valueOf(l.size());
        l.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        JSONArray out = new JSONArray();
        for (JSONObject u : l) out.add(newListView(r.s, u));
        return out;
    }

    /**
     * customer/custadd: identity, userName, userPhone, contactName, area fields, square, crops,
     * licensePics, cardPics, [id] to edit. The client goes (back) under review.
     */
    static Object clientAdd(Req r) {
        JSONObject s = r.seller();
        String identity = r.need("identity", "请选择客户类型");
        if (!identity.matches("idType[123]")) throw new ApiError("1", "客户类型错误");
        String name = r.need("userName", "请输入姓名/企业名称/单位名称");
        String phone = r.need("userPhone", "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw new ApiError("1", "请输入正确的手机号码");
        JSONObject u;
        if (r.str("id") != null) {
            u = client(r, s, r.str("id"));
            int st = u.getIntValue("checkStatus");
            if (st != -1 && st != 3) throw new ApiError("1", "客户正在审核中，不能修改");
        } else {
            for (JSONObject other : r.s.usersByPhone(phone)) {
                if (name.equals(other.getString("userName"))) throw new ApiError("1", "该客户已存在");
            }
            u = UserApi.newUser(r.s, identity, phone);
            u.put("activated", false);
            u.put("salerId", s.getString("userId"));
            r.s.list("users").add(u);
        }
        u.put("identity", identity);
        u.put("userPhone", phone);
        u.put("account", phone);
        UserApi.copyProfile(r, u);
        startReview(r.s, u, s.getString("userName"));
        return "提交成功";
    }

    /** customer/custdel: custId; only a client that has not registered yet. */
    static Object clientDelete(Req r) {
        JSONObject s = r.seller();
        JSONObject u = client(r, s, r.need("custId", "客户不存在"));
        if (u.getBooleanValue("activated")) throw new ApiError("1", "该客户已注册，不能删除");
        r.s.list("users").remove(u);
        return "删除成功";
    }

    /** customer/custdetail: custId -> ClientDetailBean. */
    static Object clientDetail(Req r) {
        JSONObject s = r.seller();
        JSONObject u = client(r, s, r.need("custId", "客户不存在"));
        JSONObject o = new JSONObject(true);
        o.put("id", u.getString("userId"));
        String[] keys = {"submiter", "province", "city", "district", "areaCode", "areaInfo", "cardPics", "licensePics", "identity",
                "userName", "contactName", "agentLng", "agentLat", "square", "submitTime", "address"};
        for (String k : keys) o.put(k, u.get(k));
        o.put("phone", u.getString("userPhone"));
        o.put("identityName", r.s.identityName(u.getString("identity")));
        o.put("checkStatus", u.getIntValue("checkStatus"));
        o.put("balance", totalBalance(r.s, u.getString("userId")));
        o.put("creditLevel", u.getString("creditLevel"));
        o.put("creditLevelName", u.getString("creditLevelName"));
        JSONArray crops = new JSONArray();
        JSONArray ids = u.getJSONArray("crops");
        if (ids != null) for (Object cat : r.s.list("crops")) {
            for (Object c : ((JSONObject) cat).getJSONArray("items")) {
                if (ids.contains(((JSONObject) c).getString("id"))) crops.add(c);
            }
        }
        o.put("crops", crops);
        JSONArray credit = new JSONArray();
        for (JSONObject c : Store.filter(r.s.list("credits"), c -> u.getString("userId").equals(c.getString("userId")))) {
            if (c.getString("endDate").compareTo(Store.today()) < 0) continue;
            JSONObject row = new JSONObject(true);
            row.put("creditName", c.getString("creditName"));
            row.put("balance", Store.moneyText(c.getDoubleValue("balance") - c.getDoubleValue("balanceUsed")));
            credit.add(row);
        }
        o.put("lstCredit", credit);
        o.put("unPassLogs", Store.arr(u, "unPassLogs"));
        o.put("procedureLogs", Store.arr(u, "procedureLogs"));
        return o;
    }

    /** customer/check (managers): id, checkStatus 1 approve / -1 reject with checkComment. */
    static Object clientCheck(Req r) {
        JSONObject s = r.seller();
        if ("idType4".equals(s.getString("identity"))) throw new ApiError("1", "您没有审核权限");
        JSONObject u = client(r, s, r.need("id", "客户不存在"));
        if (u.getIntValue("checkStatus") != 0) throw new ApiError("1", "该客户已审核");
        int st = r.i("checkStatus", 0);
        JSONArray logs = Store.arr(u, "procedureLogs");
        JSONObject pending = null;
        for (Object x : logs) if (((JSONObject) x).getIntValue("flag") == 2) pending = (JSONObject) x;
        if (pending == null) {
            pending = log(r.s, u, s.getString("userName"), "", 2);
            logs.add(pending);
        }
        pending.put("staffName", s.getString("userName"));
        pending.put("createTime", Store.now());
        if (st == 1) {
            u.put("checkStatus", 1);
            pending.put("flag", 1);
            pending.put("content", "同意");
            logs.add(log(r.s, u, "其他部门", "待审核", 2));
        } else if (st == -1) {
            String why = r.need("checkComment", "请输入不通过理由");
            u.put("checkStatus", -1);
            u.put("checkComment", why);
            pending.put("flag", 0);
            pending.put("content", why);
            JSONObject un = log(r.s, u, s.getString("userName"), why, 0);
            Store.arr(u, "unPassLogs").add(un);
        } else {
            throw new ApiError("1", "审核状态错误");
        }
        JSONObject p = new JSONObject();
        p.put("custId", u.getString("userId"));
        r.s.notify(u.getString("salerId"), "Notice_Category6", "客户" + u.getString("userName") + (st == 1 ? "审核已通过" : "审核未通过"), p);
        if (u.getBooleanValue("activated")) {
            JSONObject q = new JSONObject();
            q.put("status", u.getIntValue("checkStatus"));
            r.s.notify(u.getString("userId"), "Notice_Category12", st == 1 ? "您的资料已通过大区经理审核" : "您的资料审核未通过", q);
        }
        return st == 1 ? "审核通过" : "已驳回";
    }

    /** order/user/page: userId (a client) -> its orders, paged. */
    static Object clientOrders(Req r) {
        JSONObject s = r.seller();
        JSONObject u = client(r, s, r.need("userId", "客户不存在"));
        List<JSONObject> l = r.s.orders(u.getString("userId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : l) rows.add(OrderApi.listView(o));
        return ShopServer.page(rows, r);
    }

    /** order/seller/page: quoterId ("all" = the team), [startTime, endTime] (yyyy-MM-dd), paged. */
    static Object sellerOrders(Req r) {
        JSONObject s = r.seller();
        Set<String> team = r.s.team(s);
        String q = r.str("quoterId", "all");
        if (!q.equals("all") && !team.contains(q)) throw new ApiError("1", "无权查看该销售的订单");
        String from = r.str("startTime"), to = r.str("endTime");
        List<JSONObject> l = Store.filter(r.s.list("orders"), o -> (q.equals("all") ? team.contains(o.getString("quoterId")) : q.equals(o.getString("quoterId")))
                && (from == null || o.getString("createTime").substring(0, 10).compareTo(from) >= 0)
                && (to == null || o.getString("createTime").substring(0, 10).compareTo(to) <= 0));
        OrderApi.newestFirst(l);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : l) rows.add(OrderApi.listView(o));
        return ShopServer.page(rows, r);
    }

    // ---- statistics (paid orders: status 3..6, by payment time) ----

    static List<JSONObject> paidOrders(Store s, Set<String> quoters) {
        return Store.filter(s.list("orders"), o -> o.getIntValue("status") >= 3 && o.getString("paymentTime") != null
                && quoters.contains(o.getString("quoterId")));
    }

    static double sum(List<JSONObject> orders, String fromDay, String toDay) {
        double t = 0;
        for (JSONObject o : orders) {
            String d = o.getString("paymentTime").substring(0, 10);
            if (d.compareTo(fromDay) >= 0 && d.compareTo(toDay) <= 0) t += o.getDoubleValue("paymentPrice");
        }
        return Store.money(t);
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static JSONObject amount(double v) {
        JSONObject o = new JSONObject();
        o.put("amount", v);
        return o;
    }

    /** statistics/detail: the seller team's sales today, yesterday, this week, this month, and the last 7 days with rank. */
    static Object statisticsDetail(Req r) {
        JSONObject s = r.seller();
        List<JSONObject> mine = paidOrders(r.s, r.s.team(s));
        String today = Store.today();
        Calendar c = Calendar.getInstance();
        int dow = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // days since Monday
        JSONObject o = new JSONObject(true);
        o.put("todayAmount", amount(sum(mine, today, today)));
        o.put("yesterdayAmount", amount(sum(mine, day(-1), day(-1))));
        o.put("weekAmount", amount(sum(mine, day(-dow), today)));
        o.put("monthAmount", amount(sum(mine, today.substring(0, 8) + "01", today)));
        List<JSONObject> peers = Store.filter(r.s.list("users"), u -> s.getString("identity").equals(u.getString("identity")));
        JSONArray days = new JSONArray();
        for (int i = -6; i <= 0; i++) {
            String d = day(i);
            double own = sum(mine, d, d);
            int rank = 1;
            for (JSONObject p : peers) {
                if (p == s) continue;
                if (sum(paidOrders(r.s, r.s.team(p)), d, d) > own) rank++;
            }
            JSONObject row = new JSONObject(true);
            row.put("displayTime", d.substring(5));
            row.put("salesDaily", own);
            row.put("rankDaily", rank);
            row.put("numDaily", peers.size());
            days.add(row);
        }
        o.put("lstSales", days);
        return o;
    }

    /** The [from, to] days of a statistics period: timeType 1 this month, 2 this year, 3 startTime..endTime, else all. */
    static String[] period(Req r) {
        String today = Store.today();
        switch (r.str("timeType", "")) {
            case "1": return new String[]{today.substring(0, 8) + "01", today};
            case "2": return new String[]{today.substring(0, 5) + "01-01", today};
            case "3": return new String[]{r.str("startTime", "0000-00-00"), r.str("endTime", "9999-99-99")};
            default: return new String[]{"0000-00-00", "9999-99-99"};
        }
    }

    /** statistics/customer: [userName], [timeType...], countType/weightType/amountType ("0" desc, "1" asc), paged. */
    static Object statisticsCustomer(Req r) {
        JSONObject s = r.seller();
        String[] p = period(r);
        String name = r.str("userName");
        List<JSONObject> paid = paidOrders(r.s, r.s.team(s));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : r.s.clientsOf(s)) {
            if (name != null && !u.getString("userName").contains(name)) continue;
            int count = 0;
            double qty = 0, amt = 0;
            for (JSONObject o : paid) {
                String d = o.getString("paymentTime").substring(0, 10);
                if (!u.getString("userId").equals(o.getString("userId")) || d.compareTo(p[0]) < 0 || d.compareTo(p[1]) > 0) continue;
                count++;
                qty += OrderApi.totalQuantity(o);
                amt += o.getDoubleValue("paymentPrice");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", u.getString("userId"));
            row.put("userName", u.getString("userName"));
            row.put("count", String.valueOf(count));
            row.put("quantity", Store.num(qty));
            row.put("amount", Store.moneyText(amt));
            rows.add(row);
        }
        String[][] sorts = {{"countType", "count"}, {"weightType", "quantity"}, {"amountType", "amount"}};
        for (String[] sort : sorts) {
            String dir = r.str(sort[0]);
            if (dir == null) continue;
            rows.sort(Comparator.comparingDouble(x -> x.getDoubleValue(sort[1])));
            if (dir.equals("0")) java.util.Collections.reverse(rows);
        }
        return ShopServer.page(rows, r);
    }

    static JSONObject item(String code, String name, List<JSONObject> orders) {
        double qty = 0, amt = 0;
        for (JSONObject o : orders) {
            qty += OrderApi.totalQuantity(o);
            amt += o.getDoubleValue("paymentPrice");
        }
        JSONObject i = new JSONObject(true);
        i.put("code", code);
        i.put("name", name);
        i.put("count", orders.size());
        i.put("quantity", Store.num(qty));
        i.put("amount", Store.moneyText(amt));
        return i;
    }

    static List<JSONObject> within(List<JSONObject> orders, String prefix) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders) if (o.getString("paymentTime").startsWith(prefix)) out.add(o);
        return out;
    }

    /** statistics/department: the team's paid orders today, this month and this year. */
    static Object department(Req r) {
        JSONObject s = r.seller();
        List<JSONObject> paid = paidOrders(r.s, r.s.team(s));
        String today = Store.today();
        JSONObject o = new JSONObject(true);
        o.put("organName", s.getString("organName"));
        o.put("dayOrder", item(today, "今日", within(paid, today)));
        o.put("monthOrder", item(today.substring(0, 7), "本月", within(paid, today.substring(0, 7))));
        o.put("yearOrder", item(today.substring(0, 4), "本年", within(paid, today.substring(0, 4))));
        return o;
    }

    /** The same period before time ("yyyy-MM-dd", "yyyy-MM" or "yyyy"). */
    static String previous(String time) {
        try {
            Calendar c = Calendar.getInstance();
            String pattern = time.length() == 10 ? "yyyy-MM-dd" : time.length() == 7 ? "yyyy-MM" : "yyyy";
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            Date d = f.parse(time);
            c.setTime(d);
            c.add(time.length() == 10 ? Calendar.DAY_OF_MONTH : time.length() == 7 ? Calendar.MONTH : Calendar.YEAR, -1);
            return f.format(c.getTime());
        } catch (Exception e) {
            return "-";
        }
    }

    static double change(double now, double before) {
        if (before == 0) return now > 0 ? 1 : 0;
        return Math.round((now - before) / before * 10000) / 10000.0;
    }

    /** Groups orders by key, with the change against the previous period's orders. */
    static JSONArray group(Store s, List<JSONObject> cur, List<JSONObject> prev, java.util.function.Function<JSONObject, String[]> key) {
        Map<String, List<JSONObject>> now = new LinkedHashMap<>(), before = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JSONObject o : cur) {
            String[] k = key.apply(o);
            names.put(k[0], k[1]);
            now.computeIfAbsent(k[0], x -> new ArrayList<>()).add(o);
        }
        for (JSONObject o : prev) {
            String[] k = key.apply(o);
            names.putIfAbsent(k[0], k[1]);
            before.computeIfAbsent(k[0], x -> new ArrayList<>()).add(o);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, String> e : names.entrySet()) {
            List<JSONObject> a = now.getOrDefault(e.getKey(), new ArrayList<>());
            List<JSONObject> b = before.getOrDefault(e.getKey(), new ArrayList<>());
            JSONObject i = item(e.getKey(), e.getValue(), a);
            JSONObject j = item(e.getKey(), e.getValue(), b);
            i.put("countPercent", change(a.size(), b.size()));
            i.put("quantityPercent", change(i.getDoubleValue("quantity"), j.getDoubleValue("quantity")));
            i.put("amountPercent", change(i.getDoubleValue("amount"), j.getDoubleValue("amount")));
            out.add(i);
        }
        return out;
    }

    /** statistics/department/detail: time (a day, month or year) -> by product line, client identity and organisation. */
    static Object departmentDetail(Req r) {
        JSONObject s = r.seller();
        String time = r.need("time", "请选择时间");
        List<JSONObject> paid = paidOrders(r.s, r.s.team(s));
        List<JSONObject> cur = within(paid, time), prev = within(paid, previous(time));
        JSONObject o = new JSONObject(true);
        o.put("lineOrderList", group(r.s, cur, prev, x -> new String[]{x.getString("lineName"), x.getString("lineName")}));
        o.put("identityOrderList", group(r.s, cur, prev, x -> new String[]{x.getString("identity"), r.s.identityName(x.getString("identity"))}));
        o.put("organOrderList", group(r.s, cur, prev, x -> {
            JSONObject q = r.s.user(x.getString("quoterId"));
            String organ = q == null ? "其他" : q.getString("organName");
            return new String[]{organ, organ};
        }));
        return o;
    }
}
