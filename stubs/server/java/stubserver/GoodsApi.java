// Stand-in for the app's shop backend (mall API): goods, specs, stock, categories, evaluations,
// home goods lists and favourites. Not the real service.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ShopServer.ApiError;
import stubserver.ShopServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class GoodsApi {

    static void register(ShopServer s) {
        s.api("GET", "goods/page", GoodsApi::goodsPage);
        s.api("GET", "goods/info", GoodsApi::goodsInfo);
        s.api("GET", "spu/spec/tree", GoodsApi::spuSpecTree);
        s.api("GET", "goods/sku/list", GoodsApi::skuList);
        s.api("GET", "spec/tree", GoodsApi::specTree);
        s.api("GET", "goods/category/tree", r -> r.s.list("categories"));
        s.api("GET", "goods/category/list", GoodsApi::categoryList);
        s.api("GET", "goods/replace/page", GoodsApi::replacePage);
        s.api("GET", "goods/stock", GoodsApi::stock);
        s.api("GET", "evaluate/page", GoodsApi::evaluatePage);
        s.api("GET", "goods/recommend/list", r -> homeGoods(r, "recommend"));
        s.api("GET", "goods/hot/list", r -> homeGoods(r, "hot"));
        s.api("GET", "goods/new/list", r -> homeGoods(r, "new"));
        s.api("POST", "collect/add", GoodsApi::collectAdd);
        s.api("POST", "collect/del/item", GoodsApi::collectDelItem);
        s.api("GET", "collect/page", GoodsApi::collectPage);
        s.api("POST", "collect/delete", GoodsApi::collectDelete);
    }

    static JSONObject firstSku(JSONObject spu) {
        return spu.getJSONArray("skus").getJSONObject(0);
    }

    static String picture(JSONObject spu) {
        JSONArray p = spu.getJSONArray("pictures");
        return p == null || p.isEmpty() ? null : p.getString(0);
    }

    static int evalNum(Store s, String spuId) {
        return Store.filter(s.list("evaluations"), e -> spuId.equals(e.getString("spuId"))).size();
    }

    static boolean collected(Store s, JSONObject user, String type, String relationId) {
        if (user == null) return false;
        String uid = user.getString("userId");
        return !Store.filter(s.list("collects"), c -> uid.equals(c.getString("userId"))
                && type.equals(c.getString("type")) && relationId.equals(c.getString("relationId"))).isEmpty();
    }

    /** goods/page: keyword, categoryIds (JSON array), weight (Weight_Range value "lo-hi"), order 0..3. */
    static Object goodsPage(Req r) {
        JSONObject user = r.userOpt();
        String keyword = r.str("keyword");
        JSONArray cats = r.arr("categoryIds");
        String weight = r.str("weight");
        List<JSONObject> spus = Store.filter(r.s.list("goods"), spu -> {
            if (keyword != null && !spu.getString("spuName").contains(keyword)) return false;
            if (!cats.isEmpty() && !cats.contains(spu.getString("categoryId"))) return false;
            if (weight != null) {
                String[] lh = weight.split("-", -1);
                double lo = lh[0].isEmpty() ? 0 : Double.parseDouble(lh[0]);
                double hi = lh.length < 2 || lh[1].isEmpty() ? Double.MAX_VALUE : Double.parseDouble(lh[1]);
                boolean any = false;
                for (Object o : spu.getJSONArray("skus")) {
                    double w = ((JSONObject) o).getDoubleValue("weight");
                    if (w >= lo && w < hi) any = true;
                }
                if (!any) return false;
            }
            return true;
        });
        int order = r.i("order", -1);
        if (order == 0 || order == 1) {
            spus.sort(Comparator.comparingInt(spu -> spu.getIntValue("sales")));
            if (order == 0) java.util.Collections.reverse(spus);
        } else if (order == 2 || order == 3) {
            spus.sort(Comparator.comparingInt(spu -> evalNum(r.s, spu.getString("spuId"))));
            if (order == 2) java.util.Collections.reverse(spus);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject spu : spus) {
            JSONObject sku = firstSku(spu);
            JSONObject o = new JSONObject(true);
            o.put("spuId", spu.getString("spuId"));
            o.put("skuId", sku.getString("skuId"));
            o.put("pictureUrl", picture(spu));
            o.put("description", spu.getString("subTitle"));
            o.put("isConsult", spu.getString("isConsult"));
            o.put("spuName", spu.getString("spuName"));
            o.put("salesPrice", Store.moneyText(sku.getDoubleValue("salesPrice")));
            o.put("evalNum", String.valueOf(evalNum(r.s, spu.getString("spuId"))));
            o.put("specInfo", r.s.specInfo(sku));
            o.put("isCollect", collected(r.s, user, "0", sku.getString("skuId")) ? "1" : "0");
            o.put("originalPrice", sku.getString("originalPrice"));
            o.put("pictures", spu.getJSONArray("pictures").toJSONString());
            o.put("activeTitle", spu.getString("activeTitle"));
            o.put("isSuit", spu.getString("isSuit"));
            rows.add(o);
        }
        return ShopServer.page(rows, r);
    }

    /** goods/info: skuId, [areaCode] -> {goodsInfo, specInfo}. */
    static Object goodsInfo(Req r) {
        JSONObject[] g = r.s.sku(r.need("skuId", "缺少商品id"));
        if (g == null) throw new ApiError("1", "该商品不存在或已下架");
        JSONObject spu = g[0], sku = g[1];
        JSONObject info = new JSONObject(true);
        info.put("spuId", spu.getString("spuId"));
        info.put("skuId", sku.getString("skuId"));
        info.put("spuName", spu.getString("spuName"));
        info.put("pictureUrl", picture(spu));
        info.put("skuUnit", spu.getString("skuUnit"));
        info.put("description", spu.getString("description"));
        info.put("salesPrice", sku.getDoubleValue("salesPrice"));
        info.put("originalPrice", sku.getString("originalPrice"));
        info.put("isConsult", spu.getIntValue("isConsult"));
        info.put("evalNum", evalNum(r.s, spu.getString("spuId")));
        info.put("specInfo", r.s.specInfo(sku));
        info.put("pictures", spu.getJSONArray("pictures").toJSONString());
        info.put("isCollect", collected(r.s, r.userOpt(), "0", sku.getString("skuId")) ? 1 : 0);
        info.put("activeTitle", spu.getString("activeTitle"));
        info.put("erpCode", sku.getString("erpCode"));
        info.put("lineName", spu.getString("lineName"));
        info.put("isSuit", spu.getIntValue("isSuit"));
        JSONArray suits = new JSONArray();
        JSONArray parts = sku.getJSONArray("suits");
        if (parts != null) for (Object p : parts) {
            JSONObject part = (JSONObject) p;
            JSONObject[] pg = r.s.sku(part.getString("skuId"));
            if (pg == null) continue;
            JSONObject m = new JSONObject(true);
            m.put("id", pg[1].getString("skuId"));
            m.put("spuId", pg[0].getString("spuId"));
            m.put("skuId", pg[1].getString("skuId"));
            m.put("spuName", pg[0].getString("spuName"));
            m.put("pictureUrl", picture(pg[0]));
            m.put("description", pg[0].getString("subTitle"));
            m.put("salesPrice", Store.moneyText(pg[1].getDoubleValue("salesPrice")));
            m.put("originalPrice", pg[1].getString("originalPrice"));
            m.put("isConsult", pg[0].getIntValue("isConsult"));
            m.put("specInfo", r.s.specInfo(pg[1]));
            m.put("goodsNum", part.getIntValue("goodsNum"));
            m.put("skuUnit", pg[0].getString("skuUnit"));
            m.put("isSuit", 0);
            m.put("delFlag", "0");
            suits.add(m);
        }
        info.put("lstSuits", suits);
        JSONArray specInfo = new JSONArray();
        JSONArray ids = sku.getJSONArray("valueIds");
        if (ids != null) for (Object id : ids) {
            JSONObject v = r.s.specValue(id.toString());
            if (v != null) specInfo.add(v);
        }
        JSONObject o = new JSONObject(true);
        o.put("goodsInfo", info);
        o.put("specInfo", specInfo);
        return o;
    }

    static JSONObject needSpu(Req r) {
        JSONObject spu = r.s.spu(r.need("spuId", "缺少商品id"));
        if (spu == null) throw new ApiError("1", "该商品不存在或已下架");
        return spu;
    }

    /** spu/spec/tree: spuId -> the spec groups and the values this spu's skus use. */
    static Object spuSpecTree(Req r) {
        JSONObject spu = needSpu(r);
        List<String> used = new ArrayList<>();
        for (Object o : spu.getJSONArray("skus")) {
            JSONArray ids = ((JSONObject) o).getJSONArray("valueIds");
            if (ids != null) for (Object id : ids) used.add(id.toString());
        }
        JSONArray out = new JSONArray();
        JSONArray specs = r.s.list("specs");
        for (int i = 0; i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            JSONArray leaf = new JSONArray();
            for (Object v : spec.getJSONArray("leaf")) {
                JSONObject val = (JSONObject) v;
                if (!used.contains(val.getString("id"))) continue;
                JSONObject c = new JSONObject(true);
                c.put("id", val.getString("id"));
                c.put("value", val.getString("value"));
                c.put("isSelect", 1); // values some sku uses are selectable; the app greys the ones that do not combine
                leaf.add(c);
            }
            if (leaf.isEmpty()) continue;
            JSONObject g = new JSONObject(true);
            g.put("specId", spec.getString("id"));
            g.put("value", spec.getString("name"));
            g.put("spuId", spu.getString("spuId"));
            g.put("leaf", leaf);
            out.add(g);
        }
        return out;
    }

    /** goods/sku/list: spuId -> each sku with its spec values. */
    static Object skuList(Req r) {
        JSONObject spu = needSpu(r);
        JSONArray out = new JSONArray();
        for (Object o : spu.getJSONArray("skus")) {
            JSONObject sku = (JSONObject) o;
            JSONArray infos = new JSONArray();
            JSONArray ids = sku.getJSONArray("valueIds");
            if (ids != null) for (Object id : ids) {
                JSONObject v = r.s.specValue(id.toString());
                if (v != null) infos.add(v);
            }
            JSONObject row = new JSONObject(true);
            row.put("id", sku.getString("skuId"));
            row.put("spuId", spu.getString("spuId"));
            row.put("skuId", sku.getString("skuId"));
            row.put("delFlag", "0");
            row.put("specInfos", infos);
            out.add(row);
        }
        return out;
    }

    /** spec/tree: the whole spec table. */
    static Object specTree(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : r.s.list("specs")) {
            JSONObject spec = (JSONObject) o;
            JSONObject g = new JSONObject(true);
            g.put("id", spec.getString("id"));
            g.put("name", spec.getString("name"));
            g.put("value", spec.getString("name"));
            g.put("delFlag", "0");
            g.put("leaf", spec.getJSONArray("leaf"));
            out.add(g);
        }
        return out;
    }

    /** goods/category/list: the second-level categories, flat (the proxy-order tabs). */
    static Object categoryList(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : r.s.list("categories")) {
            JSONArray children = ((JSONObject) o).getJSONArray("children");
            if (children != null) out.addAll(children);
        }
        return out;
    }

    /** goods/replace/page (seller): categorySecond ("0" = all), keyword (name or ERP/bag code); one row per sku. */
    static Object replacePage(Req r) {
        JSONObject user = r.seller();
        String cat = r.str("categorySecond");
        String keyword = r.str("keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : r.s.list("goods")) {
            JSONObject spu = (JSONObject) o;
            if (cat != null && !cat.equals("0") && !cat.equals(spu.getString("categoryId"))) continue;
            for (Object k : spu.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) k;
                if (keyword != null && !spu.getString("spuName").contains(keyword)
                        && !keyword.equalsIgnoreCase(sku.getString("erpCode"))) continue;
                JSONObject row = new JSONObject(true);
                row.put("id", sku.getString("skuId"));
                row.put("spuId", spu.getString("spuId"));
                row.put("skuId", sku.getString("skuId"));
                row.put("erpCode", sku.getString("erpCode"));
                row.put("lineName", spu.getString("lineName"));
                row.put("skuUnit", spu.getString("skuUnit"));
                row.put("specInfos", r.s.specInfo(sku));
                row.put("specInfo", r.s.specInfo(sku));
                row.put("delFlag", "0");
                row.put("spuName", spu.getString("spuName"));
                row.put("pictureUrl", picture(spu));
                row.put("salesPrice", sku.getDoubleValue("salesPrice"));
                row.put("isConsult", spu.getIntValue("isConsult"));
                row.put("isSuit", spu.getString("isSuit"));
                row.put("isCollect", collected(r.s, user, "0", sku.getString("skuId")) ? "1" : "0");
                rows.add(row);
            }
        }
        return ShopServer.page(rows, r);
    }

    /** goods/stock: skuId -> stock per warehouse. */
    static Object stock(Req r) {
        JSONObject[] g = r.s.sku(r.need("skuId", "缺少商品id"));
        if (g == null) throw new ApiError("1", "该商品不存在或已下架");
        JSONArray out = new JSONArray();
        JSONArray st = g[1].getJSONArray("stock");
        if (st != null) for (Object o : st) {
            JSONObject w = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.put("code", w.getString("code"));
            row.put("org", w.getString("org"));
            row.put("stock", w.getString("stock"));
            row.put("unit", g[0].getString("skuUnit"));
            row.put("material", g[1].getString("erpCode"));
            out.add(row);
        }
        return out;
    }

    /** evaluate/page: spuId, paged, newest first. */
    static Object evaluatePage(Req r) {
        String spuId = r.need("spuId", "缺少商品id");
        List<JSONObject> l = Store.filter(r.s.list("evaluations"), e -> spuId.equals(e.getString("spuId")));
        l.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return ShopServer.page(l, r);
    }

    /** goods/recommend|hot|new/list: areaCode, current, size -> a plain list. */
    static Object homeGoods(Req r, String kind) {
        String area = r.str("areaCode");
        List<JSONObject> spus = Store.filter(r.s.list("goods"), spu -> {
            if (kind.equals("new")) return spu.getIntValue("isNew") == 1;
            if (kind.equals("hot")) return spu.getIntValue("sales") > 0;
            JSONArray areas = spu.getJSONArray("areas");
            if (spu.getIntValue("recommend") != 1) return false;
            if (areas == null || areas.isEmpty() || area == null) return true;
            for (Object a : areas) if (area.startsWith(a.toString())) return true;
            return false;
        });
        if (kind.equals("hot")) spus.sort((a, b) -> b.getIntValue("sales") - a.getIntValue("sales"));
        if (kind.equals("new")) spus.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject spu : spus) {
            JSONObject sku = firstSku(spu);
            JSONObject o = new JSONObject(true);
            o.put("isConsult", spu.getIntValue("isConsult"));
            o.put("skuId", sku.getString("skuId"));
            o.put("spuName", spu.getString("spuName"));
            o.put("isSuit", spu.getIntValue("isSuit"));
            o.put("pictureUrl", picture(spu));
            o.put("salesPrice", Store.moneyText(sku.getDoubleValue("salesPrice")));
            rows.add(o);
        }
        return ShopServer.slice(rows, r);
    }

    /** collect/add: type (0 goods by skuId, 1 article by id), relationId. */
    static Object collectAdd(Req r) {
        JSONObject u = r.user();
        String type = r.need("type", "缺少收藏类型");
        String rel = r.need("relationId", "缺少收藏对象");
        if (type.equals("0") && r.s.sku(rel) == null) throw new ApiError("1", "该商品不存在或已下架");
        if (type.equals("1") && Store.find(r.s.list("articles"), "id", rel) == null) throw new ApiError("1", "文章不存在");
        if (collected(r.s, u, type, rel)) return "已收藏";
        JSONObject c = new JSONObject(true);
        c.put("id", r.s.newId("col"));
        c.put("userId", u.getString("userId"));
        c.put("type", type);
        c.put("relationId", rel);
        c.put("createTime", Store.now());
        r.s.list("collects").add(c);
        return "收藏成功";
    }

    /** collect/del/item: type, relationId. */
    static Object collectDelItem(Req r) {
        JSONObject u = r.user();
        String type = r.need("type", "缺少收藏类型");
        String rel = r.need("relationId", "缺少收藏对象");
        String uid = u.getString("userId");
        r.s.list("collects").removeIf(o -> {
            JSONObject c = (JSONObject) o;
            return uid.equals(c.getString("userId")) && type.equals(c.getString("type")) && rel.equals(c.getString("relationId"));
        });
        return "已取消收藏";
    }

    /** collect/page: collectType (0 goods, 1 articles), paged, newest first. */
    static Object collectPage(Req r) {
        JSONObject u = r.user();
        String type = r.str("collectType", "0");
        String uid = u.getString("userId");
        List<JSONObject> mine = Store.filter(r.s.list("collects"), c -> uid.equals(c.getString("userId")) && type.equals(c.getString("type")));
        mine.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : mine) {
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("id"));
            o.put("type", type);
            if (type.equals("0")) {
                JSONObject[] g = r.s.sku(c.getString("relationId"));
                if (g == null) continue;
                o.put("skuId", g[1].getString("skuId"));
                o.put("spuName", g[0].getString("spuName"));
                o.put("specInfo", r.s.specInfo(g[1]));
                o.put("salesPrice", g[1].getDoubleValue("salesPrice"));
                o.put("isConsult", g[0].getIntValue("isConsult"));
                o.put("isSuit", g[0].getIntValue("isSuit"));
                o.put("pictureUrl", picture(g[0]));
            } else {
                JSONObject a = Store.find(r.s.list("articles"), "id", c.getString("relationId"));
                if (a == null) continue;
                o.put("noticeId", a.getString("id"));
                o.put("name", a.getString("itemName"));
                o.put("itemContent", a.getString("itemContent"));
                o.put("clickNum", a.getIntValue("clickNum"));
                o.put("noticeIcon", a.getString("noticeIcon"));
            }
            rows.add(o);
        }
        return ShopServer.page(rows, r);
    }

    /** collect/delete: relationIds = JSON array of favourite ids (relation ids are accepted too). */
    static Object collectDelete(Req r) {
        JSONObject u = r.user();
        JSONArray ids = r.arr("relationIds");
        if (ids.isEmpty()) throw new ApiError("1", "请选择要删除的收藏");
        String uid = u.getString("userId");
        r.s.list("collects").removeIf(o -> {
            JSONObject c = (JSONObject) o;
            return uid.equals(c.getString("userId")) && (ids.contains(c.getString("id")) || ids.contains(c.getString("relationId")));
        });
        return "删除成功";
    }
}
