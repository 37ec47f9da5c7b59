/*
 * Robolectric tests that drive the goods detail screen against the test server and check what it
 * shows and what it changes. Each test logs in as a buyer or a seller by phone number and opens a
 * sku through detail(), which waits for the price. The test then taps through the screen's popups
 * and the screens they open. It checks the texts, the started intents and the toasts, and
 * afterwards the server store's cart and favourites or the local proxy-order basket. openSpecPop
 * and cartQuantity are the steps the cart and basket tests share.
 */
package com.jalriria.tiannong.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsArticleListActivity;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.goods.activity.GoodsEvaluateActivity;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceGoodsBean;
import com.jalriria.tiannong.util.SPOrderUtils;
import com.jalriria.tiannong.webview.WebInfoActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GoodsDetailTest extends GoodsBase {

    /** The detail screen as a goods list opens it (the sku id as "id"). */
    private GoodsDetailActivity detail(String skuId) {
        // The sku id goes in the "id" extra, as a goods list passes it, and start returns the
        // created activity.
        GoodsDetailActivity d = start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("id", skuId));
        // The goods arrive in a later reply, so the wait ends on a non-empty tv_price. shown()
        // only looks at visible views, so a price view in a hidden part of the screen is not
        // taken.
        waitUntil("the goods", () -> {
            TextView price = shown(d.getWindow().getDecorView(), R.id.tv_price);
            return price != null && price.getText().length() > 0;
        });
        return d;
    }

    private View openSpecPop(GoodsDetailActivity d) {
        // The popup in front before the tap is kept so that the wait needs a new popup. A popup
        // still showing from an earlier step cannot pass, as when the seller test opens the spec
        // popup four times.
        PopupWindow before = popup();
        tap(d.findViewById(R.id.tv_add_cart));
        waitUntil("the spec popup", () -> popup() != before && popup().isShowing());
        return popup().getContentView();
    }

    /**
     * Quantity of the user's cart line for that sku in the server store. It gives 0 when no line
     * has that skuId, so a refused add reads the same as a sku never added.
     */
    private double cartQuantity(String userId, String skuId) {
        for (JSONObject c : server.store().cart(userId)) {
            if (skuId.equals(c.getString("skuId"))) {
                return c.getDoubleValue("quantity");
            }
        }
        return 0;
    }

    /** Banner, price, spec, activity, consultants, evaluations and articles; their lists from there. */
    @Test
    public void viewGoodsDetailEvaluationsAndArticles() throws Exception {
        // A buyer, whose detail shows consultants and the cart button.
        loginAs("13900000001");
        GoodsDetailActivity d = detail("k401");
        View root = d.getWindow().getDecorView();
        // the articles and the evaluations come in replies of their own
        waitUntil("the articles and evaluations", () -> texts(root).containsAll(List.of("玉米高产栽培技术要点", "出苗整齐，发芽率高。")));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("¥58.0/袋", "郑单958 玉米种子", "2kg/袋",
                "全部评价（1）", "出苗整齐，发芽率高。", "加入购物车", "　收藏　")));
        // The consultants come later than the other texts; the phone icon in 张伟's row starts a
        // dial intent for the number, not a call.
        waitUntil("the consultants", () -> containing(root, "张伟") != null);
        tapIn(root, "张伟", R.id.iv_mobile);
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());

        // the banner opens the pictures full screen
        Banner<?, ?> banner = shown(root, R.id.banner);
        // The ViewPager2's first child holds the banner pages, which are laid out only after the
        // pictures load, so the wait comes before the tap.
        ViewGroup pages = (ViewGroup) banner.getViewPager2().getChildAt(0);
        waitUntil("the banner", () -> pages.getChildCount() > 0);
        tap(pages.getChildAt(0));
        assertTrue(popup().isShowing());
        // Dismissed so later popup() calls do not see the picture viewer.
        popup().dismiss();

        tap(root.findViewById(R.id.tv_more_evaluate));
        GoodsEvaluateActivity evaluations = startNext(d, GoodsEvaluateActivity.class);
        // The evaluation list is opened with "s4", not with the sku id k401 the detail was opened
        // with.
        assertEquals("s4", evaluations.getIntent().getStringExtra("id"));
        waitUntil("the evaluations", () -> texts(evaluations).contains("出苗整齐，发芽率高。"));

        tap(root.findViewById(R.id.tv_more_article));
        GoodsArticleListActivity articles = startNext(d, GoodsArticleListActivity.class);
        waitUntil("the articles", () -> texts(articles).contains("玉米高产栽培技术要点"));
        // An article row opens the article in the web screen.
        tapRow(articles.getWindow().getDecorView(), "玉米高产栽培技术要点");
        Intent web = shadowOf(articles).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), web.getComponent().getClassName());
    }

    /** The detail for a seller: stock per warehouse, no consultants, no cart button. */
    @Test
    public void sellerSeesStock() throws Exception {
        // A seller: 代下单 takes the place of 价格咨询, and the cart button is gone.
        loginAs("13800000004");
        GoodsDetailActivity d = detail("k101");
        View root = d.getWindow().getDecorView();
        waitUntil("the stock", () -> containing(root, "郑州仓") != null);
        assertTrue(texts(root).contains("代下单"));
        assertNull(containing(root, "价格咨询"));
        assertEquals(View.GONE, d.findViewById(R.id.tv_cart).getVisibility());
        // Each warehouse gets a line of its own, with 开封仓 holding 100.
        assertTrue(containing(root, "开封仓").getText().toString().contains("100"));
    }

    /** Favourites on the detail: 收藏 adds the favourite, 取消收藏 removes it. */
    @Test
    public void favouriteFromTheDetail() throws Exception {
        loginAs("13900000001");
        GoodsDetailActivity d = detail("k101");
        TextView collect = d.findViewById(R.id.tv_collect);
        // k101 starts as a favourite of u1001 in the server store, so the first tap removes it.
        assertEquals("取消收藏", collect.getText().toString());
        tap(collect);
        // The label's full-width spaces belong to its text, so the comparison needs them.
        waitUntil("the favourite gone", () -> "　收藏　".equals(collect.getText().toString()));
        assertTrue(server.store().collects("u1001").stream().noneMatch(c -> "k101".equals(c.getString("relationId"))));
        tap(collect);
        waitUntil("the favourite", () -> "取消收藏".equals(collect.getText().toString()));
        assertTrue(server.store().collects("u1001").stream().anyMatch(c -> "k101".equals(c.getString("relationId"))));
    }

    /** Buyer: another spec, two of it, into the cart; a suit through its own popup. */
    @Test
    public void addToCartWithSpecAndQuantity() throws Exception {
        loginAs("13900000001");
        GoodsDetailActivity d = detail("k101");
        View pop = openSpecPop(d);
        TextView spec = pop.findViewById(R.id.tv_spec);
        assertEquals("40kg 45%", spec.getText().toString());
        // Only the weight row changes, and 45% stays picked, so the spec becomes 50kg 45%, sku
        // k102.
        tapRow(pop, "50kg");
        waitUntil("the other sku", () -> "50kg 45%".equals(spec.getText().toString()));
        tap(pop.findViewById(R.id.iv_add));
        // The plus raises 1 to 2, and the field shows it as the double "2.0".
        assertEquals("2.0", ((TextView) pop.findViewById(R.id.et_number)).getText().toString());
        tap(pop, "确定");
        waitForToast("加入购物车成功");
        // The cart line is k102, the sku picked in the popup, not k101 the detail was opened with.
        assertEquals(2.0, cartQuantity("u1001", "k102"), 0);
        assertTrue(!popup().isShowing());

        // Clears the toasts shown so far, so the next waitForToast needs a new one.
        ShadowToast.reset();
        GoodsDetailActivity suit = detail("k701");
        // The suit k701 opens a popup of its own, listing the suit's name.
        tap(suit.findViewById(R.id.tv_add_cart));
        View meal = popup().getContentView();
        assertTrue(texts(meal).contains("春耕套餐（复合肥+水溶肥）"));
        tap(meal, "确定");
        waitForToast("加入购物车成功");
        assertEquals(1.0, cartQuantity("u1001", "k701"), 0);
    }

    /** Cart checks: quantity below 1, a sku without stock refused by the server. */
    @Test
    public void addToCartRefusals() throws Exception {
        loginAs("13900000001");
        GoodsDetailActivity d = detail("k101");
        View pop = openSpecPop(d);
        TextView number = pop.findViewById(R.id.et_number);
        // The minus at 1 is refused with a toast and the field stays at "1"; a typed 0 is refused
        // again at 确定.
        tap(pop.findViewById(R.id.iv_reduce));
        assertEquals("数量超出范围~", toast());
        assertEquals("1", number.getText().toString());
        type(number, "0");
        tap(pop, "确定");
        assertEquals("数量超出范围~", toast());

        type(number, "1");
        // Two rows are picked to reach 50kg 51%, sku k103, which has no stock. The server refuses
        // it, and the cart keeps its single line.
        tapRow(pop, "50kg");
        tapRow(pop, "51%");
        TextView spec = pop.findViewById(R.id.tv_spec);
        waitUntil("the sku without stock", () -> "50kg 51%".equals(spec.getText().toString()));
        tap(pop, "确定");
        waitForToast("库存不足，当前库存0袋");
        assertEquals(0, cartQuantity("u1001", "k103"), 0);
        assertEquals(1, server.store().cart("u1001").size());
    }

    /** Seller: into the proxy-order basket after the stock check; the basket's rules. */
    @Test
    public void sellerAddsToProxyOrderBasket() throws Exception {
        // For a seller the popup's 确定 fills the local proxy-order basket, not the server cart.
        loginAs("13800000004");
        View pop = openSpecPop(detail("k401"));
        tapRow(pop, "5kg/袋");
        waitUntil("the other sku", () -> "5kg/袋".equals(((TextView) pop.findViewById(R.id.tv_spec)).getText().toString()));
        type(pop.findViewById(R.id.et_number), "4");
        tap(pop, "确定");
        waitForToast("代下单商品加入成功");
        List<OrderPlaceGoodsBean> basket = SPOrderUtils.getInstance().getOrderPlaceGoodsBean();
        assertEquals(1, basket.size());
        OrderPlaceGoodsBean b = basket.get(0);
        // One string compares the sku, spec, price and ERP code of the basket line at once.
        assertEquals("k402 5kg/袋 140.0 TN402", b.skuId + " " + b.specInfo + " " + b.salesPrice + " " + b.erpCode);
        assertEquals(4.0, b.quantity, 0);

        // With k402 in the basket, each of the three later confirms is refused with its own toast.
        // The basket keeps one line, and the seller's cart stays empty.
        tap(openSpecPop(detail("k301")), "确定");
        waitForToast("不能同时选择普通商品和询价商品");
        tap(openSpecPop(detail("k101")), "确定");
        waitForToast("不同类型产品不能同时下单");
        tap(openSpecPop(detail("k103")), "确定");
        waitForToast("库存不足");
        assertEquals(1, SPOrderUtils.getInstance().getOrderPlaceGoodsBean().size());
        assertTrue(server.store().cart("u4001").isEmpty());
    }
}
