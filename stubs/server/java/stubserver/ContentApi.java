// Stand-in for the app's shop backend (mall API and web pages): home notices, articles, system
// notices, photo upload, uploaded files, images and the plain pages the app opens. Not the real service.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ShopServer.ApiError;
import stubserver.ShopServer.Part;
import stubserver.ShopServer.Raw;
import stubserver.ShopServer.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static stubserver.ShopServer.esc;

class ContentApi {

    static void register(ShopServer s) {
        s.api("GET", "notice/noticelist", ContentApi::noticeList);
        s.api("GET", "notice/articlepage", ContentApi::articlePage);
        s.api("GET", "notice/goodsarticlepage", ContentApi::goodsArticlePage);
        s.api("POST", "notice/changeclicknum", ContentApi::changeClick);
        s.api("GET", "notice/articlecollectstatus", ContentApi::collectStatus);
        s.api("GET", "sysnotice/page", ContentApi::sysNoticePage);
        s.api("POST", "sysnotice/update", ContentApi::sysNoticeUpdate);
        s.api("POST", "sysnotice/delete", ContentApi::sysNoticeDelete);
        s.api("POST", "file/upload", ContentApi::upload);
        s.prefix("GET", "/files/", ContentApi::file);
        s.prefix("GET", "/static/", ContentApi::image);
        s.prefix("GET", "/page/article/", ContentApi::articlePageHtml);
        s.on("GET", "/useragreement.html", r -> agreement(r, "用户协议", "agreementText"));
        s.on("GET", "/privacypolicy.html", r -> agreement(r, "隐私政策", "privacyText"));
        s.on("GET", "/pay/abc", ContentApi::abcPayPage);
    }

    /** An article in the HomeNoticeListBean / ArticleListBean / GoodsArticleListBean shape. */
    static JSONObject view(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.getString("id"));
        o.put("itemId", a.getString("id"));
        o.put("itemName", a.getString("itemName"));
        o.put("name", a.getString("itemName"));
        o.put("itemContent", a.getString("itemContent"));
        o.put("itemUrl", a.getString("itemUrl"));
        o.put("noticeIcon", a.getString("noticeIcon"));
        o.put("redirectType", a.getIntValue("redirectType"));
        o.put("clickNum", a.getIntValue("clickNum"));
        o.put("createTime", a.getString("createTime"));
        o.put("type", a.getString("channelCode"));
        o.put("itemType", a.getString("kind"));
        o.put("itemSort", a.getString("sort"));
        o.put("enable", "1");
        o.put("itemEnable", "1");
        o.put("isLimitUser", "0");
        o.put("delFlag", "0");
        o.put("tenantId", "1");
        return o;
    }

    static List<JSONObject> articles(Store s, String kind) {
        List<JSONObject> l = Store.filter(s.list("articles"), a -> kind.equals(a.getString("kind")));
        l.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return l;
    }

    /** notice/noticelist: {bannerList, noticeList (marquee), articleList (picture articles)}. */
    static Object noticeList(Req r) {
        JSONObject o = new JSONObject(true);
        String[][] parts = {{"bannerList", "banner"}, {"noticeList", "notice"}, {"articleList", "featured"}};
        for (String[] p : parts) {
            JSONArray a = new JSONArray();
            for (JSONObject x : articles(r.s, p[1])) a.add(view(x));
            o.put(p[0], a);
        }
        return o;
    }

    /** notice/articlepage: channelCode (LJSJNXZT, QYGG, XSJN), [areaCode], paged. */
    static Object articlePage(Req r) {
        String channel = r.need("channelCode", "缺少频道");
        String area = r.str("areaCode");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : articles(r.s, "article")) {
            if (!channel.equals(a.getString("channelCode"))) continue;
            JSONArray areas = a.getJSONArray("areaCodes");
            if (area != null && areas != null && !areas.isEmpty()) {
                boolean hit = false;
                for (Object x : areas) if (area.startsWith(x.toString())) hit = true;
                if (!hit) continue;
            }
            rows.add(view(a));
        }
        return ShopServer.page(rows, r);
    }

    /** notice/goodsarticlepage: skuId -> the articles about that goods, paged. */
    static Object goodsArticlePage(Req r) {
        String sku = r.need("skuId", "缺少商品id");
        JSONObject[] g = r.s.sku(sku);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : articles(r.s, "article")) {
            JSONArray skus = a.getJSONArray("skuIds"), spus = a.getJSONArray("spuIds");
            boolean hit = (skus != null && skus.contains(sku)) || (g != null && spus != null && spus.contains(g[0].getString("spuId")));
            if (!hit) continue;
            JSONObject v = view(a);
            v.put("categoryIds", new JSONArray());
            rows.add(v);
        }
        return ShopServer.page(rows, r);
    }

    static JSONObject article(Req r) {
        JSONObject a = Store.find(r.s.list("articles"), "id", r.need("articleId", "文章不存在"));
        if (a == null) throw new ApiError("1", "文章不存在");
        return a;
    }

    /** notice/changeclicknum: articleId; one more read. */
    static Object changeClick(Req r) {
        JSONObject a = article(r);
        a.put("clickNum", a.getIntValue("clickNum") + 1);
        return String.valueOf(a.getIntValue("clickNum"));
    }

    /** notice/articlecollectstatus: articleId -> {isCollect 0/1} for the logged-in user. */
    static Object collectStatus(Req r) {
        JSONObject u = r.user();
        JSONObject a = article(r);
        JSONObject o = new JSONObject();
        o.put("isCollect", GoodsApi.collected(r.s, u, "1", a.getString("id")) ? 1 : 0);
        return o;
    }

    /** sysnotice/page: the user's system notices, newest first, paged (NoticeListBean). */
    static Object sysNoticePage(Req r) {
        JSONObject u = r.user();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : r.s.sysNotices(u.getString("userId"))) {
            JSONObject o = new JSONObject(true);
            o.put("id", n.getString("id"));
            o.put("userId", n.getString("userId"));
            o.put("noticeId", n.getString("noticeId"));
            o.put("isRead", n.getIntValue("isRead"));
            o.put("createTime", n.getString("createTime"));
            o.put("updateTime", n.getString("createTime"));
            o.put("tenantId", "1");
            JSONObject sys = new JSONObject(true);
            sys.put("id", n.getString("noticeId"));
            sys.put("title", n.getString("title"));
            sys.put("category", n.getString("category"));
            sys.put("params", n.getString("params"));
            sys.put("createTime", n.getString("createTime"));
            sys.put("pushStatus", "1");
            sys.put("isBack", "0");
            sys.put("tenantId", "1");
            o.put("sysNotice", sys);
            rows.add(o);
        }
        return ShopServer.page(rows, r);
    }

    static List<JSONObject> ownNotices(Req r) {
        String uid = r.user().getString("userId");
        JSONArray ids = r.arr("noticeIds");
        if (ids.isEmpty()) throw new ApiError("1", "请选择消息");
        return Store.filter(r.s.list("sysnotices"), n -> uid.equals(n.getString("userId")) && ids.contains(n.getString("id")));
    }

    /** sysnotice/update: noticeIds (JSON array), action 1 = read. */
    static Object sysNoticeUpdate(Req r) {
        int action = r.i("action", 1);
        for (JSONObject n : ownNotices(r)) n.put("isRead", action == 1 ? 1 : 0);
        return "操作成功";
    }

    /** sysnotice/delete: noticeIds (JSON array). */
    static Object sysNoticeDelete(Req r) {
        for (JSONObject n : ownNotices(r)) r.s.list("sysnotices").remove(n);
        return "删除成功";
    }

    /**
     * file/upload (multipart, parts "files", query fileType): keeps the files and answers the JSON
     * array of their URLs on this server: {"code":"0","data":["http://127.0.0.1:PORT/files/f5001/a.jpg"]}.
     */
    static Object upload(Req r) {
        if (r.files.isEmpty()) throw new ApiError("1", "请选择图片");
        JSONArray urls = new JSONArray();
        for (Part p : r.files) urls.add(r.s.putFile(p.fileName, p.contentType, p.data));
        return urls;
    }

    static Object file(Req r) {
        String rest = r.path.substring("/files/".length());
        Object[] f = r.s.file(rest.split("/")[0]);
        if (f == null) return new Raw(404, "text/plain", "no such file".getBytes());
        return new Raw(200, (String) f[0], (byte[]) f[1]);
    }

    /** /static/NAME.png: a small generated picture (goods, banners, crops...), its colour from its name. */
    static Object image(Req r) throws Exception {
        // Every /static/ path gets the same 120 by 120 square with a white band, whatever picture
        // was asked for. Only the path's hash picks the colour, and each channel lands between 80
        // and 207. A static file host would instead return the stored image.
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = r.path.hashCode();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.WHITE);
        g.fillRect(0, 84, 120, 12);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }

    /** /page/article/{id}: an article as a page (banner and picture-article links). */
    static Object articlePageHtml(Req r) {
        JSONObject a = Store.find(r.s.list("articles"), "id", r.path.substring("/page/article/".length()));
        if (a == null) return new Raw(404, "text/plain", "no such article".getBytes());
        a.put("clickNum", a.getIntValue("clickNum") + 1);
        return Raw.html(ShopServer.htmlPage(a.getString("itemName"), a.getString("itemContent")
                + "<p>阅读量 " + a.getIntValue("clickNum") + "</p>"));
    }

    static Object agreement(Req r, String title, String key) {
        StringBuilder body = new StringBuilder();
        for (String para : r.s.config().getString(key).split("\n")) body.append("<p>").append(esc(para)).append("</p>");
        return Raw.html(ShopServer.htmlPage("农资商城" + title, body.toString()));
    }

    /** /pay/abc?TOKEN=..: the ABC bank payment link; no bank here, so nothing gets paid. */
    static Object abcPayPage(Req r) {
        return Raw.html(ShopServer.htmlPage("农行掌银支付", "<p>支付凭证：" + esc(r.str("TOKEN"))
                + "</p><p>此为测试环境，无法完成农行支付，订单保持未支付状态。</p>"));
    }
}
