// Stand-in for the app's shop backend (mall API): accounts, login, registration, profile, dicts,
// config, crops, sales reps, service outlets and soil-test records. Not the real service.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ShopServer.ApiError;
import stubserver.ShopServer.Req;

import java.util.ArrayList;
import java.util.List;

class UserApi {

    static void register(ShopServer s) {
        s.api("GET", "user/vcode", UserApi::vcode);
        s.api("POST", "user/phonelogin", UserApi::phoneLogin);
        s.api("POST", "user/bind", UserApi::bind);
        s.api("POST", "user/preregister", UserApi::preRegister);
        s.api("POST", "user/register", UserApi::register);
        s.api("POST", "user/forget", UserApi::forget);
        s.api("POST", "user/refreshlogin", UserApi::refreshLogin);
        s.prefix("GET", "/mall/api/user/get/", UserApi::get);
        s.api("POST", "user/edit", UserApi::edit);
        s.api("POST", "user/file/update", UserApi::fileUpdate);
        s.api("POST", "user/againregister", UserApi::fileUpdate);
        s.api("POST", "user/phone/valid", UserApi::phoneValid);
        s.api("POST", "user/phone/update", UserApi::phoneUpdate);
        s.api("POST", "user/area/update", UserApi::areaUpdate);
        s.api("POST", "user/advice/add", UserApi::adviceAdd);
        s.api("GET", "user/sale/list", UserApi::saleList);
        s.api("GET", "user/sale/children", UserApi::saleChildren);
        s.api("GET", "user/internet/list", UserApi::internetList);
        s.api("GET", "dict/list", UserApi::dictList);
        s.api("GET", "config/get", UserApi::config);
        s.api("GET", "crop/list", r -> r.s.list("crops"));
        s.api("POST", "user/soiladd", UserApi::soilAdd);
        s.api("GET", "user/soilpage", UserApi::soilPage);
        s.api("POST", "user/soildel", UserApi::soilDel);
        s.prefix("GET", "/soil/report/", UserApi::soilReportPdf);
        s.api("GET", "address/list", UserApi::addressList);
        s.api("POST", "address/addorupdate", UserApi::addressSave);
        s.api("POST", "address/delete", UserApi::addressDelete);
    }

    static String phone(Req r) {
        String phone = r.need("userPhone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new ApiError("1", "请输入正确的手机号");
        return phone;
    }

    static List<String> names(List<JSONObject> users) {
        List<String> names = new ArrayList<>();
        for (JSONObject u : users) names.add(u.getString("userName"));
        return names;
    }

    /** Code 202 with the account names ChooseIdentityPop lists. */
    static ApiError choose(List<JSONObject> users) {
        JSONObject data = new JSONObject();
        data.put("userNames", names(users));
        return new ApiError("202", "该手机号下有多个账号，请选择", data);
    }

    /** user/vcode: userPhone, loginType (0 register, 1 password reset / new phone). */
    static Object vcode(Req r) {
        String phone = phone(r);
        r.s.makeSmsCode(phone, r.i("loginType", 0));
        return "验证码已发送";
    }

    /** user/phonelogin: userPhone, password, [userName], [imeiAos]. */
    static Object phoneLogin(Req r) {
        String phone = r.need("userPhone", "请输入手机号");
        String pwd = r.need("password", "请输入密码");
        List<JSONObject> accts = r.s.accounts(phone);
        if (accts.isEmpty()) throw new ApiError("1", "该手机号未注册");
        String name = r.str("userName");
        if (name != null) {
            accts.removeIf(u -> !name.equals(u.getString("userName")));
            if (accts.isEmpty()) throw new ApiError("1", "账号不存在");
        }
        if (accts.size() > 1) throw choose(accts);
        JSONObject u = accts.get(0);
        if (!pwd.equals(u.getString("password"))) throw new ApiError("1", "密码错误");
        checkReview(u);
        if (r.str("imeiAos") != null) u.put("imeiAos", r.str("imeiAos"));
        return r.s.login(u);
    }

    /** 508 while the account waits for review, 509 (with the user id) once it was rejected. */
    static void checkReview(JSONObject u) {
        int st = u.getIntValue("checkStatus");
        if (st == -1) {
            JSONObject data = new JSONObject();
            data.put("userId", u.getString("userId"));
            String why = u.getString("checkComment");
            throw new ApiError("509", "审核未通过" + (why == null ? "" : "：" + why), data);
        }
        if (st != 3) throw new ApiError("508", "您的账号正在审核中，请耐心等待");
    }

    /** user/bind: binds a WeChat login to the account of userPhone (checked by an SMS code). */
    static Object bind(Req r) {
        String phone = phone(r);
        r.s.checkSmsCode(phone, r.i("loginType", 0), r.need("vcode", "请输入验证码"), false);
        List<JSONObject> accts = r.s.accounts(phone);
        if (accts.isEmpty()) throw new ApiError("1", "该手机号未注册");
        String name = r.str("userName");
        if (name != null) accts.removeIf(u -> !name.equals(u.getString("userName")));
        if (accts.isEmpty()) throw new ApiError("1", "账号不存在");
        if (accts.size() > 1) throw choose(accts);
        JSONObject u = accts.get(0);
        checkReview(u);
        r.s.checkSmsCode(phone, r.i("loginType", 0), r.str("vcode"), true);
        String openId = r.str("openId", r.str("code"));
        if (openId != null) u.put("appOpenId", openId);
        return r.s.login(u);
    }

    /**
     * user/preregister: userPhone, vcode, password, confirmWord, [inviteCode], [userName].
     * 201 new phone (pick an identity); 200 + the account a seller entered (complete it);
     * 202 several such accounts; 0 + login when a seller's approved e-commerce/co-op client
     * only had to set its password.
     */
    static Object preRegister(Req r) {
        String phone = phone(r);
        String vcode = r.need("vcode", "请输入验证码");
        String pwd = r.need("password", "请输入密码");
        if (!pwd.equals(r.str("confirmWord"))) throw new ApiError("1", "两次密码不一致");
        r.s.checkSmsCode(phone, 0, vcode, false);
        inviter(r);
        List<JSONObject> all = r.s.usersByPhone(phone);
        if (all.isEmpty()) throw new ApiError("201", "请完善注册信息");
        List<JSONObject> pending = new ArrayList<>(all);
        pending.removeIf(u -> u.getBooleanValue("activated"));
        String name = r.str("userName");
        if (name != null) pending.removeIf(u -> !name.equals(u.getString("userName")));
        if (pending.isEmpty()) throw new ApiError("1", "该手机号已注册，请直接登录");
        if (pending.size() > 1) throw choose(pending);
        JSONObject u = pending.get(0);
        if (u.getIntValue("checkStatus") == 3 && !"idType1".equals(u.getString("identity"))) {
            u.put("password", pwd);
            u.put("activated", true);
            r.s.checkSmsCode(phone, 0, vcode, true);
            return r.s.login(u);
        }
        throw new ApiError("200", "请完善注册信息", r.s.userInfo(u));
    }

    /** The seller owning inviteCode (null without a code; code 1 for an unknown one). */
    static JSONObject inviter(Req r) {
        String code = r.str("inviteCode");
        if (code == null) return null;
        JSONObject s = Store.find(r.s.list("users"), "inviteCode", code);
        if (s == null || !Store.isSeller(s)) throw new ApiError("1", "邀请码无效");
        return s;
    }

    /** Copies the profile fields the registration and edit forms send. */
    static void copyProfile(Req r, JSONObject u) {
        for (String k : new String[]{"userName", "contactName", "address", "areaInfo", "licensePics", "cardPics", "square"}) {
            if (r.str(k) != null) u.put(k, r.str(k));
        }
        if (r.str("agentLat") != null) u.put("agentLat", r.d("agentLat", 0));
        if (r.str("agentLng") != null) u.put("agentLng", r.d("agentLng", 0));
        if (r.str("areaCode") != null) r.s.setArea(u, r.str("areaCode"));
        if (r.str("crops") != null) u.put("crops", r.arr("crops"));
    }

    /**
     * user/register: identity, userPhone, vcode, password, confirmWord, userName and the identity's
     * fields. A new dealer (idType1) waits for review (checkStatus 0, no token); e-commerce reps and
     * co-ops are approved at once and logged in. An account a seller entered is completed instead
     * (a rep or co-op is logged in while it waits for review).
     */
    static Object register(Req r) {
        String identity = r.need("identity", "请选择身份");
        if (!identity.matches("idType[123]")) throw new ApiError("1", "身份类型错误");
        String phone = phone(r);
        String vcode = r.need("vcode", "请输入验证码");
        String pwd = r.need("password", "请输入密码");
        if (r.str("confirmWord") != null && !pwd.equals(r.str("confirmWord"))) throw new ApiError("1", "两次密码不一致");
        String name = r.need("userName", "idType1".equals(identity) ? "请输入个体商户名/企业名称/单位名称" : "请输入名称");
        r.s.checkSmsCode(phone, 0, vcode, false);
        JSONObject inviter = inviter(r);

        List<JSONObject> pending = r.s.usersByPhone(phone);
        pending.removeIf(u -> u.getBooleanValue("activated") || !identity.equals(u.getString("identity")));
        JSONObject u = null;
        for (JSONObject p : pending) if (name.equals(p.getString("userName"))) u = p;
        if (u == null && !pending.isEmpty()) u = pending.get(0);
        if (u == null) {
            for (JSONObject a : r.s.accounts(phone)) {
                if (name.equals(a.getString("userName"))) throw new ApiError("1", "该账号已注册，请直接登录");
            }
            u = newUser(r.s, identity, phone);
            JSONObject saler = inviter != null ? inviter : defaultSaler(r.s, r.str("areaCode"));
            u.put("salerId", saler == null ? null : saler.getString("userId"));
            u.put("checkStatus", "idType1".equals(identity) ? 0 : 3);
            u.put("submiter", name);
            r.s.list("users").add(u);
        }
        copyProfile(r, u);
        u.put("password", pwd);
        u.put("activated", true);
        u.put("submitTime", Store.now());
        r.s.checkSmsCode(phone, 0, vcode, true);
        if (u.getIntValue("checkStatus") == 3) return r.s.login(u);
        u.put("checkStatus", 0);
        SellerApi.startReview(r.s, u, name);
        return "idType1".equals(identity) ? r.s.userInfo(u) : r.s.login(u);
    }

    static JSONObject newUser(Store s, String identity, String phone) {
        JSONObject u = new JSONObject(true);
        String id = s.newId("u");
        u.put("userId", id);
        u.put("identity", identity);
        u.put("userPhone", phone);
        u.put("account", phone);
        u.put("accid", "acc_" + id);
        u.put("nimtoken", "nim_" + id);
        u.put("points", 0);
        u.put("createTime", Store.now());
        u.put("agentLat", 0);
        u.put("agentLng", 0);
        u.put("unPassLogs", new JSONArray());
        u.put("procedureLogs", new JSONArray());
        return u;
    }

    /** The rep of an area (same city, then same province), else the first area manager. */
    static JSONObject defaultSaler(Store s, String areaCode) {
        List<JSONObject> reps = Store.filter(s.list("users"), u -> "idType4".equals(u.getString("identity")));
        if (areaCode != null) {
            for (int len : new int[]{4, 2}) {
                if (areaCode.length() < len) continue;
                for (JSONObject rep : reps) {
                    String a = rep.getString("areaCode");
                    if (a != null && a.startsWith(areaCode.substring(0, len))) return rep;
                }
            }
        }
        return reps.isEmpty() ? null : reps.get(0);
    }

    /** user/forget: userPhone, vcode (loginType 1), password, confirmWord, [userName]. */
    static Object forget(Req r) {
        String phone = phone(r);
        String vcode = r.need("vcode", "请输入验证码");
        String pwd = r.need("password", "请输入新密码");
        if (!pwd.equals(r.str("confirmWord"))) throw new ApiError("1", "两次密码不一致");
        r.s.checkSmsCode(phone, 1, vcode, false);
        List<JSONObject> accts = r.s.accounts(phone);
        if (accts.isEmpty()) throw new ApiError("1", "该手机号未注册");
        String name = r.str("userName");
        if (name != null) accts.removeIf(u -> !name.equals(u.getString("userName")));
        if (accts.isEmpty()) throw new ApiError("1", "账号不存在");
        if (accts.size() > 1) throw choose(accts);
        accts.get(0).put("password", pwd);
        r.s.checkSmsCode(phone, 1, vcode, true);
        return r.s.userInfo(accts.get(0));
    }

    /** user/refreshlogin: header refresh_token, userPhone, curTime; answers a fresh login. */
    static Object refreshLogin(Req r) {
        String uid = r.s.userIdOfRefreshToken(r.header("refresh_token"));
        JSONObject u = uid == null ? null : r.s.user(uid);
        String phone = r.str("userPhone");
        if (u == null || (phone != null && !phone.equals(u.getString("userPhone")) && !phone.equals(u.getString("account")))) {
            throw new ApiError("1", "登录已过期，请重新登录");
        }
        return r.s.login(u);
    }

    /** user/get/{id}: the profile, also readable before login (the rejected-dealer screens). */
    static Object get(Req r) {
        String id = r.path.substring("/mall/api/user/get/".length());
        JSONObject u = r.s.user(id);
        if (u == null) throw new ApiError("1", "用户不存在");
        return r.s.userInfo(u);
    }

    /** user/edit: headImgUrl, nickName, userName, contactName, licensePics, cardPics. */
    static Object edit(Req r) {
        JSONObject u = r.user();
        if (r.str("headImgUrl") != null) u.put("userPhoto", r.str("headImgUrl"));
        for (String k : new String[]{"nickName", "userName", "contactName", "licensePics", "cardPics"}) {
            if (r.str(k) != null) u.put(k, r.str(k));
        }
        return "修改成功";
    }

    /**
     * user/file/update (and againregister): resubmits the qualification info; the account goes back
     * under review (checkStatus 0). Without a token only a rejected account (id) may resubmit.
     */
    static Object fileUpdate(Req r) {
        JSONObject u = r.userOpt();
        if (u == null) {
            u = r.s.user(r.need("id", "请先登录"));
            if (u == null) throw new ApiError("1", "用户不存在");
            if (u.getIntValue("checkStatus") != -1) throw new ApiError("1", "当前状态不能修改资料");
        }
        r.need("userName", "请输入个体商户名/企业名称/单位名称");
        copyProfile(r, u);
        if (Store.isSeller(u)) return "修改成功";
        if (r.str("userPhone") != null && !Store.isSeller(u)) u.put("contactPhone", r.str("userPhone"));
        u.put("checkStatus", 0);
        u.put("checkComment", null);
        u.put("submitTime", Store.now());
        SellerApi.startReview(r.s, u, r.str("submiter", u.getString("userName")));
        return "提交成功，请等待审核";
    }

    /** user/phone/valid: password of the logged-in user. */
    static Object phoneValid(Req r) {
        JSONObject u = r.user();
        if (!r.need("password", "请输入登录密码").equals(u.getString("password"))) throw new ApiError("1", "登录密码错误");
        return "验证通过";
    }

    /** user/phone/update: password, userPhone (new), vcode sent to the new phone (loginType 1). */
    static Object phoneUpdate(Req r) {
        JSONObject u = r.user();
        if (!r.need("password", "请输入登录密码").equals(u.getString("password"))) throw new ApiError("1", "登录密码错误");
        String phone = phone(r);
        if (phone.equals(u.getString("userPhone"))) throw new ApiError("1", "新手机号不能与原手机号相同");
        for (JSONObject other : r.s.accounts(phone)) {
            if (Store.isSeller(other)) throw new ApiError("1", "该手机号已被使用");
        }
        r.s.checkSmsCode(phone, 1, r.need("vcode", "请输入验证码"), true);
        u.put("userPhone", phone);
        u.put("account", phone);
        return "手机号修改成功";
    }

    /** user/area/update: areaCode, address, areaInfo, agentLat, agentLng (dealer shop location). */
    static Object areaUpdate(Req r) {
        JSONObject u = r.user();
        r.s.setArea(u, r.need("areaCode", "请选择所在地"));
        u.put("address", r.str("address"));
        u.put("areaInfo", r.str("areaInfo"));
        u.put("agentLat", r.d("agentLat", 0));
        u.put("agentLng", r.d("agentLng", 0));
        return "修改成功";
    }

    /** user/advice/add: content, [pictures]. */
    static Object adviceAdd(Req r) {
        JSONObject u = r.user();
        JSONObject a = new JSONObject(true);
        a.put("id", r.s.newId("adv"));
        a.put("userId", u.getString("userId"));
        a.put("content", r.need("content", "请输入反馈内容"));
        a.put("pictures", r.str("pictures"));
        a.put("createTime", Store.now());
        r.s.list("advices").add(a);
        return "提交成功";
    }

    static JSONObject consultant(JSONObject s) {
        JSONObject o = new JSONObject(true);
        o.put("id", s.getString("userId"));
        o.put("username", s.getString("userName"));
        o.put("phone", s.getString("userPhone"));
        o.put("accid", s.getString("accid"));
        return o;
    }

    /** user/sale/list: a buyer's own rep (and that rep's manager); otherwise the reps of areaCode. */
    static Object saleList(Req r) {
        JSONArray out = new JSONArray();
        JSONObject u = r.userOpt();
        if (u != null && !Store.isSeller(u) && u.getString("salerId") != null) {
            JSONObject rep = r.s.user(u.getString("salerId"));
            if (rep != null) {
                out.add(consultant(rep));
                for (JSONObject m : r.s.managersOf(rep)) {
                    out.add(consultant(m));
                    break;
                }
            }
            return out;
        }
        String area = r.str("areaCode");
        if (area == null) return out;
        for (int len : new int[]{4, 2}) {
            if (area.length() < len) continue;
            for (JSONObject s : Store.filter(r.s.list("users"), x -> "idType4".equals(x.getString("identity")))) {
                if (s.getString("areaCode") != null && s.getString("areaCode").startsWith(area.substring(0, len))) out.add(consultant(s));
            }
            if (!out.isEmpty()) break;
        }
        return out;
    }

    /** user/sale/children: the sellers under the logged-in seller. */
    static Object saleChildren(Req r) {
        JSONObject s = r.seller();
        JSONArray out = new JSONArray();
        for (JSONObject c : r.s.subordinates(s)) {
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("userId"));
            o.put("trueName", c.getString("userName"));
            out.add(o);
        }
        return out;
    }

    /** user/internet/list: the service outlets, i.e. approved dealers with a shop location. */
    static Object internetList(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject u : Store.filter(r.s.list("users"), x -> "idType1".equals(x.getString("identity"))
                && x.getIntValue("checkStatus") == 3 && x.getDoubleValue("agentLat") != 0)) {
            JSONObject o = new JSONObject(true);
            String[] keys = {"userName", "nickName", "identity", "contactName", "salerId", "areaCode", "areaInfo", "province",
                    "city", "district", "agentLng", "agentLat", "square", "inviteCode", "checkStatus", "createTime"};
            for (String k : keys) o.put(k, u.get(k));
            o.put("id", u.getString("userId"));
            o.put("phone", u.getString("userPhone"));
            o.put("headImgUrl", u.getString("userPhoto"));
            o.put("pointsCurrent", u.getString("points"));
            o.put("delFlag", "0");
            out.add(o);
        }
        return out;
    }

    /** dict/list: dictType (id_type, Weight_Range, Cancel_Reason, Line_Name, ...). */
    static Object dictList(Req r) {
        String type = r.need("dictType", "缺少字典类型");
        JSONArray rows = r.s.db.getJSONObject("dicts").getJSONArray(type);
        JSONArray out = new JSONArray();
        if (rows == null) return out;
        for (int i = 0; i < rows.size(); i++) {
            JSONObject d = rows.getJSONObject(i);
            JSONObject o = new JSONObject(true);
            o.put("id", type + "_" + (i + 1));
            o.put("dictId", type);
            o.put("type", type);
            o.put("label", d.getString("label"));
            o.put("value", d.getString("value"));
            o.put("description", d.getString("label"));
            o.put("sort", i + 1);
            o.put("delFlag", "0");
            out.add(o);
        }
        return out;
    }

    /** config/get: hot word, forecast token and host, about text, payment time limit (hours). */
    static Object config(Req r) {
        JSONObject c = (JSONObject) r.s.config().clone();
        if (c.getString("seasonHost") == null) c.put("seasonHost", r.root);
        return c;
    }

    /** user/soiladd: userName, userPhone, shipName, shipCode (native soil-test request). */
    static Object soilAdd(Req r) {
        JSONObject u = r.user();
        addSoilReport(r.s, u.getString("userId"), r.need("userName", "请输入姓名"), r.need("userPhone", "请输入手机号码"),
                r.need("shipName", "请输入快递公司名称"), r.need("shipCode", "请输入快递单号"));
        return "提交成功";
    }

    static JSONObject addSoilReport(Store s, String userId, String name, String phone, String shipName, String shipCode) {
        JSONObject o = new JSONObject(true);
        String id = s.newId("soil");
        o.put("id", id);
        o.put("userId", userId);
        o.put("serviceCode", "CT" + Store.today().replace("-", "") + id.substring(4));
        o.put("userName", name);
        o.put("userPhone", phone);
        o.put("shipName", shipName);
        o.put("shipCode", shipCode);
        o.put("reportUrl", "");
        o.put("sendStatus", 0);
        o.put("createTime", Store.now());
        o.put("delFlag", "0");
        s.list("soilReports").add(o);
        return o;
    }

    /** user/soilpage: the user's soil-test requests, newest first. */
    static Object soilPage(Req r) {
        String uid = r.user().getString("userId");
        List<JSONObject> l = Store.filter(r.s.list("soilReports"), o -> uid.equals(o.getString("userId")));
        l.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return ShopServer.page(l, r);
    }

    /** user/soildel: id. */
    static Object soilDel(Req r) {
        String uid = r.user().getString("userId");
        JSONObject o = Store.find(r.s.list("soilReports"), "id", r.need("id", "缺少报告id"));
        if (o == null || !uid.equals(o.getString("userId"))) throw new ApiError("1", "报告不存在");
        r.s.list("soilReports").remove(o);
        return "删除成功";
    }

    /** /soil/report/{id}.pdf: the finished report of a stored soil test, as a one-page PDF. */
    static Object soilReportPdf(Req r) {
        String id = r.path.substring("/soil/report/".length()).replace(".pdf", "");
        JSONObject o = Store.find(r.s.list("soilReports"), "id", id);
        if (o == null || o.getIntValue("sendStatus") == 0) return new ShopServer.Raw(404, "text/plain", "no such report".getBytes());
        String text = "(Soil test report " + o.getString("serviceCode").replaceAll("[^A-Za-z0-9-]", "") + ") Tj";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + (text.length() + 26) + " >>\nstream\nBT /F1 14 Tf 20 100 Td " + text + " ET\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new ShopServer.Raw(200, "application/pdf", pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    // ---- delivery addresses ----

    /** address/list: the user's addresses, the default one first, paged. */
    static Object addressList(Req r) {
        List<JSONObject> l = r.s.addresses(r.user().getString("userId"));
        l.sort((a, b) -> a.getIntValue("isDefault") != b.getIntValue("isDefault") ? b.getIntValue("isDefault") - a.getIntValue("isDefault")
                : b.getString("createTime").compareTo(a.getString("createTime")));
        return ShopServer.page(l, r);
    }

    /**
     * address/addorupdate: [addressId], userName, userPhone, address ("省-市-区"), addrDetail,
     * isDefault. A new default clears the old one; a user's first address is the default.
     */
    static Object addressSave(Req r) {
        JSONObject u = r.user();
        String uid = u.getString("userId");
        String name = r.need("userName", "请输入收货人姓名");
        String phone = r.need("userPhone", "请输入收货人手机号码");
        String area = r.need("address", "请选择所在城市");
        String detail = r.need("addrDetail", "请输入详细门牌号");
        List<JSONObject> mine = r.s.addresses(uid);
        JSONObject a;
        if (r.str("addressId") != null) {
            a = Store.find(r.s.list("addresses"), "id", r.str("addressId"));
            if (a == null || !uid.equals(a.getString("userId"))) throw new ApiError("1", "地址不存在");
        } else {
            a = new JSONObject(true);
            a.put("id", r.s.newId("ad"));
            a.put("userId", uid);
            a.put("tenantId", "1");
            a.put("delFlag", "0");
            a.put("createTime", Store.now());
            r.s.list("addresses").add(a);
        }
        String[] parts = area.split("-");
        a.put("provinceName", parts.length > 0 ? parts[0] : "");
        a.put("cityName", parts.length > 1 ? parts[1] : "");
        a.put("countyName", parts.length > 2 ? parts[2] : "");
        a.put("userName", name);
        a.put("telNum", phone);
        a.put("detailInfo", detail);
        a.put("updateTime", Store.now());
        boolean makeDefault = r.i("isDefault", 0) == 1 || mine.isEmpty() || (mine.size() == 1 && mine.get(0) == a);
        if (makeDefault) for (JSONObject other : mine) other.put("isDefault", 0);
        a.put("isDefault", makeDefault ? 1 : 0);
        return "保存成功";
    }

    /** address/delete: addressId; when the default goes, the newest remaining address becomes the default. */
    static Object addressDelete(Req r) {
        String uid = r.user().getString("userId");
        JSONObject a = Store.find(r.s.list("addresses"), "id", r.need("addressId", "地址不存在"));
        if (a == null || !uid.equals(a.getString("userId"))) throw new ApiError("1", "地址不存在");
        r.s.list("addresses").remove(a);
        List<JSONObject> rest = r.s.addresses(uid);
        if (a.getIntValue("isDefault") == 1 && !rest.isEmpty()) {
            rest.sort((x, y) -> y.getString("createTime").compareTo(x.getString("createTime")));
            rest.get(0).put("isDefault", 1);
        }
        return "删除成功";
    }
}
