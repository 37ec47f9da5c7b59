/*
 * Covers the quote and re-place screen for an existing order, opened with the order id as the "id"
 * extra, together with the goods picker, discount picker and receiver form it opens. Each test
 * logs in as ZHANG through quote(), edits prices, quantities, factory, shipping and discounts on
 * the screen, submits, and then checks the totals shown and the order saved in the test store. The
 * checks test walks the validation toasts in the order the screen raises them and ends on a stock
 * refusal from the server. The screen's results come back to it through result(), as in the other
 * seller tests.
 */
package com.jalriria.tiannong.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.activity.DiscountActivity;
import com.jalriria.tiannong.ui.main.activity.OrderPlaceGoodActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSellPriceActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSellPriceAddressActivity;

import org.junit.Test;

import java.util.Arrays;

/** Quote / re-place, goods picker, discounts, receiver: logged in as 张伟 (idType4). */
public class QuoteTest extends SellerTest {

    /**
     * Waits for a factory name because the order and the factory list load separately, and tests
     * press factories right away.
     */
    private OrderSellPriceActivity quote(String orderId) throws Exception {
        loginAs(ZHANG);
        OrderSellPriceActivity a = start(intent(OrderSellPriceActivity.class).putExtra("id", orderId));
        waitUntil("the order and the factories", () -> texts(a).contains("开封兰考工厂"));
        return a;
    }

    /**
     * Taps submit directly, with no spacing between taps as in the place-order tab.
     */
    private void submit(OrderSellPriceActivity a) {
        tap(a.findViewById(R.id.tv_submit));
    }

    @Test
    public void quoteAnInquiry() throws Exception {
        OrderSellPriceActivity a = quote("o9103");
        assertTrue(texts(a).containsAll(Arrays.asList("提交报价", "刘晓电", "（电商代表）", "生物有机肥（吨装）", "5.0")));
        tap(a.findViewById(R.id.tv_price));
        keypad("180");
        press(a, "开封兰考工厂");
        type(a.findViewById(R.id.et_freight), "10");
        // A 5.0-unit quantity at 180 makes the goods 900.0; the total ¥950.0 adds the freight of
        // 10 for each of the 5 units.
        assertEquals("900.0", text(a, R.id.et_money));
        assertEquals("¥950.0", text(a, R.id.tv_total));
        submit(a);
        waitForToast("提交成功");
        assertTrue(a.isFinishing());
        JSONObject o = server.store().order("o9103");
        assertEquals(2, o.getIntValue("status"));
        assertEquals(180, o.getJSONArray("items").getJSONObject(0).getDoubleValue("salesPrice"), 0);
        assertEquals(950, o.getDoubleValue("paymentPrice"), 0);
        // 开封兰考工厂 is stored as deliveryId d2, and shipType stays 1 because 送货上门 was never chosen;
        // enterTheReceiver gets 0 after choosing it.
        assertEquals("d2", o.getString("deliveryId"));
        assertEquals(1, o.getIntValue("shipType"));
    }

    @Test
    public void replaceARejectedForcedOrder() throws Exception {
        // the manager has turned the forced order down
        server.store().order("o9105").put("checkComment", "价格低于底价");
        OrderSellPriceActivity a = quote("o9105");
        assertTrue(texts(a).containsAll(Arrays.asList("重新下单", "按合同价执行", "10.0", "¥3500.0")));
        // another bag of the same line is added through the picker
        press(a, "+ 添加商品");
        OrderPlaceGoodActivity g = startNext(a, OrderPlaceGoodActivity.class);
        waitUntil("the goods", () -> texts(g).contains("40kg 45%"));
        tap(row(g, "40kg 45%").findViewById(R.id.iv_add_cart));
        waitForToast("加入成功");
        // The picker counts 2 because the order's existing line is already selected when it opens.
        tap(g, "已选（2）");
        result(a, g);
        tap(row(a, "40kg 45%").findViewById(R.id.tv_price));
        keypad("140");
        submit(a);
        waitForToast("提交成功");
        JSONObject o = server.store().order("o9105");
        assertEquals(2, o.getIntValue("status"));
        assertEquals(1, o.getIntValue("isForce"));
        // Re-placing clears the rejection comment, keeps the order forced and sends it back to
        // status 2.
        assertNull(o.getString("checkComment"));
        assertEquals(2, o.getJSONArray("items").size());
        // Goods money is the existing lines' 3300 plus the new bag priced at 140.
        assertEquals(3300 + 140, o.getDoubleValue("moneyGoods"), 0);
        assertEquals("按合同价执行", o.getString("remark"));
    }

    @Test
    public void quoteChecks() throws Exception {
        OrderSellPriceActivity a = quote("o9103");
        submit(a);
        assertEquals("商品单价不能为0", toast());
        tap(a.findViewById(R.id.tv_price));
        keypad("100");
        submit(a);
        assertEquals("请选择装货厂地址", toast());
        tap(row(a, "生物有机肥（吨装）").findViewById(R.id.tv_number));
        keypad("0");
        submit(a);
        // With quantity 0 the goods-total check fires even though no factory is chosen, so it runs
        // ahead of the factory check.
        assertEquals("货款总价异常", toast());
        tap(row(a, "生物有机肥（吨装）").findViewById(R.id.tv_number));
        keypad("10");
        press(a, "郑州新郑工厂");
        tap(a, "送货上门");
        submit(a);
        assertEquals("请填写收货人姓名", toast());
        // Switching back to self pickup drops the receiver requirement, so the discount checks can
        // be reached.
        tap(a, "自提");
        // a discount above the goods, then one of 0
        press(a, "+ 添加优惠");
        DiscountActivity d = startNext(a, DiscountActivity.class);
        waitUntil("the policies", () -> texts(d).contains("满10吨优惠"));
        tap(row(d, "满10吨优惠").findViewById(R.id.iv_check));
        tap(d, "已选（1）");
        result(a, d);
        // The policy fills in 500.0; goods are 100 × 10 = 1000, so 2000 exceeds them.
        assertEquals("500.0", text(a, R.id.et_discount));
        tap(row(a, "满10吨优惠").findViewById(R.id.tv_price));
        keypad("2000");
        submit(a);
        assertEquals("优惠金额不能超过商品总价，请重新填写优惠金额", toast());
        tap(row(a, "满10吨优惠").findViewById(R.id.tv_price));
        keypad("0");
        submit(a);
        assertEquals("优惠金额不能为0，请重新输入。如没有优惠，可侧滑删除", toast());
        tap(row(a, "满10吨优惠").findViewById(R.id.tv_price));
        keypad("50");
        // the server refuses more than the stock holds
        server.store().setStock("k301", 1);
        submit(a);
        waitUntil("the server's refusal", () -> toast().startsWith("库存不足"));
        // After the refusal the screen stays open with submit enabled, and the stored order keeps
        // status 1.
        assertTrue(!a.isFinishing() && a.findViewById(R.id.tv_submit).isEnabled());
        assertEquals(1, server.store().order("o9103").getIntValue("status"));
    }

    @Test
    public void pickGoods() throws Exception {
        OrderSellPriceActivity a = quote("o9103");
        press(a, "+ 添加商品");
        OrderPlaceGoodActivity g = startNext(a, OrderPlaceGoodActivity.class);
        waitUntil("the goods", () -> texts(g).contains("济麦22 小麦种子（吨装）"));
        // The order's own line already counts as selected, hence 已选（1）.
        assertTrue(texts(g).containsAll(Arrays.asList("我的推荐", "全部", "复合肥", "已选（1）")));
        tap(row(g, "40kg 45%").findViewById(R.id.iv_add_cart));
        // An ordinary sku is refused beside the order's inquiry goods, and a different product
        // type is refused too.
        waitForToast("不能同时选择普通商品和询价商品");
        tap(row(g, "济麦22 小麦种子（吨装）").findViewById(R.id.iv_add_cart));
        waitForToast("不同类型产品不能同时下单");
        tap(row(g, "生物有机肥（吨装）").findViewById(R.id.tv_show_number));
        // Tapping the row's stock control loads its per-factory stock before the add.
        waitUntil("the stock", () -> texts(g).contains("新郑工厂：300吨"));
        tap(row(g, "生物有机肥（吨装）").findViewById(R.id.iv_add_cart));
        waitForToast("加入成功");
        // search by bag code: a sku with no stock
        tap(g.findViewById(R.id.query));
        View pop = popup().getContentView();
        TextView query = pop.findViewById(R.id.query);
        type(query, "TN103");
        // Search runs on the keyboard's search action rather than on a button.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search result", () -> texts(pop).contains("丰禾复合肥 硫酸钾型"));
        tap(row(pop, "丰禾复合肥 硫酸钾型").findViewById(R.id.iv_add_cart));
        waitForToast("库存不足");
        tap(pop, "取消");
        tap(g, "已选（1）");
        result(a, g);
        // Re-adding the sku already on the order keeps one line and raises its quantity from 5.0
        // to 6.0.
        assertEquals("6.0", text(a, R.id.tv_number));
    }

    @Test
    public void pickDiscounts() throws Exception {
        OrderSellPriceActivity a = quote("o9103");
        press(a, "+ 添加优惠");
        DiscountActivity d = startNext(a, DiscountActivity.class);
        waitUntil("the policies", () -> texts(d).contains("老客户返利"));
        // With nothing checked, the confirm tap leaves the picker open.
        tap(d, "已选（0）");
        assertTrue(!d.isFinishing());
        tap(row(d, "春耕促销直降").findViewById(R.id.iv_check));
        tap(row(d, "老客户返利").findViewById(R.id.iv_check));
        tap(d, "已选（2）");
        result(a, d);
        assertTrue(texts(a).containsAll(Arrays.asList("春耕促销直降", "200.0", "老客户返利", "100.0")));
        tap(a.findViewById(R.id.tv_price));
        keypad("200");
        press(a, "郑州新郑工厂");
        // 200 × 5 = 1000 of goods, minus 200 and 100 of discounts, gives ¥700.0, stored as
        // moneyDiscount 300 and paymentPrice 700.
        assertEquals("¥700.0", text(a, R.id.tv_total));
        submit(a);
        waitForToast("提交成功");
        JSONObject o = server.store().order("o9103");
        assertEquals(300, o.getDoubleValue("moneyDiscount"), 0);
        assertEquals(700, o.getDoubleValue("paymentPrice"), 0);
        assertEquals("老客户返利", o.getJSONArray("policyList").getJSONObject(1).getString("policyName"));
    }

    @Test
    public void enterTheReceiver() throws Exception {
        OrderSellPriceActivity a = quote("o9103");
        tap(a, "送货上门");
        tap(a, "请选择收货地址");
        OrderSellPriceAddressActivity r = startNext(a, OrderSellPriceAddressActivity.class);
        // Save checks name, then mobile, then address, showing one toast per missing field.
        tap(r, "保存");
        assertEquals("请输入收货人姓名", toast());
        type(r.findViewById(R.id.et_name), "刘晓电");
        tap(r, "保存");
        assertEquals("请输入收货人手机号码", toast());
        type(r.findViewById(R.id.et_mobile), "13900000002");
        tap(r, "保存");
        assertEquals("请输入收货地址", toast());
        type(r.findViewById(R.id.et_detail), "河南省郑州市金水区农业路1号");
        tap(r, "保存");
        result(a, r);
        // The screen shows the receiver as name and mobile separated by two spaces, with the
        // address on its own line.
        assertTrue(texts(a).containsAll(Arrays.asList("刘晓电  13900000002", "河南省郑州市金水区农业路1号")));
        tap(a.findViewById(R.id.tv_price));
        keypad("180");
        press(a, "郑州新郑工厂");
        submit(a);
        waitForToast("提交成功");
        JSONObject o = server.store().order("o9103");
        assertEquals(0, o.getIntValue("shipType"));
        assertEquals("河南省郑州市金水区农业路1号", o.getString("address"));
        assertEquals("13900000002", o.getString("telNum"));
    }
}
