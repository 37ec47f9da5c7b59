/*
 * Opens the list screens reached from the home tab (ChannelListActivity for article channels,
 * MoreGoodsListActivity for an area's goods) and checks them against the stub server's store.
 * channel() builds the launch intent and article() returns an article row; both are static, so
 * WebInfoTest reuses them. The server-down test stops the shared server and restarts it on the
 * same port in a finally block, so the retry on the same screen reaches it again.
 */
package com.jalriria.tiannong.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.activity.ChannelListActivity;
import com.jalriria.tiannong.ui.main.activity.MoreGoodsListActivity;
import com.jalriria.tiannong.ui.main.bean.HomeGoodsListBean;
import com.jalriria.tiannong.webview.WebInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer;

/**
 * An article channel, more goods; through them the list base (BaseListActivity): loading
 * through HttpMethods, the empty view, the toast and error view when the server is down.
 */
public class ChannelTest extends HomeBase {

    @Test
    public void visitorReadsAnArticleOfTheFarmingChannel() throws Exception {
        MainActivity main = home(null, "如何科学使用水溶肥");
        tap(main.findViewById(R.id.tv_more_channel));
        ChannelListActivity channel = startNext(main, ChannelListActivity.class);
        waitUntil("the articles", () -> texts(channel).contains("如何科学使用水溶肥"));
        assertEquals(asList("张教授教你学种田", "玉米高产栽培技术要点", "阅读量356", "小麦春季追肥指南", "阅读量201",
                "如何科学使用水溶肥", "阅读量145", "没有更多数据"), texts(channel));

        tapRow(channel, "小麦春季追肥指南");
        WebInfoActivity article = startNext(channel, WebInfoActivity.class);
        // The article is the store's own JSON row, so its clickNum is read as the server updates
        // it: 201 before opening, 202 once the read is counted.
        JSONObject l2 = article("l2");
        waitUntil("one more read", () -> l2.getIntValue("clickNum") == 202);
        // The content is loaded into the WebView as HTML data with a base URL, and the shadow
        // keeps the last such call.
        String html = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<body><p>返青期至拔节期是小麦追肥的关键时期。</p></body>"));
        // a visitor gets no favourite star
        assertEquals(View.GONE, article.findViewById(R.id.iv_title_right).getVisibility());
    }

    @Test
    public void dealerSeesAllRecommendedGoodsOfHisArea() throws Exception {
        MainActivity main = home("13900000001");
        waitUntil("the area's more link", () -> main.findViewById(R.id.tv_area_more).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.tv_area_more));
        MoreGoodsListActivity more = startNext(main, MoreGoodsListActivity.class);
        waitUntil("the goods", () -> texts(more).contains("丰禾复合肥 硫酸钾型"));
        assertEquals(asList("区域推荐", "丰禾复合肥 硫酸钾型", "¥135.00", "丰禾大量元素水溶肥", "¥38.50"), texts(more).subList(0, 5));
        // all five of the area, the rows below the screen included
        List<String> names = new ArrayList<>();
        // The adapter's data holds all goods the server returned, including rows never laid out,
        // so names are read from it instead of from the shown texts.
        for (Object g : ((BaseQuickAdapter<?, ?>) find(more.getWindow().getDecorView(), RecyclerView.class).getAdapter()).getData()) {
            names.add(((HomeGoodsListBean) g).spuName);
        }
        assertEquals(asList("丰禾复合肥 硫酸钾型", "丰禾大量元素水溶肥", "郑单958 玉米种子", "草铵膦 除草剂", "春耕套餐（复合肥+水溶肥）"), names);
    }

    @Test
    public void listShowsEmptyViewAndServerDown() throws Exception {
        // the platform withdraws both sales-skill articles
        for (String id : asList("x1", "x2")) {
            // The rows are changed in place in the store, so the channel XSJN comes back empty and
            // the list shows 暂无数据 under its title 销售技能.
            article(id).put("kind", "withdrawn");
        }
        ChannelListActivity skills = start(channel("XSJN"));
        waitUntil("the empty view", () -> texts(skills).contains("暂无数据"));
        assertEquals("销售技能", texts(skills).get(0));

        // The port is kept so the restarted server listens where the app's base URL points.
        int port = URI.create(server.url()).getPort();
        server.stop();
        ChannelListActivity news;
        try {
            news = start(channel("QYGG"));
            waitForToast("网络连接超时");
            waitUntil("the error view", () -> texts(news).contains("加载失败，点击重试"));
            // The toast record is cleared so the next wait needs a new toast, this time from
            // MoreGoodsListActivity.
            ShadowToast.reset();
            start(new Intent(RuntimeEnvironment.getApplication(), MoreGoodsListActivity.class).putExtra("type", 1)
                    .putExtra("code", ""));
            waitForToast("网络连接超时");
        } finally {
            // Restarted in finally so a failed wait above still leaves a server running for later
            // tests.
            server = ShopServer.start(port);
        }
        // Tapping the error view reloads the same screen, which now gets the channel's news.
        tap(news, "加载失败，点击重试");
        waitUntil("the news after retrying", () -> texts(news).contains("公司年度经销商大会圆满召开"));
    }

    static Intent channel(String name) {
        return new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class).putExtra("name", name);
    }

    static JSONObject article(String id) {
        // Linear search over the store's articles table; an unknown id fails the test with an
        // AssertionError instead of returning null.
        for (JSONObject a : server.store().rows("articles")) {
            if (id.equals(a.getString("id"))) {
                return a;
            }
        }
        throw new AssertionError("no article " + id);
    }
}
