// Stand-in for the app's shop backend (mall API): balances, points, deposit transfers, the old
// pre-store records and credit lines. Not the real service.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ShopServer.ApiError;
import stubserver.ShopServer.Req;

import java.util.List;

class MoneyApi {

    static void register(ShopServer s) {
        s.api("GET", "user/balance", MoneyApi::balance);
        s.api("GET", "user/balance/list", MoneyApi::balanceList);
        s.api("GET", "integral/count", r -> String.valueOf(r.user().getIntValue("points")));
        s.api("GET", "integral/list", MoneyApi::integralList);
        s.api("POST", "transfer/submit", MoneyApi::transferSubmit);
        s.api("POST", "transfer/query", MoneyApi::transferQuery);
        s.api("GET", "transfer/page", MoneyApi::transferPage);
        s.api("GET", "prestore/unprestore", MoneyApi::prestoreSummary);
        s.api("GET", "prestore/balancedetailpage", MoneyApi::prestoreFlows);
        s.api("GET", "prestore/orderprestore", MoneyApi::prestoreDetail);
        s.api("POST", "prestore/prestoreadd", MoneyApi::prestoreAdd);
        s.api("GET", "credit/creditpage", MoneyApi::creditPage);
        s.api("GET", "credit/creditflowpage", MoneyApi::creditFlows);
    }

    static void addPoints(Store s, JSONObject u, int amount, String text, String orderId) {
        u.put("points", u.getIntValue("points") + amount);
        JSONObject i = new JSONObject(true);
        i.put("id", s.newId("pt"));
        i.put("tenantId", "1");
        i.put("userId", u.getString("userId"));
        i.put("amount", amount);
        i.put("description", text);
        i.put("orderItemId", orderId);
        i.put("recordType", "1");
        i.put("createTime", Store.now());
        i.put("delFlag", "0");
        s.list("integral").add(i);
    }

    /** The user asked about: userId (a seller's client) or the caller. */
    static String subject(Req r) {
        JSONObject u = r.user();
        String id = r.str("userId");
        if (id == null || id.equals(u.getString("userId"))) return u.getString("userId");
        if (!Store.isSeller(u) || !r.s.clientsOf(u).contains(r.s.user(id))) throw new ApiError("1", "无权查看该客户");
        return id;
    }

    static List<JSONObject> mine(Store s, String collection, String uid) {
        List<JSONObject> l = Store.filter(s.list(collection), o -> uid.equals(o.getString("userId")));
        l.sort((a, b) -> b.getString(a.containsKey("createTime") ? "createTime" : "billDate")
                .compareTo(a.getString(a.containsKey("createTime") ? "createTime" : "billDate")));
        return l;
    }

    /** user/balance: [userId] -> [{FCPX product line, FAMT amount}]. */
    static Object balance(Req r) {
        String uid = subject(r);
        JSONArray out = new JSONArray();
        for (JSONObject b : Store.filter(r.s.list("balances"), b -> uid.equals(b.getString("userId")))) {
            JSONObject o = new JSONObject(true);
            o.put("FCPX", b.getString("lineName"));
            o.put("FAMT", b.getDoubleValue("amount"));
            out.add(o);
        }
        return out;
    }

    /** user/balance/list: [userId], [lineName or FCPX], [startDate, endDate] -> statement rows, newest first. */
    static Object balanceList(Req r) {
        String uid = subject(r);
        String line = r.str("lineName", r.str("FCPX"));
        String from = r.str("startDate"), to = r.str("endDate");
        JSONArray out = new JSONArray();
        for (JSONObject b : mine(r.s, "balanceLog", uid)) {
            String d = b.getString("billDate").substring(0, 10);
            if (line != null && !line.equals(b.getString("lineName"))) continue;
            if ((from != null && d.compareTo(from) < 0) || (to != null && d.compareTo(to) > 0)) continue;
            out.add(b);
        }
        return out;
    }

    static Object integralList(Req r) {
        return ShopServer.page(mine(r.s, "integral", r.user().getString("userId")), r);
    }

    /**
     * transfer/submit: transferType (0 deposit, 1 guarantee repayment, 2 both), lineName, amount,
     * [remark] (required for type 2) -> an OrderPayBean whose paymentUrl opens the ABC bank stand-in.
     */
    static Object transferSubmit(Req r) {
        JSONObject u = r.user();
        int type = r.i("transferType", -1);
        if (type < 0 || type > 2) throw new ApiError("1", "请选择转账类型");
        String line = r.need("lineName", "请选择产品类型");
        if (Store.find(r.s.db.getJSONObject("dicts").getJSONArray("Line_Name"), "value", line) == null) throw new ApiError("1", "产品类型不存在");
        double amount = r.d("amount", 0);
        if (amount <= 0) throw new ApiError("1", "转账金额格式不正确");
        if (type == 2 && r.str("remark") == null) throw new ApiError("1", "请填写备注");
        JSONObject t = new JSONObject(true);
        String id = r.s.newId("tr");
        t.put("id", id);
        t.put("userId", u.getString("userId"));
        t.put("transferType", type);
        t.put("lineName", line);
        t.put("amount", Store.money(amount));
        t.put("remark", r.str("remark"));
        t.put("createTime", Store.now());
        t.put("checkStatus", 0);
        t.put("payStatus", 0);
        r.s.list("transfers").add(t);
        JSONObject b = new JSONObject(true);
        b.put("orderId", id);
        b.put("orderNo", "ZZ" + Store.today().replace("-", "") + id.substring(2));
        b.put("paymentUrl", r.root + "/pay/abc?TOKEN=" + id);
        return b;
    }

    /** transfer/query: orderId -> code 0 once the bank transfer is done, else code 1. */
    static Object transferQuery(Req r) {
        JSONObject u = r.user();
        JSONObject t = Store.find(r.s.list("transfers"), "id", r.need("orderId", "转账记录不存在"));
        if (t == null || !u.getString("userId").equals(t.getString("userId"))) throw new ApiError("1", "转账记录不存在");
        if (t.getIntValue("payStatus") != 1) throw new ApiError("1", "转账未完成");
        return "转账成功";
    }

    /** transfer/page: [transferType], [lineName], startDate, endDate (yyyy-MM-dd), paged. */
    static Object transferPage(Req r) {
        String uid = r.user().getString("userId");
        String type = r.str("transferType"), line = r.str("lineName");
        String from = r.str("startDate"), to = r.str("endDate");
        List<JSONObject> l = mine(r.s, "transfers", uid);
        l.removeIf(t -> (type != null && !type.equals(t.getString("transferType")))
                || (line != null && !line.equals(t.getString("lineName")))
                || (from != null && t.getString("createTime").substring(0, 10).compareTo(from) < 0)
                || (to != null && t.getString("createTime").substring(0, 10).compareTo(to) > 0));
        return ShopServer.page(l, r);
    }

    /** prestore/unprestore: {prestoreMoney still under review, balance over all lines}. */
    static Object prestoreSummary(Req r) {
        String uid = r.user().getString("userId");
        double pending = 0;
        for (JSONObject p : mine(r.s, "prestores", uid)) if (p.getIntValue("checkStatus") == 0) pending += p.getDoubleValue("storeMoney");
        JSONObject o = new JSONObject(true);
        o.put("prestoreMoney", Store.money(pending));
        o.put("balance", SellerApi.totalBalance(r.s, uid));
        return o;
    }

    static Object prestoreFlows(Req r) {
        return ShopServer.page(mine(r.s, "prestoreFlows", r.user().getString("userId")), r);
    }

    /** prestore/orderprestore: preStoreCode -> the bank-transfer proof record. */
    static Object prestoreDetail(Req r) {
        String uid = r.user().getString("userId");
        JSONObject p = Store.find(r.s.list("prestores"), "preStoreCode", r.need("preStoreCode", "预存记录不存在"));
        if (p == null || !uid.equals(p.getString("userId"))) throw new ApiError("1", "预存记录不存在");
        return p;
    }

    /** prestore/prestoreadd: storeMoney, lastCode, payerName, transferTime, payProof. */
    static Object prestoreAdd(Req r) {
        JSONObject u = r.user();
        JSONObject p = new JSONObject(true);
        String id = r.s.newId("ps");
        p.put("id", id);
        p.put("userId", u.getString("userId"));
        p.put("preStoreCode", "YC" + Store.today().replace("-", "") + id.substring(2));
        p.put("payProof", r.need("payProof", "请选择转账凭证"));
        double money = r.d("storeMoney", 0);
        if (money <= 0) throw new ApiError("1", "请输入转入账存款金额");
        p.put("storeMoney", Store.money(money));
        p.put("lastCode", r.need("lastCode", "请输入付款人账号后四位"));
        p.put("payerName", r.need("payerName", "请输入付款人姓名"));
        p.put("transferTime", r.need("transferTime", "请选择转账时间"));
        p.put("createTime", Store.now());
        p.put("checkStatus", 0);
        r.s.list("prestores").add(p);
        return "操作成功";
    }

    /** credit/creditpage: creditType 1 current lines, 0 expired ones; paged. */
    static Object creditPage(Req r) {
        String uid = r.user().getString("userId");
        boolean current = r.i("creditType", 1) == 1;
        String today = Store.today();
        List<JSONObject> l = mine(r.s, "credits", uid);
        l.removeIf(c -> (c.getString("endDate").compareTo(today) >= 0) != current);
        return ShopServer.page(l, r);
    }

    /** credit/creditflowpage: creditId -> its use records; paged. */
    static Object creditFlows(Req r) {
        String uid = r.user().getString("userId");
        String id = r.need("creditId", "额度不存在");
        List<JSONObject> l = mine(r.s, "creditFlows", uid);
        l.removeIf(f -> !id.equals(f.getString("creditId")));
        return ShopServer.page(l, r);
    }
}
