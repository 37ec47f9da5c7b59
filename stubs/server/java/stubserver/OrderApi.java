// Stand-in for the app's shop backend (mall API): cart, orders, quotes, payment, logistics and
// evaluations. Not the real service.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ShopServer.ApiError;
import stubserver.ShopServer.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Order status: 0 cancelled, 1 waiting for a quote, 2 waiting for payment, 3 paid (platform
 * review), 4 waiting to ship, 5 shipped, 6 done. orderSource: 0 normal goods, 1 inquiry goods (the app
 * reads it as the goods' isConsult); isReplaced 1: placed by a seller for a client.
 */
class OrderApi {

    static void register(ShopServer s) {
        s.api("POST", "order/cart/add", OrderApi::cartAdd);
        s.api("GET", "order/cart/list", OrderApi::cartList);
        s.api("POST", "order/cart/update", OrderApi::cartUpdate);
        s.api("POST", "order/cart/delete", OrderApi::cartDelete);
        s.api("POST", "order/cart/submit", OrderApi::cartSubmit);
        s.api("GET", "order/payment/get", OrderApi::paymentGet);
        s.api("POST", "order/pay", OrderApi::pay);
        s.api("POST", "order/pay/query", OrderApi::payQuery);
        s.api("GET", "order/page", OrderApi::orderPage);
        s.api("GET", "order/detail", OrderApi::orderDetail);
        s.api("POST", "order/cancel", OrderApi::cancel);
        s.api("POST", "order/urge", OrderApi::urge);
        s.api("POST", "order/confirm", OrderApi::confirm);
        s.api("POST", "order/confirm/force", OrderApi::confirmForce);
        s.api("POST", "order/deletion", OrderApi::deletion);
        s.api("POST", "order/quote", OrderApi::quote);
        s.api("GET", "logistics/detail", OrderApi::logistics);
        s.api("POST", "evaluate/submit", OrderApi::evaluateSubmit);
        s.api("GET", "delivery/list", r -> {
            r.seller();
            return r.s.list("deliveries");
        });
        s.api("GET", "policy/list", r -> {
            r.seller();
            return r.s.list("policies");
        });
    }

    // ---- cart ----

    static JSONObject buyer(Req r) {
        JSONObject u = r.user();
        if (Store.isSeller(u)) throw new ApiError("1", "销售人员请使用代下单");
        return u;
    }

    static double quantity(Req r) {
        double q = r.d("quantity", 0);
        if (q <= 0) throw new ApiError("1", "数量超出范围~");
        return q;
    }

    static void checkStock(JSONObject[] g, double qty) {
        double stock = Store.stockTotal(g[1]);
        if (qty > stock) throw new ApiError("1", "库存不足，当前库存" + Store.num(stock) + g[0].getString("skuUnit"));
    }

    /** order/cart/add: skuId, quantity; adding a sku again adds to its row; more than the stock is refused. */
    static Object cartAdd(Req r) {
        JSONObject u = buyer(r);
        double q = quantity(r);
        JSONObject[] g = r.s.sku(r.need("skuId", "该商品不存在"));
        if (g == null) throw new ApiError("1", "该商品不存在");
        String uid = u.getString("userId");
        JSONObject row = null;
        for (JSONObject c : r.s.cart(uid)) if (g[1].getString("skuId").equals(c.getString("skuId"))) row = c;
        double total = Store.money(q + (row == null ? 0 : row.getDoubleValue("quantity")));
        checkStock(g, total);
        if (row == null) {
            row = new JSONObject(true);
            row.put("id", r.s.newId("cart"));
            row.put("userId", uid);
            row.put("skuId", g[1].getString("skuId"));
            row.put("spuId", g[0].getString("spuId"));
            row.put("createTime", Store.now());
            r.s.list("carts").add(row);
        }
        row.put("quantity", total);
        row.put("updateTime", Store.now());
        return "加入购物车成功";
    }

    /** A cart row in the ShopCartGoodsBean shape, priced from the goods as they are now. */
    static JSONObject cartView(Store s, JSONObject c) {
        JSONObject[] g = s.sku(c.getString("skuId"));
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        o.put("userId", c.getString("userId"));
        o.put("spuId", g[0].getString("spuId"));
        o.put("skuId", g[1].getString("skuId"));
        o.put("quantity", c.getDoubleValue("quantity"));
        o.put("addPrice", g[1].getDoubleValue("salesPrice"));
        o.put("cartType", g[0].getString("isConsult"));
        o.put("lineName", g[0].getString("lineName"));
        o.put("skuUnit", g[0].getString("skuUnit"));
        o.put("specInfo", s.specInfo(g[1]));
        o.put("spuName", g[0].getString("spuName"));
        o.put("picUrl", GoodsApi.picture(g[0]));
        o.put("tenantId", "1");
        o.put("delFlag", "0");
        o.put("createTime", c.getString("createTime"));
        o.put("updateTime", c.getString("updateTime"));
        return o;
    }

    /** order/cart/list: {commonCarts, consultCarts} (normal and inquiry goods). */
    static Object cartList(Req r) {
        JSONObject u = buyer(r);
        JSONArray common = new JSONArray(), consult = new JSONArray();
        List<JSONObject> rows = r.s.cart(u.getString("userId"));
        rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        for (JSONObject c : rows) {
            if (r.s.sku(c.getString("skuId")) == null) continue;
            JSONObject v = cartView(r.s, c);
            ("1".equals(v.getString("cartType")) ? consult : common).add(v);
        }
        JSONObject o = new JSONObject(true);
        o.put("commonCarts", common);
        o.put("consultCarts", consult);
        return o;
    }

    static JSONObject ownCartRow(Req r, JSONObject u, String id) {
        JSONObject c = Store.find(r.s.list("carts"), "id", id);
        if (c == null || !u.getString("userId").equals(c.getString("userId"))) throw new ApiError("1", "购物车商品不存在");
        return c;
    }

    /** order/cart/update: id, quantity. */
    static Object cartUpdate(Req r) {
        JSONObject u = buyer(r);
        JSONObject c = ownCartRow(r, u, r.need("id", "购物车商品不存在"));
        double q = quantity(r);
        checkStock(r.s.sku(c.getString("skuId")), q);
        c.put("quantity", Store.money(q));
        c.put("updateTime", Store.now());
        return "修改成功";
    }

    /** order/cart/delete: cartIds (JSON array). */
    static Object cartDelete(Req r) {
        JSONObject u = buyer(r);
        JSONArray ids = r.arr("cartIds");
        if (ids.isEmpty()) throw new ApiError("1", "请选择商品");
        for (Object id : ids) r.s.list("carts").remove(ownCartRow(r, u, id.toString()));
        return "删除成功";
    }

    // ---- orders ----

    /** A new order of buyer for items [{skuId, quantity, salesPrice}], stock taken off. */
    static JSONObject newOrder(Store s, JSONObject buyer, JSONArray items, int status, int source) {
        JSONObject o = new JSONObject(true);
        String id = s.newId("o");
        o.put("id", id);
        o.put("orderNo", "TN" + Store.today().replace("-", "") + id.substring(1));
        o.put("userId", buyer.getString("userId"));
        o.put("userName", buyer.getString("userName"));
        o.put("identity", buyer.getString("identity"));
        o.put("status", status);
        o.put("orderSource", source);
        o.put("isForce", 0);
        o.put("isReplaced", 0);
        o.put("isContract", 0);
        o.put("appraisesStatus", 0);
        o.put("createTime", Store.now());
        o.put("moneyDiscount", 0);
        o.put("moneyFreight", 0);
        o.put("freightPrice", 0);
        JSONObject rep = buyer.getString("salerId") == null ? null : s.user(buyer.getString("salerId"));
        if (rep != null) {
            o.put("quoterId", rep.getString("userId"));
            o.put("quoterName", rep.getString("userName"));
            o.put("quoterPhone", rep.getString("userPhone"));
        }
        setItems(s, o, items);
        s.list("orders").add(o);
        return o;
    }

    /** Replaces the order's lines (stock of the old lines goes back, the new lines take stock). */
    static void setItems(Store s, JSONObject o, JSONArray items) {
        JSONArray old = o.getJSONArray("items");
        if (old != null) for (Object x : old) {
            JSONObject it = (JSONObject) x;
            JSONObject[] g = s.sku(it.getString("skuId"));
            if (g != null) Store.takeStock(g[1], -it.getDoubleValue("quantity"));
        }
        JSONArray lines = new JSONArray();
        double goods = 0;
        for (Object x : items) {
            JSONObject in = (JSONObject) x;
            JSONObject[] g = s.sku(in.getString("skuId"));
            double q = in.getDoubleValue("quantity");
            double price = in.getDoubleValue("salesPrice");
            JSONObject it = new JSONObject(true);
            it.put("id", s.newId("oi"));
            it.put("orderId", o.getString("id"));
            it.put("skuId", g[1].getString("skuId"));
            it.put("spuId", g[0].getString("spuId"));
            it.put("spuName", g[0].getString("spuName"));
            it.put("specInfo", s.specInfo(g[1]));
            it.put("picUrl", GoodsApi.picture(g[0]));
            it.put("quantity", q);
            it.put("salesPrice", price);
            it.put("skuUnit", g[0].getString("skuUnit"));
            it.put("lineName", g[0].getString("lineName"));
            it.put("isConsult", g[0].getIntValue("isConsult"));
            it.put("erpCode", g[1].getString("erpCode"));
            it.put("createTime", Store.now());
            Store.takeStock(g[1], q);
            goods += q * price;
            lines.add(it);
            o.put("lineName", g[0].getString("lineName"));
        }
        o.put("items", lines);
        o.put("moneyGoods", Store.money(goods));
        reprice(o);
    }

    static void reprice(JSONObject o) {
        o.put("paymentPrice", Store.money(o.getDoubleValue("moneyGoods") - o.getDoubleValue("moneyDiscount") + o.getDoubleValue("moneyFreight")));
    }

    static double totalQuantity(JSONObject o) {
        double q = 0;
        for (Object x : o.getJSONArray("items")) q += ((JSONObject) x).getDoubleValue("quantity");
        return q;
    }

    /** order/cart/submit: cartIds, shipType (0 delivery, 1 pickup), [addressId], [carNumber], [isContract]. */
    static Object cartSubmit(Req r) {
        JSONObject u = buyer(r);
        JSONArray ids = r.arr("cartIds");
        if (ids.isEmpty()) throw new ApiError("1", "请选择商品");
        List<JSONObject> rows = new ArrayList<>();
        for (Object id : ids) rows.add(ownCartRow(r, u, id.toString()));
        JSONArray items = new JSONArray();
        String consult = null, line = null;
        for (JSONObject c : rows) {
            JSONObject[] g = r.s.sku(c.getString("skuId"));
            if (g == null) throw new ApiError("1", "该商品不存在");
            if (consult != null && !consult.equals(g[0].getString("isConsult"))) throw new ApiError("1", "不能同时选择普通商品和询价商品");
            if (line != null && !line.equals(g[0].getString("lineName"))) throw new ApiError("1", "不同类型产品不能同时下单");
            consult = g[0].getString("isConsult");
            line = g[0].getString("lineName");
            checkStock(g, c.getDoubleValue("quantity"));
            JSONObject it = new JSONObject();
            it.put("skuId", c.getString("skuId"));
            it.put("quantity", c.getDoubleValue("quantity"));
            it.put("salesPrice", "1".equals(consult) ? 0 : g[1].getDoubleValue("salesPrice"));
            items.add(it);
        }
        int shipType = r.i("shipType", 1);
        JSONObject addr = null;
        if (shipType == 0) {
            addr = Store.find(r.s.list("addresses"), "id", r.need("addressId", "请选择送货上门地址"));
            if (addr == null || !u.getString("userId").equals(addr.getString("userId"))) throw new ApiError("1", "请选择送货上门地址");
        }
        boolean inquiry = "1".equals(consult);
        JSONObject o = newOrder(r.s, u, items, inquiry ? 1 : 2, inquiry ? 1 : 0);
        o.put("shipType", shipType);
        o.put("carNumber", r.str("carNumber"));
        o.put("isContract", inquiry ? r.i("isContract", 0) : 0);
        if (addr != null) {
            o.put("addressId", addr.getString("id"));
            o.put("receiverName", addr.getString("userName"));
            o.put("telNum", addr.getString("telNum"));
            o.put("address", addr.getString("provinceName") + addr.getString("cityName") + addr.getString("countyName") + addr.getString("detailInfo"));
        } else {
            o.put("receiverName", u.getString("contactName") != null ? u.getString("contactName") : u.getString("userName"));
            o.put("telNum", u.getString("userPhone"));
        }
        for (JSONObject c : rows) r.s.list("carts").remove(c);
        if (inquiry) {
            r.s.notify(o.getString("quoterId"), "Notice_Category1", "客户" + u.getString("userName")
                    + (o.getIntValue("isContract") == 1 ? "提交了发货通知单" : "提交了询价单") + "，请及时报价", Store.orderParams(o));
        }
        return o.getString("id");
    }

    /** An order the user may see: the buyer's own, or one of a seller team's clients / quotes. */
    static JSONObject visibleOrder(Req r, JSONObject u, String id) {
        JSONObject o = r.s.order(id);
        if (o == null || !canSee(r.s, u, o)) throw new ApiError("1", "订单不存在");
        return o;
    }

    static boolean canSee(Store s, JSONObject u, JSONObject o) {
        if (!Store.isSeller(u)) return u.getString("userId").equals(o.getString("userId"));
        Set<String> team = s.team(u);
        JSONObject buyer = s.user(o.getString("userId"));
        return team.contains(o.getString("quoterId")) || (buyer != null && team.contains(buyer.getString("salerId")));
    }

    /** order/payment/get: orderId -> paymentPrice, lineName (balance account), balance (-1 = none). */
    static Object paymentGet(Req r) {
        JSONObject u = buyer(r);
        JSONObject o = visibleOrder(r, u, r.need("orderId", "订单不存在"));
        JSONObject p = new JSONObject(true);
        p.put("paymentPrice", o.getDoubleValue("paymentPrice"));
        p.put("lineName", o.getString("lineName") + "余额");
        p.put("balance", r.s.balance(u.getString("userId"), o.getString("lineName")));
        return p;
    }

    /**
     * order/pay: orderId, moneyPay, paymentType. 0 balance: debits the line's balance (code 1
     * "余额不足" when short) and the order is paid; 1 ABC bank and 3 WeChat answer an OrderPayBean,
     * 2 Alipay an order string; those three leave the order unpaid (no outside payment here).
     */
    static Object pay(Req r) {
        JSONObject u = buyer(r);
        JSONObject o = visibleOrder(r, u, r.need("orderId", "订单不存在"));
        if (o.getIntValue("status") != 2) throw new ApiError("1", "订单状态已变更，请刷新后重试");
        if (expired(r.s, o)) throw new ApiError("1", "订单已超时");
        double price = o.getDoubleValue("paymentPrice");
        if (r.str("moneyPay") != null && Math.abs(r.d("moneyPay", 0) - price) > 0.005) throw new ApiError("1", "支付金额有误");
        int type = r.i("paymentType", -1);
        String uid = u.getString("userId");
        switch (type) {
            case 0: {
                double bal = r.s.balance(uid, o.getString("lineName"));
                if (bal < 0) throw new ApiError("1", "您没有" + o.getString("lineName") + "余额账户");
                if (bal < price) throw new ApiError("1", "余额不足");
                r.s.bookBalance(uid, o.getString("lineName"), -price, "订单支付" + o.getString("orderNo"));
                o.put("status", 3);
                o.put("payChannel", "0");
                o.put("paymentType", 2);
                o.put("paymentTime", Store.now());
                return "支付成功";
            }
            case 1:
            case 3: {
                String token = r.s.newId(type == 1 ? "abc" : "wx");
                o.put("payToken", token);
                JSONObject b = new JSONObject(true);
                b.put("orderId", o.getString("id"));
                b.put("orderNo", o.getString("orderNo"));
                b.put("paymentUrl", type == 1 ? r.root + "/pay/abc?TOKEN=" + token : "");
                return b;
            }
            case 2: {
                JSONObject biz = new JSONObject(true);
                biz.put("out_trade_no", o.getString("orderNo"));
                biz.put("total_amount", Store.moneyText(price));
                biz.put("subject", "农资商城订单" + o.getString("orderNo"));
                // The order string carries a fixed app_id and a fixed sign, so unlike an order
                // string signed by a real merchant server, it cannot pass Alipay's signature
                // check; nothing here contacts Alipay, and only the shape of the string is
                // imitated.
                return "app_id=stub-server&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + URLEncoder.encode(biz.toJSONString(), StandardCharsets.UTF_8) + "&sign=stub";
            }
            default:
                throw new ApiError("1", "不支持的支付方式");
        }
    }

    /** An unpaid order is over its time to pay: config payExpiration hours from creation (cart orders) or quote. */
    static boolean expired(Store s, JSONObject o) {
        String start = o.getIntValue("orderSource") == 0 ? o.getString("createTime") : o.getString("quoteTime");
        long limit = s.config().getLongValue("payExpiration") * 3600000L;
        return start != null && limit > 0 && System.currentTimeMillis() - Store.millis(start) > limit;
    }

    /** order/pay/query: orderId -> code 0 once the order is paid, else code 1 "订单未支付". */
    static Object payQuery(Req r) {
        JSONObject u = r.user();
        JSONObject o = visibleOrder(r, u, r.need("orderId", "订单不存在"));
        if (o.getIntValue("status") < 3) throw new ApiError("1", "订单未支付");
        return "已支付";
    }

    // ---- order views ----

    static JSONArray itemViews(JSONObject o) {
        JSONArray out = new JSONArray();
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) ((JSONObject) x).clone();
            it.put("paymentPrice", Store.money(it.getDoubleValue("quantity") * it.getDoubleValue("salesPrice")));
            it.put("freightPrice", o.getDoubleValue("freightPrice"));
            it.put("status", o.getIntValue("status"));
            it.put("statusDesc", statusText(o.getIntValue("status")));
            it.put("isRefund", "0");
            it.put("delFlag", "0");
            it.put("tenantId", "1");
            out.add(it);
        }
        return out;
    }

    static String statusText(int st) {
        String[] t = {"已取消", "待报价", "待付款", "待平台审核", "待发货", "待收货", "已完成"};
        return st >= 0 && st < t.length ? t[st] : "";
    }

    /** An order in the OrderListBean shape (also the client-order rows). */
    static JSONObject listView(JSONObject o) {
        JSONObject v = new JSONObject(true);
        v.put("id", o.getString("id"));
        v.put("orderNo", o.getString("orderNo"));
        v.put("status", o.getIntValue("status"));
        v.put("isForce", o.getIntValue("isForce"));
        v.put("createTime", o.getString("createTime"));
        v.put("isReplaced", o.getIntValue("isReplaced"));
        v.put("userId", o.getString("userId"));
        v.put("userName", o.getString("userName"));
        v.put("quoterId", o.getString("quoterId"));
        v.put("quoterName", o.getString("quoterName"));
        v.put("quoteTime", o.getString("quoteTime"));
        v.put("amount", Store.moneyText(o.getDoubleValue("paymentPrice")));
        v.put("orderSource", o.getIntValue("orderSource"));
        v.put("quantity", Store.num(totalQuantity(o)));
        v.put("appraisesStatus", o.getIntValue("appraisesStatus"));
        v.put("checkComment", o.getString("checkComment"));
        v.put("itemList", itemViews(o));
        return v;
    }

    /** An order in the OrderDetailBean shape. */
    static JSONObject detailView(Store s, JSONObject o) {
        JSONObject v = new JSONObject(true);
        v.put("orderId", o.getString("id"));
        String[] keys = {"orderNo", "carNumber", "deliveryId", "deliveryName", "telNum", "deliveryTime", "address", "createTime",
                "receiverName", "receiverTime", "paymentTime", "remark", "quoterName", "quoterPhone", "quoteTime", "userName",
                "quoterId", "identity", "checkComment"};
        for (String k : keys) v.put(k, o.getString(k));
        String[] ints = {"status", "isForce", "appraisesStatus", "orderSource", "isReplaced", "isContract", "shipType", "paymentType"};
        for (String k : ints) v.put(k, o.getIntValue(k));
        for (String k : new String[]{"moneyGoods", "moneyFreight", "moneyDiscount", "paymentPrice"}) v.put(k, o.getDoubleValue(k));
        v.put("identityName", s.identityName(o.getString("identity")));
        JSONArray pol = new JSONArray();
        JSONArray ps = o.getJSONArray("policyList");
        if (ps != null) for (Object x : ps) {
            JSONObject p = (JSONObject) ((JSONObject) x).clone();
            p.put("id", p.getString("policyId"));
            p.put("orderCode", o.getString("orderNo"));
            p.put("createTime", o.getString("quoteTime"));
            pol.add(p);
        }
        v.put("policyList", pol);
        v.put("itemList", itemViews(o));
        return v;
    }

    /** Order statuses behind a tab "status" of the order list, which differ for buyers and sellers. */
    static List<Integer> tabStatuses(boolean seller, int tab) {
        if (seller) {
            switch (tab) {
                case 0: return Arrays.asList(1);
                case 1: return Arrays.asList(2);
                case 2: return Arrays.asList(3, 4);
                case 3: return Arrays.asList(5);
                default: return Arrays.asList(6);
            }
        }
        switch (tab) {
            case 1: return Arrays.asList(1, 2);
            case 2: return Arrays.asList(3, 4);
            case 3: return Arrays.asList(5);
            default: return Arrays.asList(6);
        }
    }

    static boolean matches(JSONObject o, String keyword) {
        if (keyword == null) return true;
        if (o.getString("orderNo").contains(keyword) || String.valueOf(o.getString("userName")).contains(keyword)) return true;
        for (Object x : o.getJSONArray("items")) if (((JSONObject) x).getString("spuName").contains(keyword)) return true;
        return false;
    }

    static void newestFirst(List<JSONObject> l) {
        l.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
    }

    /** order/page: [status] (the tab), [keyword], paged. Buyers see theirs, sellers their team's. */
    static Object orderPage(Req r) {
        JSONObject u = r.user();
        boolean seller = Store.isSeller(u);
        List<Integer> statuses = r.str("status") == null ? null : tabStatuses(seller, r.i("status", 1));
        String keyword = r.str("keyword");
        List<JSONObject> l = Store.filter(r.s.list("orders"), o -> canSee(r.s, u, o)
                && (statuses == null || statuses.contains(o.getIntValue("status")))
                && (statuses == null || r.i("status", 1) != 4 || seller || o.getIntValue("appraisesStatus") == 0)
                && matches(o, keyword));
        newestFirst(l);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : l) rows.add(listView(o));
        return ShopServer.page(rows, r);
    }

    /** order/detail: orderId. */
    static Object orderDetail(Req r) {
        JSONObject u = r.user();
        return detailView(r.s, visibleOrder(r, u, r.need("orderId", "订单不存在")));
    }

    /** order/cancel: orderId; only before payment (status 1 or 2); the stock goes back. */
    static Object cancel(Req r) {
        JSONObject u = r.user();
        JSONObject o = visibleOrder(r, u, r.need("orderId", "订单不存在"));
        int st = o.getIntValue("status");
        if (st != 1 && st != 2) throw new ApiError("1", "当前订单状态不能取消");
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            JSONObject[] g = r.s.sku(it.getString("skuId"));
            if (g != null) Store.takeStock(g[1], -it.getDoubleValue("quantity"));
        }
        o.put("status", 0);
        o.put("cancelTime", Store.now());
        o.put("cancelBy", u.getString("userId"));
        String other = Store.isSeller(u) ? o.getString("userId") : o.getString("quoterId");
        r.s.notify(other, "Notice_Category13", "订单" + o.getString("orderNo") + "已取消", Store.orderParams(o));
        return "订单已取消";
    }

    /** order/urge: orderId of an inquiry still waiting for its quote; the rep gets a notice. */
    static Object urge(Req r) {
        JSONObject u = buyer(r);
        JSONObject o = visibleOrder(r, u, r.need("orderId", "订单不存在"));
        if (o.getIntValue("status") != 1) throw new ApiError("1", "该订单已报价");
        o.put("urgeCount", o.getIntValue("urgeCount") + 1);
        r.s.notify(o.getString("quoterId"), "Notice_Category1", "客户" + u.getString("userName") + "催促报价，订单" + o.getString("orderNo"), Store.orderParams(o));
        return "已提醒销售员报价";
    }

    /** order/confirm: orderId of a shipped order; it is done and the buyer earns points (1 per 100 yuan). */
    static Object confirm(Req r) {
        JSONObject u = buyer(r);
        JSONObject o = visibleOrder(r, u, r.need("orderId", "订单不存在"));
        if (o.getIntValue("status") != 5) throw new ApiError("1", "当前订单状态不能确认收货");
        o.put("status", 6);
        o.put("receiverTime", Store.now());
        int points = (int) (o.getDoubleValue("paymentPrice") / 100);
        if (points > 0) MoneyApi.addPoints(r.s, u, points, "订单" + o.getString("orderNo") + "完成奖励", o.getString("id"));
        return "已确认收货";
    }

    /** order/confirm/force (managers): orderId, action 1 approve / 0 reject with checkComment. */
    static Object confirmForce(Req r) {
        JSONObject s = r.seller();
        if ("idType4".equals(s.getString("identity"))) throw new ApiError("1", "您没有审核权限");
        JSONObject o = visibleOrder(r, s, r.need("orderId", "订单不存在"));
        if (o.getIntValue("isForce") != 1 || o.getIntValue("status") != 2 || o.getString("checkComment") != null) {
            throw new ApiError("1", "该订单无需审核");
        }
        int action = r.i("action", -1);
        if (action == 1) {
            o.put("status", 3);
            o.put("paymentType", 0);
            o.put("paymentTime", Store.now());
            o.put("checkerId", s.getString("userId"));
            r.s.notify(o.getString("quoterId"), "Notice_Category2", "强制订单" + o.getString("orderNo") + "已审核通过", Store.orderParams(o));
            return "审核通过";
        }
        if (action == 0) {
            o.put("checkComment", r.need("checkComment", "请输入不通过原因"));
            o.put("checkerId", s.getString("userId"));
            r.s.notify(o.getString("quoterId"), "Notice_Category2", "强制订单" + o.getString("orderNo") + "审核未通过", Store.orderParams(o));
            return "已驳回";
        }
        throw new ApiError("1", "审核操作错误");
    }

    /** order/deletion: orderId, reason; the quoting seller asks the platform to void a paid order. */
    static Object deletion(Req r) {
        JSONObject s = r.seller();
        JSONObject o = visibleOrder(r, s, r.need("orderId", "订单不存在"));
        String reason = r.need("reason", "请选择作废原因");
        if (!s.getString("userId").equals(o.getString("quoterId"))) throw new ApiError("1", "只有报价人可以申请作废");
        int st = o.getIntValue("status");
        if (st < 3 || st > 5) throw new ApiError("1", "当前订单状态不能申请作废");
        if (o.getIntValue("deletionApply") == 1) throw new ApiError("1", "已提交过作废申请，请等待审核");
        o.put("deletionApply", 1);
        o.put("deletionReason", reason);
        o.put("deletionTime", Store.now());
        return "已提交作废申请";
    }

    /**
     * order/quote (sellers): with orderId prices an inquiry (or re-places a rejected forced order);
     * without it places a new order for client userId. itemList/policyList are JSON arrays; the
     * order then waits for payment (status 2), or for a manager when isForce is 1.
     */
    static Object quote(Req r) {
        JSONObject s = r.seller();
        JSONArray items = r.arr("itemList");
        if (items.isEmpty()) throw new ApiError("1", "请先添加商品");
        String consult = null, line = null;
        double sum = 0, qty = 0;
        for (Object x : items) {
            JSONObject it = (JSONObject) x;
            JSONObject[] g = r.s.sku(it.getString("skuId"));
            if (g == null) throw new ApiError("1", "该商品不存在");
            if (it.getDoubleValue("salesPrice") <= 0) throw new ApiError("1", "商品单价不能为0");
            if (it.getDoubleValue("quantity") <= 0) throw new ApiError("1", "数量超出范围~");
            if (consult != null && !consult.equals(g[0].getString("isConsult"))) throw new ApiError("1", "不能同时选择普通商品和询价商品");
            if (line != null && !line.equals(g[0].getString("lineName"))) throw new ApiError("1", "不同类型产品不能同时下单");
            consult = g[0].getString("isConsult");
            line = g[0].getString("lineName");
            sum += it.getDoubleValue("quantity") * it.getDoubleValue("salesPrice");
            qty += it.getDoubleValue("quantity");
        }
        double moneyGoods = r.d("moneyGoods", Store.money(sum));
        double discount = r.d("moneyDiscount", 0);
        double freight = r.d("freightPrice", 0);
        if (moneyGoods <= 0) throw new ApiError("1", "货款总价异常");
        if (discount < 0) throw new ApiError("1", "优惠金额异常");
        if (discount > moneyGoods) throw new ApiError("1", "优惠金额不能超过商品总价，请重新填写优惠金额");
        if (freight < 0) throw new ApiError("1", "运费单价异常");
        JSONObject delivery = Store.find(r.s.list("deliveries"), "id", r.need("deliveryId", "请选择装货厂地址"));
        if (delivery == null) throw new ApiError("1", "装货厂地址不存在");
        int shipType = r.i("shipType", 1);
        int isForce = r.i("isForce", 0);

        JSONObject o;
        String orderId = r.str("orderId");
        if (orderId != null) {
            o = visibleOrder(r, s, orderId);
            int st = o.getIntValue("status");
            boolean rejectedForce = st == 2 && o.getIntValue("isForce") == 1 && o.getString("checkComment") != null;
            if (st != 1 && !rejectedForce && !(st == 2 && o.getIntValue("isForce") == 0)) throw new ApiError("1", "当前订单状态不能报价");
            stockCheck(r.s, items, o);
            setItems(r.s, o, items);
        } else {
            JSONObject client = r.s.user(r.need("userId", "请选择经销商"));
            if (client == null || Store.isSeller(client) || !r.s.clientsOf(s).contains(client) || client.getIntValue("checkStatus") != 3) {
                throw new ApiError("1", "客户不存在或未通过审核");
            }
            stockCheck(r.s, items, null);
            o = newOrder(r.s, client, items, 2, "1".equals(consult) ? 1 : 0);
            o.put("isReplaced", 1);
        }
        o.put("quoterId", s.getString("userId"));
        o.put("quoterName", s.getString("userName"));
        o.put("quoterPhone", s.getString("userPhone"));
        o.put("quoteTime", Store.now());
        o.put("moneyGoods", Store.money(moneyGoods));
        o.put("moneyDiscount", Store.money(discount));
        o.put("freightPrice", Store.money(freight));
        o.put("moneyFreight", Store.money(freight * r.d("quantity", qty)));
        reprice(o);
        o.put("deliveryId", delivery.getString("id"));
        o.put("deliveryName", delivery.getString("place"));
        o.put("shipType", shipType);
        if (r.str("receiverName") != null) o.put("receiverName", r.str("receiverName"));
        if (r.str("telNum") != null) o.put("telNum", r.str("telNum"));
        if (r.str("address") != null) o.put("address", r.str("address"));
        if (r.str("carNumber") != null) o.put("carNumber", r.str("carNumber"));
        o.put("isContract", r.i("isContract", 0));
        o.put("remark", r.str("remark"));
        o.put("isForce", isForce);
        o.put("checkComment", null);
        o.put("policyList", r.arr("policyList"));
        o.put("status", 2);
        r.s.notify(o.getString("userId"), "Notice_Category2", "您的订单" + o.getString("orderNo") + "已报价，请及时付款", Store.orderParams(o));
        if (isForce == 1) {
            for (JSONObject m : r.s.managersOf(s)) {
                r.s.notify(m.getString("userId"), "Notice_Category2", s.getString("userName") + "提交了强制订单" + o.getString("orderNo") + "，请审核", Store.orderParams(o));
                break;
            }
        }
        return o.getString("id");
    }

    /** Code 1 "库存不足" when a line needs more than the stock (plus what order already holds). */
    static void stockCheck(Store s, JSONArray items, JSONObject order) {
        for (Object x : items) {
            JSONObject it = (JSONObject) x;
            JSONObject[] g = s.sku(it.getString("skuId"));
            double held = 0;
            if (order != null) for (Object y : order.getJSONArray("items")) {
                JSONObject old = (JSONObject) y;
                if (old.getString("skuId").equals(it.getString("skuId"))) held += old.getDoubleValue("quantity");
            }
            if (it.getDoubleValue("quantity") > Store.stockTotal(g[1]) + held) throw new ApiError("1", "库存不足：" + g[0].getString("spuName"));
        }
    }

    /** logistics/detail: orderId -> driver, phone, plate, delivery time, status, delivery photos. */
    static Object logistics(Req r) {
        JSONObject u = r.user();
        JSONObject o = visibleOrder(r, u, r.need("orderId", "订单不存在"));
        int st = o.getIntValue("status");
        JSONObject v = new JSONObject(true);
        v.put("driverName", o.getString("driverName"));
        v.put("phone", o.getString("driverPhone"));
        v.put("carNumber", o.getString("carNumber"));
        v.put("deliveryTime", o.getString("deliveryTime"));
        v.put("status", st);
        v.put("statusDesc", st == 5 ? "运输中" : st == 6 ? "已签收" : st == 0 ? "已取消" : "待发货");
        JSONArray pics = o.getJSONArray("cdPics");
        v.put("cdPics", pics == null ? new JSONArray() : pics);
        return v;
    }

    /** evaluate/submit: appraisesList = JSON array of per-line evaluations of one done order. */
    static Object evaluateSubmit(Req r) {
        JSONObject u = buyer(r);
        JSONArray list = r.arr("appraisesList");
        if (list.isEmpty()) throw new ApiError("1", "请填写评价");
        List<JSONObject> orders = new ArrayList<>();
        for (Object x : list) {
            JSONObject e = (JSONObject) x;
            JSONObject o = visibleOrder(r, u, e.getString("orderId"));
            if (o.getIntValue("status") != 6) throw new ApiError("1", "订单未完成，不能评价");
            if (o.getIntValue("appraisesStatus") == 1) throw new ApiError("1", "该订单已评价");
            if (!orders.contains(o)) orders.add(o);
        }
        for (Object x : list) {
            JSONObject e = (JSONObject) x;
            JSONObject ev = new JSONObject(true);
            ev.put("id", r.s.newId("ev"));
            ev.put("userId", u.getString("userId"));
            for (String k : new String[]{"orderId", "orderItemId", "skuId", "spuId", "specInfo", "content"}) ev.put(k, e.getString(k));
            for (String k : new String[]{"goodsScore", "logisticsScore", "serviceScore"}) ev.put(k, e.getIntValue(k));
            ev.put("picUrls", e.getString("picUrls") == null ? "[]" : e.getString("picUrls"));
            ev.put("nickName", u.getString("nickName") != null ? u.getString("nickName") : u.getString("userName"));
            ev.put("headimgUrl", u.getString("userPhoto"));
            ev.put("createTime", Store.now());
            ev.put("tenantId", "1");
            ev.put("delFlag", "0");
            r.s.list("evaluations").add(ev);
        }
        for (JSONObject o : orders) o.put("appraisesStatus", 1);
        return "评价成功";
    }
}
