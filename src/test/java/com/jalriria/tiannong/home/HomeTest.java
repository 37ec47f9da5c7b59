/*
 * Exercises the home tab of MainActivity for a dealer, a seller and a visitor, each started
 * through HomeBase.home, which logs in if a phone is given, answers the location request with deny
 * and waits for given texts. Checks read the flat list of shown texts, often the slice between two
 * section titles, and follow taps through the next started activity's intent. pick() drives the
 * area dialog one level at a time.
 */
package com.jalriria.tiannong.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.util.SPUtils;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.activity.ChannelListActivity;
import com.jalriria.tiannong.ui.mine.activity.MinePerformActivity;
import com.jalriria.tiannong.view.city.ISelectAble;
import com.jalriria.tiannong.webview.WebInfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import org.junit.Test;

import java.util.List;

/** The home feed (buyer and seller), choosing the area it recommends for. */
public class HomeTest extends HomeBase {

    @Test
    public void dealerBrowsesTheFeedOfHisArea() throws Exception {
        MainActivity main = home("13900000001", "如何科学使用水溶肥", "您的专属客服-张伟", "¥288.50");
        // The lists load separately; each of the four goods and article sections shows one 更多, so
        // four of them means every list has arrived.
        waitUntil("4 goods in each list", () -> texts(main).stream().filter("更多"::equals).count() == 4);
        List<String> t = texts(main);
        // no location: the area of the dealer's account
        assertEquals("中原区", t.get(0));
        assertTrue(t.contains("老陈，您好！已为您智能推荐郑州市中原区的产品"));
        assertFalse(t.contains("销售业绩"));
        // Each slice runs from after one section title up to the next, in screen order; the
        // inquiry goods shows 可询价 where others show a price.
        assertEquals(asList("预测报告", "更多", "丰禾复合肥 硫酸钾型", "¥135.00", "丰禾大量元素水溶肥", "¥38.50",
                "郑单958 玉米种子", "¥58.00", "草铵膦 除草剂", "¥45.00"), between(main, "区域推荐", "热销产品"));
        assertEquals(asList("更多", "郑单958 玉米种子", "¥58.00", "丰禾复合肥 硫酸钾型", "¥135.00",
                "丰禾大量元素水溶肥", "¥38.50", "草铵膦 除草剂", "¥45.00"), between(main, "热销产品", "新品上市"));
        assertEquals(asList("更多", "草铵膦 除草剂", "¥45.00", "生物有机肥（吨装）", "可询价", "春耕套餐（复合肥+水溶肥）",
                "¥288.50", "丰禾大量元素水溶肥", "¥38.50"), between(main, "新品上市", "农事栏目"));
        assertEquals(asList("更多", "玉米高产栽培技术要点", "阅读量356", "小麦春季追肥指南", "阅读量201", "如何科学使用水溶肥",
                "阅读量145"), between(main, "农事栏目", "首页"));
        // the marquee shows the notices one after another
        assertEquals(asList("公告", "关于五一假期发货安排的通知"), t.subList(t.indexOf("公告"), t.indexOf("公告") + 2));
        // Advances time one second per round until the text after 公告 is the second notice.
        waitUntil("the next notice", () -> {
            idleFor(1000);
            return "新版经销商价格政策发布".equals(texts(main).get(texts(main).indexOf("公告") + 1));
        });

        tap(main, "电话");
        Intent call = shadowOf(main).getNextStartedActivity();
        // The phone entry opens the dialer with ACTION_DIAL and the service number; it does not
        // place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000004", call.getDataString());

        // tapRow climbs to the clickable row; the goods' sku k601 reaches the detail screen under
        // "id".
        tapRow(main, "草铵膦 除草剂");
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("k601", goods.getStringExtra("id"));

        // the picture articles' banner has its own dots, one an article
        assertEquals(2, find(main.findViewById(R.id.banner_article), CircleIndicator.class).getIndicatorConfig().getIndicatorSize());
        // the first banner: an outside page
        Banner banner = main.findViewById(R.id.banner);
        // ViewPager2's first child is its inner RecyclerView; the holder at the current item is
        // tapped so the page actually shown is the one clicked.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        tap(pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView);
        WebInfoActivity page = startNext(main, WebInfoActivity.class);
        // The banner page opens as a URL on the server, and its favourite star stays hidden.
        assertEquals(server.url() + "page/article/a1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.iv_title_right).getVisibility());
    }

    @Test
    public void sellerSeesCompanyNewsAndSalesSkills() throws Exception {
        MainActivity main = home("13800000004", "农资销售旺季拜访技巧", "关于调整部分产品价格的公告");
        List<String> t = texts(main);
        // In the 公司动态 list the titles sit two texts apart, hence the +2 and +4 offsets.
        assertEquals(asList("公司年度经销商大会圆满召开", "关于调整部分产品价格的公告"),
                asList(t.get(t.indexOf("公司动态") + 2), t.get(t.indexOf("公司动态") + 4)));
        assertEquals(asList("更多", "如何快速建立客户信任", "阅读量45", "农资销售旺季拜访技巧", "阅读量39"),
                between(main, "销售技能", "首页"));
        for (String buyerOnly : asList("充值提现", "区域推荐", "热销产品", "新品上市", "农事栏目", "在线咨询")) {
            assertFalse(buyerOnly, t.contains(buyerOnly));
        }
        // Sellers also get the location notice, since the request was denied.
        assertTrue(t.contains("请允许定位权限"));

        tap(main, "销售业绩");
        assertEquals(MinePerformActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.tv_more_skill));
        Intent skills = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), skills.getComponent().getClassName());
        assertEquals("XSJN", skills.getStringExtra("name"));
    }

    @Test
    public void visitorChoosesTheAreaForRecommendations() throws Exception {
        MainActivity main = home(null, "如何科学使用水溶肥");
        // Logged out with location denied, the title reads 定位中 and a toast asks for the
        // permission.
        assertEquals("请允许定位权限", toast());
        List<String> t = texts(main);
        assertEquals(asList("定位中", "请允许定位权限"), t.subList(0, 2));
        assertFalse(t.contains("电话"));
        assertTrue(t.contains("小麦春季追肥指南"));

        // The area dialog needs a province, a city and a district; the last pick closes it, the
        // feed reloads for that area and its code 110101 is saved in SPUtils.
        tap(main, "定位中");
        Dialog cities = dialog();
        pick(cities, "北京市");
        pick(cities, "北京市");
        pick(cities, "东城区");
        assertFalse(cities.isShowing());
        waitUntil("the goods for Beijing", () -> between(main, "区域推荐", "热销产品").equals(asList("预测报告",
                "丰禾大量元素水溶肥", "¥38.50", "春耕套餐（复合肥+水溶肥）", "¥288.50")));
        waitUntil("the articles for Beijing", () -> !texts(main).contains("小麦春季追肥指南"));
        assertEquals(asList("东城区", "您好！欢迎来到甜农网北京市东城区"), texts(main).subList(0, 2));
        assertEquals("110101", SPUtils.getInstance().getCurrentAreaCode());

        // a visitor's taps on goods and on account entries go to login
        for (String entry : asList("春耕套餐（复合肥+水溶肥）", "充值提现", "预测报告")) {
            // The entry is the assertion message, so a failure names the entry that did not lead
            // to login.
            tapRow(main, entry);
            assertEquals(entry, LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Finds the dialog's ListView, clicks the item whose ISelectAble name matches and idles so the
     * next level loads; an unknown name fails the test.
     */
    private void pick(Dialog d, String name) {
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ISelectAble) list.getAdapter().getItem(i)).getName())) {
                // performItemClick needs a row view, so the adapter builds one for position i; the
                // position is passed as the id too.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
