// Stand-in for the app's forecast host (regions, crops, the forecast report page and the soil-test
// web pages). Not the real service. Its JSON uses a numeric code: {"code":0,"msg":"..","data":[..]}.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ShopServer.Raw;
import stubserver.ShopServer.Req;

import java.util.List;

import static stubserver.ShopServer.esc;

class ForecastApi {

    static void register(ShopServer s) {
        for (String base : new String[]{"/srtShopApi/", "/shopApi/"}) {
            s.on("GET", base + "Region/getProvinceInfo", r -> reply(r, () -> children(r.s, "0")));
            s.on("GET", base + "Seasonknow/getOrg", r -> reply(r, () -> children(r.s, r.str("regionId", "-"))));
            s.on("GET", base + "Seasonknow/getRegionCrop", r -> reply(r, () -> crops(r.s, r.str("regionId", "-"))));
            s.on("GET", base + "Seasonknow/forecast", ForecastApi::forecastPage);
            s.on("*", base + "test_soil/testSoilApply", ForecastApi::soilApplyPage);
            s.on("GET", base + "test_soil/myTestReports", ForecastApi::soilReportsPage);
        }
    }

    interface Data {
        JSONArray get();
    }

    static boolean tokenOk(Req r) {
        String t = r.str("token");
        return t != null && t.equals(r.s.config().getString("seasonToken"));
    }

    static Object reply(Req r, Data data) {
        JSONObject o = new JSONObject(true);
        if (!tokenOk(r)) {
            o.put("code", 1);
            o.put("msg", "token无效");
            o.put("data", new JSONArray());
        } else {
            o.put("code", 0);
            o.put("msg", "success");
            o.put("data", data.get());
        }
        return Raw.json(o);
    }

    static JSONArray regions(Store s) {
        return s.db.getJSONObject("forecast").getJSONArray("regions");
    }

    /** The regions under regionId ("0" = provinces). */
    static JSONArray children(Store s, String regionId) {
        JSONArray out = new JSONArray();
        for (Object x : regions(s)) {
            JSONObject reg = (JSONObject) x;
            if (!regionId.equals(reg.getString("region_father_id"))) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", reg.getIntValue("region_id"));
            o.put("region_id", reg.getString("region_id"));
            o.put("region_name", reg.getString("region_name"));
            o.put("coordinate_x", reg.getString("coordinate_x"));
            o.put("coordinate_y", reg.getString("coordinate_y"));
            o.put("coordinate_head", reg.getString("region_name").substring(0, 1));
            o.put("region_explain", "");
            o.put("region_father_id", reg.getIntValue("region_father_id"));
            o.put("del_flag", 0);
            o.put("create_date", 0);
            o.put("update_date", 0);
            out.add(o);
        }
        return out;
    }

    /** regionId and its ancestors. */
    static List<String> lineage(Store s, String regionId) {
        List<String> ids = new java.util.ArrayList<>();
        String cur = regionId;
        while (cur != null && !cur.equals("0")) {
            ids.add(cur);
            JSONObject reg = Store.find(regions(s), "region_id", cur);
            cur = reg == null ? null : reg.getString("region_father_id");
        }
        return ids;
    }

    /** The crops grown in regionId (listed for it or for a region above it). */
    static JSONArray crops(Store s, String regionId) {
        List<String> ids = lineage(s, regionId);
        JSONArray out = new JSONArray();
        for (Object x : s.db.getJSONObject("forecast").getJSONArray("crops")) {
            JSONObject c = (JSONObject) x;
            boolean hit = false;
            for (Object reg : c.getJSONArray("regions")) if (ids.contains(reg.toString())) hit = true;
            if (!hit) continue;
            JSONObject o = new JSONObject(true);
            o.put("crop_id", c.getString("crop_id"));
            o.put("crop_name", c.getString("crop_name"));
            o.put("crop_path", c.getString("crop_path_mobile"));
            o.put("crop_path_mobile", c.getString("crop_path_mobile"));
            out.add(o);
        }
        return out;
    }

    static String regionPath(Store s, String regionId) {
        StringBuilder sb = new StringBuilder();
        for (String id : lineage(s, regionId)) {
            JSONObject reg = Store.find(regions(s), "region_id", id);
            sb.insert(0, reg.getString("region_name"));
        }
        return sb.toString();
    }

    /** Seasonknow/forecast: token, crop_id, region_id, plant_area (mu) -> the yield and income report page. */
    static Object forecastPage(Req r) {
        if (!tokenOk(r)) return Raw.html(ShopServer.htmlPage("预测报告", "<p>token无效</p>"));
        String regionId = r.str("region_id", "-");
        JSONObject crop = Store.find(s(r).getJSONArray("crops"), "crop_id", r.str("crop_id"));
        if (crop == null || Store.find(regions(r.s), "region_id", regionId) == null) {
            return Raw.html(ShopServer.htmlPage("预测报告", "<p>地区或作物不存在</p>"));
        }
        double area = 0;
        try {
            area = Double.parseDouble(r.str("plant_area", "0").replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException ignored) {
        }
        double perMu = crop.getDoubleValue("yield");
        double total = perMu * area;
        double income = total * crop.getDoubleValue("price");
        String body = "<p>地区：" + esc(regionPath(r.s, regionId)) + "</p>"
                + "<p>作物：" + esc(crop.getString("crop_name")) + "</p>"
                + "<p>种植面积：" + Store.num(area) + " 亩</p>"
                + "<p>预计亩产：" + Store.num(perMu) + " 公斤</p>"
                + "<p>预计总产：" + Store.num(total) + " 公斤</p>"
                + "<p>预计收入：" + Store.moneyText(income) + " 元</p>"
                + "<p>" + esc(crop.getString("advice")) + "</p>";
        return Raw.html(ShopServer.htmlPage("预测报告", body));
    }

    static JSONObject s(Req r) {
        return r.s.db.getJSONObject("forecast");
    }

    /** The user a soil page is for: userId (or user_id, uid), else the first account of phone. */
    static JSONObject pageUser(Req r) {
        String id = r.str("userId", r.str("user_id", r.str("uid")));
        if (id != null) return r.s.user(id);
        String phone = r.str("userPhone", r.str("phone", r.str("mobile")));
        if (phone == null) return null;
        List<JSONObject> a = r.s.accounts(phone);
        return a.isEmpty() ? null : a.get(0);
    }

    /** test_soil/testSoilApply: GET shows the request form, POST files the soil-test request. */
    static Object soilApplyPage(Req r) {
        JSONObject u = pageUser(r);
        if (r.method.equals("POST")) {
            String name = r.str("name"), phone = r.str("phone"), ship = r.str("shipName"), code = r.str("shipCode");
            if (name == null || phone == null || ship == null || code == null) {
                return Raw.html(ShopServer.htmlPage("我要测土", "<p>请填写姓名、手机号码、快递公司和快递单号</p>"));
            }
            JSONObject rep = UserApi.addSoilReport(r.s, u == null ? null : u.getString("userId"), name, phone, ship, code);
            return Raw.html(ShopServer.htmlPage("我要测土", "<p>提交成功，测土编号：" + esc(rep.getString("serviceCode")) + "</p>"));
        }
        StringBuilder hidden = new StringBuilder();
        for (String k : r.p.keySet()) {
            hidden.append("<input type=\"hidden\" name=\"").append(esc(k)).append("\" value=\"").append(esc(r.p.get(k))).append("\">");
        }
        String form = "<form method=\"post\">" + hidden
                + "<p>姓名 <input name=\"name\" value=\"" + esc(u == null ? "" : u.getString("contactName")) + "\"></p>"
                + "<p>手机号码 <input name=\"phone\" value=\"" + esc(u == null ? "" : u.getString("userPhone")) + "\"></p>"
                + "<p>快递公司 <input name=\"shipName\"></p>"
                + "<p>快递单号 <input name=\"shipCode\"></p>"
                + "<p><button type=\"submit\">提交</button></p></form>";
        return Raw.html(ShopServer.htmlPage("我要测土", "<p>请将土样寄回，并填写快递信息。</p>" + form));
    }

    /** test_soil/myTestReports: the user's soil-test requests and their state. */
    static Object soilReportsPage(Req r) {
        JSONObject u = pageUser(r);
        String uid = u == null ? null : u.getString("userId");
        String phone = r.str("userPhone", r.str("phone"));
        StringBuilder rows = new StringBuilder();
        for (JSONObject rep : r.s.rows("soilReports")) {
            boolean mine = (uid != null && uid.equals(rep.getString("userId"))) || (phone != null && phone.equals(rep.getString("userPhone")));
            if (!mine) continue;
            rows.append("<li>").append(esc(rep.getString("serviceCode"))).append(" ").append(esc(rep.getString("shipName")))
                    .append(" ").append(esc(rep.getString("shipCode"))).append(" ")
                    .append(rep.getIntValue("sendStatus") == 0 ? "检测中" : "已出报告").append("</li>");
        }
        return Raw.html(ShopServer.htmlPage("测土报告", rows.length() == 0 ? "<p>暂无测土记录</p>" : "<ul>" + rows + "</ul>"));
    }
}
