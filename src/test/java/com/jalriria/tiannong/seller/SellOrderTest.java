package com.jalriria.tiannong.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;

import com.base.util.DateUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.activity.MineSellOrderActivity;

import org.junit.Test;

/** 李娜 (idType5) looks through her team's orders and decides on a forced one. */
public class SellOrderTest extends SellerTest {

    @Test
    public void teamOrdersBySellerAndDate() throws Exception {
        loginAs(LI);
        // Seeded at 08:00 today, so before 08:00 it would be the newest and push o9105 off the screen.
        server.store().order("o9104").put("createTime", DateUtil.getOldDate(-2) + " 08:00:00");
        MineSellOrderActivity a = start(MineSellOrderActivity.class);
        assertEquals(DateUtil.getOldDate(-7), text(a, R.id.tv_start));
        waitUntil("the team's orders", () -> texts(a).contains("强制下单"));
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("丰收农资店", "销售员：张伟", "不同意", "同意")));
        // the forced order is approved
        tap(row(a, "强制下单").findViewById(R.id.tv_pass));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定通过审核吗？"));
        tap(dialog().getWindow().getDecorView(), "确定");
        waitUntil("the list reloads", () -> !texts(a).contains("同意"));
        assertEquals(3, server.store().order("o9105").getIntValue("status"));
        assertEquals("Notice_Category2", server.store().sysNotices("u4001").get(0).getString("category")); // 报价单 to 张伟

        // 孙强's orders only
        tap(a, "全部");
        waitUntil("the sellers", () -> dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains("选择销售"));
        View picker = dialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("options1")).setValue(2);
        tap(picker.findViewById(android.R.id.button1));
        assertEquals("孙强", text(a, R.id.tv_sell_name));
        waitUntil("孙强's orders", () -> texts(a).contains("绿野种植合作社") && !texts(a).contains("丰收农资店"));

        // from today on: 孙强's order of two days ago drops out
        tap(a.findViewById(R.id.tv_start));
        tap(dialog().getWindow().getDecorView().findViewById(android.R.id.button1));
        assertEquals(DateUtil.getCurDate("yyyy-MM-dd"), text(a, R.id.tv_start));
        tap(a, "查询");
        waitUntil("an empty list", () -> !texts(a).contains("绿野种植合作社"));
        assertFalse(texts(a).contains("丰收农资店"));
    }
}
