/*
 * Robolectric tests of the goods list: keyword search from the home bar with its history,
 * filtering and sorting, and favourites from the list. allGoods opens the list as the home
 * screen's 全部商品 does and waits until both of its loads are done. skus and bean read the rows from
 * the adapter's data through GoodsBase.data, so checks go by sku ids and beans rather than by
 * screen text. search types into the visible SearchView and fires the keyboard's search action.
 * hasFavourite reads u1001's favourites in the server store.
 */
package com.jalriria.tiannong.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONObject;
import com.base.view.SearchView;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.goods.activity.GoodsListActivity;
import com.jalriria.tiannong.ui.goods.bean.GoodsListBean;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.util.search.RecordDaoUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class GoodsListTest extends GoodsBase {

    private GoodsListActivity allGoods() {
        // as the home screen's 全部商品 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("type", GoodsListActivity.GOODS_ACTIVITY).putExtra("name", "").putExtra("boolean", false);
        GoodsListActivity list = start(intent);
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        // the list's pull-to-refresh loads it a second time: wait for both
        waitUntil("the goods", () -> {
            idleFor(100);
            return refresh.getState() == RefreshState.None && skus(list).size() == 7;
        });
        return list;
    }

    private static List<String> skus(GoodsListActivity list) {
        List<String> out = new ArrayList<>();
        // The rows' data is the adapter's list of GoodsListBean, in shown order.
        for (Object o : data(list.findViewById(R.id.recycler))) {
            out.add(((GoodsListBean) o).skuId);
        }
        return out;
    }

    private void search(View root, String keyword) {
        SearchView query = shown(root, R.id.query);
        type(query, keyword);
        // IME_ACTION_SEARCH acts as the keyboard's search key, and idle() runs the work it queues.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The home search bar, hot word hint, keyword search, history and clearing it. */
    @Test
    public void searchGoodsByKeywordWithHistory() {
        // Location and storage are granted so the home screen does not stop at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        SearchView homeQuery = main.findViewById(R.id.query);
        // the home screen loads once the location (none on this host) has failed
        waitUntil("the hot word", () -> {
            idleFor(200);
            return "复合肥".equals(String.valueOf(homeQuery.getHint()));
        });
        tap(homeQuery);
        GoodsListActivity search = startNext(main, GoodsListActivity.class);
        assertEquals("复合肥", String.valueOf(((SearchView) search.findViewById(R.id.query)).getHint()));
        search(search.getWindow().getDecorView(), "玉米");
        // A search from the search screen opens a new result list, found by k401 alone.
        GoodsListActivity list = startNext(search, GoodsListActivity.class);
        waitUntil("the result", () -> skus(list).equals(List.of("k401")));
        assertTrue(texts(list).contains("郑单958 玉米种子"));

        // a second search from the result list refreshes it in place; the history keeps both words
        tap(shown(list.getWindow().getDecorView(), R.id.query));
        assertTrue(texts(list).contains("玉米"));
        search(list.getWindow().getDecorView(), "复合肥");
        waitUntil("the second result", () -> skus(list).equals(List.of("k101", "k701")));
        tap(shown(list.getWindow().getDecorView(), R.id.query));
        // queryData("") gives the whole history, newest word first.
        assertEquals(List.of("复合肥", "玉米"), new RecordDaoUtil(list).queryData(""));
        // Tapping a history row searches that word again in the same list.
        tapRow(list.getWindow().getDecorView(), "玉米");
        waitUntil("the history word's result", () -> skus(list).equals(List.of("k401")));

        // clearing the history asks first
        tap(shown(list.getWindow().getDecorView(), R.id.query));
        // 清空 only asks at first; the history goes after 确定 in the dialog, and 复合肥 is no longer
        // shown.
        tap(list, "清空");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定清空历史记录吗？"));
        tap(dialog().getWindow().getDecorView(), "确定");
        assertTrue(new RecordDaoUtil(list).queryData("").isEmpty());
        assertFalse(texts(list).contains("复合肥"));
    }

    /** All goods, then filtered by category and weight, sorted by sales; an item opens its detail. */
    @Test
    public void browseFilterAndSortGoods() throws Exception {
        loginAs("13900000001");
        GoodsListActivity list = allGoods();
        View root = list.getWindow().getDecorView();
        // the seller's 收藏 / 去下单 shortcuts are not a buyer's
        assertEquals(View.GONE, list.findViewById(R.id.tv_pay_order).getVisibility());

        // Both categories are picked in the popup before one 确定 applies them together.
        tap(list.findViewById(R.id.fl_class));
        waitUntil("the categories", () -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        tapRow(pop, "玉米种子");
        tapRow(pop, "小麦种子");
        tap(pop, "确定");
        waitUntil("the seeds", () -> skus(list).equals(List.of("k401", "k501")));

        tap(list.findViewById(R.id.fl_spec));
        // The weight popup must be a different view from the category popup before it is used.
        waitUntil("the weights", () -> popup().getContentView() != pop && popup().isShowing());
        View weights = popup().getContentView();
        tapRow(weights, "10kg以下");
        tap(weights, "确定");
        waitUntil("the light seeds", () -> skus(list).equals(List.of("k401")));

        // category off again, weight kept: sorted by sales, low to high
        tap(list.findViewById(R.id.fl_class));
        // The same category popup view comes back, so tapping the two rows again unpicks them.
        tapRow(pop, "玉米种子");
        tapRow(pop, "小麦种子");
        tap(pop, "确定");
        tap(list.findViewById(R.id.fl_sort));
        tapRow(popup().getContentView(), "按销量从低到高");
        // The weight filter still holds, and the three light goods come sorted by sales, lowest
        // first.
        waitUntil("the sorted goods", () -> skus(list).equals(List.of("k601", "k201", "k401")));

        tapRow(root, "草铵膦 除草剂");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's sku goes to the detail in the "id" extra.
        assertEquals("k601", detail.getStringExtra("id"));
    }

    /** Favourites on the list: the heart adds and removes a favourite; logged out it asks to log in. */
    @Test
    public void favouriteFromTheList() throws Exception {
        // Logged out, the heart starts the login screen instead of changing favourites.
        GoodsListActivity guest = allGoods();
        tapIn(guest.getWindow().getDecorView(), "大量元素水溶肥", R.id.iv_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginAs("13900000001");
        GoodsListActivity list = allGoods();
        View root = list.getWindow().getDecorView();
        // The count before the tap, so the wait can look for exactly one more favourite.
        int before = server.store().collects("u1001").size();
        tapIn(root, "大量元素水溶肥", R.id.iv_collect);
        waitUntil("the favourite", () -> server.store().collects("u1001").size() == before + 1);
        assertTrue(hasFavourite("k201"));
        // The row's bean flips isCollect to "1" and back to "0", after the server store has
        // changed.
        waitUntil("the full heart", () -> "1".equals(bean(list, "k201").isCollect));
        tapIn(root, "大量元素水溶肥", R.id.iv_collect);
        waitUntil("the favourite gone", () -> !hasFavourite("k201"));
        waitUntil("the empty heart", () -> "0".equals(bean(list, "k201").isCollect));
    }

    /**
     * The bean with that sku in the list's adapter data, or null when no row has it.
     */
    private static GoodsListBean bean(GoodsListActivity list, String skuId) {
        for (Object o : data(list.findViewById(R.id.recycler))) {
            if (((GoodsListBean) o).skuId.equals(skuId)) {
                return (GoodsListBean) o;
            }
        }
        return null;
    }

    private boolean hasFavourite(String skuId) {
        for (JSONObject c : server.store().collects("u1001")) {
            // Only favourite records of type "0" are counted, matched on relationId.
            if ("0".equals(c.getString("type")) && skuId.equals(c.getString("relationId"))) {
                return true;
            }
        }
        return false;
    }
}
