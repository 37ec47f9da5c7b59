package com.jalriria.tiannong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.activity.CreditActivity;
import com.jalriria.tiannong.ui.main.activity.CreditDetailActivity;
import com.jalriria.tiannong.ui.main.activity.CreditHistoryActivity;
import com.jalriria.tiannong.ui.main.activity.DepositActivity;
import com.jalriria.tiannong.ui.main.activity.DepositAddActivity;
import com.jalriria.tiannong.ui.main.activity.DepositDetailActivity;
import com.jalriria.tiannong.ui.main.activity.DepositListActivity;
import com.jalriria.tiannong.ui.mine.activity.MineDepositActivity;
import com.jalriria.tiannong.ui.mine.activity.MineDepositDetailActivity;

import org.junit.Test;

import java.util.List;

/** D1-D4 transfers and the old pre-store, CR1-CR3 credit lines (the old screens no code opens). */
public class DepositTest extends MineBase {

    /** D1: each missing choice is refused; the transfer is recorded unpaid and, with no bank app, the download is offered. */
    @Test
    public void transferIsSubmittedButStaysUnpaid() throws Exception {
        MainActivity main = mine("13900000001");
        MineDepositActivity deposit = open(main, "预存款", MineDepositActivity.class);
        int before = server.store().rows("transfers").size();
        String[] checks = {"请选择转账类型", "请选择产品类型", "请输入转账金额", "转账金额格式不正确", "请填写备注"};
        for (int i = 0; i < checks.length; i++) {
            click(deposit, "农行掌银转账");
            assertEquals(checks[i], toast());
            if (i == 0) {
                tap(deposit.findViewById(R.id.tv_type));
                pick(2);
                assertEquals("打账存款及还担保款", text(deposit, R.id.tv_type));
            }
            if (i == 1) {
                tap(deposit.findViewById(R.id.tv_name));
                waitUntil("the product lines", () -> dialog() != null && dialog().isShowing());
                pick(1);
                assertEquals("种子", text(deposit, R.id.tv_name));
            }
            if (i == 2) type(deposit, R.id.et_money, "0");
            if (i == 3) type(deposit, R.id.et_money, "1500");
        }
        type(deposit, R.id.et_mark, "存款1000，还担保款500");
        click(deposit, "农行掌银转账");
        waitUntil("the bank prompt", () -> dialog() != null && texts(dialog().getWindow().getDecorView())
                .contains("检测到您尚未安装农行掌银APP，是否前往下载？"));
        List<JSONObject> transfers = server.store().rows("transfers");
        assertEquals(before + 1, transfers.size());
        JSONObject t = transfers.get(transfers.size() - 1);
        assertEquals("种子", t.getString("lineName"));
        assertEquals(1500, t.getDoubleValue("amount"), 0.001);
        assertEquals(2, t.getIntValue("transferType"));
        assertFalse(t.getIntValue("payStatus") == 1);
        tap(dialog().getWindow().getDecorView(), "去下载");
        Intent store = shadowOf(deposit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("com.android.bankabc"));
        assertFalse(deposit.isFinishing());
    }

    /** D2: records of the last week, filtered by type; a custom range needs both dates. */
    @Test
    public void transferRecordsAreFiltered() throws Exception {
        MainActivity main = mine("13900000001");
        MineDepositActivity deposit = open(main, "预存款", MineDepositActivity.class);
        MineDepositDetailActivity records = open(deposit, "转账记录", MineDepositDetailActivity.class);
        waitUntil("the records", () -> texts(records).contains("打账存款及还担保款"));
        assertTrue(texts(records).contains("转账金额与到账金额不一致"));
        assertFalse(texts(records).contains("备注：春耕备货款"));
        tap(records.findViewById(R.id.tv_type));
        pick(2);
        waitUntil("only repayments", () -> !texts(records).contains("打账存款及还担保款"));
        assertTrue(texts(records).contains("转账金额与到账金额不一致"));
        tap(records.findViewById(R.id.rb_history));
        click(records, "查询");
        assertEquals("请选择开始时间", toast());
        tap(records.findViewById(R.id.tv_start));
        tap(dialog().getWindow().getDecorView().findViewById(android.R.id.button1));
        click(records, "查询");
        assertEquals("请选择结束时间", toast());
        tap(records.findViewById(R.id.tv_end));
        tap(dialog().getWindow().getDecorView().findViewById(android.R.id.button1));
        click(records, "查询");
        waitUntil("nothing today", () -> !texts(records).contains("转账金额与到账金额不一致"));
    }

    /** D3: the old pre-store balance, all records, and one record's bank-transfer proof. */
    @Test
    public void oldPreStoreRecords() throws Exception {
        loginAs("13900000001");
        DepositActivity deposit = start(DepositActivity.class);
        waitUntil("the balance", () -> texts(deposit).contains("¥2000.0审核中"));
        DepositListActivity list = open(deposit, "预存记录", DepositListActivity.class);
        waitUntil("the records", () -> texts(list).contains("转入"));
        click(list, "转入");
        DepositDetailActivity detail = next(list, DepositDetailActivity.class);
        waitUntil("the proof", () -> texts(detail).contains("6688"));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("+¥5000.0", "陈丰收")));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /** D4: the proof photo and every field are required; the new pre-store waits for review. */
    @Test
    public void oldPreStoreIsAdded() throws Exception {
        loginAs("13900000001");
        DepositActivity deposit = start(DepositActivity.class);
        DepositAddActivity add = open(deposit, "预存", DepositAddActivity.class);
        String[] checks = {"请选择转账凭证", "请输入转入账存款金额", "请输入付款人账号后四位", "请输入付款人姓名", "请选择转账时间"};
        for (int i = 0; i < checks.length; i++) {
            click(add, "提交");
            assertEquals(checks[i], toast());
            if (i == 0) pickPhoto(add, ((RecyclerView) add.findViewById(R.id.recycler)).getChildAt(0));
            if (i == 1) type(add, R.id.et_money, "3000");
            if (i == 2) type(add, R.id.et_account, "1234");
            if (i == 3) type(add, R.id.et_name, "陈丰收");
            if (i == 4) {
                tap(add.findViewById(R.id.tv_time));
                tap(dialog().getWindow().getDecorView().findViewById(android.R.id.button1));
            }
        }
        click(add, "提交");
        waitForToast("操作成功");
        List<JSONObject> rows = server.store().rows("prestores");
        JSONObject p = rows.get(rows.size() - 1);
        assertEquals("1234", p.getString("lastCode"));
        assertEquals(0, p.getIntValue("checkStatus"));
        assertTrue(p.getString("payProof").contains("/files/"));
        answer(deposit, add);
        waitUntil("the new amount under review", () -> texts(deposit).contains("¥5000.0审核中"));
    }

    /** CR1-CR3: current line, its flow, and the past lines through the more menu. */
    @Test
    public void creditLines() throws Exception {
        loginAs("13900000001");
        CreditActivity credit = start(CreditActivity.class);
        waitUntil("the line", () -> texts(credit).contains("春耕信用额度（元）"));
        assertTrue(texts(credit).containsAll(java.util.Arrays.asList("50000.0", "12000.0", "38000.0")));
        CreditDetailActivity flow = open(credit, "明细", CreditDetailActivity.class);
        waitUntil("the flow", () -> texts(flow).contains("订单使用额度"));
        click(credit, "更多");
        tap(popup().getContentView(), "往期额度");
        CreditHistoryActivity history = next(credit, CreditHistoryActivity.class);
        waitUntil("the past line", () -> texts(history).contains("秋播信用额度"));
        assertFalse(texts(history).contains("春耕信用额度"));
        click(history, "秋播信用额度");
        assertEquals("cr2", request(history, CreditDetailActivity.class).getStringExtra("id"));
    }
}
