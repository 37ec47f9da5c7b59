/*
 * Drives the address list and edit screens and the map place picker from a user's "mine" page,
 * checking the addresses and user fields the test server keeps. Child screens are opened with
 * MineBase helpers, and their results are returned with answer before the list is checked again.
 * In the map test, AMap's reverse-geocode callback is called directly with a result built in the
 * test, and its place becomes the user's area.
 */
package com.jalriria.tiannong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.base.util.SPUtils;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.activity.AddressEditActivity;
import com.jalriria.tiannong.ui.mine.activity.AddressListActivity;
import com.jalriria.tiannong.ui.mine.activity.MapSelectAddressActivity;
import com.jalriria.tiannong.view.city.ISelectAble;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** Delivery addresses, the dealer's shop location. */
public class AddressTest extends MineBase {

    /** Add an address (each empty field refused first), make it the default, delete two. */
    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        MainActivity main = mine("13900000001");
        AddressListActivity list = open(main, "收货地址", AddressListActivity.class);
        waitUntil("the addresses", () -> texts(list).contains("河南省郑州市中原区中原路18号"));
        AddressEditActivity add = open(list, "新增收货地址", AddressEditActivity.class);
        // Each save reports the next empty field in this order. On each round the loop fills the
        // field that round's toast named, so after four rounds every field is set.
        String[] checks = {"请输入收货人姓名", "请输入收货人手机号码", "请选择所在城市", "请输入详细门牌号"};
        for (int i = 0; i < checks.length; i++) {
            click(add, "保存");
            assertEquals(checks[i], toast());
            if (i == 0) type(add, R.id.et_name, "李四");
            if (i == 1) type(add, R.id.et_mobile, "13911112222");
            if (i == 2) {
                tap(add.findViewById(R.id.tv_area));
                // The place dialog steps from province to city to district, and the joined names
                // appear in tv_area.
                for (String place : new String[]{"河南省", "郑州市", "中牟县"}) pickPlace(place);
                assertEquals("河南省-郑州市-中牟县", text(add, R.id.tv_area));
            }
            if (i == 3) type(add, R.id.et_detail, "北门街1号");
        }
        click(add, "保存");
        waitUntil("saved", add::isFinishing);
        answer(list, add);
        waitUntil("the new row", () -> texts(list).contains("河南省郑州市中牟县北门街1号"));
        List<JSONObject> saved = server.store().addresses("u1001");
        // The store holds two seeded addresses plus the new one.
        assertEquals(3, saved.size());

        tap(inRow(list, "李四  13911112222", R.id.iv_edit));
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        assertEquals("河南省-郑州市-中牟县", text(edit, R.id.tv_area));
        // The switch makes this address the default. After saving, the list shows it above the
        // other user's row.
        edit.findViewById(R.id.sb_check).performClick();
        click(edit, "保存");
        waitUntil("saved", edit::isFinishing);
        answer(list, edit);
        waitUntil("the default first", () -> texts(list).indexOf("李四  13911112222") < texts(list).indexOf("陈丰收  13900000001"));
        JSONObject mine = saved.stream().filter(a -> "李四".equals(a.getString("userName"))).findFirst().get();
        // The new address now has isDefault 1, and the seeded address ad1 has 0.
        assertEquals(1, mine.getIntValue("isDefault"));
        assertEquals(0, server.store().addresses("u1001").stream().filter(a -> "ad1".equals(a.getString("id"))).findFirst().get().getIntValue("isDefault"));

        tap(inRow(list, "李四  13911112222", R.id.iv_edit));
        AddressEditActivity del = next(list, AddressEditActivity.class);
        click(del, "删除地址");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定删除地址吗？"));
        tap(dialog().getWindow().getDecorView(), "确定");
        waitUntil("deleted", del::isFinishing);
        answer(list, del);
        waitUntil("the row gone", () -> !texts(list).contains("李四  13911112222"));
        assertEquals(2, server.store().addresses("u1001").size());
        // The list's own delete action removes one more address, leaving one in the store.
        click(list, "删除");
        waitUntil("swiped away", () -> server.store().addresses("u1001").size() == 1);
    }

    /**
     * A denied location is asked for; a search the map service cannot answer says so; a place from the map's reverse geocode
     * (the service's answer handed in as AMap would) becomes the dealer's shop location.
     */
    @Test
    public void dealerSetsShopLocationOnTheMap() throws Exception {
        MainActivity main = mine("13900000001");
        MapSelectAddressActivity map = open(main, "收货区域", MapSelectAddressActivity.class);
        // The location request is denied through the permission fragment's callback, so a
        // location-permission toast follows.
        map.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{"-"}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请允许定位权限", toast());
        tap(map.findViewById(R.id.query));
        type(find(popup().getContentView(), EditText.class), "中原路");
        // The map service gives no answer for the search, so the no-results toast shows before the
        // search popup is cancelled.
        waitForToast("暂无搜索结果");
        tap(popup().getContentView(), "取消");

        // The address is built the way the reverse geocode would deliver it: province, city,
        // district, area code 410122 and one point of interest. Passing it with the success code
        // fills the map's list.
        RegeocodeAddress place = new RegeocodeAddress();
        place.setProvince("河南省");
        place.setCity("郑州市");
        place.setDistrict("中牟县");
        place.setAdCode("410122");
        place.setPois(Collections.singletonList(new PoiItem("p1", new LatLonPoint(34.72, 113.98), "万滩农资市场", "万滩镇")));
        map.onRegeocodeSearched(new RegeocodeResult(null, place), AMapException.CODE_AMAP_SUCCESS);
        idle();
        // Clicking the point-of-interest row finishes the map. Once the result reaches the main
        // screen, the joined place is shown, and the server stores the area code, address and
        // latitude 34.72, while the area code is also saved locally.
        click(map, "万滩农资市场");
        assertTrue(map.isFinishing());
        answer(main, map);
        waitUntil("the new place", () -> texts(main).contains("河南省-郑州市-中牟县"));
        JSONObject user = server.store().user("u1001");
        assertEquals("410122", user.getString("areaCode"));
        assertEquals("河南省-郑州市-中牟县", user.getString("address"));
        assertEquals(34.72, user.getDoubleValue("agentLat"), 1e-6);
        assertEquals("410122", SPUtils.getInstance().getAreaCode());
    }

    /**
     * Searches the open dialog's list for the row with that name, clicks it and idles so the list
     * can move on to the next level. A missing name fails the test.
     */
    private void pickPlace(String name) {
        AdapterView<?> places = find(dialog().getWindow().getDecorView(), AdapterView.class);
        for (int i = 0; i < places.getCount(); i++) {
            if (name.equals(((ISelectAble) places.getItemAtPosition(i)).getName())) {
                places.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no place " + name);
    }
}
