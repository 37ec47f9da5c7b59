/*
 * Exercises the client screens for an area rep and a reviewing manager, checking results both on
 * screen and in the server's stored users. Most tests start from clients, which logs in and opens
 * the client list. It waits until a known client and the count of 2 in tv_un_pass_number have
 * loaded. A screen that returns data is reached with startNext, and result is called with both
 * screens once the later one has finished. The album and the list dialogs are driven through
 * pickPhoto and firstOf.
 */
package com.jalriria.tiannong.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.EasyPhotosActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.activity.ClientActivity;
import com.jalriria.tiannong.ui.client.activity.ClientAddActivity;
import com.jalriria.tiannong.ui.client.activity.ClientDetailActivity;
import com.jalriria.tiannong.ui.client.activity.ClientNewActivity;
import com.jalriria.tiannong.ui.client.activity.ClientUncheckActivity;
import com.jalriria.tiannong.ui.client.activity.ClientUncheckDetailActivity;
import com.jalriria.tiannong.ui.login.pop.CropActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** 张伟 (idType4) looks after clients, 李娜 (idType5) reviews them. */
public class ClientTest extends SellerTest {

    private ClientActivity clients(String phone) throws Exception {
        loginAs(phone);
        ClientActivity c = start(ClientActivity.class);
        // The list rows and that count come in separate server replies, so the wait covers both
        // before any test reads the screen.
        waitUntil("the clients and counts", () -> texts(c).contains("丰收农资店") && "2".equals(text(c, R.id.tv_un_pass_number)));
        return c;
    }

    @Test
    public void browseAndSearchClients() throws Exception {
        ClientActivity c = clients(ZHANG);
        // each count comes in a reply of its own
        waitUntil("the counts", () -> "6".equals(text(c, R.id.tv_new_number)) && "2".equals(text(c, R.id.tv_uncheck_number)));
        assertEquals("6", text(c, R.id.tv_new_number));
        assertEquals("2", text(c, R.id.tv_uncheck_number));
        // approved clients only, grouped under their first letters
        List<String> t = texts(c);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("F", "丰收农资店", "J", "金穗农资店", "L", "刘晓电")));
        // Each letter comes before the clients under it, and the groups follow letter order, as
        // the index comparisons require.
        assertTrue(t.indexOf("J") < t.indexOf("金穗农资店") && t.indexOf("金穗农资店") < t.indexOf("刘晓电"));
        assertFalse(t.contains("新苗农资") || t.contains("绿野种植合作社"));
        tap(c.findViewById(R.id.query));
        // The search runs in a popup, so its field and results are read from the popup's content
        // view.
        View pop = popup().getContentView();
        TextView query = pop.findViewById(R.id.query);
        type(query, "13900000012");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search result", () -> texts(pop).contains("吴小农"));
        assertFalse(texts(pop).contains("丰收农资店"));
        // The phone-number search matches one client, and pressing it opens that client's detail.
        press(pop, "吴小农");
        ClientDetailActivity d = startNext(c, ClientDetailActivity.class);
        waitUntil("the detail", () -> texts(d).contains("13900000012"));
    }

    @Test
    public void newAndRecentClients() throws Exception {
        ClientActivity c = clients(ZHANG);
        press(c, "最新客户");
        ClientNewActivity n = startNext(c, ClientNewActivity.class);
        waitUntil("the new clients", () -> texts(n).contains("王家庄合作社"));
        List<String> t = texts(n);
        assertTrue(t.contains("最新客户") && t.contains("13900000010"));
        // The order of the new clients is checked by their positions in the shown texts.
        assertTrue(t.indexOf("王家庄合作社") < t.indexOf("新苗农资"));
        press(n, "新苗农资");
        // Only the started intent is read: pressing this row passes the client id u1006.
        assertEquals("u1006", shadowNext(n).getStringExtra("id"));
        press(c, "最近联系");
        ClientNewActivity r = startNext(c, ClientNewActivity.class);
        waitUntil("the served clients", () -> texts(r).contains("丰收农资店"));
        assertTrue(texts(r).contains("最近联系"));
        // The recent-contact list uses the same screen class, and a client seen only among the new
        // clients is absent from it.
        assertFalse(texts(r).contains("王家庄合作社"));
    }

    @Test
    public void clientDetail() throws Exception {
        ClientActivity c = clients(ZHANG);
        press(c, "丰收农资店");
        ClientDetailActivity d = startNext(c, ClientDetailActivity.class);
        waitUntil("the detail", () -> texts(d).contains("化肥（元）"));
        List<String> t = texts(d);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("丰收农资店", "13900000001", "经销商", "8000.0", "种子（元）", "2000.0", "编辑")));
        // the orders are below the header: scroll down to them
        waitUntil("the orders", () -> {
            ((RecyclerView) d.findViewById(R.id.recycler)).scrollBy(0, 2000);
            // The scroll repeats on each poll, because a RecyclerView lays out rows below the
            // header only once they scroll into view.
            return texts(d).contains("TN20240005");
        });
        assertTrue(texts(d).contains("¥3500.00"));
    }

    @Test
    public void addAClient() throws Exception {
        ClientActivity c = clients(ZHANG);
        tap(c.findViewById(R.id.iv_add));
        ClientAddActivity a = startNext(c, ClientAddActivity.class);
        // The type field starts filled from the server, so saving is tried only after the default
        // type is in place.
        waitUntil("the client types", () -> "经销商".equals(text(a, R.id.tv_type)));
        // Each save with a field missing is refused with a toast that names the first such field,
        // and the test fills them in that order.
        tap(a, "保存");
        assertEquals("请输入姓名/企业名称/单位名称", toast());
        type(a.findViewById(R.id.et_name), "李家湾合作社");
        tap(a, "保存");
        assertEquals("请输入手机号码", toast());
        type(a.findViewById(R.id.et_mobile), "13900000020");
        tap(a, "保存");
        assertEquals("请输入联系人姓名", toast());
        type(a.findViewById(R.id.et_user_name), "李大湾");
        tap(a, "保存");
        assertEquals("请选择所在地", toast());
        tap(a.findViewById(R.id.tv_type));
        // Choosing 合作社大户 removes the contact-person field, so the next refusal is about the
        // planting area.
        press(popup().getContentView(), "合作社大户");
        assertFalse(texts(a).contains("联系人"));
        tap(a, "保存");
        assertEquals("请选择种植区域", toast());
        tap(a.findViewById(R.id.tv_area));
        // The area dialog has three levels. At each level the list is waited for, then its first
        // entry is chosen, and tv_area ends up with three dash-separated parts.
        for (int level = 0; level < 3; level++) {
            ListView list = firstOf(dialog().getWindow().getDecorView(), ListView.class);
            waitUntil("the areas", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            list.performItemClick(list.getChildAt(0), 0, 0);
            idle();
        }
        assertTrue(text(a, R.id.tv_area).split("-").length == 3);
        tap(a, "保存");
        assertEquals("请输入占地总面积", toast());
        type(a.findViewById(R.id.et_square), "300");
        tap(a, "保存");
        assertEquals("请选择农作物", toast());
        tap(a.findViewById(R.id.tv_crop));
        CropActivity crop = startNext(a, CropActivity.class);
        waitUntil("the crops", () -> texts(crop).contains("小麦"));
        press(crop, "小麦");
        tap(crop, "确定");
        result(a, crop);
        assertEquals("小麦", text(a, R.id.tv_crop));
        // one side of the ID card is not enough
        try (FileOutputStream out = new FileOutputStream(new File(a.getExternalFilesDir(null), "card.png"))) {
            // A 4 by 4 bitmap saved as a PNG gives the album one real picture to list.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(a, R.id.iv_card_front);
        tap(a, "保存");
        // With only the front card photo picked, saving is refused until the back is added too.
        assertEquals("请选择身份证反面照", toast());
        pickPhoto(a, R.id.iv_card_back);
        tap(a, "保存");
        waitUntil("the screen closes", a::isFinishing);
        // After the result is handed to the list, the waiting count goes from 2 to 3.
        result(c, a);
        waitUntil("the new count", () -> "3".equals(text(c, R.id.tv_uncheck_number)));
        JSONObject u = server.store().usersByPhone("13900000020").get(0);
        // The stored user holds the chosen type, the logged-in rep as salesperson, a check status
        // of 0 and both card photos.
        assertEquals("idType3", u.getString("identity"));
        assertEquals("u4001", u.getString("salerId"));
        assertEquals(0, u.getIntValue("checkStatus"));
        assertEquals("300", u.getString("square"));
        assertEquals(2, JSON.parseArray(u.getString("cardPics")).size());
    }

    @Test
    public void editAndDeleteClients() throws Exception {
        // a rejected client is edited and goes back under review
        loginAs(ZHANG);
        // The detail is opened by id, bypassing the list; u1010 is the client the rejected list
        // shows.
        ClientUncheckDetailActivity r = start(intent(ClientUncheckDetailActivity.class).putExtra("id", "u1010"));
        waitUntil("the detail", () -> texts(r).contains("编辑"));
        tap(r, "编辑");
        ClientAddActivity e = startNext(r, ClientAddActivity.class);
        assertTrue(texts(e).containsAll(Arrays.asList("编辑客户", "电商代表", "周电商")));
        type(e.findViewById(R.id.et_name), "周氏电商");
        tap(e, "保存");
        waitUntil("the screen closes", e::isFinishing);
        result(r, e);
        waitUntil("the new state", () -> texts(r).contains("待大区经理审核"));
        assertEquals("周氏电商", server.store().user("u1010").getString("userName"));
        // Once the client is back under review, the edit button is gone.
        assertFalse(texts(r).contains("编辑"));

        // an approved client who never registered is deleted from its detail
        ClientDetailActivity d = start(intent(ClientDetailActivity.class).putExtra("id", "u1008"));
        waitUntil("the detail", () -> texts(d).contains("编辑"));
        tap(d, "编辑");
        ClientAddActivity del = startNext(d, ClientAddActivity.class);
        tap(del, "删除");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定删除该用户吗？"));
        tap(dialog().getWindow().getDecorView(), "确定");
        waitUntil("the screen closes", del::isFinishing);
        // The client is removed from the store before the detail receives the result.
        assertNull(server.store().user("u1008"));
        // the deleted client's detail closes too, and tells the list
        result(d, del);
        // On that result the detail closes as well and sets RESULT_OK for its own caller.
        assertTrue(d.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());

        // a registered client cannot be deleted
        ClientDetailActivity d2 = start(intent(ClientDetailActivity.class).putExtra("id", "u1001"));
        waitUntil("the detail", () -> texts(d2).contains("编辑"));
        tap(d2, "编辑");
        ClientAddActivity del2 = startNext(d2, ClientAddActivity.class);
        tap(del2, "删除");
        tap(dialog().getWindow().getDecorView(), "确定");
        // The server refuses to delete a registered client, so the edit screen stays open.
        waitForToast("该客户已注册，不能删除");
        assertFalse(del2.isFinishing());
    }

    @Test
    public void uncheckedAndRejectedLists() throws Exception {
        ClientActivity c = clients(ZHANG);
        press(c, "未审核");
        ClientUncheckActivity u = startNext(c, ClientUncheckActivity.class);
        waitUntil("the waiting clients", () -> texts(u).contains("新苗农资"));
        List<String> t = texts(u);
        assertTrue(t.containsAll(Arrays.asList("待审核", "王家庄合作社", "待大区经理审核")));
        assertFalse(t.contains("周电商"));
        // The rejected entry opens a second instance of the same list screen, filled with rejected
        // clients only.
        press(c, "审核驳回");
        ClientUncheckActivity p = startNext(c, ClientUncheckActivity.class);
        waitUntil("the rejected clients", () -> texts(p).contains("周电商"));
        assertTrue(texts(p).containsAll(Arrays.asList("未通过审核", "惠农农资")));
        assertFalse(texts(p).contains("新苗农资"));
        press(p, "周电商");
        assertEquals("u1010", shadowNext(p).getStringExtra("id"));
    }

    @Test
    public void reviewClients() throws Exception {
        loginAs(LI);
        // With type 0, the waiting list opens directly for the manager.
        ClientUncheckActivity u = start(intent(ClientUncheckActivity.class).putExtra("type", 0));
        waitUntil("the waiting clients", () -> texts(u).contains("王家庄合作社"));
        press(u, "王家庄合作社");
        ClientUncheckDetailActivity d = startNext(u, ClientUncheckDetailActivity.class);
        waitUntil("the detail", () -> texts(d).contains("通过"));
        assertTrue(texts(d).containsAll(Arrays.asList("待大区经理审核", "合作社大户", "张伟")));
        tap(d, "通过");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定通过审核吗？"));
        tap(dialog().getWindow().getDecorView(), "确定");
        // The manager's approval moves the client to the next stage and removes the reject button;
        // the stored checkStatus becomes 1.
        waitUntil("the new state", () -> texts(d).contains("待其他部门审核"));
        assertFalse(texts(d).contains("不通过"));
        assertEquals(1, server.store().user("u1009").getIntValue("checkStatus"));

        ClientUncheckDetailActivity x = start(intent(ClientUncheckDetailActivity.class).putExtra("id", "u1006"));
        waitUntil("the detail", () -> texts(x).contains("不通过"));
        tap(x, "不通过");
        View pop = popup().getContentView();
        // An empty reason is refused with a toast at once.
        tap(pop, "确定");
        assertEquals("请输入不通过理由", toast());
        type(pop.findViewById(R.id.et_content), "营业执照不清晰");
        tap(pop, "确定");
        waitUntil("the new state", () -> texts(x).contains("未通过审核"));
        assertTrue(texts(x).containsAll(Arrays.asList("审核不通过历史记录（1）", "营业执照不清晰", "编辑")));
        JSONObject u1006 = server.store().user("u1006");
        // A rejection stores checkStatus -1 along with the reason. The detail then shows a history
        // count and an edit button.
        assertEquals(-1, u1006.getIntValue("checkStatus"));
        assertEquals("营业执照不清晰", u1006.getString("checkComment"));

        // an area manager sees no review buttons
        loginAs(ZHANG);
        ClientUncheckDetailActivity z = start(intent(ClientUncheckDetailActivity.class).putExtra("id", "u1009"));
        waitUntil("the detail", () -> texts(z).contains("王家庄合作社"));
        // Logged in as the rep, the same kind of record shows no approve button, even while it
        // waits for review.
        assertFalse(texts(z).contains("通过"));
    }

    /** Picks the one picture of the album for the photo slot and waits for its upload. */
    private void pickPhoto(ClientAddActivity a, int slot) {
        // The album lists the one saved picture; the first grid item is picked and confirmed with
        // the done button for one of one.
        tap(a.findViewById(slot));
        EasyPhotosActivity album = startNext(a, EasyPhotosActivity.class);
        GridView grid = firstOf(album.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        tap(album, "完成(1/1)");
        result(a, album);
        // The upload counts as finished once the loading text has left the screen.
        waitUntil("the upload", () -> !texts(a).contains("加载中..."));
    }

    /**
     * Searches depth first in child order. It returns the view itself if it matches, the first
     * matching descendant otherwise, or null if none matches.
     */
    private static <T extends View> T firstOf(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
